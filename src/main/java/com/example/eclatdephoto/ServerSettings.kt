package com.example.eclatdephoto

import android.content.Context

/** Which chart server the web screen loads: the internal one, or an external address. */
internal class ServerSettings(context: Context) {
    private val preferences = context.getSharedPreferences("server", Context.MODE_PRIVATE)

    val useExternal: Boolean get() = preferences.getBoolean(KEY_USE_EXTERNAL, false)
    val externalUrl: String get() = preferences.getString(KEY_EXTERNAL_URL, null).orEmpty()
    val currentUrl: String get() = if (useExternal) externalUrl else INTERNAL_URL

    fun save(useExternal: Boolean, externalUrl: String) {
        preferences.edit().putBoolean(KEY_USE_EXTERNAL, useExternal).putString(KEY_EXTERNAL_URL, externalUrl).apply()
    }

    companion object {
        const val INTERNAL_URL = "http://kchart.internal/"
        private const val KEY_USE_EXTERNAL = "useExternal"
        private const val KEY_EXTERNAL_URL = "externalUrl"
    }
}
