// Stand-in for the maker's UI kit list of cells (com.solnotor.mywellness.sdk.android.ui.core.kit.container.CollectionRecyclerView).
package com.solnotor.mywellness.sdk.android.ui.core.kit.container

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class CollectionRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs)
