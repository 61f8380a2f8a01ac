/*
 * Lists the member's coaches and opens a coach's profile when a row is tapped. onCreate sets up
 * the list, the click handler and the pull-to-refresh listener, then calls onRefresh once, so the
 * first load and every later pull take the same path. onRefresh asks the user API for the coaches
 * and turns each Coach into a UserCoach holding only the id, the names and the image. It then
 * replaces the adapter's content with the rows CoachItem builds from them, and a failed load shows
 * the shared error.
 */
package com.solnotor.mywellness.v2.features.coach

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.ActivityCoachesBinding
import app.home.BaseActivity
import app.network.resourceLiveData
import coach.CoachItem
import coachdata.UserCoach
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.coach.detail.CoachActivity
import model.Coach
import resource.ResultCallback
import userapi.UserApiClient
import utils.ActivityThemeUtils

/** The member's coaches (opened from the MyMovement coaches and from coach notifications); a row opens the coach's profile. */
class CoachesActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, CoachesActivity::class.java)
    }

    private lateinit var binding: ActivityCoachesBinding
    /**
     * The adapter is created once with the activity and outlives every refresh; each successful
     * load replaces its items through set rather than adding to them.
     */
    private val adapter = FastItemAdapter<CoachItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCoachesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarDefaultTint(binding.toolbar.toolbar, true, true, true)
        supportActionBar?.setTitle(R.string.mymovement_coaches)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.withOnClickListener { _, _, item, _ ->
            startActivity(CoachActivity.createIntent(this, item.userCoach.id))
            true
        }
        binding.swipeRefresh.setOnRefreshListener(this)
        onRefresh()
    }

    override fun onRefresh() {
        binding.swipeRefresh.isRefreshing = false
        resourceLiveData { UserApiClient(this).getCoaches(null) }.observe(this, object : ResultCallback<List<Coach>>() {
            override fun onSuccess(data: List<Coach>) {
                val coaches = data.map { UserCoach(it.userId, it.firstName, it.lastName, it.imageUrl) }
                // createList always gets an empty second list and a non-null user id, because a
                // missing id becomes an empty string.
                adapter.set(CoachItem.createList(coaches, emptyList(), ActivityThemeUtils.getUserId(this@CoachesActivity).orEmpty()))
            }

            override fun onError(data: List<Coach>?, message: String) = showError()
        })
    }
}
