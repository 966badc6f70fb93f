package com.example.eclatdephoto

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EclatCameraBridgeTest {
    private val received = mutableListOf<CameraRequest>()
    private val bridge = EclatCameraBridge(Robolectric.buildActivity(Activity::class.java).setup().get()) {
        received += it
    }

    private fun open(json: String): CameraRequest {
        bridge.open(json)
        return received.last()
    }

    @Test
    fun readsTheFieldsAndFillsMissingOnes() {
        val request = open("""{"requestId":"r1","chartNo":"C-7","maxEdge":1600,"quality":80}""")
        assertEquals(listOf("r1", "C-7", 1600, 80), listOf(request.requestId, request.chartNo, request.maxEdge, request.quality))
        val empty = open("{}")
        assertEquals(listOf("", "", 2_400, 90), listOf(empty.requestId, empty.chartNo, empty.maxEdge, empty.quality))
    }

    @Test
    fun clampsMaxEdgeAndQualityToTheirRanges() {
        val high = open("""{"maxEdge":8000,"quality":101}""")
        assertEquals(listOf(4_096, 100), listOf(high.maxEdge, high.quality))
        val low = open("""{"maxEdge":100,"quality":20}""")
        assertEquals(listOf(640, 50), listOf(low.maxEdge, low.quality))
    }

    @Test
    fun badJsonReachesNoCallback() {
        bridge.open("{not json")
        assertTrue(received.isEmpty())
    }
}
