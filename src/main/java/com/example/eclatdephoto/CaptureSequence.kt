package com.example.eclatdephoto

/** Tracks the five-angle capture sequence and rejects impossible state transitions. */
internal class CaptureSequence {
    /**
     * Equals the number of angles accepted so far; it only grows, so the sequence cannot go back
     * or repeat an angle.
     */
    var index: Int = 0
        private set

    val total: Int get() = FaceAngle.entries.size
    val current: FaceAngle? get() = FaceAngle.entries.getOrNull(index)
    val captured: List<FaceAngle> get() = FaceAngle.entries.take(index)
    val isComplete: Boolean get() = index >= total

    /** Marks the current angle as accepted and returns that angle. */
    fun markCaptured(): FaceAngle {
        // Throws IllegalStateException once all angles are taken, so the count cannot pass total.
        val angle = checkNotNull(current) { "이미 5장을 모두 촬영했습니다." }
        index += 1
        return angle
    }
}
