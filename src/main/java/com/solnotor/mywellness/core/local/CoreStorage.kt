package com.solnotor.mywellness.core.local

/** Core answers kept in memory for this run, by key. */
class CoreStorage {
    fun get(key: String): String? = values[key]
    fun put(key: String, value: String) { values[key] = value }

    private companion object {
        val values = java.util.concurrent.ConcurrentHashMap<String, String>()
    }
}
