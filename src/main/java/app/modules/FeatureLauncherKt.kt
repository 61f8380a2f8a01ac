/*
 * Extension functions on Activity that open screens living in on-demand feature modules. Each
 * reads the module name from a string resource, packs its arguments into a Bundle under the keys
 * that screen expects, and passes module, fully qualified class name and extras to
 * DynamicFeatureDialog. Calling show() on that dialog launches the activity at once when the
 * module is installed. Otherwise it shows install progress and launches the activity once the
 * install reports INSTALLED. JvmName keeps the Java-facing class name as FeatureLauncherKt.
 */
@file:JvmName("FeatureLauncherKt")

package app.modules

import android.app.Activity
import android.os.Bundle
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import java.util.Date
import java.util.concurrent.TimeUnit
import booking.BookingData.BookingInfo
import vod.VodData.VodInfo
import android.content.Intent

/**
 * Launches BiometricActivity from the module named by module_myprogress, passing the biometric id
 * and name as string extras.
 */
fun Activity.openBiometric(id: String, name: String) = with(this) {
    val module = getString(R.string.module_myprogress)
    val extras = Bundle()
    extras.putString("extra_biometric_id", id)
    extras.putString("extra_biometric_name", name)
    DynamicFeatureDialog(this, module, "com.solnotor.mywellness.myprogress.features.measures.biometric.BiometricActivity", extras).show()
}

/**
 * Targets the same BiometricActivity as openBiometric but for one measurement: the biometric,
 * measurement and measurement descriptor ids each get their own key, and forceRetrieve travels as
 * a boolean extra.
 */
fun Activity.openBiometricMeasurement(measurementDescriptorId: String, biometricDescriptorId: String, measurementId: String, forceRetrieve: Boolean) = with(this) {
    val module = getString(R.string.module_myprogress)
    val extras = Bundle()
    extras.putString("extra_biometric_id", biometricDescriptorId)
    extras.putString("extra_measure_id", measurementId)
    extras.putString("extra_measure_descriptor_id", measurementDescriptorId)
    extras.putBoolean("extra_force_retrieve_biometric", forceRetrieve)
    DynamicFeatureDialog(this, module, "com.solnotor.mywellness.myprogress.features.measures.biometric.BiometricActivity", extras).show()
}

/**
 * The date is sent as epoch milliseconds under the key date; intentFlags reaches
 * DynamicFeatureDialog, which adds them to the launch Intent only when they are non-null.
 */
fun Activity.openExerciseResult(id: String, date: Date, intentFlags: Int? = null) = with(this) {
    val moduleName = getString(R.string.module_results)
    val extras = Bundle().apply {
        putString("id", id)
        putLong("date", date.time)
    }
    DynamicFeatureDialog(this, moduleName,
        "com.solnotor.mywellness.results.features.activity.classes.ExerciseResultActivity", extras,
        intentFlags = intentFlags
    ).show()
}

/**
 * Opens MeasurementsActivity in the module_myprogress module with no extras.
 */
fun Activity.openMeasurements() = with(this) {
    val module = getString(R.string.module_myprogress)
    DynamicFeatureDialog(this, module, "com.solnotor.mywellness.myprogress.features.measures.measurements.MeasurementsActivity").show()
}

/**
 * Same module as openMeasurements, but opens MeasuresActivity.
 */
fun Activity.openMeasures() = with(this) {
    val module = getString(R.string.module_myprogress)
    DynamicFeatureDialog(this, module, "com.solnotor.mywellness.myprogress.features.MeasuresActivity").show()
}

/**
 * Converts the event duration from minutes to milliseconds before delegating; for example, a
 * 45-minute event becomes 2,700,000 ms.
 */
fun Activity.openMeetingFromEvent(event: CalendarEvent, isFree: Boolean) {
    openMeeting(event.meetingId, event.meetingName, event.staffId, TimeUnit.MILLISECONDS.convert(event.duration.toLong(), TimeUnit.MINUTES), event.eventId,
                event.partitionDate, isFree)
}

/**
 * duration must already be in milliseconds, as openMeetingFromEvent supplies it; every argument is
 * copied into extras unchanged.
 */
fun Activity.openMeeting(meetId: String, meetName: String, staffId: String, duration: Long, eventId: String, partitionDate: Int, isFree: Boolean) = with(this) {
    val moduleName = getString(R.string.module_meet)
    val extras = Bundle().apply {
        putString("MEETING_ID", meetId)
        putString("MEETING_NAME", meetName)
        putString("staffId", staffId)
        putLong("duration", duration)
        putString("eventId", eventId)
        putInt("partitionDate", partitionDate)
        putBoolean("isFree", isFree)
    }
    DynamicFeatureDialog(this, moduleName,
                         "com.solnotor.mywellness.meet.features.InMeetingActivity", extras).show()
}

