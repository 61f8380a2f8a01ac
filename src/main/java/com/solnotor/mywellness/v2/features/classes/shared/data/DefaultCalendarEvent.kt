package com.solnotor.mywellness.v2.features.classes.shared.data

import android.content.Context
import android.graphics.Bitmap
import app.network.resourceLiveData
import app.player.BarcodeGenerator
import com.google.zxing.BarcodeFormat
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import userapi.UserApiClient
import java.io.File

/** The plain app: the pass is a QR code of the member's barcode, no extra booking content, the booking screen confirms itself. */
class DefaultCalendarEvent : CalendarEventInterface {
    private lateinit var context: Context

    override fun onCreate(context: Context) {
        this.context = context.applicationContext
    }

    /** The member's barcode (their id when they have none) with the class, as a QR code in a file of the app's cache. */
    override fun getCalendarEventPass(event: CalendarEvent) = resourceLiveData {
        val member = UserApiClient(context).getUserProfile()
        val code = "${member.barcode?.takeIf { it.isNotBlank() } ?: member.id}/${event.eventId}/${event.partitionDate}"
        File(context.cacheDir, "pass_${event.eventId}_${event.partitionDate}.png").also { file ->
            file.outputStream().use { BarcodeGenerator.encode(code, BarcodeFormat.QR_CODE, 600, 600).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.path
    }

    override fun getCalendarEventBookingContentFragment(event: CalendarEvent) = null
    override fun showConfirmButton() = true
}
