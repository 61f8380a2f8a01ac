/*
 * Shows one credit purchase by id, using two view models that load on their own.
 * UpsellingCheckViewModel supplies the purchase: loading shows the spinner, success fills in the
 * name, image, validity and credits left, and any other status opens an error dialog tied to
 * finish. CreditPackageViewModel supplies the spent credits, shown as one text line each in the
 * history box. That box stays hidden when the list is empty.
 */
package com.solnotor.mywellness.v2.features.credit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.binding.UserCreditDetailBinding
import app.home.BaseActivity
import app.payments2.formatShortDate
import app.ui.extensions.loadImage
import app.ui.extensions.showErrorDialog
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import extensions.hide
import extensions.show
import products.ProductInterval
import resource.errorMessage
import utils.parseDate
import viewmodel.UpsellingCheckViewModel

/**
 * One of the member's credit packs (club service `payments/purchases/{id}`), opened from its payment notification:
 * its name, its validity and the credits left, then the credits already used, one line each.
 */
class UserCreditActivity : BaseActivity() {

    companion object {
        private const val EXTRA_PURCHASE_ID = "purchaseId"

        fun createIntent(context: Context, purchaseId: String): Intent =
            Intent(context, UserCreditActivity::class.java).putExtra(EXTRA_PURCHASE_ID, purchaseId)
    }

    private lateinit var binding: UserCreditDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserCreditDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar, true)
        // a credit pack has no price to pay again and no next invoice
        binding.priceContainer.hide()
        binding.nextInvoiceContainer.hide()
        // A missing extra becomes an empty id, and both view models get that same value.
        val id = intent.getStringExtra(EXTRA_PURCHASE_ID).orEmpty()
        ViewModelProvider(this)[UpsellingCheckViewModel::class.java].getPurchaseLiveData(this, id).observe(this) { result ->
            when (result.status) {
                Status.LOADING -> binding.loadingView.show()
                Status.SUCCESS -> {
                    binding.loadingView.hide()
                    // A success without data only hides the spinner and leaves the fields empty.
                    result.data?.let { show(it) }
                }
                else -> {
                    binding.loadingView.hide()
                    // The status text from errorMessage falls back to common_error, and finish is
                    // handed to the dialog as its callback instead of being called here.
                    showErrorDialog(result.errorMessage(getString(R.string.common_error))) { finish() }
                }
            }
        }
        ViewModelProvider(this)[CreditPackageViewModel::class.java].getPackageSpentCreditItemModelViewListLiveData(this, id).observe(this) { result ->
            val spent = result.data ?: return@observe
            binding.purchaseHistoryBox.usedStepLabel.text = spent.pageTitle
            // Each spent credit becomes one line of the form "name · validUntil", and the lines
            // are joined with newlines into a single label.
            binding.purchaseHistoryBox.secondaryLabel.text = spent.itemList.joinToString("\n") { "${it.name} \u00b7 ${it.validUntil}" }
            binding.purchaseHistoryBox.root.isVisible = spent.itemList.isNotEmpty()
        }
    }

    private fun show(purchase: ProductInterval) {
        title = purchase.name
        binding.productName.text = purchase.name.orEmpty()
        binding.subscriptionImage.loadImage(purchase.images.firstOrNull())
        // A null validityDate, or a null result from parseDate, shows the no-expiry text instead.
        binding.endDate.text = purchase.validityDate?.let { parseDate(it) }?.formatShortDate(this)
            ?: getString(R.string.user_subscription_no_expiry)
        // A null creditsLeft counts as 0 in the units-left label.
        binding.actionLabelView.text = getString(R.string.update_check_unit_left_label, purchase.creditsLeft ?: 0)
    }
}