fun Activity.openOutdoor() = with(this) {
    val module = getString(R.string.module_outdoor)
    DynamicFeatureDialog(this, module, "com.solnotor.mywellness.outdoor.features.OutdoorActivity").show()
}

/**
 * The result screen lives in the results module, not the outdoor module, so module_results is
 * requested here.
 */
fun Activity.openOutdoorResult(id: String) = with(this) {
    val moduleName = getString(R.string.module_results)
    val extras = Bundle().apply {
        putString("id", id)
    }
    DynamicFeatureDialog(this, moduleName,
        "com.solnotor.mywellness.results.features.activity.outdoor.OutdoorResultActivity", extras).show()
}

fun Activity.openResults() = with(this) {
    val module = getString(R.string.module_results)
    DynamicFeatureDialog(this, module, "com.solnotor.mywellness.results.features.ResultsActivity").show()
}

/**
 * showBooked is always sent as false; facility, event, partition date and image URL come straight
 * from the calendar event.
 */
fun Activity.openServiceBooked(event: CalendarEvent) = with(this) {
    val moduleName = getString(R.string.module_service)
    val extras = Bundle().apply {
        putString("facilityId", event.facilityId)
        putString("eventId", event.eventId)
        putInt("partitionDate", event.partitionDate)
        putString("image", event.imageUrl)
        putBoolean("showBooked", false)
    }
    DynamicFeatureDialog(this, moduleName,
        "com.solnotor.mywellness.services.book.ServiceBookedActivity", extras).show()
}

/**
 * A missing oldDate is sent as 0, so the extra is always a Long, and paymentId may be null. A
 * non-empty parentActivities list makes the dialog build a TaskStackBuilder stack with those
 * intents below the launched activity, so Back walks through them rather than returning straight
 * to the caller.
 */
fun Activity.openServiceBooking(info: BookingInfo, paymentId: String?, parentActivities: List<Intent>) = with(this) {
    val module = getString(R.string.module_service)
    val extras = Bundle().apply {
        putString("facilityId", info.facilityId)
        putString("serviceId", info.serviceId)
        putString("staffId", info.staffId)
        putLong("date", info.date.time)
        putLong("oldDate", info.oldDate?.time ?: 0)
        putString("oldId", info.oldId)
        putBoolean("isLive", info.isLive)
        putString("paymentId", paymentId)
    }
    DynamicFeatureDialog(this, module, "com.solnotor.mywellness.services.book.ServiceBookingActivity",
                         extras, parentActivities = parentActivities).show()
}

fun Activity.openServiceDetails(serviceId: String) = with(this) {
    val module = getString(R.string.module_service)
    val extras = Bundle().apply {
        putString("serviceId", serviceId)
    }
    DynamicFeatureDialog(this, module, "com.solnotor.mywellness.services.details.ServiceDetailsActivity", extras).show()
}

/**
 * The filtered service ids go in as a String array under the key ids.
 */
fun Activity.openServiceList(facilityId: String, serviceFiltered: Array<String>) = with(this) {
    val module = getString(R.string.module_service)
    val extras = Bundle().apply {
        putString("facilityId", facilityId)
        putStringArray("ids", serviceFiltered)
    }
    DynamicFeatureDialog(this, module, "com.solnotor.mywellness.services.ServiceListActivity", extras).show()
}

/**
 * tileTitle may be null and is stored as is.
 */
fun Activity.openVodContentBox(tileTitle: String?, facilityId: String) = with(this) {
    val module = getString(R.string.module_vod)
    val extras = Bundle().apply {
        putString("facilityId", facilityId)
        putString("tileTitle", tileTitle)
    }
    DynamicFeatureDialog(this, module, "com.solnotor.mywellness.vod.features.VodContentBoxActivity", extras).show()
}

/**
 * As with openServiceBooking, parentActivities are placed beneath VodActivity in a new task stack
 * when the list is not empty.
 */
fun Activity.openVod(info: VodInfo, paymentId: String?, parentActivities: List<Intent>) = with(this) {
    val module = getString(R.string.module_vod)
    val extras = Bundle().apply {
        putString("typeCategory", info.typeCategory)
        putString("trainerName", info.trainerName)
        putString("id", info.id)
        putString("paymentId", paymentId)
    }
    DynamicFeatureDialog(this, module, "com.solnotor.mywellness.vod.features.vod.VodActivity", extras,
                         parentActivities = parentActivities).show()
}

fun Activity.openVodBookmarks() = with(this) {
    val module = getString(R.string.module_vod)
    DynamicFeatureDialog(this, module, "com.solnotor.mywellness.vod.features.vod.VodBookmarkedActivity").show()
}
