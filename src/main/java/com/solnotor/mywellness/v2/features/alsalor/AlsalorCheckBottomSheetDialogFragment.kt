/*
 * Shows a bottom sheet that asks the user to confirm a purchase before a next step, and reports
 * the user's choice to the caller through fragment results. The caller builds it with newInstance,
 * which stores a BundleInfo and an optional result bundle in the arguments. The view is filled
 * from the BundleInfo, and then from a purchase observed through UpsellingCheckViewModel, which
 * selects either the credit layout or the subscription layout. Tapping the next-step button posts
 * the next-step result and dismisses the sheet. Any other dismissal posts the cancel result
 * instead, because the nextStepClicked flag is shared between onNextStepClick and onDismiss.
 */
package com.solnotor.mywellness.v2.features.alsalor

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import app.delegates.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.CheckoutAlsalorBinding
import com.solnotor.mywellness.fijisportclub.R
import units.DensityUtils.dpToPx
import extensions.hide
import extensions.logError
import extensions.setInvisible
import extensions.show
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import kotlinx.parcelize.Parcelize
import resource.observeResult
import products.ProductInterval
import app.payments2.PaymentUtils
import app.payments2.formatShortDate
import resource.dataOrNull
import app.payments2.formatFullDate
import app.ui.extensions.loadImage
import utils.orDefault
import utils.parseDate
import viewmodel.UpsellingCheckViewModel

class AlsalorCheckBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * The purchase id selects the purchase to load, creditLeft is shown in the labels, and
     * btnNextLabel becomes the confirm button text.
     */
    @SuppressLint("ParcelCreator")
    @Parcelize
    data class BundleInfo(
        val purchaseId: String,
        val creditLeft: Int,
        val btnNextLabel: String
    ) : Parcelable

    private val binding by viewBinding(CheckoutAlsalorBinding::bind)

    private val viewModel: UpsellingCheckViewModel by lazy {
        ViewModelProvider(this).get(UpsellingCheckViewModel::class.java)
    }

    /**
     * Set only in onNextStepClick so that the dismiss which follows does not also post the cancel
     * result.
     */
    private var nextStepClicked = false

    /**
     * Filled in onCreate from the arguments, so it is available before any view code reads it.
     */
    private lateinit var bundleInfo: BundleInfo

    companion object {

        /**
         * The result bundle is stored even when it is null. Both result paths then fall back to an
         * empty bundle, so the caller always receives one.
         */
        fun newInstance(bundleInfo: BundleInfo, resultBundle: Bundle? = null) =
            AlsalorCheckBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("bundle_info", bundleInfo)
                    putParcelable("bundle_result_bundle", resultBundle)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DefaultBottomSheetDialogTheme)
        // Throws if the fragment was created without newInstance, because the BundleInfo argument
        // is required.
        this.bundleInfo = requireArguments().getParcelable<BundleInfo>("bundle_info")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_alsalor_check, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Rotating away, a back press, a swipe, or the dismiss on missing data all arrive here
        // with the flag false, so the caller gets the cancel key.
        if (!nextStepClicked) {
            requireArguments().getParcelable<Bundle>("bundle_result_bundle")?.let { bundle ->
                setFragmentResult(
                    "AlsalorCheckBottomSheetDialogFragment::result_cancel",
                    bundle
                )
            } ?: setFragmentResult("AlsalorCheckBottomSheetDialogFragment::result_cancel", bundleOf())
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.alsalorCheckDescription.text =
            getString(R.string.update_check_unit_left_label, bundleInfo.creditLeft)

        binding.btnNextStep.text = bundleInfo.btnNextLabel
        binding.btnNextStep.setOnClickListener {
            onNextStepClick(it)
        }

        // Each emission re-renders the sheet. isCredit, passed through orDefault, chooses the
        // layout.
        viewModel.getPurchaseLiveData(requireActivity(), bundleInfo.purchaseId)
            .observeResult(viewLifecycleOwner) {
                it.dataOrNull()?.let { purchase ->
                    if (purchase.isCredit.orDefault())
                        updateCreditView(purchase = purchase)
                    else
                        updateSubscriptionView(purchase = purchase)
                } ?: run {
                    // A purchase that was not found cannot be shown, so the sheet closes and
                    // onDismiss reports it as a cancel.
                    logError(
                        "No purchase found: critical error -> data not cached [${bundleInfo}.purchaseId]"
                    )
                    dismiss()
                }
            }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCreditView(purchase: ProductInterval) {
        binding.apply {
            creditInfoContainer.root.show()
            subscriptionInfoContainer.root.hide()
            alsalorCheckTitle.text = getString(R.string.payment_section_credit_title)
            creditInfoContainer.apply {

                // Only a non-blank first image is loaded, with 4 dp rounded corners. Otherwise the
                // drawable is cleared so that no earlier image remains.
                purchase.images.firstOrNull()?.takeIf { url ->
                    url.isNotBlank()
                }?.let { url ->
                    checkCreditImage.loadImage(
                        url,
                        listOf(RoundedCornersTransformation(dpToPx(4), 0))
                    )
                } ?: run {
                    checkCreditImage.setImageDrawable(null)
                }

                title.text = purchase.name ?: ""
                // The label stays empty when validityDate is missing or parseDate cannot read it.
                validityLabel.text = purchase.validityDate?.let { stringDate ->
                    parseDate(stringDate)?.let { date ->
                        requireContext().getString(R.string.credit_valid_date) + " " + date.formatFullDate(
                            requireContext()
                        )
                    }
                } ?: ""

                // For example, creditLeft 3 with totalSteps "10" shows "3" over "/10". A missing
                // or non-numeric totalSteps gives "/0".
                usedStepLabel.text = bundleInfo.creditLeft.toString()
                stepTotFractionLabel.text =
                    "/${(purchase.totalSteps)?.toIntOrNull() ?: 0}"
            }
        }
    }

    private fun updateSubscriptionView(purchase: ProductInterval) {
        binding.apply {
            creditInfoContainer.root.hide()
            subscriptionInfoContainer.root.show()

            alsalorCheckTitle.text = getString(R.string.payment_section_subscription_title)
            subscriptionInfoContainer.apply {
                purchase.images.firstOrNull()
                    ?.takeIf { url -> url.isNotBlank() }
                    ?.let { url ->
                        checkSubscriptionImage.loadImage(
                            url,
                            listOf(RoundedCornersTransformation(dpToPx(4), 0))
                        )
                    } ?: run {
                    checkSubscriptionImage.setImageDrawable(null)
                }
                (purchase.renewDate)
                    ?.let { parseDate(it) }
                    ?.let { date ->
                        renewLabelView.text = getString(
                            R.string.payments_renew_date,
                            date.formatShortDate(requireContext())
                        )
                    }
                    ?: run {
                        // Runs only when renewDate is null or does not parse, because a successful
                        // let returns Unit and skips this block.
                        renewLabelView.hide()
                    }
                nameView.text = purchase.name ?: ""


                // Becomes true only when details.creditUnit.recurrency exists. The unit name is
                // creditUnit.name when it is non-empty, otherwise the singular resource when
                // displayQuantity is 1 and the plural resource in every other case.
                var hasRenew = false
                ((purchase.details)?.creditUnit)?.let { creditUnit ->
                    creditUnit.recurrency?.let { recurrency ->
                        unitLeftLabelView.text =
                            String.format(
                                getString(R.string.update_check_subscription_unit_left_label),
                                bundleInfo.creditLeft,
                                creditUnit.name?.takeIf { label -> label.isNotEmpty() }
                                    ?: requireContext().getString(
                                        if (creditUnit.displayQuantity == 1) R.string.common_credit_unit_name
                                        else
                                            R.string.common_credits_unit_name
                                    ),
                                PaymentUtils.getRecurrencyLabel(requireContext(), recurrency)
                            )
                        hasRenew = true
                    }
                }

                if (!hasRenew)
                    // Without a recurrency, the unit-left text is never set, so the view is hidden
                    // rather than left with its default text.
                    unitLeftLabelView.setInvisible()

            }
        }
    }

    private fun onNextStepClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val resultBundle =
            requireArguments().getParcelable<Bundle>("bundle_result_bundle")
        setFragmentResult(
            "AlsalorCheckBottomSheetDialogFragment::result_action_key_next_step",
            resultBundle ?: bundleOf()
        )
        // Must be set before dismiss, because dismiss calls onDismiss, which would otherwise post
        // the cancel result as well.
        nextStepClicked = true
        dismiss()
    }
}
