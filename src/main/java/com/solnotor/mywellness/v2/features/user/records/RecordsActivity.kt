/*
 * Activity that fetches the records once in onCreate, groups them by kind and hands the groups to
 * a private PagerAdapter whose pages are plain ListViews. The tab layout takes its titles from
 * that adapter. The adapter keeps no views between calls: each page is built in instantiateItem
 * and removed in destroyItem. Row taps go back through a callback that maps the kind string to a
 * RecordKind before starting the per-kind screen.
 */
package com.solnotor.mywellness.v2.features.user.records

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.viewpager.widget.PagerAdapter
import app.binding.RecordsBinding
import app.home.BaseActivity
import app.network.ApiClient
import app.network.resourceLiveData
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.challenges.model.RecordKind
import com.solnotor.mywellness.user.personalrecords.PersonalRecordsByKindActivity
import resource.ResultCallback

/**
 * The member's personal records (More menu "records", result screens, record notifications): one tab
 * per kind of record, each listing the best values with their dates; a kind opens its own records screen. Callers may
 * hand "args_path".
 */
class RecordsActivity : BaseActivity() {

    /** One personal record (GET user/records). */
    data class PersonalRecord(val kind: String = "", val name: String? = null, val value: Double = 0.0, val unit: String? = null, val date: String? = null)

    companion object {
        const val ARGS_PATH = "args_path"

        /**
         * Carries no extras.
         */
        fun createIntent(context: Context): Intent = Intent(context, RecordsActivity::class.java)
    }

    private lateinit var binding: RecordsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecordsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarRecords)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.records_title)
        // Linked before any adapter exists. The tabs pick up their titles when the adapter is set
        // after loading.
        binding.tabsRecords.setupWithViewPager(binding.pagerRecords)
        // The request runs inside resourceLiveData and is observed with this activity as owner, so
        // a result that arrives after destruction is not delivered.
        resourceLiveData { ApiClient.getInstance().get<List<PersonalRecord>>("user/records") }
            .observe(this, object : ResultCallback<List<PersonalRecord>>() {
                // On failure no adapter is set, so the pager stays empty apart from the error.
                override fun onError(data: List<PersonalRecord>?, message: String) = showError()

                override fun onSuccess(data: List<PersonalRecord>) {
                    // groupBy keeps the order in which kinds first appear. Kinds A, B, A give tabs
                    // A then B, with both A records on the first page. A kind string that matches
                    // no RecordKind name exactly still gets a tab, but taps on it do nothing.
                    binding.pagerRecords.adapter = KindPagerAdapter(data.groupBy { it.kind }.toList()) { kind ->
                        RecordKind.values().firstOrNull { it.name == kind }?.let { PersonalRecordsByKindActivity.start(this@RecordsActivity, it) }
                    }
                }
            })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) { onBackPressed(); return true }
        return super.onOptionsItemSelected(item)
    }

    /** A page per record kind: a plain list of "name: value unit (date)"; a tap on it opens that kind ([onKind]). */
    private class KindPagerAdapter(private val kinds: List<Pair<String, List<PersonalRecord>>>, private val onKind: (String) -> Unit) : PagerAdapter() {
        override fun getCount() = kinds.size
        /**
         * The raw kind string is used as the tab title.
         */
        override fun getPageTitle(position: Int): CharSequence = kinds[position].first
        /**
         * The page's key object is the ListView itself, as returned by instantiateItem.
         */
        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Whole numbers drop their decimal part: 12.0 reads "12" and 12.5 stays "12.5". A null
            // name shows the kind. trim removes the space a missing unit leaves, and then the date
            // is appended. For example, name Squat, value 12.0, no unit, date d gives "Squat: 12
            // (d)".
            val rows = kinds[position].second.map { r ->
                "${r.name ?: r.kind}: ${if (r.value % 1.0 == 0.0) r.value.toLong().toString() else r.value.toString()} ${r.unit.orEmpty()}".trim() +
                    (r.date?.let { " ($it)" } ?: "")
            }
            val list = ListView(container.context)
            list.adapter = ArrayAdapter(container.context, android.R.layout.simple_list_item_1, rows)
            // Any row opens the whole kind, not the single record that was tapped.
            list.setOnItemClickListener { _, _, _, _ -> onKind(kinds[position].first) }
            container.addView(list)
            return list
        }

        /**
         * Removes the ListView that instantiateItem returned for that position.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
    }
}
