/*
 * Shows one purchasable product, lets the user choose how to pay, and then starts a redeem or
 * checkout request. onCreate reads the product id from the intent, and loadProduct combines
 * product info, cart rules and connected account info. On each emission it rebuilds the payment
 * option views and then calls bindCouponInfo, which fills in prices, permissions, saved methods
 * and the buy button. Two selection sources share selectedPayment: the option views in
 * paymentViews and the saved-method adapter, and choosing in either clears the other's marks.
 * Coupons reprice the product and switch the saved-method list off or on, and the submit button
 * reads selectedPayment, couponCode and the future-usage switch.
 */
package com.solnotor.mywellness.v2.features.payments

import app.analytics.Analytics
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import payments.PaymentMethodAdapter
import adapters.PermissionAdapter
import app.delegates.ThemedAppBarListener
import resource.ResultCallback
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout.CartRule
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.CouponsPrevalidateResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.RedemptionPeriodType
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.v2.features.shared.FacilityBaseActivity
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout
import config.Constants
import coupon.CouponDialog
import app.binding.ProductBinding
import decoration.RecyclerDividerDecoration
import decoration.RecyclerSpacingDecoration
import units.DensityUtils.dpToPx
import livedata.combineLatest
import livedata.observeChanges
import billing.Price
import app.payments.data.model.Product
import app.payments2.PaymentUtils
import app.payments2.applyConditionsText
import app.payments2.buildPaymentFailureUri
import app.payments2.buildPaymentSuccessUri
import app.payments2.toFormattedPrice
import app.payments.data.paymentTypeOf
import app.payments.ProductViewModel
import productdetail.setStrikeThrough
import app.payments.model.PaymentMethodItem
import app.payments.model.ProductInfoLine
import app.payments.model.ProductInfo
import shape.setCornerRadii
import app.ui.extensions.ImageLoader
import com.solnotor.sdk.theme.SolnotorTheme
import ui.setSwitchTintColors
import extensions.dimenPx
import utils.ActivityThemeUtils
import extensions.hide
import extensions.logError
import extensions.show
import java.util.Locale

/**
 * Must be started with an intent that carries a non-empty "id" extra. createIntent and
 * createIntentForProduct build such intents.
 */
class ProductActivity : FacilityBaseActivity() {

    /**
     * The payment choice sent to checkout. customerPaymentMethod is set only when a saved method
     * from the adapter is chosen and stays null for the option views.
     */
    private data class CheckoutDataBundle(
        val paymentType: PaymentType,
        val customerPaymentMethod: String? = null
    )

    /**
     * Kept for the activity's lifetime after onCreate attaches it to the app bar as an offset
     * listener.
     */
    private var drawerToggle: ThemedAppBarListener? = null
    /**
     * Assigned in setupPaymentMethods. applyCoupon, removeCoupon and selectPaymentView all use it,
     * so they must run only after the first product emission has been bound.
     */
    private lateinit var paymentMethodRecyclerAdapter: PaymentMethodAdapter
    internal lateinit var binding: ProductBinding
    /**
     * Obtained through ViewModelProvider, so it is scoped to this activity and survives
     * configuration changes.
     */
    private val viewModel: ProductViewModel by lazy {
        ViewModelProvider(this)[ProductViewModel::class.java]
    }
    /**
     * Filled asynchronously by the facility observer in onCreate and stays null until that call
     * succeeds.
     */
    internal var facility: Facility? = null
    /**
     * A non-null value means a coupon is applied. It is passed to prepareCheckout as the cart rule
     * and decides what the close icon does.
     */
    private var couponCode: String? = null
    /**
     * Set on each successful product emission so that applyCoupon and removeCoupon can reprice
     * without reloading.
     */
    private var product: Product? = null
    /**
     * Guards loadEventImage so that only the first non-blank image URL is ever loaded, whether it
     * comes from the intent or from the product.
     */
    private var imageLoaded = false
    /**
     * Null until something is selected. The buy button refuses to start a request while it is
     * null.
     */
    private var selectedPayment: CheckoutDataBundle? = null
    /**
     * Holds only the option views, in the order they were added (separators are excluded). Every
     * entry's tag is cast to PaymentType.
     */
    private val paymentViews = mutableListOf<View>()

