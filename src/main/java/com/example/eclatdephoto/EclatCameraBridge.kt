/*
 * Parses a JSON open request from page JavaScript, drops it with a log warning if it is malformed,
 * clamps the numeric fields and passes the CameraRequest to onOpen on the UI thread, since
 * JavascriptInterface methods run on a WebView background thread.
 */
package com.example.eclatdephoto

import android.app.Activity
import android.util.Log
import android.webkit.JavascriptInterface
import org.json.JSONException
import org.json.JSONObject

/** Receives open requests from the web page and forwards them on the UI thread. */
internal class EclatCameraBridge(
    private val activity: Activity,
    private val onOpen: (CameraRequest) -> Unit,
) {
    @JavascriptInterface
    fun open(json: String) {
        val message = try {
            JSONObject(json)
        } catch (exception: JSONException) {
            Log.w(TAG, "잘못된 EclatCamera.open 요청: $json", exception)
            return
        }

        // Missing keys give empty strings or the defaults; for example, maxEdge 5000 becomes 4096
        // and quality 30 becomes 50.
        val request = CameraRequest(
            requestId = message.optString("requestId"),
            chartNo = message.optString("chartNo"),
            maxEdge = message.optInt("maxEdge", 2_400).coerceIn(640, 4_096),
            quality = message.optInt("quality", 90).coerceIn(50, 100),
        )

        activity.runOnUiThread { onOpen(request) }
    }

    private companion object {
        const val TAG = "EclatCamera"
    }
}
