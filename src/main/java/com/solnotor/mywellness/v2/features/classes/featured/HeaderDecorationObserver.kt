package com.solnotor.mywellness.v2.features.classes.featured

import androidx.recyclerview.widget.RecyclerView
import recycler.RecyclerDecoration

/** Rebuilds the sticky headers whenever the list's rows change. */
class HeaderDecorationObserver(private val decoration: RecyclerDecoration<*>) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        decoration.invalidateHeaders()
    }
}
