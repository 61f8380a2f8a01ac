package alsalor

import android.content.Context
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.delegates.BaseViewModel
import app.payments.getCreditsText
import app.payments2.toFormattedPrice
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import app.productitems.CreditItem
import app.productitems.ProductItem
import app.productitems.DescriptionItem
import app.productitems.HeaderItem
import app.adapter.ListItem
import app.adapter.SpacerItem
import resource.Resource
import resource.mapData
import app.payments.data.model.Product
import units.DensityUtils
import kotlinx.coroutines.Dispatchers

class ProductPurchasableViewModel : BaseViewModel() {

    private var pageIndex = 0

    private var reachedEnd = false

    private var loading = false
    private val productItems = ArrayList<Product>()

    /**
     * Retrieves the purchasable products (credits and subscriptions) for the given entity
     *
     * @param context           Application context.
     * @param filter         Whether the list should show all products or filter.
     * @param executionMode     Target execution mode
     * @param entityType        Target entity type.
     * @param physicalActivityId           Target entity identifier
     * @param isPackage         Whether products should be package s or not. If null it does not filter.
     * @return A [LiveData] instance including data or an error
     */
    fun getProductPurchasableListModelViewLiveData(
            context: Context, filter: String,
            executionMode: ExecutionMode?, entityType: EntityType?,
            physicalActivityId: String?,
            isPackage: Boolean?
    ) = liveData(Dispatchers.Default) {

        // While a fetch is in flight or the end has been reached, no request is made and the list
        // is rebuilt from the products already held in productItems.
        // Set before the request so a call arriving during the fetch takes the cached branch. It is
        // cleared when the load finishes, fails or is cancelled.
        val cachedItems = synchronized(productItems) {
            if (loading || reachedEnd) {
                buildListItems(
                        context,
                        productItems,
                        filter
                )
            } else {
                loading = true
                null
            }
        }
        if (cachedItems != null) {
            emit(Resource.success(cachedItems))
            return@liveData
        }

        //Retrieve the next 40 products
        try {
            emit(
                    performRecursiveRetrieveProducts(
                            context = context,
                            executionMode = executionMode,
                            entityType = entityType,
                            physicalActivityId = physicalActivityId,
                            filter = filter, startIndex = pageIndex, pageIndex + 40, isPackage = isPackage
                    )
            )
        } finally {
            synchronized(productItems) { loading = false }
        }
    }

    /**
     * Performs a recursive operation to retrieve a list of credit-products
     *
     * @param context           Context used to access resources.
     * @param executionMode     Target execution mode
     * @param entityType        Target entity type.
     * @param physicalActivityId           Target entity identifier
     * @param startIndex        Start index whenever new products are asked
     * @param endIndex           End index whenever new products are asked
     * @param isPackage         Whether products should be package s or not. If null it does not filter.
     * @return A [Resource] instance including data or an error
     */
    @WorkerThread
    private suspend fun performRecursiveRetrieveProducts(
            context: Context,
            executionMode: ExecutionMode?,
            entityType: EntityType?,
            physicalActivityId: String?,
            filter: String,
            startIndex: Int,
            endIndex: Int,
            isPackage: Boolean?
    ): Resource<List<ListItem>> {
        // The page size is the window width, e.g. startIndex 0 and endIndex 40 give 40. Only PAID
        // and TRIAL products are requested.
        val rProducts = getPaymentsRepository(context).retrieveProducts(
                executionMode, physicalActivityId, entityType, isPackage, startIndex, endIndex, endIndex - startIndex,"PAID,TRIAL"
        )
        // The pages add up in productItems and the list is rebuilt from all of them; a page shorter
        // than the window is the last one.
        synchronized(productItems) {
            rProducts.data?.let { page ->
                productItems.addAll(page)
                pageIndex = endIndex
                if (page.size < endIndex - startIndex) reachedEnd = true
            }
        }
        val itemsResp = rProducts.mapData { synchronized(productItems) { buildListItems(context, productItems, filter) } }
        // A successful page can still be empty after the filter, e.g. when only subscriptions come
        // back under "filter_only_credit". The next window of the same width is then requested:
        // 0–40, then 40–80, then 80–120. The chain stops on an error, on a non-empty list, or once
        // reachedEnd is set.
        if (itemsResp.isSuccess && itemsResp.data.isNullOrEmpty() && !reachedEnd) {
            return performRecursiveRetrieveProducts(
                    context = context,
                    executionMode = executionMode,
                    entityType = entityType,
                    physicalActivityId = physicalActivityId,
                    filter = filter, startIndex = startIndex + (endIndex - startIndex), endIndex = endIndex + (endIndex - startIndex), isPackage = isPackage
            )
        }

        // Cleared by the call that returns, so the whole recursive chain counts as one load.
        synchronized(productItems) { loading = false }
        return itemsResp
    }

