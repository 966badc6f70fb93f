package com.example.eclatdephoto

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.example.eclatdephoto.databinding.ActivityWebBinding
import org.json.JSONArray
import org.json.JSONObject

/** Home screen: the chart web app, which can ask for the five face photos through EclatCamera. */
class WebActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWebBinding
    private lateinit var settings: ServerSettings
    private var request: CameraRequest? = null

    private val camera = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        sendResult(ok = result.resultCode == RESULT_OK)
    }
    private val settingsScreen = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) load()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        settings = ServerSettings(this)

        binding.web.settings.javaScriptEnabled = true
        binding.web.settings.domStorageEnabled = true
        binding.web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                binding.refresh.isRefreshing = false
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) showError()
            }
        }
        binding.web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progress.progress = newProgress
                binding.progress.isVisible = newProgress < 100
            }
        }
        binding.web.addJavascriptInterface(EclatCameraBridge(this, ::openCamera), "EclatCamera")
        binding.refresh.setOnRefreshListener { binding.web.reload() }
        binding.retryButton.setOnClickListener { load() }
        binding.settingsButton.setOnClickListener {
            settingsScreen.launch(Intent(this, SettingsActivity::class.java))
        }
        load()
    }

    /** Goes back in the page's history before leaving. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.web.canGoBack()) binding.web.goBack() else super.onBackPressed()
    }

    private fun load() {
        binding.errorView.isVisible = false
        binding.web.loadUrl(settings.currentUrl)
    }

    private fun showError() {
        binding.errorMessage.text = if (settings.useExternal) {
            getString(R.string.error_external, settings.externalUrl)
        } else {
            getString(R.string.error_internal)
        }
        binding.errorView.isVisible = true
        binding.refresh.isRefreshing = false
    }

    private fun openCamera(request: CameraRequest) {
        this.request = request
        camera.launch(
            Intent(this, MainActivity::class.java)
                .putExtra("requestId", request.requestId)
                .putExtra("chartNo", request.chartNo)
                .putExtra("maxEdge", request.maxEdge)
                .putExtra("quality", request.quality),
        )
    }

    /** Hands the page the photos in capture order; none when the camera screen closed early. */
    private fun sendResult(ok: Boolean) {
        val request = request ?: return
        val photos = JSONArray()
        for ((angle, photo) in CapturedPhotos.take().takeIf { ok }.orEmpty()) {
            photos.put(
                JSONObject()
                    .put("angle", angle.fileTag)
                    .put("width", photo.width)
                    .put("height", photo.height)
                    .put("jpeg", Base64.encodeToString(photo.jpeg, Base64.NO_WRAP)),
            )
        }
        val result = JSONObject().put("requestId", request.requestId).put("chartNo", request.chartNo).put("photos", photos)
        binding.web.evaluateJavascript("window.onEclatCameraResult && window.onEclatCameraResult($result)", null)
    }
}
