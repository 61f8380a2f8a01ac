/*
 * Shows a race leaderboard as a paged list fetched through RaceResultViewModel, pageSize entries
 * at a time. onCreate checks the race id, builds the list from a results adapter and a footer
 * adapter, and looks up the user id on the disk executor before requesting the first page on the
 * UI thread. Each successful page is appended and its size decides whether more exist. The scroll
 * listener, attached after the first page, requests the next page after the rows already shown,
 * while the loading and hasMore flags allow one request at a time.
 */
package com.solnotor.mywellness.user.youractivity.races

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RaceResultBinding
import app.home.BaseActivity
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.model.leaderboards.ActivityLeaderboard
import common.AppExecutors
import resource.ResultCallback
import app.adapter.SectionAdapter
import app.util.format.concatAdapters
import app.adapter.FooterItem
import app.adapter.EndlessScrollListener
import app.account.AccountHelper

class RaceResultActivity : BaseActivity() {

    private lateinit var binding: RaceResultBinding
    /**
     * loading blocks overlapping requests; loaded makes the scroll listener attach only once.
     */
    private var loading = false
    private var loaded = false
    private var userId = ""
    private var raceId = ""
    private var pageSize = 10
    /**
     * Cleared when a page returns fewer than pageSize entries; no request is made after that.
     */
    private var hasMore = true


    override fun showError() {
        Toast.makeText(this, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Runs on the disk executor, and an account without an id yields an empty string. The first
     * page is requested only once userId is set, so every page's rows receive it.
     */
    private fun loadUserId() {
        val id = AccountHelper.getUserId(this, AccountHelper.getAccount(this)) ?: ""
        runOnUiThread {
            userId = id
            loadPage(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RaceResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        raceId = intent?.getStringExtra(ACTIVITIES_RACE_LEADERBOARD) ?: ""

        // A missing or empty extra shows the error toast and finishes before any list setup.
        if(raceId.isEmpty()) {
            Log.e(simpleName, "Race Id is null unable to show the activity")
            showError()
            return
        }
        setupToolbarDefaultTint(binding.toolbar.toolbar, true, true, true)

        binding.raceList.layoutManager = LinearLayoutManager(this)
        binding.raceList.isNestedScrollingEnabled = false
        binding.raceList.adapter = concatAdapters(resultsList, footerItems)
        binding.raceList.setHasFixedSize(true)
        binding.raceList.itemAnimator?.changeDuration = 500


        AppExecutors.instance.diskIO().execute { loadUserId() }
        showLoading()
    }

    /**
     * Initialized at construction, before onCreate uses them, although declared below it.
     */
    private val resultsList = SectionAdapter<RaceItem>()
    private val footerItems = SectionAdapter<FooterItem>()

    private val pagerListener : EndlessScrollListener = object : EndlessScrollListener(footerItems) {
        override fun onLoadMore(startPos: Int) {
            if(hasMore && !loading) {
                // Replaces the footer with one hidden FooterItem, then asks for the page that
                // starts at the current row count.
                footerItems.clear(); footerItems.addItems(arrayOf(FooterItem().setVisible(false))); loadPage(resultsList.itemCount())
            }
        }
    }

    /**
     * Created on first access, which is the first loadPage call.
     */
    private val vm: RaceResultViewModel by lazy { ViewModelProvider(this).get(RaceResultViewModel::class.java) }

    fun loadPage(start: Int) {

        if(loading || !hasMore) return
        loading = true

        // Requests positions start+1 to start+pageSize: start 0 asks for 1 to 10, start 10 for 11
        // to 20.
        vm.fetchLeaderboard(this, raceId, (start+1), (pageSize+start)).observe(this, object : ResultCallback<ActivityLeaderboard>() {
            override fun onSuccess(data: ActivityLeaderboard) {
                loading = false
                footerItems.clear()

                // A full page means more may follow; if 7 entries come back, hasMore becomes false
                // and onLoadMore stops requesting.
                hasMore = data.items.size == pageSize
                // Each page is appended after the rows already shown.
                resultsList.addItems(RaceItem.createItems(data.items, userId).toTypedArray())
                // Attached only after the first page arrives, so scrolling cannot trigger a load
                // earlier.
                if(!loaded) {
                    loaded = true
                    binding.raceList.addOnScrollListener(pagerListener)
                }
                hideLoading()
            }
            override fun onError(data: ActivityLeaderboard?, error: String) {
                loading = false
                footerItems.clear()
                // A failure after rows were shown keeps them and resets loading so a later scroll
                // can retry; with no rows the screen closes through showError.
                if(resultsList.itemCount() == 0) showError()
            }
        })
    }

    companion object {

        private const val ACTIVITIES_RACE_LEADERBOARD = "RaceId"

        @JvmStatic
        fun createIntent(raceId : String, context: Context): Intent {
            return Intent(context, RaceResultActivity::class.java).putExtra(ACTIVITIES_RACE_LEADERBOARD, raceId)
        }
    }
}
