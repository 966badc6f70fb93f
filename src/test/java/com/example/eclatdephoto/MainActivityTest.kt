package com.example.eclatdephoto

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Opens the screen; the permission request stays unanswered, which holds it open. */
    private fun open(): MainActivity = Robolectric.buildActivity(
        MainActivity::class.java,
        Intent(app, MainActivity::class.java).putExtra("requestId", "r1").putExtra("chartNo", "C-7")
            .putExtra("maxEdge", 640).putExtra("quality", 80),
    ).setup().get()

    private fun MainActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun takesFiveAnglesUprightWithinMaxEdgeAndHandsThemOn() {
        val activity = open()
        val frames = listOf(frame(1280, 960, 0), frame(1280, 960, 90), frame(600, 400, 0), frame(960, 1280, 270), frame(800, 800, 180))
        frames.forEachIndexed { taken, frame ->
            val angle = FaceAngle.entries[taken]
            assertEquals(app.getString(R.string.step_with_chart, "C-7", taken + 1, 5), activity.text(R.id.stepLabel))
            assertEquals(app.getString(angle.titleRes), activity.text(R.id.angleTitle))
            assertEquals(app.getString(angle.instructionRes), activity.text(R.id.instruction))
            activity.captureCallback.onCaptureSuccess(frame)
            assertTrue(frame.closed)
        }

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val photos = CapturedPhotos.take()
        assertEquals(FaceAngle.entries, photos.map { it.first })
        val sizes = listOf(640 to 480, 480 to 640, 600 to 400, 640 to 480, 640 to 640)
        assertEquals(sizes, photos.map { (_, photo) -> photo.width to photo.height })
        val decoded = photos.map { (_, photo) -> BitmapFactory.decodeByteArray(photo.jpeg, 0, photo.jpeg.size) }
        assertEquals(sizes, decoded.map { it.width to it.height })
        // Turned clockwise by 90°, the red left half of the frame becomes the top half.
        assertEquals(Color.RED, nearest(decoded[1].getPixel(240, 100)))
        assertEquals(Color.BLUE, nearest(decoded[1].getPixel(240, 540)))
    }

    private fun nearest(pixel: Int) = if (Color.red(pixel) > Color.blue(pixel)) Color.RED else Color.BLUE

    @Test
    fun captureErrorKeepsTheAngleAndEnablesTheShutter() {
        val activity = open()
        val shutter = activity.requireViewById<android.view.View>(R.id.shutter).apply { isEnabled = false }
        activity.captureCallback.onError(ImageCaptureException(ImageCapture.ERROR_CAPTURE_FAILED, "test", null))

        assertEquals(app.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast())
        assertTrue(shutter.isEnabled)
        assertEquals(app.getString(R.string.angle_front), activity.text(R.id.angleTitle))
        activity.captureCallback.onCaptureSuccess(frame(800, 600, 0))
        assertEquals(app.getString(R.string.angle_left_45), activity.text(R.id.angleTitle))
    }

    @Test
    fun guideDetachedMidTransitionDrawsOnlyTheNewAngleWhenBack() {
        val activity = open()
        val guide = activity.requireViewById<FaceGuideOverlayView>(R.id.guide)
        activity.captureCallback.onCaptureSuccess(frame(800, 600, 0))
        val parent = guide.parent as ViewGroup
        parent.removeView(guide)
        parent.addView(guide)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        fun drawn() = Bitmap.createBitmap(guide.width, guide.height, Bitmap.Config.ARGB_8888).also { guide.draw(Canvas(it)) }
        val afterReattach = drawn()
        guide.setAngle(FaceAngle.entries[1], animate = false)
        assertTrue(drawn().sameAs(afterReattach))
    }

    @Test
    fun refusedPermissionClosesWithNoPhotos() {
        val activity = open()
        val asked = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        assertEquals(app.getString(R.string.permission_needed), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertTrue(CapturedPhotos.take().isEmpty())
    }

    @Test
    fun noCameraClosesTheScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = open()
        // Robolectric has no camera: CameraX's start fails off the main thread, then posts back.
        repeat(100) {
            if (!activity.isFinishing) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        assertEquals(app.getString(R.string.camera_unavailable), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
