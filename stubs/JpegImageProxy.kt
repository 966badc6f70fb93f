/*
 * Stand-in for the camera's output. Robolectric has no camera device, so tests and runs wrap a JPEG
 * frame as CameraX's ImageProxy (format JPEG, one plane over the bytes, the rotation in its ImageInfo)
 * and hand it to the same callback that ImageCapture calls.
 */
package com.example.eclatdephoto

import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import java.nio.ByteBuffer

class JpegImageProxy(private val jpeg: ByteArray, private val rotation: Int) : ImageProxy {
    private val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        .also { BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size, it) }
    private var crop = Rect(0, 0, width, height)
    var closed = false
        private set

    /**
     * Close only sets a flag and the bytes stay readable, unlike a camera-backed image, whose
     * buffer is released.
     */
    override fun close() {
        closed = true
    }

    override fun getCropRect() = crop

    override fun setCropRect(rect: Rect?) {
        crop = rect ?: Rect(0, 0, width, height)
    }

    override fun getFormat() = ImageFormat.JPEG

    override fun getWidth() = bounds.outWidth

    override fun getHeight() = bounds.outHeight

    override fun getPlanes() = arrayOf<ImageProxy.PlaneProxy>(object : ImageProxy.PlaneProxy {
        override fun getRowStride() = 0

        override fun getPixelStride() = 0

        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(jpeg)
    })

    override fun getImageInfo() = object : ImageInfo {
        override fun getTagBundle() = TagBundle.emptyBundle()

        override fun getTimestamp() = 0L

        override fun getRotationDegrees() = rotation

        override fun populateExifData(exifBuilder: ExifData.Builder) {
            exifBuilder.setOrientationDegrees(rotation)
        }
    }

    override fun getImage() = null
}
