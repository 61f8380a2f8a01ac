/*
 * Shows the result of a payment or subscription checkout, then sends the user on to the next
 * screen. onCreate either fills the screen from trial extras or reads the callback URI in the
 * intent data. From that URI it picks one of three screens: timeout, failure, or success, where
 * success needs the payment state and purchase details from FeedbackViewModel combined. Back, the
 * toolbar home button and the continue button all call routeIntentData. That method reads the
 * "content" parameter of the same callback URI and opens the matching destination, or home if none
 * matches. paymentId is written on the success path and read later when routing.
 */
package com.solnotor.mywellness.v2.features.payments

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.core.app.TaskStackBuilder
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.binding.PaymentResultBinding
import app.calendar.reminders.ClassReminderScheduler
import extensions.gone
import extensions.logError
import extensions.visible
import units.DensityUtils
import utils.ActivityThemeUtils
import resource.dataOrNull
import resource.requireData
import app.livedata.combine
import app.modules.openServiceBooking
import app.modules.openVod
import app.payments.FeedbackViewModel
import app.payments2.PaymentUtils
import app.payments2.formatFullDate
import app.payments2.getContentParam
import app.payments2.getIdParam
import app.payments2.getPaymentId
import app.payments2.getPaymentTypeParam
import app.payments2.isPaymentCallback
import app.payments2.isSubscriptionCallback
import app.payments2.isSuccessResult
import app.services.ServiceDeepLinkParser
import app.views.setCircular
import app.vod.VodDeepLinkParser
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentType
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.payments.user.UserSubscriptionActivity
import com.solnotor.mywellness.v2.features.shared.FacilityBaseActivity
import java.util.Calendar

class PaymentResultActivity : FacilityBaseActivity() {

    private lateinit var binding: PaymentResultBinding
    /**
     * Set only on the successful callback path. It stays null for trial and failure screens, which
     * is what lets routeIntentData swap in the trial marker.
     */
    private var paymentId: String? = null
    /**
     * Lazy, so the provider is only created on first use, after the activity exists.
     */
    private val viewModel by lazy { ViewModelProvider(this)[FeedbackViewModel::class.java] }
    private var paymentSuccess = false

    /**
     * super is never called, so back does not just finish this activity; it always leaves through
     * the routing logic.
     */
    override fun onBackPressed() {
        routeIntentData()
    }

