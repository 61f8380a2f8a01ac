/*
 * Wraps a Language as a selectable list row that shows its name and, when selected, a trailing
 * check icon. createItems builds the rows and marks the chosen one. The view holder adds the icon
 * on bind and removes it on unbind, so recycled rows do not keep a stale mark.
 */
package selection

import android.view.View
import androidx.core.content.ContextCompat
import localization.Language
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import adapter.FastAdapterHolders
import baseitem.AdapterItem

class LanguageItem(val language: Language, val selected:Boolean=false) : AdapterItem<LanguageItem, LanguageItem.LanguageViewHolder>() {

    companion object {
        /**
         * Marks every language whose id equals selectedId; if none matches, no row is selected.
         */
        fun createItems(languages: List<Language>, selectedId: Int): List<LanguageItem> {
            val result = ArrayList<LanguageItem>()
            for (language in languages) {
                result.add(LanguageItem(language, language.id == selectedId))
            }
            return result
        }
    }

    override fun getViewHolder(view: View): LanguageViewHolder {
        return LanguageViewHolder(view)
    }

    /**
     * Uses the same type id and layout as TimezoneItem.
     */
    override fun getType(): Int {
        return R.id.fastadapter_selectitem_id
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_select
    }

    class LanguageViewHolder(private val root: View) : FastAdapterHolders.AdapterViewHolder<LanguageItem>(root) {

        private val languageText: MyWellnessTextView = root.findViewById(R.id.language);

        override fun bindView(item: LanguageItem, payloads: List<Any>) {
            languageText.text = item.language.name
            // Unselected rows add nothing here; unbindView is what clears an icon left over from
            // earlier use.
            if (item.selected) {
                val icConnected = ContextCompat.getDrawable(root.context, R.drawable.ic_thirdpart_connected)
                languageText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icConnected, null)
            }
        }

        override fun unbindView(item: LanguageItem) {
            languageText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }

    }

}
