package com.example.eclatdephoto

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val saved get() = ServerSettings(app)

    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    private fun SettingsActivity.unlock(password: String) {
        requireViewById<View>(R.id.unlockButton).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.findViewById<FrameLayout>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as EditText).setText(password)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun SettingsActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun wrongPasswordKeepsTheScreenLocked() {
        val settings = open()
        assertFalse(settings.requireViewById<View>(R.id.saveButton).isEnabled)
        settings.unlock("0000")

        assertEquals(app.getString(R.string.password_wrong), ShadowToast.getTextOfLatestToast())
        assertFalse(settings.requireViewById<View>(R.id.saveButton).isEnabled)
        assertFalse(settings.requireViewById<View>(R.id.externalRadio).isEnabled)
        assertEquals(app.getString(R.string.server_internal), settings.text(R.id.internalRadio))
    }

    @Test
    fun unlockedInvalidAddressIsRefusedAndAValidOneReachesTheWebScreen() {
        val web = Robolectric.buildActivity(WebActivity::class.java).setup().get()
        web.requireViewById<View>(R.id.settingsButton).performClick()
        val started = shadowOf(web).nextStartedActivityForResult.intent
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, started).setup().get()
        settings.unlock(SettingsActivity.ADMIN_PASSWORD)
        assertFalse(settings.requireViewById<View>(R.id.unlockButton).isShown)
        assertEquals(app.getString(R.string.server_internal_with_url, ServerSettings.INTERNAL_URL), settings.text(R.id.internalRadio))

        settings.requireViewById<View>(R.id.externalRadio).performClick()
        assertTrue(settings.requireViewById<View>(R.id.externalSection).isShown)
        val input = settings.requireViewById<EditText>(R.id.externalUrlInput)
        input.setText("ftp://127.0.0.1/")
        settings.requireViewById<View>(R.id.saveButton).performClick()
        val layout = settings.requireViewById<TextInputLayout>(R.id.externalUrlLayout)
        assertEquals(app.getString(R.string.external_url_invalid), layout.error.toString())
        assertFalse(saved.useExternal)
        assertFalse(settings.isFinishing)

        input.setText("http://127.0.0.1:8080/chart")
        settings.requireViewById<View>(R.id.saveButton).performClick()
        assertTrue(settings.isFinishing)
        shadowOf(web).receiveResult(started, shadowOf(settings).resultCode, null)
        assertEquals("http://127.0.0.1:8080/chart", shadowOf(web.requireViewById<WebView>(R.id.web)).lastLoadedUrl)
    }

    @Test
    fun resetReturnsToTheInternalServer() {
        saved.save(useExternal = true, externalUrl = "http://127.0.0.1:8080/")
        val settings = open()
        assertEquals(app.getString(R.string.current_external_hidden), settings.text(R.id.currentLabel))
        settings.unlock(SettingsActivity.ADMIN_PASSWORD)
        assertEquals(app.getString(R.string.current_external, "http://127.0.0.1:8080/"), settings.text(R.id.currentLabel))

        settings.requireViewById<View>(R.id.resetButton).performClick()
        assertFalse(saved.useExternal)
        assertEquals("", saved.externalUrl)
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
    }
}
