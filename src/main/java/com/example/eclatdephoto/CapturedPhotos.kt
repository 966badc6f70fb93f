package com.example.eclatdephoto

/**
 * Carries the finished set of photos from the camera screen to the web screen inside the process:
 * five JPEGs are too large for Intent extras.
 */
internal object CapturedPhotos {
    private var photos: List<Pair<FaceAngle, EncodedPhoto>> = emptyList()

    fun put(photos: List<Pair<FaceAngle, EncodedPhoto>>) {
        this.photos = photos
    }

    /** Returns the held photos and forgets them, so they are handed on once. */
    fun take(): List<Pair<FaceAngle, EncodedPhoto>> = photos.also { photos = emptyList() }
}
