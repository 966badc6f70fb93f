package com.example.eclatdephoto

import android.view.LayoutInflater
import com.example.eclatdephoto.databinding.ActivityMainBinding
import com.example.eclatdephoto.databinding.ActivitySettingsBinding
import com.example.eclatdephoto.databinding.ActivityWebBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    /** bind() throws when a view is missing or of another type, so each inflate checks them all. */
    @Test
    fun eachLayoutInflatesThroughItsBinding() {
        val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.Theme_EclatdePhoto) }
        val inflater = LayoutInflater.from(context)
        assertEquals(R.id.main, ActivityMainBinding.inflate(inflater).root.id)
        ActivitySettingsBinding.inflate(inflater)
        assertEquals(R.id.root, ActivityWebBinding.inflate(inflater).root.id)
    }
}
