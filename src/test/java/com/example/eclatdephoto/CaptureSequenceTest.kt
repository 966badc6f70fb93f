package com.example.eclatdephoto

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class CaptureSequenceTest {
    @Test
    fun keepsFaceAngleOrderAndRefusesASixthAngle() {
        val sequence = CaptureSequence()
        val taken = List(5) { sequence.markCaptured() }
        assertEquals(FaceAngle.entries, taken)
        assertEquals(taken, sequence.captured)
        assertNull(sequence.current)
        assertThrows(IllegalStateException::class.java) { sequence.markCaptured() }
        assertEquals(5, sequence.index)
    }
}
