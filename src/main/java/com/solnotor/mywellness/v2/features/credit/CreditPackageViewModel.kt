/*
 * Turns the user's credit purchases into list rows for a credit screen, and one purchase's spent
 * units into a titled info page. Each public method fetches through repository(context) on the IO
 * dispatcher inside a liveData builder and emits the mapped Resource once. The private builders
 * call the ProductInterval and UnitDetails converters, which stamp each row with
 * SELECTED_FACILITY_NAME and use the Context for strings and date formatting.
 */
package com.solnotor.mywellness.v2.features.credit

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.delegates.BaseViewModel
import app.ui.extensions.DateUtils2
import com.solnotor.mywellness.fijisportclub.R
import config.Constants.SELECTED_FACILITY_NAME
import resource.Resource
import dates.DateFormatter
import extensions.map
import credititems.ActiveCreditItem
import credititems.ActiveCreditSection
import credititems.EmptyCreditSection
import credititems.ExpiringCreditItem
import credititems.SectionTitle
import kotlinx.coroutines.Dispatchers
import app.adapter.ListItem
import products.ProductInterval
import model.Purchase
import model.UnitDetails
import products.isExpired

class CreditPackageViewModel : BaseViewModel() {

    fun getCreditPurchaseModelViewListLiveData(context: Context): LiveData<Resource<List<ListItem>>> = liveData(Dispatchers.IO) {
        emit(
            repository(context)
                .getCreditPurchases(withUnits = true)
                .map { buildItems(it, context) }
        )
    }

    fun getPackageSpentCreditItemModelViewListLiveData(context: Context, purchaseId: String): LiveData<Resource<InfoPageBundle>> = liveData(Dispatchers.IO) {
        emit(
            repository(context)
                .getPackageSpent(purchaseId, true)
                .map { toInfoPage(it, context) }
        )
    }

    /**
     * A null or empty list yields no rows. For purchases A (active interval), B (expired) and C
     * (no interval), the result is title, ActiveCreditSection holding A's item, expired title,
     * then B's item.
     */
    private fun buildItems(purchases: List<Purchase>?, context: Context): List<ListItem> {
        if (purchases.isNullOrEmpty()) {
            return listOf()
        }
        // Purchases without an interval are treated as active
        val activeCreditsPurchases = purchases.filter {
            // C counts as active here, but mapNotNull below gives it no item.
            val interval = it.interval()
            !(interval != null && interval.isExpired())
        }
        // subtract returns a Set built on Purchase equality, so equal expired purchases give one
        // row.
        val expiredCreditsProducts = purchases.subtract(activeCreditsPurchases)

        val result = mutableListOf<ListItem>()

        if (activeCreditsPurchases.isNotEmpty() || expiredCreditsProducts.isNotEmpty()) {
            result.add(SectionTitle(context.getString(R.string.payments_active_credits)))
        }
        if (activeCreditsPurchases.isNotEmpty()) {
            val activeCreditsList = activeCreditsPurchases.mapNotNull { purchase ->
                purchase.interval()?.toActiveCreditItem(context)
            }
            result.add(ActiveCreditSection(activeCreditsList))
        } else {
            // With no active purchases, a placeholder section stands where the active list would
            // be.
            result.add(EmptyCreditSection())
        }

        if (expiredCreditsProducts.isNotEmpty()) {
            result.add(SectionTitle(context.getString(R.string.payments_expire_credits)))
            val expiredCreditsList = expiredCreditsProducts.mapNotNull { purchase ->
                purchase.interval()?.toExpiredCreditItem(context)
            }
            result.addAll(expiredCreditsList)
        }
        return result.toList()
    }

    private fun toInfoPage(purchase: Purchase?, context: Context): InfoPageBundle {
        // An empty or missing unit name falls back to a localized word: the singular only when the
        // unit count is exactly 1, otherwise the plural, including when the count is null.
        val unitName = purchase?.interval()?.details()?.unit()?.name().orEmpty().ifEmpty {
            val stringId = if (purchase?.interval()?.details()?.unit()?.count() == 1) R.string.common_credit_unit_name else R.string.common_credits_unit_name
            context.getString(stringId)
        }
        val title = context.getString(R.string.unit_consumed_title, unitName)
        // Each consumed unit becomes one row, and a null purchase or unit list gives an empty
        // page.
        val itemList = purchase?.units()?.map { it.toConsumedCreditItem(context, unitName) } ?: listOf()
        return InfoPageBundle(title, itemList)
    }

    private fun ProductInterval.toActiveCreditItem(context: Context): ActiveCreditItem {
        val name = name().orEmpty()
        // The label and the formatted date are joined with a space, and a missing date gives an
        // empty string.
        val validUntil = validUntil()?.let { DateUtils2.parseDateTime(it) }?.let {
            context.getString(R.string.credit_valid_date) + ' ' + DateFormatter.format(it, context)
        }.orEmpty()
        // Missing or non-numeric counts become 0, so the row never receives null.
        val totalCredits = total()?.toIntOrNull() ?: 0
        val availableCredits = remaining()?.toIntOrNull() ?: 0
        return ActiveCreditItem(
            SELECTED_FACILITY_NAME,
            name,
            validUntil,
            totalCredits,
            availableCredits,
            this
        )
    }

    private fun ProductInterval.toExpiredCreditItem(context: Context): ExpiringCreditItem {
        val name = name().orEmpty()
        val clubName = SELECTED_FACILITY_NAME
        // Unlike active rows, the date carries no label prefix.
        val validUntil = validUntil()?.let { DateUtils2.parseDateTime(it) }?.let {
            DateFormatter.format(it, context)
        }.orEmpty()
        return ExpiringCreditItem(
            name = name,
            clubName = clubName,
            validUntil = validUntil,
            bundle = this
        )
    }

    private fun UnitDetails.toConsumedCreditItem(context: Context, unitDescription: String): ExpiringCreditItem {
        // Each unit always counts as a single credit, so the row name reads like "1 credits" when
        // the plural fallback is used.
        val creditValue = 1
        val packageName = "$creditValue $unitDescription"
        val clubName = SELECTED_FACILITY_NAME
        // The consumption date is read with parseDate rather than parseDateTime and shown in the
        // validUntil slot.
        val validUntil = consumedOn()?.let { DateUtils2.parseDate(it) }?.let {
            DateFormatter.format(it, context)
        }.orEmpty()
        return ExpiringCreditItem(
            name = packageName,
            clubName = clubName,
            validUntil = validUntil
        )
    }

    data class InfoPageBundle(val pageTitle: String, val itemList: List<ExpiringCreditItem>)
}
