/*
 * Builds a payments promotional tile from four string arguments, using string resources when the
 * title or description is empty and hiding each text view whose value is blank. Tapping the tile
 * logs an analytics event and opens the purchase dialog.
 */
package app.home.tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.analytics.Analytics
import app.ui.util.ViewUtils
import app.home.base.FendaViaFragment
import app.payments.PaymentsTileData
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView
import com.solnotor.mywellness.v2.features.alsalor.ProductPurchasableDialogFragment

class PaymentsTileFragment : FendaViaFragment<PaymentsTileData>() {
    companion object {
        /**
         * Stores the values under keys that onCreateView reads back by the same names, so renaming
         * a key here needs the same change there.
         */
        fun newInstance(
            header: String,
            title: String,
            description: String,
            image: String
        ): PaymentsTileFragment =
            PaymentsTileFragment().apply {
                arguments =
                    bundleOf(
                        "header" to header,
                        "title" to title,
                        "description" to description,
                        "image" to image
                    )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Retrieving arguments
        val args = arguments
        val header: String
        var title: String
        var description: String
        val image: String
        // Missing arguments and missing keys both yield empty strings, and the default checks
        // below then replace the empty title and description.
        if (args != null) {
            header = args.getString("header", "")
            title = args.getString("title") ?: ""
            description = args.getString("description", "")
            image = args.getString("image", "")
        } else {
            header = ""
            title = ""
            description = ""
            image = ""
        }

        // Check for defaults
        if (title.isEmpty()) {
            title = getString(R.string.payments_tile_title)
        }
        if (description.isEmpty()) {
            description = getString(R.string.payments_tile_description)
        }

        val view =
            PictureInfoView(requireContext()).apply {
                // The image string is passed as given, even when it is empty.
                setImage(image)

                // View logic
                if (header.isBlank()) ViewUtils.hide(binding.header)
                else binding.header.text = header

                if ("".isBlank()) ViewUtils.hide(binding.button)
                else binding.button.text = ""
                if (title.isBlank()) ViewUtils.hide(binding.title)
                else binding.title.text = title
                if (description.isBlank()) ViewUtils.hide(binding.subtitle)
                else binding.subtitle.text = description
                // Each tap logs the same analytics event and shows the purchase dialog under a
                // fixed fragment tag.
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        Analytics.getInstance().logEvent("subscriptionsTile")
                        ProductPurchasableDialogFragment.create()
                            .show(requireActivity().supportFragmentManager, "ProductPurchasableDialogFragment")
                    }
                })
                binding.button.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        Analytics.getInstance().logEvent("subscriptionsTile")
                        ProductPurchasableDialogFragment.create()
                            .show(requireActivity().supportFragmentManager, "ProductPurchasableDialogFragment")
                    }
                })
            }
        // Bottom padding is added only when the base class asks for it.
        if (shouldApplyBottomPadding()) applyBottomPadding(view)
        return view
    }
}
