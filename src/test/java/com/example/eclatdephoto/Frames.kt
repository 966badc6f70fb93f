package com.example.eclatdephoto

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import java.io.ByteArrayOutputStream

/** A stand-in camera frame whose left half is red and right half blue (needs native graphics). */
fun frame(width: Int, height: Int, rotation: Int): JpegImageProxy {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).apply {
        drawColor(Color.BLUE)
        drawRect(0f, 0f, width / 2f, height.toFloat(), Paint().apply { color = Color.RED })
    }
    val jpeg = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg)
    return JpegImageProxy(jpeg.toByteArray(), rotation)
}
