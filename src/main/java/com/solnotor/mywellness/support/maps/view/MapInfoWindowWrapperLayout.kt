package com.solnotor.mywellness.support.maps.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * The map shows an info window as a picture of its view; this layout sends the touches that land
 * on the shown window to that view, so its own touch listeners work.
 */
class MapInfoWindowWrapperLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var map: GoogleMap? = null
    private var markerHeight: (Marker) -> Int = { 0 }
    private var marker: Marker? = null
    private var infoWindow: View? = null

    fun setup(map: GoogleMap, markerHeight: (Marker) -> Int) {
        this.map = map
        this.markerHeight = markerHeight
    }

    fun attachView(marker: Marker, view: View) {
        this.marker = marker
        infoWindow = view
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val m = marker
        val window = infoWindow
        val projection = map?.projection
        var handled = false
        if (m != null && window != null && projection != null && m.isInfoWindowShown) {
            // The window sits centred above the marker icon, whose bottom is the marker position.
            val anchor = projection.toScreenLocation(m.position)
            val copy = MotionEvent.obtain(ev)
            copy.offsetLocation(
                (window.width / 2 - anchor.x).toFloat(),
                (window.height + markerHeight(m) - anchor.y).toFloat()
            )
            handled = window.dispatchTouchEvent(copy)
            copy.recycle()
        }
        return handled || super.dispatchTouchEvent(ev)
    }
}
