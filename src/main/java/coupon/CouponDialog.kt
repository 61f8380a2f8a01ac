/*
 * Lets the user type a promo code in a bottom sheet and validates it against a product passed in
 * at show time. The flow runs from the submit click through validateEnteredCoupon to
 * validateCoupon, which observes the view model's result. On success, the response and the entered
 * code go to the caller's callback and the sheet closes. On failure, an error message is shown on
 * the input layout. show() is the only place that sets both the product argument and the callback.
 */
package coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.binding.AddCouponDialogBinding
import app.delegates.viewBinding
import app.payments2.PaymentUtils
import resource.errorMessage
import resource.requireData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.CouponsPrevalidateResponse

class CouponDialog : BottomSheetDialogFragment() {

    /**
     * Receives the prevalidate response paired with the exact code that was submitted; stays null
     * unless the dialog is built through show().
     */
    private var onPromoCodeValidated: ((Pair<CouponsPrevalidateResponse, String>) -> Unit)? = null

    private val viewModel by lazy {
        ViewModelProvider(this)[CouponViewModel::class.java]
    }

    private fun validateCoupon(code: String, product: String) {
        // Each submit starts a new validation and adds another observer; null emissions are
        // ignored.
        viewModel.validate(requireContext(), code, product).observe(this) {
            if (it != null) {
                // A failure maps its error code through PaymentUtils and falls back to the generic
                // error string when the result carries no code.
                when {
                    it.isSuccess -> {
                        onPromoCodeValidated?.invoke(Pair(it.requireData(), code))
                        dismiss()
                    }
                    else -> binding?.promoCodeLayout?.let { layout ->
                        layout.error = it.errorMessage()?.let { errorCode ->
                            PaymentUtils.getErrorMessage(requireContext(), errorCode)
                        } ?: getString(R.string.common_generic_error)
                    }
                }
            }
        }
    }

    private fun validateEnteredCoupon() {
        // Without a product argument, a submit does nothing.
        arguments?.getString(PRODUCT_EXTRA)?.let {
            // The entered text is sent as typed, with no trimming or empty check.
            validateCoupon(binding?.promoCodeInput?.text.toString(), it)
        }
    }

    private fun onSubmitClick(v: View) {
        validateEnteredCoupon()
    }

    private var binding by viewBinding<AddCouponDialogBinding>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AddCouponDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.btnAddCoupon?.setOnClickListener(this::onSubmitClick)

    }

    companion object {

        private const val PRODUCT_EXTRA = "product_extra"

        fun show(
            fragmentManager: FragmentManager,
            product: String,
            onPromoCodeValidated: (Pair<CouponsPrevalidateResponse, String>) -> Unit
        ) {
            val dialog = CouponDialog()
            val args = Bundle()
            args.putString(PRODUCT_EXTRA, product)
            dialog.arguments = args
            dialog.onPromoCodeValidated = onPromoCodeValidated
            // The tag is a fixed string, so the dialog can be found in the fragment manager under
            // that name.
            dialog.show(fragmentManager, "AddCouponDialogFragment")
        }
    }

}