    /**
     * Called when the activity is created.
     * @param savedInstanceState The saved instance state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbarBinding.toolbar, false)
        supportActionBar?.title = ""
        // Each finished branch hides the loading view and shows the content. The early-return
        // paths and a trial intent without a "title" extra leave the loading view showing.
        binding.loadingView.visible()
        binding.content.gone()
        // The trial path ignores the callback URI entirely and shows only the title and product
        // text from extras.
        if(intent.extras?.getBoolean("isTrial") == true) {
            intent.extras?.getString("title")?.let { title ->
                binding.info.text = title
                // getBoolean gives false when "type" is absent, so a missing flag selects the
                // subscriptions label in showPaymentResult.
                intent.extras?.getBoolean("type")?.let { type ->
                    (intent.extras?.getString("name"))?.let { showPaymentResult(type, it) }
                }
                binding.loadingView.gone()
                binding.content.visible()
            }
        }else{
            val uri = intent.data?.toString()?.let { Uri.parse(PaymentUtils.reformatCallbackUrl(it)) }
            if (uri == null) {
                showToast(messageRes = R.string.common_error)
                return
            }
            logError(uri.toString())
            var isPayment = uri.isPaymentCallback(this)
            var isSubscription = uri.isSubscriptionCallback(this)
            // A URI that is neither kind of callback gets an error toast and the screen stays in
            // its loading state.
            if (!isPayment && !isSubscription) {
                showToast(messageRes = R.string.common_error)
                return
            }
            // With no payment type there is no result screen at all; the user is routed on
            // immediately.
            val paymentType = uri.getPaymentTypeParam()
            if (paymentType == null) {
                routeIntentData()
                return
            }
            // Logged before the bank-account check, so bank-transfer returns are also counted as
            // OK or KO.
            Analytics.getInstance().logEvent("payment", mapOf(
                Pair("type", (if (uri.isSuccessResult()) "OK" else "KO"))))

            // The enum name loses its underscores before the comparison, so BANK_ACCOUNT matches
            // "BANKACCOUNT". Bank transfers always get the timeout screen, whatever the result
            // flag says.
            if (paymentType == PaymentType.BANK_ACCOUNT.toString().replace("_", "")) {
                showTimeoutResult()
            } else {
                if (uri.isSuccessResult()) {
                    paymentId = uri.getPaymentId()
                    // combine pairs the two LiveData sources, so the observer can run again
                    // whenever either one emits.
                    viewModel.getPaymentState(
                        this,
                        paymentId.orEmpty(), 2000L).combine(
                        viewModel.getPurchaseDetails(this, uri.getIdParam())).observe(this) { result ->
                        // The purchase can come before the payment's state: the loading view stays until the poll answers.
                        if (result.first == null) return@observe
                        val payment = result.first?.dataOrNull()
                        val subscription = result.second.requireData()
                        if (payment != null) {
                            // The purchase event uses the amount divided by 100, so an amount of
                            // 2500 is reported as 25. With no price it reports value 0 and an
                            // empty currency.
                            paymentSuccess = true
                            Analytics.getInstance().logEvent("purchase", mapOf(
                                Pair("transaction_id", subscription.transactionId),
                            Pair("affiliation", "Google Store"),
                            Pair("currency", subscription.price?.currency ?: ""),
                                Pair("value", if (subscription.price != null) subscription.price!!.amount / 100
                                    else 0)))
                            showPaymentResult(
                                subscription.isPackage,
                                subscription.name
                            )
                            binding.loadingView.gone()
                            binding.content.visible()
                        } else {
                            showTimeoutResult()
                        }
                    }
                } else {
                    // The failure screen is styled in place: a white icon on a red circle, with an
                    // OK button.
                    binding.image.setImageResource(R.drawable.ic_payment_result_error)
                    binding.image.setColorFilter(Color.WHITE)
                    binding.image.setBackgroundColor(Color.parseColor("#e10a0a"))
                    binding.image.setCircular(DensityUtils.dpToPx(35))
                    binding.info.setText(R.string.payments_unsuccessful)
                    binding.productInfo.text = getString(R.string.payments_unsuccessful_info)
                    binding.btnContinue.text = getString(R.string.common_ok)
                    binding.loadingView.gone()
                    binding.content.visible()
                }
            }
        }

        // Registered after every branch that completes. The early-return paths never reach it, so
        // those screens can only be left by back or the home button.
        binding.btnContinue.setOnClickListener { routeIntentData() }
    }

    /**
     * Called when an item in the options menu is selected.
     * @param item The selected menu item.
     * @return True if the item selection was handled, false otherwise.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                routeIntentData()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Routes the intent data to the appropriate deep link.
     */
    private fun routeIntentData() {
        Analytics.getInstance().logEvent("closeThankYou")
        // Any exception while turning the reformatted URL into a Uri, or a missing or blank
        // content parameter, gives null and sends the user home.
        val extrasDeepLinkUri = intent.data?.toString()?.let { str ->
            PaymentUtils.reformatCallbackUrl(str).let { urlValue ->
                val uriValue = try {
                    urlValue?.toUri()
                } catch (e: Exception) {
                    null
                }
                uriValue?.getContentParam()?.let { if(it.isNotBlank()) it.toUri() else null }
            }
        }
        if(extrasDeepLinkUri == null){
            navigateHome()
            return
        }
        val isTrial = intent.extras?.getBoolean("isTrial") ?: false
        // A trial screen has no payment id, so downstream screens receive "trial" instead.
        val overridePaymentId = if(paymentId.isNullOrBlank() && isTrial) "trial" else paymentId
        // The parsers are tried in order: class, service booking, VOD, subscription. A null from
        // one passes the URI on to the next, and the generic view intent is the last resort.
        ClassReminderScheduler.parseClassUri(extrasDeepLinkUri)?.run {
            val facilityId: String = first
            val eventId: String = second
            val partitionDate: Int = third
            // Home is placed beneath the event screen on the back stack, so pressing back from the
            // event lands on home.
            TaskStackBuilder.create(this@PaymentResultActivity)
                .addNextIntent(HomeActivity.createFendaViaIntent(this@PaymentResultActivity))
                .addNextIntent(
                    CalendarEventActivity.createIntent(
                        this@PaymentResultActivity,
                        facilityId, eventId, partitionDate,
                        paymentId = overridePaymentId
                    ))
                .startActivities()
        } ?: ServiceDeepLinkParser.parseServiceBookingUri(extrasDeepLinkUri)?.let {
                // The home intent is passed along as the back stack for the booking screen.
                bookingInfo -> openServiceBooking(bookingInfo, overridePaymentId,
            listOf(HomeActivity.createFendaViaIntent(this@PaymentResultActivity)))
        } ?: VodDeepLinkParser.parseVodUri(extrasDeepLinkUri)?.let {
            vodInfo -> openVod(vodInfo, overridePaymentId,
            listOf(HomeActivity.createFendaViaIntent(this@PaymentResultActivity)))
        } ?: PaymentUtils.getSubscriptionIdFromUri(extrasDeepLinkUri)?.let {
            subscriptionId ->
            TaskStackBuilder.create(this)
                .addNextIntent(HomeActivity.createFendaViaIntent(this))
                .addNextIntent(UserSubscriptionActivity.createIntent(this, subscriptionId))
                .startActivities()
        } ?: run {
            // Generic handling using Intent.ACTION_VIEW
            val viewIntent = Intent(Intent.ACTION_VIEW, extrasDeepLinkUri)
                .addCategory(Intent.CATEGORY_BROWSABLE)
            // Clearing the component and selector keeps the intent implicit, so only the system's
            // ACTION_VIEW matching decides which activity handles it.
            viewIntent.component = null
            viewIntent.selector = null
            // Checking for at least one handler first avoids starting an intent that nothing can
            // resolve; with no match the user goes home.
            if (this.packageManager.queryIntentActivities(viewIntent, 0).size > 0) {
                // The target opens in a fresh task that replaces the current one, so this result
                // screen cannot be returned to.
                viewIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                this.startActivity(viewIntent)
            } else {
                // Cannot handle the given URI
                navigateHome()
            }
        }
    }

