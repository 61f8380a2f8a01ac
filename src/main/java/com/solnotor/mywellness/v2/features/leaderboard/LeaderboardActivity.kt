package com.solnotor.mywellness.v2.features.leaderboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LeaderboardBinding
import app.home.BaseActivity
import com.google.gson.Gson
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.challenges.model.EquipmentTypeItem
import config.Constants
import resource.ResultCallback
import settings.ConnectSettings
import userapi.UserApiClient
import usermodel.LeaderboardData
import userrepository.UserRepository
import com.solnotor.mywellness.v2.data.user.local.UserStorage

/** The facility leaderboard: every entry, the member's own row marked. Shows the data it is handed, else loads it. */
class LeaderboardActivity : BaseActivity() {

    companion object {
        private const val EXTRA_LEADERBOARD = "leaderboard"

        fun newIntent(context: Context, leaderboard: LeaderboardData?): Intent =
            Intent(context, LeaderboardActivity::class.java).apply {
                leaderboard?.let { putExtra(EXTRA_LEADERBOARD, Gson().toJson(it)) }
            }
    }

    private lateinit var binding: LeaderboardBinding
    private val itemAdapter = ItemAdapter<LeaderboardItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LeaderboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarDefaultTint(binding.toolbar.toolbar, true, true, true)
        supportActionBar?.setTitle(R.string.tile_leaderboard_title)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = FastAdapter.with<LeaderboardItem, ItemAdapter<LeaderboardItem>>(itemAdapter)

        val handed = intent.getStringExtra(EXTRA_LEADERBOARD)?.let { Gson().fromJson(it, LeaderboardData::class.java) }
        if (handed != null) show(handed) else load()
    }

    private fun load() {
        val repository = UserRepository(this, ConnectSettings.getInstance(this), UserStorage(this), UserApiClient(this))
        repository.getLeaderboard(Constants.SELECTED_FACILITY_ID, false).observe(this, object : ResultCallback<LeaderboardData>() {
            override fun onLoading() {
                binding.loadingView.show()
            }

            override fun onError(data: LeaderboardData?, message: String) {
                binding.loadingView.hide()
                showError()
            }

            override fun onSuccess(data: LeaderboardData) {
                binding.loadingView.hide()
                show(data)
            }
        })
    }

    private fun show(data: LeaderboardData) {
        binding.loadingView.hide()
        itemAdapter.set(data.entries.map {
            LeaderboardItem(EquipmentTypeItem(it.position, it.name, it.info, null, it.pictureUrl), it.position == data.userPosition)
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
