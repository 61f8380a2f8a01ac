/*
 * Lists the member's credit packages, with pull-to-refresh. Each load, from onCreate and from
 * every pull, observes CreditPackageViewModel's purchase list, and both success and error first
 * clear both spinners through done. On success the list is flattened and drawn by the private
 * CreditAdapter as built-in two-line rows. An empty result swaps the list for the empty view,
 * whose button closes the screen.
 */
package com.solnotor.mywellness.v2.features.credit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityUserCreditListBinding
import app.home.BaseActivity
import androidx.lifecycle.ViewModelProvider
import app.adapter.ListItem
import credititems.ActiveCreditItem
import credititems.ActiveCreditSection
import credititems.EmptyCreditSection
import credititems.ExpiringCreditItem
import credititems.SectionTitle
import com.solnotor.mywellness.fijisportclub.R
import resource.ResultCallback

/** The member's credit packages at the selected club (More menu "credit"): active ones with what is left, then expired ones. */
class UserCreditListActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, UserCreditListActivity::class.java)
    }

    private lateinit var binding: ActivityUserCreditListBinding
    private val adapter = CreditAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserCreditListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarDefaultTint(binding.toolbar.toolbar, true, true, true)
        supportActionBar?.setTitle(R.string.credits_title)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { load() }
        binding.emptyView.creditEmptyLabel.setText(R.string.credits_empty)
        binding.emptyView.btnCreditEmpty.setOnClickListener { finish() }
        load()
    }

    private fun load() {
        ViewModelProvider(this)[CreditPackageViewModel::class.java].getCreditPurchaseModelViewListLiveData(this)
            .observe(this, object : ResultCallback<List<ListItem>>() {
            override fun onLoading() {
                // A pull already shows its own indicator, so the centred spinner appears only for
                // loads that are not pulls.
                if (!binding.swipeRefresh.isRefreshing) binding.loadingView.show()
            }

            override fun onError(data: List<ListItem>?, message: String) {
                done()
                showError()
            }

            override fun onSuccess(data: List<ListItem>) {
                done()
                // Each ActiveCreditSection is replaced in place by its items, and every other item
                // stays one row. For example, [title, section(a, b), expired] becomes the four
                // rows title, a, b, expired.
                adapter.items = data.flatMap { if (it is ActiveCreditSection) it.items else listOf(it) }
                // The whole list is swapped, so every row is redrawn.
                adapter.notifyDataSetChanged()
                // Emptiness is checked on data before flattening, so a lone ActiveCreditSection
                // with no items counts as not empty.
                binding.emptyView.root.isVisible = data.isEmpty()
                binding.recyclerView.isVisible = data.isNotEmpty()
            }
        })
    }

    private fun done() {
        binding.loadingView.hide()
        binding.swipeRefresh.isRefreshing = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts like back.
        if (item.itemId == android.R.id.home) { onBackPressed(); return true }
        return super.onOptionsItemSelected(item)
    }

    private class CreditAdapter : RecyclerView.Adapter<CreditAdapter.Holder>() {
        /**
         * onSuccess replaces this before calling notifyDataSetChanged, and the adapter keeps no
         * other copy.
         */
        var items: List<ListItem> = emptyList()

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            // text1 and text2 are the two TextViews inside android.R.layout.simple_list_item_2.
            val name: TextView = view.findViewById(android.R.id.text1)
            val available: TextView = view.findViewById(android.R.id.text2)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val res = holder.itemView.context.resources
            // Each item type maps to a title and a second line, and unknown ListItem types give an
            // empty row. An active item's second line joins the credits_available plural for
            // item.available and validUntil with a middle dot, dropping an empty validUntil; for
            // example, "<plural text> · <validUntil>", or just the plural text.
            val (name, line) = when (val item = items[position]) {
                is SectionTitle -> item.title to ""
                is ActiveCreditItem -> item.name to listOf(res.getQuantityString(R.plurals.credits_available, item.available, item.available), item.validUntil).filter { it.isNotEmpty() }.joinToString(" \u00b7 ")
                is ExpiringCreditItem -> item.name to item.validUntil
                is EmptyCreditSection -> res.getString(R.string.credits_empty) to ""
                else -> "" to ""
            }
            holder.name.text = name
            holder.available.text = line
        }
    }
}
