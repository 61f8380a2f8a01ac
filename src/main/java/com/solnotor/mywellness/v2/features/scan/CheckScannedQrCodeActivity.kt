/*
 * Checks a scanned QR code against the user's facility ids and shows the outcome with one button
 * that either closes the screen or asks the caller to scan again. onCreate reads the code from the
 * launching intent and starts checkQrCode, which shows a loading overlay and waits for the
 * facility ids before it calls checkAccessCode. Every outcome hides the overlay and goes through
 * forwardResult, which sets the button label, its listener and the message. The screen always
 * finishes with RESULT_CANCELED, and the boolean extra "CHECK_QRCODE_TRY_AGAIN_EXTRA_KEY" is the
 * only thing that tells the caller whether to retry.
 */
package com.solnotor.mywellness.v2.features.scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import resource.ResultCallback
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeResponse
import com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeResultType
import app.binding.CheckScannedQrCodeBinding
import app.ui.extensions.ImageLoader
import app.ui.loading.LoadingOverlay
import resource.observeData
import qrcode.QrCodeAccessViewModel

class CheckScannedQrCodeActivity : AppCompatActivity() {
    private lateinit var binding: CheckScannedQrCodeBinding
    private val viewModel: QrCodeAccessViewModel by lazy { ViewModelProvider(this)[QrCodeAccessViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CheckScannedQrCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty string, which is still sent to the access check rather
        // than stopping here.
        val code = intent.getStringExtra("QRCODE_EXTRA_KEY") ?: ""
        checkQrCode(code)
        binding.closeIcon.setOnClickListener { onCloseClicked(it) }
    }

    // Loads the facility ids first, then checks the scanned code against them
    private fun checkQrCode(qrCode: String) {
        LoadingOverlay.show(this)
        viewModel.getFacilityIds(this).observeData(this) {
            // An empty facility list skips the access check and is shown as an unknown result, so
            // the user gets the retry button.
            if (it.isNotEmpty()) {
                viewModel.checkAccessCode(this, qrCode, it).observe(this, object : ResultCallback<QrCodeAccessCodeResponse?>() {
                    override fun onSuccess(data: QrCodeAccessCodeResponse?) {
                        LoadingOverlay.hide(this@CheckScannedQrCodeActivity)
                        // A success with a null body, or a body with a null result, counts as
                        // unknown, which gives the retry button and the generic error message.
                        forwardResult(data?.result ?: QrCodeAccessCodeResultType.unknown, data)
                    }

                    override fun onError(data: QrCodeAccessCodeResponse?, messageError: String) {
                        LoadingOverlay.hide(this@CheckScannedQrCodeActivity)
                        // The error body is dropped, so forwardResult has no message or icon and
                        // shows the generic error text.
                        forwardResult(QrCodeAccessCodeResultType.unknown, null)
                    }

                    // checkQrCode already showed the overlay, so loading updates need no action.
                    override fun onLoading() = Unit
                })
            } else {
                LoadingOverlay.hide(this)
                forwardResult(QrCodeAccessCodeResultType.unknown, null)
            }
        }
    }

    private fun onContinueClicked(view: View) = finishWithoutRetry()
    private fun onRetryClicked(view: View) = finishWithRetry()
    private fun onCloseClicked(view: View) = finishWithoutRetry()

    private fun finishWithoutRetry() {
        // Both finish paths return RESULT_CANCELED, so the caller can tell them apart only by the
        // boolean extra.
        setResult(Activity.RESULT_CANCELED, Intent().apply {
            putExtra("CHECK_QRCODE_TRY_AGAIN_EXTRA_KEY", false)
        })
        finish()
    }

    private fun finishWithRetry() {
        setResult(Activity.RESULT_CANCELED, Intent().apply {
            putExtra("CHECK_QRCODE_TRY_AGAIN_EXTRA_KEY", true)
        })
        finish()
    }

    private fun forwardResult(type: QrCodeAccessCodeResultType, data: QrCodeAccessCodeResponse?) {
        // Any other result type leaves the button's text and listener as they were.
        when (type) {
            QrCodeAccessCodeResultType.accessAllowed -> {
                binding.tryAgainButton.text = getString(R.string.common_continue)
                binding.tryAgainButton.setOnClickListener { onContinueClicked(it) }
            }
            QrCodeAccessCodeResultType.accessDenied, QrCodeAccessCodeResultType.unknown -> {
                binding.tryAgainButton.text = getString(R.string.wizard_qrcode_error_retry)
                binding.tryAgainButton.setOnClickListener { onRetryClicked(it) }
            }
            else -> {}
        }
        // The error message is shown unless the response carried an icon
        var result = false
        if (data != null) {
            binding.messageView.setText(data.message)
            data.icon?.let {
                ImageLoader.load(binding.iconView, it)
                result = true
            }
        }
        if (!result) binding.messageView.text = getString(R.string.wizard_qrcode_error_message)
    }

    companion object {
        fun createIntent(context: Context, qrCode: String): Intent = Intent(context, CheckScannedQrCodeActivity::class.java).apply {
            putExtra("QRCODE_EXTRA_KEY", qrCode)
        }
    }
}