    /**
     * Navigates to the home activity.
     */
    private fun navigateHome() {
        HomeActivity.openDefaultPage(this)
    }

    /**
     * Shows the payment result.
     * @param isProduct Flag indicating if the product is a package.
     * @param title The product title.
     */
    private fun showPaymentResult(isProduct: Boolean, title: String) {
        // isProduct only picks the label: packages show the purchasable-product title, anything
        // else shows the subscriptions title.
        val type = if (isProduct) this.getString(R.string.product_purchasable_title)
        else this.getString(R.string.payments_subscriptions)
        // The date shown is the current time when this screen is built, not a timestamp taken from
        // the payment.
        binding.productInfo.text = this.getString(
            R.string.payments_successful_info, type,
            title, Calendar.getInstance().time.formatFullDate(this)
        )
    }

    /**
     * Shows the timeout result.
     */
    private fun showTimeoutResult() {
        // Uses the same layout and OK button as the failure screen, but shows the timeout icon on
        // the theme background colour instead of red.
        binding.image.setImageResource(R.drawable.ic_payment_timeout)
        binding.image.setBackgroundColor(
            ActivityThemeUtils.getColorCompat(this, R.color.backgroundColour)
        )
        binding.image.setCircular(DensityUtils.dpToPx(35))
        binding.info.setText(R.string.payments_verifying_timeout_title)
        binding.productInfo.text = getString(R.string.payments_verifying_timeout_message)
        binding.btnContinue.text = getString(R.string.common_ok)
        binding.loadingView.gone()
        binding.content.visible()
    }
}
