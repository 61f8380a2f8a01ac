package com.solnotor.mywellness.v2.features.payments.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.binding.UserSubscriptionBinding
import app.home.BaseActivity
import app.payments2.formatShortDate
import app.ui.extensions.loadImage
import app.ui.extensions.showErrorDialog
import com.solnotor.mywellness.fijisportclub.R
import extensions.hide
import extensions.show
import products.ProductInterval
import com.solnotor.mywellness.sdk.android.arch.core.Status
import resource.errorMessage
import utils.parseDate
import viewmodel.UpsellingCheckViewModel

/**
 * One of the member's purchases (club service `payments/purchases/{id}`): its name, its period and next
 * renewal (subscription) or its validity (credit pack, trial), and the credits left.
 */
class UserSubscriptionActivity : BaseActivity() {

    companion object {
        private const val EXTRA_PURCHASE_ID = "purchaseId"

        fun createIntent(context: Context, purchaseId: String): Intent =
            Intent(context, UserSubscriptionActivity::class.java).putExtra(EXTRA_PURCHASE_ID, purchaseId)
    }

    private lateinit var binding: UserSubscriptionBinding
    private val viewModel by lazy { ViewModelProvider(this).get(UpsellingCheckViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserSubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar, true)
        load()
    }

    private fun load() {
        val id = intent.getStringExtra(EXTRA_PURCHASE_ID).orEmpty()
        viewModel.getPurchaseLiveData(this, id).observe(this) { result ->
            when (result.status) {
                Status.LOADING -> binding.loadingView.show()
                Status.SUCCESS -> {
                    binding.loadingView.hide()
                    result.data?.let { show(it) }
                }
                else -> {
                    binding.loadingView.hide()
                    showErrorDialog(result.errorMessage(getString(R.string.common_error))) { finish() }
                }
            }
        }
    }

    private fun show(purchase: ProductInterval) {
        title = purchase.name
        binding.productName.text = purchase.name.orEmpty()
        binding.subscriptionImage.loadImage(purchase.images.firstOrNull())
        val period = purchase.details?.intervalUnit
        binding.productRecurring.text =
            if (purchase.isCredit != true && period != null)
                getString(R.string.user_subscription_period, purchase.details.count ?: 1, period)
            else ""
        val renew = purchase.renewDate?.let { parseDate(it) }
        if (renew != null) {
            binding.nextLabel.text = getString(R.string.payments_renew_date, renew.formatShortDate(this))
            binding.nextSubscriptionLayout.show()
        } else {
            binding.nextLabel.text = ""
            binding.nextSubscriptionLayout.hide()
        }
        // a credit pack or a trial ends on its validity date; a renewing subscription has none
        val end = purchase.validityDate?.let { parseDate(it) }
        binding.endLabel.text = getString(R.string.credit_valid_date)
        binding.endDate.text = end?.formatShortDate(this) ?: getString(R.string.user_subscription_no_expiry)
        if (end != null || purchase.isCredit == true) binding.endSubscriptionLayout.show() else binding.endSubscriptionLayout.hide()
        binding.actionLabelView.text =
            if (purchase.isCredit == true) getString(R.string.update_check_unit_left_label, purchase.creditsLeft ?: 0) else ""
    }
}
