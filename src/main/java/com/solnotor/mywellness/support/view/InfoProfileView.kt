package com.solnotor.mywellness.support.view

import android.content.Context
import android.util.AttributeSet

/** Profile row: an InfoView whose content is a member detail (type, expiry, renewal). */
class InfoProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : InfoView(context, attrs, defStyleAttr)
