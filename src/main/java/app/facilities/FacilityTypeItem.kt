/*
 * Shows a FacilityItem.FacilityType as an underlined, lowercased label in a FastAdapter row.
 * bindView maps each known type to its string resource and falls back to empty text for any other
 * value. It then lowercases whatever text was set, using the device's default locale. Items come
 * from create or createList, with an identifier taken from the type's hash code. The row has no
 * click handling and no state to release on unbind.
 */
package app.facilities

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

class FacilityTypeItem(val facilityType: FacilityItem.FacilityType) :
    AbstractItem<FacilityTypeItem, FacilityTypeItem.FacilityTypeViewHolder>() {

    override fun getType(): Int = R.id.fastadapter_findfacilitytypeitem_id
    override fun getLayoutRes(): Int = R.layout.item_find_facility_type

    override fun getViewHolder(view: View): FacilityTypeViewHolder {
        return FacilityTypeViewHolder(view)
    }

    class FacilityTypeViewHolder(itemView: View) :
        FastAdapter.ViewHolder<FacilityTypeItem>(itemView) {

        private val typeText: TextView = itemView.findViewById(R.id.type_text)
        /**
         * Zero means the dimension has not been read yet. The first bind of this holder reads it,
         * and later binds reuse the stored value.
         */
        private var minImageHeight = 0

        override fun bindView(item: FacilityTypeItem, payloads: List<Any>) {
            if (minImageHeight == 0) {
                minImageHeight =
                    itemView.context.resources.getDimensionPixelSize(R.dimen.find_facility_type_image_height)
            }

            val facilityType = item.facilityType
            // Android never uses 0 as a resource id, so 0 marks a type with no label. This covers
            // any value the branches do not list.
            @StringRes
            val labelResId = when (facilityType) {
                FacilityItem.FacilityType.LeisureClub -> R.string.facilitytype_leisureclub
                FacilityItem.FacilityType.Private -> R.string.facilitytype_private
                FacilityItem.FacilityType.PrivateClub -> R.string.facilitytype_privateclub
                FacilityItem.FacilityType.Spa -> R.string.facilitytype_spa
                FacilityItem.FacilityType.LeasingCompany -> R.string.facilitytype_leasingcompany
                FacilityItem.FacilityType.BoutiqueFitnessStudio -> R.string.facilitytype_boutiquefitnessstudio
                FacilityItem.FacilityType.ManagementCompanyAndContract -> R.string.facilitytype_managementcompanyandcontract
                FacilityItem.FacilityType.SchoolAndUniversity -> R.string.facilitytype_schoolanduniversity
                FacilityItem.FacilityType.MedicalAndHealth -> R.string.facilitytype_medicalandhealth
                FacilityItem.FacilityType.Residential -> R.string.facilitytype_residential
                FacilityItem.FacilityType.PublicAuthority -> R.string.facilitytype_publicauthority
                FacilityItem.FacilityType.SportClubAndAssociation -> R.string.facilitytype_sportclubandassociation
                FacilityItem.FacilityType.HotelAndResort -> R.string.facilitytype_hotelandresort
                FacilityItem.FacilityType.MilitaryUniformService -> R.string.facilitytype_militaryuniformservice
                FacilityItem.FacilityType.HomeEquipmentReseller -> R.string.facilitytype_homeequipmentreseller
                FacilityItem.FacilityType.CorporateClub -> R.string.facilitytype_corporateclub
                FacilityItem.FacilityType.TGEmployeeAndAgent -> R.string.facilitytype_tgemployeeandagent
                FacilityItem.FacilityType.Cruise -> R.string.facilitytype_cruise
                FacilityItem.FacilityType.OutdoorPlace -> R.string.facilitytype_outdoorplace
                else -> 0
            }
            // OR-ing the flag keeps the other paint flags, and repeating it on a rebind changes
            // nothing.
            typeText.paintFlags = typeText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            // Without the reset to empty text, a recycled holder would keep the previous type's
            // label when the new type has none.
            if (labelResId != 0) {
                typeText.setText(labelResId)
            } else {
                typeText.text = ""
            }
            // Lowercasing happens after the resource text is set, so a label such as "Leisure
            // Club" shows as "leisure club"; the empty fallback stays empty.
            typeText.text = typeText.text.toString().lowercase(java.util.Locale.getDefault())
        }

        /**
         * There is nothing to release, because this row registers no listeners.
         */
        override fun unbindView(item: FacilityTypeItem) {
        }
    }

    companion object {
        fun create(type: FacilityItem.FacilityType): FacilityTypeItem {
            // Equal types get equal identifiers, so a list that holds the same type twice gives
            // two items with one identifier.
            return FacilityTypeItem(type).withIdentifier(type.hashCode().toLong())
        }

        fun createList(list: List<FacilityItem.FacilityType>): List<FacilityTypeItem> {
            val result = mutableListOf<FacilityTypeItem>()
            list.forEach {
                result.add(FacilityTypeItem.create(it))
            }
            return result
        }
    }
}
