package com.solnotor.mywellness.challengenew.widget

/** Told when the standings requests have finished. */
interface LoadListener {
    fun postShowLoading()
}
