package com.example.eclatdephoto

/** Immutable camera request received through the web bridge. */
internal class CameraRequest(
    val requestId: String,
    val chartNo: String,
    val maxEdge: Int,
    val quality: Int,
)
