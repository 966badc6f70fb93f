package com.example.eclatdephoto

import android.app.Activity
import android.webkit.WebView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start: Robolectric hosts it here, so this starts the activity that the manifest's
 * launcher intent names, as Android would, and prints what the web screen did. Not a test (`mvn test`
 * skips it); run it with `mvn -B test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val screen = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(screen, launch).setup().get()
        val web = shadowOf(activity.requireViewById<WebView>(R.id.web))
        println("${screen.simpleName} started; loaded ${web.lastLoadedUrl}")
        println("EclatCamera registered: ${web.getJavascriptInterface("EclatCamera") != null}")
    }
}
