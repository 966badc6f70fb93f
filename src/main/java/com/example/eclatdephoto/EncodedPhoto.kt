package com.example.eclatdephoto

/** A JPEG-encoded photo with its pixel dimensions. */
internal class EncodedPhoto(
    val jpeg: ByteArray,
    val width: Int,
    val height: Int,
)
