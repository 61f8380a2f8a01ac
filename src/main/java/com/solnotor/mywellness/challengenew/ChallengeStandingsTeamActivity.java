/*
 * Shows a challenge's team standings ten teams at a time and opens a team's participant list when
 * a row is tapped. onCreate decodes the Gson challenge from the intent and requests the first page
 * through the TeamPresenter. onStandingsLoaded then appends each team to a FastItemAdapter whose
 * trailing SectionAdapter holds the loading row. Paging state lives in offset and is exposed
 * through static accessors, and a scroll listener is attached only after a full page. The joined
 * team id, null when the user is in no team, decides which row is highlighted and is passed on to
 * the detail screen.
 */
package com.solnotor.mywellness.challengenew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.serte.backgroundfetch.StatusType;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge;
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeStandings;
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeTeam;

import java.util.Date;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import app.home.BaseActivity;
import com.mikepenz.fastadapter.IAdapter;
import app.presenter.JoinResult;
import app.presenter.TeamPresenter;
import app.challenge.standings.TeamStandingItem;
import app.adapter.SectionAdapter;

public class ChallengeStandingsTeamActivity extends BaseActivity {

    private TeamPresenter dataLoader;
    private FastItemAdapter<TeamStandingItem> adapter;
    private SectionAdapter loadingAdapter;
    private RecyclerView recyclerView;

    /**
     * Zero-based count of teams already requested, turned into a 1-based range by loadPage.
     */
    private int offset = 0;
    private RecyclerView.OnScrollListener scrollListener = null;

    private Challenge challenge;
    /**
     * Null means the user has joined no team.
     */
    private String joinedTeamId;

    private static final String ARGS_CHALLENGE = "args_challenge";
    private static final String ARGS_USER_JOINED_TEAM_ID = "args_user_joined_team_id";

    // accessors used by the scroll listener class
    static SectionAdapter getLoadingAdapter(ChallengeStandingsTeamActivity activity) {
        return activity.loadingAdapter;
    }

    static int getOffset(ChallengeStandingsTeamActivity activity) {
        return activity.offset;
    }

    static void setOffset(ChallengeStandingsTeamActivity activity, int offset) {
        activity.offset = offset;
    }

    static void requestPage(ChallengeStandingsTeamActivity activity, int offset) {
        activity.loadPage(offset);
    }

    /**
     * joinedTeamId may be null to mean the user is in no team.
     */
    public static Intent newIntent(Context context, Challenge challenge, String joinedTeamId) {
        Intent intent = new Intent(context, ChallengeStandingsTeamActivity.class);
        intent.putExtra(ARGS_CHALLENGE, new Gson().toJson(challenge));
        intent.putExtra(ARGS_USER_JOINED_TEAM_ID, joinedTeamId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        challenge = new Gson().fromJson(getIntent().getStringExtra(ARGS_CHALLENGE), Challenge.class);
        joinedTeamId = getIntent().getStringExtra(ARGS_USER_JOINED_TEAM_ID);

        // Reuses the individual standings layout, which supplies the toolbar and the list.
        setContentView(R.layout.activity_challenge_standings_individual);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbarDefaultTint(toolbar, true, true, true);
        setTitle(getString(R.string.challenge_teams_title));

        dataLoader = new TeamPresenter(this);
        loadingAdapter = new SectionAdapter<>();
        adapter = new FastItemAdapter<>();
        // Order 1 keeps the loading row after the team rows.
        adapter.addAdapter(1, loadingAdapter);

        setupRecyclerView();
        loadPage(offset);

        adapter.withOnClickListener(this::onParticipantClicked);
    }

    /**
     * Show info of team on click of card
     */

    private boolean onParticipantClicked(View view, IAdapter<TeamStandingItem> clickableAdapter, TeamStandingItem item, int position) {
        // Tells the detail screen whether the user is in any team at all, not whether it is this
        // team; returning true marks the click as handled.
        startActivity(ChallengeTeamParticipantsActivityNew.createIntent(this, challenge, item.getTeam(), joinedTeamId != null));
        return true;
    }

    // appearance ==========================================================================================
    private void setupRecyclerView() {
        recyclerView = findViewById(R.id.rcv_individuals);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    // data load result ==========================================================================================
    private void onStandingsLoaded(JoinResult result) {
        // A failed result is ignored without any message, leaving the list as it was.
        if (result.getStatus().getType() == StatusType.NO_ERRORS && !((ChallengeStandingsRequest.Response) result.getData()).hasError()) {
            ChallengeStandings standings = ((ChallengeStandingsRequest.Response) result.getData()).getStandings();

            if (standings != null) {
                for (ChallengeTeam t : standings.getTeams()) {
                    // Teams are appended in the order received, unlike the individual list, which
                    // places rows by rank.
                    boolean userTeam = joinedTeamId != null && t.getId().equals(joinedTeamId);
                    Date now = new Date();
                    Date startDate = challenge.getStartDate();

                    // The flags are the user's own team, whether the user joined any team, whether
                    // the challenge is started, and whether its start date is already past; the
                    // last flag is always false here.
                    TeamStandingItem teamStandingItem = new TeamStandingItem(t, userTeam, joinedTeamId != null, challenge.isStarted(), now.after(startDate), false);
                    adapter.add(teamStandingItem);
                }

                loadingAdapter.clear();
                // Fewer than 10 teams marks the last page and stops paging; a full page attaches a
                // new listener so the next range can be requested.
                if (standings.getTeams().size() < 10) {
                    // all the available team entries are loaded
                    // no need for this scroll listener anymore
                    recyclerView.removeOnScrollListener(scrollListener);
                } else {
                    scrollListener = new TeamScrollListener(this);
                    recyclerView.addOnScrollListener(scrollListener);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Offset 0 requests teams 1-10 and offset 10 requests teams 11-20; each result goes to
     * onStandingsLoaded.
     */
    private void loadPage(int offset) {
        dataLoader.load(new ChallengeStandingsRequest(this.challenge.getId(), offset + 1, offset + 10),
                (result) -> this.onStandingsLoaded(result));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The presenter is paused with the activity and resumed in onResume.
        dataLoader.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        dataLoader.resume();
    }
}
