/*
 * Robolectric tests that start the app's launch intent and drive the WebView's recorded clients
 * and JavaScript interface through its shadow. They cover loading the internal server URL, the
 * progress indicator, the error screen with retry and settings, back navigation, and the camera
 * round trip. In that round trip the page's open request starts MainActivity, and the photos come
 * back as a JavaScript call that pageResult parses. JUnit builds a new instance for each test, so
 * each test gets its own freshly set-up activity.
 */
package com.example.eclatdephoto

import android.app.Activity
import android.net.Uri
import android.util.Base64
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    /**
     * setup() runs the activity through create, start and resume, so the WebView has already been
     * given its URL and clients before any test body runs.
     */
    private val activity = Robolectric.buildActivity(WebActivity::class.java, launch).setup().get()
    private val web = activity.requireViewById<WebView>(R.id.web)
    private val errorView = activity.requireViewById<View>(R.id.errorView)

    /**
     * Calls the WebViewClient that WebActivity registered, using a fake request whose main-frame
     * flag the caller picks and a host-lookup error, so both subframe and page-level failures can
     * be simulated.
     */
    private fun error(mainFrame: Boolean) = shadowOf(web).webViewClient.onReceivedError(
        web,
        object : WebResourceRequest {
            override fun getUrl() = Uri.parse(web.url)
            override fun isForMainFrame() = mainFrame
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        },
        object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "host lookup"
        },
    )

    /**
     * Only the most recently evaluated script is checked: it must be the guarded
     * onEclatCameraResult call, and the JSON argument is cut out between the prefix and the
     * closing parenthesis.
     */
    private fun pageResult(): JSONObject {
        val script = shadowOf(web).lastEvaluatedJavascript
        val prefix = "window.onEclatCameraResult && window.onEclatCameraResult("
        assertTrue(script.startsWith(prefix) && script.endsWith(")"))
        return JSONObject(script.substring(prefix.length, script.length - 1))
    }

    @Test
    fun launcherStartsTheWebScreenOnTheInternalServer() {
        assertEquals(WebActivity::class.java.name, launch.component!!.className)
        assertEquals(ServerSettings.INTERNAL_URL, shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        assertTrue(shadowOf(web).getJavascriptInterface("EclatCamera") is EclatCameraBridge)

        val progress = activity.requireViewById<View>(R.id.progress)
        // At 40 the progress view must be visible, and at 100 it must be hidden again.
        shadowOf(web).webChromeClient.onProgressChanged(web, 40)
        assertTrue(progress.isShown)
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        assertFalse(progress.isShown)
    }

    @Test
    fun mainFrameErrorShowsTheMessageRetryAndSettings() {
        // A subframe failure must leave the page on screen, and only a main-frame error brings up
        // the error view.
        error(mainFrame = false)
        assertFalse(errorView.isShown)
        error(mainFrame = true)
        assertTrue(errorView.isShown)
        val message = activity.requireViewById<TextView>(R.id.errorMessage)
        assertEquals(app.getString(R.string.error_internal), message.text.toString())

        // The settings are saved before retry, so the retry must reread them: the reload goes to
        // the external URL, and the next error message names that URL.
        ServerSettings(app).save(useExternal = true, externalUrl = "http://127.0.0.1:8080/")
        activity.requireViewById<View>(R.id.retryButton).performClick()
        assertFalse(errorView.isShown)
        assertEquals("http://127.0.0.1:8080/", shadowOf(web).lastLoadedUrl)
        error(mainFrame = true)
        assertEquals(app.getString(R.string.error_external, "http://127.0.0.1:8080/"), message.text.toString())

        activity.requireViewById<View>(R.id.settingsButton).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun backGoesBackInThePageFirst() {
        // Back first calls goBack once while the page has history, and the activity keeps running;
        // once there is no history, back finishes the activity.
        shadowOf(web).setCanGoBack(true)
        activity.onBackPressed()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(activity.isFinishing)
        shadowOf(web).setCanGoBack(false)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pageRequestOpensTheCameraAndGetsThePhotosBack() {
        val bridge = shadowOf(web).getJavascriptInterface("EclatCamera") as EclatCameraBridge
        bridge.open("""{"requestId":"r9","chartNo":"C-1","maxEdge":700,"quality":70}""")
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MainActivity::class.java.name, started.component!!.className)

        val camera = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        // The expected 500×700 photo follows from a 1400×1000 frame turned 90 degrees to 1000×1400
        // and scaled so its long edge matches maxEdge 700.
        repeat(5) { camera.captureCallback.onCaptureSuccess(frame(1400, 1000, 90)) }
        // The data Intent is null, so the photos cannot travel back through the result Intent.
        shadowOf(activity).receiveResult(started, shadowOf(camera).resultCode, null)

        val result = pageResult()
        assertEquals("r9", result.getString("requestId"))
        assertEquals("C-1", result.getString("chartNo"))
        val photos = result.getJSONArray("photos")
        // The returned angles must match the fileTag of every FaceAngle entry, in declaration
        // order.
        assertEquals(FaceAngle.entries.map { it.fileTag }, List(photos.length()) { photos.getJSONObject(it).getString("angle") })
        val first = photos.getJSONObject(0)
        assertEquals(listOf(500, 700), listOf(first.getInt("width"), first.getInt("height")))
        // Decoding the Base64 field and then the JPEG shows the payload is a real image of the
        // reported width.
        val jpeg = Base64.decode(first.getString("jpeg"), Base64.DEFAULT)
        assertEquals(500, android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size).width)
    }

    @Test
    fun cancelledCameraSendsNoPhotos() {
        (shadowOf(web).getJavascriptInterface("EclatCamera") as EclatCameraBridge).open("""{"requestId":"r2"}""")
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null)

        val result = pageResult()
        assertEquals("r2", result.getString("requestId"))
        assertEquals(0, result.getJSONArray("photos").length())
    }
}