    /**
     * Passed as the checked callback of every option view. The Boolean says whether the option
     * allows saving the method for future use.
     */
    private val paymentClickListener: (View, Boolean) -> Unit = { view, isFutureUsageAvailable ->
        selectPaymentView(view, isFutureUsageAvailable)
    }

    /**
     * Builds one option view per cart rule whose type matches a handled PaymentType. Bank, iDEAL
     * and Bancontact rules are also gated by their flags, and any other rule type adds nothing.
     * Duplicate rules add duplicate views.
     */
    private fun buildPaymentOptions(
        cartRules: List<CartRule>,
        sepaPaymentsActive: Boolean,
        idealPaymentsActive: Boolean,
        bancontactPaymentsActive: Boolean
    ) {
        // Clearing first matters because loadProduct may call this on every emission; without it,
        // options and separators would pile up.
        binding.addPaymentMethod.removeAllViews()
        paymentViews.clear()

        cartRules.forEach { rule ->
            when {
                // Credit card takes the radius in its first two positions, while every other
                // option takes it in the last two.
                rule.type == PaymentType.CREDIT_CARD.value -> {
                    val creditCardView = PaymentUtils.createPaymentMethodView(
                        context = this,
                        paymentType = PaymentType.CREDIT_CARD,
                        title = R.string.add_payment_method_credit_card,
                        img = R.drawable.ic_payment_credit_card,
                        futureUsageAvailable = rule.enabled ?: false,
                        checked = paymentClickListener
                    )
                    val cornerRadius = SolnotorTheme.from(this).cornerRadius
                    setCornerRadii(creditCardView, cornerRadius, cornerRadius, 0f, 0f)
                    paymentViews.add(creditCardView)
                    binding.addPaymentMethod.addView(creditCardView)
                }

                // Each non-card option is preceded by a 1dp line inset 16dp on both sides, which
                // separates it from the option above.
                rule.type == PaymentType.BANK_ACCOUNT.value && sepaPaymentsActive -> {
                    val separator = View(this).apply {
                        setBackgroundColor(ActivityThemeUtils.getColorCompat(this@ProductActivity, R.color.action_colour))
                    }
                    binding.addPaymentMethod.addView(
                        separator,
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            dpToPx(1)
                        ).apply {
                            marginStart = dpToPx(16)
                            marginEnd = dpToPx(16)
                        }
                    )

                    val bankView = PaymentUtils.createPaymentMethodView(
                        context = this,
                        paymentType = PaymentType.BANK_ACCOUNT,
                        title = R.string.add_payment_method_bank,
                        img = R.drawable.ic_payment_bank_account,
                        futureUsageAvailable = rule.enabled ?: false,
                        checked = paymentClickListener
                    )
                    val cornerRadius = SolnotorTheme.from(this).cornerRadius
                    setCornerRadii(bankView, 0f, 0f, cornerRadius, cornerRadius)

                    paymentViews.add(bankView)
                    binding.addPaymentMethod.addView(bankView)
                }

                // Same layout as the bank branch: separator first, then the view, with the radius
                // in the last two positions.
                rule.type == PaymentType.IDEAL.value && idealPaymentsActive -> {
                    val separator = View(this).apply {
                        setBackgroundColor(ActivityThemeUtils.getColorCompat(this@ProductActivity, R.color.action_colour))
                    }
                    binding.addPaymentMethod.addView(
                        separator,
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            dpToPx(1)
                        ).apply {
                            marginStart = dpToPx(16)
                            marginEnd = dpToPx(16)
                        }
                    )

                    val idealView = PaymentUtils.createPaymentMethodView(
                        context = this,
                        paymentType = PaymentType.IDEAL,
                        title = R.string.add_payment_method_ideal,
                        img = R.drawable.ic_payment_ideal,
                        futureUsageAvailable = rule.enabled ?: false,
                        checked = paymentClickListener
                    )
                    val cornerRadius = SolnotorTheme.from(this).cornerRadius
                    setCornerRadii(idealView, 0f, 0f, cornerRadius, cornerRadius)

                    paymentViews.add(idealView)
                    binding.addPaymentMethod.addView(idealView)
                }

                // Same as the iDEAL branch, but for Bancontact, gated by bancontactPaymentsActive.
                rule.type == PaymentType.BANCONTACT.value && bancontactPaymentsActive -> {
                    val separator = View(this).apply {
                        setBackgroundColor(ActivityThemeUtils.getColorCompat(this@ProductActivity, R.color.action_colour))
                    }
                    binding.addPaymentMethod.addView(
                        separator,
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            dpToPx(1)
                        ).apply {
                            marginStart = dpToPx(16)
                            marginEnd = dpToPx(16)
                        }
                    )

                    val bancontactView = PaymentUtils.createPaymentMethodView(
                        context = this,
                        paymentType = PaymentType.BANCONTACT,
                        title = R.string.add_payment_method_bancontact,
                        img = R.drawable.ic_payment_bancontact,
                        futureUsageAvailable = rule.enabled ?: false,
                        checked = paymentClickListener
                    )
                    val cornerRadius = SolnotorTheme.from(this).cornerRadius
                    setCornerRadii(bancontactView, 0f, 0f, cornerRadius, cornerRadius)

                    paymentViews.add(bancontactView)
                    binding.addPaymentMethod.addView(bancontactView)
                }
            }
        }
    }

    /**
     * Resets an option view to the empty-circle icon. selectPaymentView sets the checkmark in the
     * same ImageView.
     */
    private fun setUnselectedIcon(view: View) {
        view.findViewById<ImageView>(R.id.image)
            .setImageResource(R.drawable.ic_ico_24_other_circle_outlined)
    }

    /**
     * The loading view stays visible until the first combined emission. If that emission has no
     * product info, the container stays hidden and only the error is shown.
     */
    private fun loadProduct(id: String) {
        binding.loadingView.show()
        binding.container.hide()

        val connectedAccountInfo = viewModel.getConnectedAccountInfo(this)
        val cartRulesLiveData = viewModel.getCartRules(this)
        // combineLatest may emit repeatedly. Each pass redoes all binding, which is why the
        // helpers clear or reuse views and decorations.
        combineLatest(
            viewModel.getProductInfoLiveData(this, id),
            cartRulesLiveData,
            connectedAccountInfo
        ).observeChanges(this@ProductActivity) {
            binding.loadingView.hide()

            val productInfo = it.first.data
            // Missing cart rules become an empty list, so no option views are built.
            val cartRules = it.second.data.orEmpty()
            val account = it.third.data

            if (productInfo == null) {
                showCommonError()
                return@observeChanges
            }

            product = productInfo.product

            // Free products hide the payment box and use the get-it-now label, but the buy button
            // still requires a selection.
            binding.paymentMethodBoxView.isVisible = !productInfo.product.isFree
            if (productInfo.product.isFree) {
                binding.submitButton.text = getString(R.string.get_it_now)
            }
            binding.productTerms.applyConditionsText(
                productInfo.product.isFree,
                SalesConditionsAction(this),
                CancellationPolicyAction(this),
                LiabilityDisclaimerAction(this)
            )

            val isOneTime = productInfo.product.isOneTime
            val currency = productInfo.product.price?.currency
            // The comparison is case-insensitive against "eur". For example, "EUR" gives true, and
            // a null currency gives false.
            val isEurCurrency = currency?.lowercase(Locale.getDefault()) == "eur"
            // Both flags require a one-time product and the matching account capability to equal
            // "active". A recurring product gives false for both.
            val cardPaymentsEnabled = isOneTime && account?.capabilities?.cardPayments == "active"
            val sepaPaymentEnabled = isOneTime && account?.capabilities?.sepaDebitPayments == "active"

            // This must run before bindCouponInfo, because setupPaymentMethods may click the last
            // entry of paymentViews as a fallback selection.
            buildPaymentOptions(cartRules, isEurCurrency, cardPaymentsEnabled, sepaPaymentEnabled)

            binding.priceContainer.isVisible = !productInfo.product.isFree
            binding.trialContainer.isVisible = productInfo.product.isFree

            // The first bind always has no coupon. Coupons are applied later through applyCoupon.
            bindCouponInfo(productInfo, null)

            binding.container.show()
        }
    }

    private fun loadEventImage(image: String) {
        // Blank URLs are ignored without setting the flag, so a later non-blank URL can still
        // load.
        if (image.isNotBlank() && !imageLoaded) {
            imageLoaded = true
            ImageLoader.load(binding.eventImage, image, ImageLoadedCallback(this, binding.eventImage))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProductBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar, true)
        // Without an id nothing else is set up: no title, no app bar listener and no load.
        val id = intent.getStringExtra("id").orEmpty()
        if (id.isEmpty()) {
            showCommonError()
            return
        }
        supportActionBar?.title =
            getString(R.string.product_purchasable_multiple_types_title)
        binding.collapsingToolbar.title =
            getString(R.string.product_purchasable_multiple_types_title)
        // On the expanded style it turns the home-as-up arrow back on after the base styling runs,
        // and it is drawn in light mode.
        drawerToggle = object : ThemedAppBarListener(this, toolbar = binding.toolbar) {
            override fun applyExpandedStyle() {
                super.applyExpandedStyle()
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }.also {
            it.lightMode = true
            binding.appBar.addOnOffsetChangedListener(it)
        }
        // Name and image from the intent are shown at once. showProductPrices replaces the name
        // once the product loads.
        binding.productName.text = intent.getStringExtra("name").orEmpty()
        loadEventImage(intent.getStringExtra("image").orEmpty())
        binding.futureUsageSwitch.setSwitchTintColors(
            checkedThumbColor = Color.WHITE,
            checkedTrackColor = Color.BLACK,
            uncheckedThumbColor = Color.LTGRAY,
            uncheckedTrackColor = ActivityThemeUtils.getColorCompat(this, R.color.color_facility_primary)
        )
        // Only success is handled here; the result is stored in facility for other code.
        viewModel.getFacilityInfo(this, Constants.SELECTED_FACILITY_ID)
            .observe(this@ProductActivity, object : ResultCallback<Facility>() {
                override fun onSuccess(data: Facility) {
                    facility = data
                }
            })
        loadProduct(id)
    }

    /**
     * Applies a prevalidated coupon. It reprices, then reselects an option view. If no view
     * matches the current type, it falls back to the first view. If there are no views at all,
     * selectedPayment stays unchanged.
     */
    internal fun applyCoupon(couponModel: CouponsPrevalidateResponse, couponCode: String) {
        this.couponCode = couponCode
        findViewById<View>(R.id.couponAlertContainer).show()
        findViewById<TextView>(R.id.txtAddCoupon).text = couponCode
        findViewById<ImageView>(R.id.imgRightPromocode).setImageDrawable(
            AppCompatResources.getDrawable(this, R.drawable.ic_round_close)
        )
        product?.let { showProductPrices(it, couponModel) }
        val selectedPaymentType = selectedPayment?.paymentType

        // Reselect the current payment option, falling back to the first one
        val targetView =
            paymentViews.firstOrNull { it.tag as PaymentType == selectedPaymentType }
                ?: paymentViews.firstOrNull()

        // Passing false disables and unchecks the future-usage switch. The new selection carries
        // no customerPaymentMethod, so a previously chosen saved method is dropped.
        targetView?.let { selectPaymentView(it, false) }

        // After a 1000 ms delay, the saved-method list is disabled, leaving only the option views
        // usable while the coupon is active.
        Handler().postDelayed({
            paymentMethodRecyclerAdapter.setEnabled(false)
        }, 1000L)
    }

    /**
     * Undoes applyCoupon's UI and pricing and re-enables the saved-method list. It does not
     * restore the selection that was in place before the coupon.
     */
    private fun removeCoupon() {
        couponCode = null
        findViewById<View>(R.id.couponAlertContainer).hide()
        findViewById<ImageView>(R.id.imgRightPromocode).apply {
            this@ProductActivity.findViewById<TextView>(R.id.txtAddCoupon).text = getString(R.string.add_promo_code_title)
            setImageDrawable(
                AppCompatResources.getDrawable(this@ProductActivity, R.drawable.ic_arrow_right)
            )
        }
        product?.let { showProductPrices(it, null) }
        paymentMethodRecyclerAdapter.setEnabled(true)
    }

    companion object {
        /**
         * Puts only "id" and "extra". The name and image extras are added by
         * createIntentForProduct.
         */
        fun createIntent(id: String, context: Context, contentExtra: String = ""): Intent {
            val intent = Intent(context, ProductActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("extra", contentExtra)
            return intent
        }

        fun createIntentForProduct(
            product: Product,
            context: Context,
            contentExtra: String
        ): Intent {
            // The default empty extra from createIntent is overwritten just below with
            // contentExtra. The first image URL, or an empty string, goes into "image".
            val intent = createIntent(product.id, context)
            return intent.apply {
                putExtra("image", product.images.firstOrNull().orEmpty())
                putExtra("name", product.name)
                putExtra("extra", contentExtra)
            }
        }
    }

    /**
     * Makes an option view the current selection. It clears the adapter's selection, marks this
     * view, stores a bundle without a saved method, and unmarks every view with a different type.
     */
    private fun selectPaymentView(paymentView: View, isFutureUsageAvailable: Boolean) {
        paymentMethodRecyclerAdapter.clearSelection()
        paymentView.findViewById<ImageView>(R.id.image)
            .setImageResource(R.drawable.ic_ico_24_actions_checkmark_circle)

        val paymentType = paymentView.tag as PaymentType
        selectedPayment = CheckoutDataBundle(paymentType)

        binding.futureUsageTitle.isEnabled = isFutureUsageAvailable
        binding.futureUsageSwitch.isEnabled = isFutureUsageAvailable
        // When saving is not allowed, the switch is forced off, so checkout never sends
        // preserve=true for such an option.
        if (!isFutureUsageAvailable) {
            binding.futureUsageSwitch.isChecked = false
        }

        // The bank info dialog appears only while PaymentUtils.hasBankPayment reports false.
        // Marking it right after keeps the dialog from showing on later bank selections.
        if (paymentType == PaymentType.BANK_ACCOUNT) {
            if (!PaymentUtils.hasBankPayment(this)) {
                ActivityThemeUtils.showAlertDialog(this, getString(R.string.payment_bank_account), getString(R.string.product_bank_payment_info), getString(R.string.common_ok))
                PaymentUtils.markBankPaymentSaved(this)
            }
        }

        // The comparison is by tag type, not by view identity, so duplicate views of the same type
        // all keep their mark.
        paymentViews.forEach {
            if (it.tag as PaymentType != paymentType) setUnselectedIcon(it)
        }
    }

    /**
     * Only showProductPrices uses couponModel. Every call also recreates the adapters and replaces
     * the click listeners for the coupon row and the buy button.
     */
    private fun bindCouponInfo(product: ProductInfo, couponModel: CouponsPrevalidateResponse?) {
        showProductPrices(product.product, couponModel)
        setupPermissions(product.permissions)
        setupPaymentMethods(product.paymentMethods)
        setupBuyButton(product.product)

        // While no coupon is applied, tapping this icon does nothing; the row itself opens the
        // dialog.
        findViewById<ImageView>(R.id.imgRightPromocode).setOnClickListener {
            if (couponCode != null) removeCoupon()
        }

        findViewById<SolnotorRelativeLayout>(R.id.addCoupon).setOnClickListener {
            CouponDialog.show(supportFragmentManager, product.product.id, CouponApplyCallback(this))
        }
    }

    /**
     * Creates a new adapter on each call. Tapping a saved method sets selectedPayment with its
     * customerPaymentMethod and clears all option-view marks.
     */
    private fun setupPaymentMethods(paymentMethodList: List<PaymentMethodItem>) {
        binding.paymentMethodRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@ProductActivity, RecyclerView.VERTICAL, false)
            paymentMethodRecyclerAdapter = PaymentMethodAdapter { paymentMethod ->
                paymentMethod.method.details?.let {
                    selectedPayment = CheckoutDataBundle(
                        it.paymentTypeOf(),
                        paymentMethod.method.customerPaymentMethod
                    )
                }
                paymentViews.forEach { setUnselectedIcon(it) }
            }
            adapter = paymentMethodRecyclerAdapter
            // The divider is added only when there is no decoration yet, so repeated binds do not
            // stack dividers.
            if (itemDecorationCount == 0) addItemDecoration(
                RecyclerDividerDecoration(
                    context = this@ProductActivity,
                    orientation = 1
                ).apply {
                    setDrawable(
                        ContextCompat.getDrawable(
                            this@ProductActivity,
                            R.drawable.divider_grey_transparent_full_line
                        )!!
                    )
                    setLastItemDecorated(false)
                }
            )
        }

        paymentMethodRecyclerAdapter.setItems(paymentMethodList)

        // Preselect the default saved method, otherwise the last payment option
        paymentMethodList.firstOrNull { paymentMethod ->
            paymentMethod.isDefault
        }?.also {
            it.method.details?.let { details ->
                selectedPayment = CheckoutDataBundle(
                    details.paymentTypeOf(),
                    it.method.customerPaymentMethod
                )
            }
        } ?: run {
            // callOnClick runs the last option view's click listener. Nothing happens when
            // paymentViews is empty.
            paymentViews.lastOrNull()?.callOnClick()
        }

    }

    /**
     * Fills name, description, image and price text. With a coupon, the original price is struck
     * through and productPrice shows the coupon's total discount amount, or 0 when it is missing.
     */
    private fun showProductPrices(product: Product, couponModel: CouponsPrevalidateResponse?) {
        binding.productName.text = product.name
        binding.productDescription.text = product.description
        loadEventImage(product.images.firstOrNull().orEmpty())

        product.price?.let { price ->
            val recurrencyText = formatRecurrency(price)
            if (couponModel != null) {
                binding.productOriginalPrice.show()
                binding.productOriginalPrice.text = price.toFormattedPrice()
                binding.productOriginalPrice.setStrikeThrough(true)

                binding.productPrice.text = PaymentUtils.formatPrice(
                    amount = couponModel.totalDiscountDetails?.amount?.toFloat() ?: 0f,
                    currency = couponModel.currency!!
                )

                val coupon = couponModel.coupon
                binding.productRecurring.text = when (coupon?.redemptionPeriod?.type) {

                    // The repeat count is multiplied by 30 and passed as text. For example, a
                    // count of 3 gives "90", and a missing count gives "0".
                    RedemptionPeriodType.Repeating -> "${
                        getString(
                            R.string.coupon_recurring_description,
                            "${(couponModel.coupon?.redemptionPeriod?.count ?: 0) * 30}",
                            price.toFormattedPrice()
                        )
                    } $recurrencyText"

                    RedemptionPeriodType.Once -> {
                        "${
                            getString(
                                R.string.coupon_once_description,
                                price.toFormattedPrice()
                            )
                        } $recurrencyText"
                    }

                    // Forever coupons, and any other or missing period type, show only the
                    // product's recurrence text.
                    RedemptionPeriodType.Forever -> {
                        recurrencyText
                    }

                    else -> recurrencyText
                }
            } else {
                binding.productOriginalPrice.hide()
                binding.productPrice.text = price.toFormattedPrice()
                binding.productRecurring.text = recurrencyText
            }

            // A null recurrence turns the coupon branches' template into text ending in "null".
            // Hiding the view here keeps that text from being seen.
            if (recurrencyText == null) {
                binding.productRecurring.hide()
            }
        }

        // One-time products never show the recurrence line, whatever the price branch set.
        if (product.isOneTime) {
            binding.productRecurring.hide()
        }

        // Recurring products whose credit unit has futureUsage set hide the switch and show the
        // will-save title instead.
        if (!product.isOneTime && product.creditUnit?.futureUsage == true) {
            binding.futureUsageSwitch.hide()
            binding.futureUsageTitle.setText(R.string.product_will_save_method)
        }
    }

    /**
     * Returns null when the price has no period. Only the month unit has a plural string; any
     * unknown unit falls back to the day string. For example, a count of 2 with "month" formats 2
     * together with the plural months string.
     */
    private fun formatRecurrency(price: Price): String? {
        val period = price.period ?: return null
        val count = period.count
        val unit = when (period.unit) {
            "day" -> getString(R.string.payments_recurrency_day)
            "week" -> getString(R.string.payments_recurrency_week)
            "month" -> if (count == 1) {
                getString(R.string.payments_recurrency_month)
            } else {
                getString(R.string.payments_recurrency_months)
            }

            "year" -> getString(R.string.payments_recurrency_year)
            else -> getString(R.string.payments_recurrency_day)
        }
        return getString(R.string.payments_recurrency, count, unit)
    }

    /**
     * The box is hidden for an empty list, while the recycler still gets an empty adapter. The
     * spacing decoration is added only once.
     */
    private fun setupPermissions(permissionList: List<ProductInfoLine>) {
        if (permissionList.isEmpty()) {
            binding.permissionListBoxView.hide()
        } else {
            binding.permissionListBoxView.show()
        }

        binding.productPermissionRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@ProductActivity, RecyclerView.VERTICAL, false)
            adapter = PermissionAdapter().also {
                it.setItems(permissionList)
            }
            val spacing = this.dimenPx(R.dimen.element_spacing_8dp)
            if (itemDecorationCount == 0) addItemDecoration(RecyclerSpacingDecoration(spacing, false, false))
        }
    }

    /**
     * The listener captures the product from this bind, so each new emission replaces it with the
     * current product.
     */
    private fun setupBuyButton(product: Product) {
        binding.submitButton.setOnClickListener {
            // The event is logged on every tap, including taps rejected for having no selection.
            Analytics.getInstance().logEvent("buySubscription")
            // Loading starts after the selection check. When nothing is selected, the tap only
            // logs and sends no request.
            val contentExtra = intent.getStringExtra("extra").orEmpty()
            val paymentMethod = selectedPayment
            if (paymentMethod == null) {
                logError("paymentMethods not selected :: inconsistent case")
                return@setOnClickListener
            }
            binding.submitButton.startLoading()

            // Both the redeem and checkout paths pass this success URI on to their result
            // callback.
            val cancelUri = buildPaymentSuccessUri(
                productId = product.id,
                content = contentExtra,
                paymentType = paymentMethod.paymentType
            )
            // Free products redeem a one-item id list and skip the coupon, future-usage and
            // failure-URI inputs.
            if (product.isFree) {
                viewModel.redeem(this, listOf(product.id)).observeChanges(
                    this,
                    PurchaseResultCallback(this, product, cancelUri)
                )
            } else {
                val errorUri = buildPaymentFailureUri(
                    productId = product.id,
                    content = contentExtra,
                    paymentType = paymentMethod.paymentType,
                )
                val isFutureUsageOn = binding.futureUsageSwitch.isChecked
                // couponCode is null when no coupon is applied, and referenceId is null unless a
                // saved method was chosen.
                viewModel.prepareCheckout(
                    context = this,
                    product = product,
                    type = paymentMethod.paymentType,
                    cartRule = couponCode,
                    preserve = isFutureUsageOn,
                    redirectSuccessUrl = cancelUri,
                    redirectFailureUrl = errorUri,
                    referenceId = paymentMethod.customerPaymentMethod
                ).observeChanges(
                    this@ProductActivity, CheckoutResultCallback(this, cancelUri)
                )
            }
        }
    }
}
