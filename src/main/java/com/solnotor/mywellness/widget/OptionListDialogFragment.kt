/*
 * Shows a list of options in a bottom sheet and reports the one the user taps. The newInstance
 * method stores the items and an optional title in the arguments, so they survive recreation.
 * onViewCreated reads them back into a RecyclerView. A row tap posts an OptResult under the
 * fragment-result key "OptionListDialogFragment_result" and closes the sheet, and getResult
 * unpacks that bundle for the listener. The close button dismisses without posting a result.
 */
package com.solnotor.mywellness.widget

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.OptListBinding
import decoration.RecyclerDividerDecoration
import app.delegates.viewBinding
import app.ui.extensions.inflateView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.sdk.theme.widget.SolnotorTextView
import kotlinx.parcelize.Parcelize

class OptionListDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * The list is copied into an ArrayList so it can be read back later with
         * getParcelableArrayList under the same key.
         */
        fun newInstance(list: List<OptItem>, title: String?): OptionListDialogFragment {
            return OptionListDialogFragment().apply {
                arguments = bundleOf(
                    "bundle_opt_list" to list.toCollection(ArrayList()),
                    "bundle_title" to title,
                )
            }
        }

        /**
         * Returns null when the bundle holds no result, and the key must match the one written in
         * onItemClick.
         */
        fun getResult(bundle: Bundle): OptResult? {
            return bundle.getParcelable("bundle_result_key")
        }
    }

    /**
     * Uses dismissAllowingStateLoss, so dismissing still works if the fragment's state has already
     * been saved.
     */
    private fun dismissOnClick(v: View?) {
        dismissAllowingStateLoss()
    }

    private var binding: OptListBinding? by viewBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the bottom-sheet theme
        // takes effect.
        setStyle(STYLE_NORMAL, R.style.DefaultBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OptListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If no title was passed, the title view keeps whatever text the layout gives it.
        arguments?.let { it ->
            it.getString("bundle_title")?.let {
                binding?.titleView?.text = it
            }
        }

        binding?.closeView?.setOnClickListener(::dismissOnClick)
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(RecyclerDividerDecoration(requireContext(), RecyclerView.VERTICAL).apply {
                setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_grey_transparent_full_line)!!)
                // Draws dividers only between rows, not below the last one.
                setLastItemDecorated(false)
            })
            adapter = OptItemAdapter(object: OptItemAdapter.OptItemListener{
                override fun onItemClick(item: OptItem) {
                    setFragmentResult("OptionListDialogFragment_result", bundleOf("bundle_result_key" to OptResult(item)))
                    dismissAllowingStateLoss()
                }
            }).apply {
                // If the argument is missing, the sheet shows an empty list instead of failing.
                setItems((arguments?.getParcelableArrayList<OptItem>("bundle_opt_list") ?: emptyList()).toList())
            }
        }
    }

    /**
     * Holds its own copy of the items and hands row taps back to the fragment through
     * OptItemListener.
     */
    private class OptItemAdapter(private val listener: OptItemAdapter.OptItemListener) : RecyclerView.Adapter<OptItemAdapter.OptItemViewHolder>() {

        interface OptItemListener {
            fun onItemClick(item: OptItem)
        }

        private val items = mutableListOf<OptItem>()

        private fun getItem(position: Int): OptItem { return items[position] }

        override fun getItemCount() = items.size

        /**
         * Replaces the whole contents and redraws every row, so calling it twice with the same
         * list causes no duplicates.
         */
        fun setItems(dataList: List<OptItem>) {
            items.clear()
            items.addAll(dataList)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptItemViewHolder {
            return OptItemViewHolder(parent.inflateView(R.layout.view_item_opt, false), listener)
        }

        override fun onBindViewHolder(holder: OptItemViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        /**
         * Keeps the listener so each bound row can report its own item.
         */
        class OptItemViewHolder(itemView: View, private val listener: OptItemAdapter.OptItemListener) : RecyclerView.ViewHolder(itemView) {
            fun bind(item: OptItem) {
                itemView.apply {
                    findViewById<SolnotorTextView>(R.id.optLabelView).text = item.label
                    // The click listener is reset on every bind, so a recycled row reports the
                    // item it currently shows, not an earlier one.
                    setOnClickListener { handleClick(this@OptItemViewHolder, item, it) }
                }
            }

            private fun handleClick(vh: OptItemViewHolder, item: OptItem, v: View?) {
                vh.listener.onItemClick(item)
            }
        }
    }

    /**
     * Parcelize generates the Parcelable code that lets items travel in the fragment arguments and
     * in the result bundle.
     */
    @Parcelize
    data class OptItem(
        val actionType: String,
        val label: String,
        val iconResId: Int? = null,
        val bundle: Bundle? = null
    ) : Parcelable
    /**
     * Wraps the tapped item so the result bundle carries a single parcelable value.
     */
    @Parcelize
    data class OptResult(val optItem: OptItem) : Parcelable
}
