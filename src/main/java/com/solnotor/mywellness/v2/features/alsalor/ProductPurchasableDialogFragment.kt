/*
 * Shows a bottom sheet that lists purchasable products in a two-column grid, narrowed by a filter
 * string and an optional InfoBundle passed through create. onCreate reads both from the arguments,
 * and onViewCreated builds the grid, adapter and scroll listener before calling loadProducts.
 * loadProducts asks the view model for a result, fills the adapter, or shows a warning or error
 * dialog whose OK button dismisses the sheet. Tapping a product or a credit opens ProductActivity.
 * The adapter must be assigned before any load or layout, because both the span lookup and the
 * result observer read it.
 */
package com.solnotor.mywellness.v2.features.alsalor

import adapters.ProductPurchasableGridAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.ProductPurchasableListBinding
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.mywellness.v2.features.payments.ProductActivity
import app.delegates.viewBinding
import app.ui.extensions.showErrorDialog
import app.ui.extensions.showWarningDialog
import kotlinx.parcelize.Parcelize
import resource.observeResult
import app.payments.data.model.Product
import app.productitems.CreditItem
import app.productitems.ProductItem
import resource.dataOrNull
import resource.errorMessage
import units.DensityUtils
import alsalor.ProductPurchasableViewModel
import extensions.gone
import extensions.hide
import extensions.show

class ProductPurchasableDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * The argument keys set here must match those read in onCreate; the default "filter_none"
         * leads to the multiple-types title.
         */
        fun create(filter: String = "filter_none", infoBundle: InfoBundle? = null): ProductPurchasableDialogFragment {
            return ProductPurchasableDialogFragment().apply {
                arguments = bundleOf(
                    "bundle_filter" to filter,
                    "bundle_info" to infoBundle
                )
            }
        }
    }

    /**
     * Every field is optional, and any null value is handed unchanged to the view model.
     */
    @Parcelize
    data class InfoBundle(
        val executionMode: ExecutionMode? = null,
        val physicalActivityId: String? = null,
        val entityType: EntityType? = null,
        val extraContentUri: String? = null,
        val isPackage: Boolean? = null,
    ) : Parcelable

    private val viewModel: ProductPurchasableViewModel by viewModels()
    private var binding: ProductPurchasableListBinding? by viewBinding()
    /**
     * Stays null when create got no bundle; every read uses a safe call, so missing values reach
     * the view model as null and the extra content becomes an empty string.
     */
    private var info: InfoBundle? = null
    /**
     * Assigned in onCreate, before any view code reads it.
     */
    private lateinit var filter: String
    /**
     * Assigned in onViewCreated before the first loadProducts; reading it earlier throws.
     */
    private lateinit var productPurchasableGridRecyclerAdapter: ProductPurchasableGridAdapter

    private fun findBottomSheet(di: DialogInterface): FrameLayout? {
        // Both casts are safe, so a dialog of another type or a missing sheet view gives null and
        // configureBottomSheet does nothing.
        return (di as? BottomSheetDialog)?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
    }

    private fun configureBottomSheet(di: DialogInterface) {
        val bottomSheet = findBottomSheet(di) ?: return
        BottomSheetBehavior.from(bottomSheet).apply {
            // Peek height is the measured sheet height minus 100dp in pixels; for example, a 1500
            // px sheet at density 3 peeks at 1500 - 300 = 1200 px. skipCollapsed keeps the sheet
            // from stopping in the collapsed state.
            peekHeight = bottomSheet.height - DensityUtils.dpToPx(100)
            skipCollapsed = true
        }
    }

    private fun updateTitle() {
        // Any filter other than the two named values, including "filter_none", gets the
        // multiple-types title.
        val text = when (filter) {
            "filter_only_subscription" -> getString(R.string.product_purchasable_subscription_item_title)
            "filter_only_credit" -> getString(R.string.product_purchasable_credit_item_title)
            else -> getString(R.string.product_purchasable_multiple_types_title)
        }
        binding?.titleView?.text = text
    }

    private fun openProduct(product: Product) {
        startActivity(
            ProductActivity.createIntentForProduct(
                product = product,
                context = requireActivity(),
                contentExtra = info?.extraContentUri ?: "",
            )
        )
    }

    /**
     * With isStarting false, as the scroll listener passes it, the list stays visible and the
     * loading view is left untouched.
     */
    private fun loadProducts(isStarting: Boolean = true) {
        if (isStarting) {
            binding?.recyclerView?.hide()
            binding?.loadingView?.show()
        }

        // Each call requests a fresh result from the view model and observes it with the view
        // lifecycle owner.
        val model = viewModel.getProductPurchasableListModelViewLiveData(
            context = requireContext(),
            filter = filter,
            executionMode = info?.executionMode,
            entityType = info?.entityType,
            physicalActivityId = info?.physicalActivityId,
            isPackage = info?.isPackage,
        )

        model.observeResult(viewLifecycleOwner) {
            if (isStarting) binding?.loadingView?.gone()
            if (it.isSuccess) {
                // Null data is treated as an empty list, so it also leads to the service-down
                // warning.
                val payments = it.dataOrNull() ?: emptyList()
                if (payments.isNotEmpty()) {
                    binding?.recyclerView?.show()

                    productPurchasableGridRecyclerAdapter.submitList(payments)
                } else {
                    requireActivity().showWarningDialog(
                        message = getString(R.string.payments_service_down_message),
                        onOk = { dismiss() }
                    )
                }
            } else {
                requireActivity().showErrorDialog(
                    message = it.errorMessage()?.takeIf { msg -> msg.isNotEmpty() },
                    onOk = { dismiss() }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it applies when the dialog is built.
        setStyle(STYLE_NORMAL, R.style.DefaultBottomSheetDialogTheme)

        filter = requireArguments().getString("bundle_filter", "filter_none")
        // This is null when the key is absent or create was given no bundle.
        info = requireArguments().getParcelable("bundle_info")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ProductPurchasableListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet's height is read for peekHeight, so configuration waits until the dialog is
        // shown rather than running now.
        dialog?.setOnShowListener { di -> configureBottomSheet(di) }

        updateTitle()

        with(binding?.recyclerView) {
            if (this != null) {
                layoutManager = GridLayoutManager(requireContext(), 2).apply {
                    // Credit items take one column, every other item spans the full row
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // Two credits in a row share one line, one per column, while any other
                            // item fills both columns alone.
                            return when (productPurchasableGridRecyclerAdapter.getItem(position).type) {
                                "prod_credit" -> 1
                                else -> 2
                            }
                        }
                    }
                }

                productPurchasableGridRecyclerAdapter = ProductPurchasableGridAdapter(
                    onProductClickListener = object : ProductPurchasableGridAdapter.OnProductClickListener {
                        override fun onProductClick(item: ProductItem) {
                            openProduct(item.product)
                        }

                        override fun onCreditClick(item: CreditItem) {
                            openProduct(item.product)
                        }
                    }
                )
                this.adapter = productPurchasableGridRecyclerAdapter

                setHasFixedSize(true)

                // Reload without the loading indicator once the list is scrolled to the bottom
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // A direction of 1 checks downward, so this fires once the list cannot
                        // scroll further down.
                        if (!recyclerView.canScrollVertically(1)) {
                            loadProducts(false)
                        }
                    }
                })
            }
        }

        binding?.closeButton?.setOnClickListener { dismiss() }

        // The first load shows the loading view and hides the list until the result arrives.
        loadProducts()
    }

}