    @WorkerThread
    private fun buildListItems(
            context: Context,
            products: List<Product>,
            filter: String
    ): List<ListItem> {

        // build credit-products
        val creditItems = buildCreditItems(context, filter, products)
        val subscriptionItems = buildSubscriptionItems(context, filter, products)

        val items = mutableListOf<ListItem>()
        // The description and section headers appear only with "filter_none". The description is
        // skipped when both sections are empty.
        if (filter == "filter_none" && (creditItems.isNotEmpty() || subscriptionItems.isNotEmpty())) {
            items.add(
                    DescriptionItem(
                            context.getString(R.string.product_purchasable_dialog_item_description)
                    )
            )
        }
        if (creditItems.isNotEmpty()) {
            if (filter == "filter_none") {
                items.add(
                        HeaderItem(
                                context.getString(R.string.product_purchasable_credit_item_title)
                        )
                )
            }
            items.addAll(creditItems)
            // Credits get a 32dp trailing spacer and subscriptions a 16dp one.
            items.add(SpacerItem(DensityUtils.dpToPx(32)))
        }

        if (subscriptionItems.isNotEmpty()) {
            if (filter == "filter_none") {
                items.add(
                        HeaderItem(
                                context.getString(R.string.product_purchasable_subscription_item_title)
                        )
                )
            }
            items.addAll(subscriptionItems)
            items.add(SpacerItem(DensityUtils.dpToPx(16)))
        }

        // Returns a read-only copy of the list being built.
        return items.toList()
    }

    @WorkerThread
    private fun buildCreditItems(
            context: Context,
            filter: String,
            products: List<Product>
    ): List<CreditItem> {
        // Generic packages become credit items and all other products become subscription items,
        // so no product appears in both lists.
        return products.filter {
            (filter == "filter_none" || filter == "filter_only_credit") && it.isGenericPackage
        }.map {
            // The subtitle is null when the product has no credit amount. A blank unit name falls
            // back to the singular string for exactly 1 and to the plural otherwise, e.g. 1 → "1
            // credit", 5 → "5 credits".
            val subtitle = it.creditUnit?.amount?.let { availableCredits ->
                val creditUnitName = it.creditUnit?.name?.ifBlank { null }
                        ?: if (availableCredits == 1) context.getString(R.string.common_credit_unit_name) else context.getString(
                                R.string.common_credits_unit_name
                        )
                "$availableCredits $creditUnitName"
            }
            val creditsText = it.getCreditsText(context)
            // A missing price is shown as an empty string. When credits text exists it is
            // appended, e.g. "5 credits - <credits text>".
            CreditItem(
                    title = it.name,
                    subtitle = if (creditsText != null && subtitle != null) String.format("%s - %s", subtitle, creditsText) else subtitle ?: creditsText,
                    terms = it.terms.joinToString(),
                    price = it.price?.toFormattedPrice() ?: "",
                    attachedObject = it
            )
        }
    }

    @WorkerThread
    private fun buildSubscriptionItems(
            context: Context,
            filter: String,
            products: List<Product>
    ): List<ProductItem> {
        return products.filter {
            (filter == "filter_none" || filter == "filter_only_subscription") && !it.isGenericPackage
        }.map {
            // Only an empty name falls back here, so a whitespace-only name is kept, unlike in
            // buildCreditItems.
            val creditUnitName = it.creditUnit?.name?.ifEmpty { null }
                    ?: if (it.creditUnit?.amount == 1) context.getString(R.string.common_credit_unit_name) else context.getString(
                            R.string.common_credits_unit_name
                    )
            // Products without a positive credit amount are shown as unlimited
            val subtitle = it.creditUnit?.amount?.takeIf { amount -> amount > 0 }?.let { availableCredits ->
                "$availableCredits $creditUnitName"
            } ?: context.getString(R.string.unlimited)
            val creditsText = it.getCreditsText(context)
            ProductItem(
                    title = it.name,
                    subtitle = if (creditsText != null) String.format("%s - %s", subtitle, creditsText) else subtitle,
                    terms = it.terms.joinToString(),
                    price = it.price?.toFormattedPrice() ?: "",
                    recurrency = it.price?.period?.let { period ->

                        val tmpPeriod = period.count
                        // Any unit other than week, month or year is shown as days. The count and
                        // the unit label fill payments_recurrency.
                        val timeRecurrency = when (period.unit) {
                            "week" -> context.getString(R.string.payments_recurrency_week)
                            "month" -> context.getString(R.string.payments_recurrency_month)
                            "year" -> context.getString(R.string.payments_recurrency_year)
                            else -> context.getString(R.string.payments_recurrency_day)
                        }
                        context.getString(
                                R.string.payments_recurrency,
                                tmpPeriod,
                                timeRecurrency
                        )
                    },

                    attachedObject = it
            )
        }
    }

    companion object
}
