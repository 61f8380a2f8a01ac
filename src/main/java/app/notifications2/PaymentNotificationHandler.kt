/*
 * Turns payment success and error pushes into notifications, but only when the payment belongs to
 * the facility the user currently has selected. dispatch reads the payload, compares its
 * facilityId with the stored selected facility, picks a title, and hands the result of
 * buildPaymentNotification to showNotification. The isPackage flag decides both the fallback title
 * (credit versus subscription) and which screen the tap opens.
 */
package app.notifications2

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.features.credit.UserCreditActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.notifications.background.NotificationTopicFactory
import com.solnotor.mywellness.v2.features.payments.user.UserSubscriptionActivity
import org.json.JSONObject

class PaymentNotificationHandler : NotificationTopicFactory.TopicHandler() {
    private fun buildPaymentNotification(
        context: Context,
        msg: String,
        userProductId: String,
        title: String,
        isPackage: Boolean
    ): NotificationCompat.Builder {
        val builder: NotificationCompat.Builder = createBuilder(context)
            .setContentTitle(title)
            .setAutoCancel(true)
            .setContentText(msg)
        // When isPackage is true, the tap opens the credit screen for userProductId. When it is
        // false, it opens the subscription screen for the same id.
        val resultIntent =
            if (isPackage) UserCreditActivity.createIntent(
                context,
                userProductId
            ) else UserSubscriptionActivity.createIntent(context, userProductId)
        val stackBuilder2 = TaskStackBuilder.create(context)
        stackBuilder2.addParentStack(HomeActivity::class.java)
        stackBuilder2.addNextIntent(resultIntent)

        // The request code is the current time truncated to Int, so each notification gets its own
        // PendingIntent, and FLAG_CANCEL_CURRENT does not cancel an earlier one. On API 31+ an
        // explicit mutability flag is required, which is why FLAG_IMMUTABLE is added there.
        builder.setContentIntent(
            stackBuilder2.getPendingIntent(
                System.currentTimeMillis().toInt(),
                if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
            )
        )
        return builder
    }

    override fun dispatch(
        context: Context,
        topic: String,
        additionalData: JSONObject,
        isAppInFocus: Boolean,
        message: String,
        title: String?
    ): Boolean {
        if (topic == "PaymentError" || topic == "PaymentSuccess") {
            val paymentId = additionalData.optString("paymentId")
            val userProductId = additionalData.optString("userProductId") ?: ""
            val facilityId = additionalData.optString("facilityId") ?: ""
            val isPackage = additionalData.optBoolean("isPackage", false)

            val fs = FacilityStorage(context)
            // If no facility is selected, this is null. The comparison below then fails even for
            // an empty facilityId, so the push is dropped with false.
            val currentFacility = fs.getSelectedFacilityPublicProfileSync()

            // Only notify for payments of the currently selected facility
            if (facilityId == currentFacility?.getFacilityId()) {
                // A title sent with the push wins. Otherwise the section title matching isPackage
                // is used.
                val t = title ?: if (isPackage) context.getString(R.string.payment_section_credit_title) else context.getString(
                    R.string.payment_section_subscription_title
                )

                showNotification(
                    context,
                    buildPaymentNotification(context, message, userProductId, t, isPackage),
                    670,
                    isAppInFocus
                )

                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }

    companion object
}
