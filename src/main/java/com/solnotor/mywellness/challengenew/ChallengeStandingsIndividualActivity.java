/*
 * Shows a challenge's individual standings ten participants at a time and lets a user who has not
 * joined enter the challenge. The challenge arrives as Gson JSON in the intent, and onCreate
 * requests the first page through the TeamPresenter. Each page result is merged into a
 * FastItemAdapter whose trailing SectionAdapter holds the loading row. A successful page also
 * starts observing the user profile together with the join feature flag, handled by a JoinObserver
 * that is given this activity. Joining runs from the button click through the network and privacy
 * checks, then the membership check, and finally a JoinRequest whose result shows a toast and
 * returns home.
 */
package com.solnotor.mywellness.challengenew;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.serte.backgroundfetch.StatusType;
import com.solnotor.mywellness.dialogs.MwAlertDialog;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge;
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipant;
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipantsTypes;
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeStandings;
import com.solnotor.mywellness.sdk.android.core.widget.FloatingAppButton;
import com.solnotor.mywellness.v2.data.user.local.UserStorage;
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile;
import com.solnotor.mywellness.v2.features.home.HomeActivity;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import app.home.BaseActivity;
import config.Constants;
import app.presenter.JoinResult;
import app.presenter.TeamPresenter;
import app.challenge.standings.ChallengeIndividualItem;
import join.JoinRequest;
import join.JoinResponse;
import livedata.LiveDataExtensionsKt;
import progress.ProgressDialogs;
import api.ChallengeApi;
import app.repository.UserRepository2;
import app.adapter.SectionAdapter;

public class ChallengeStandingsIndividualActivity extends BaseActivity {

    /**
     * Intent extra keys; newIntent and onCreate must use the same keys for the activity to find
     * its arguments.
     */
    private static final String ARGS_CHALLENGE = "args_challenge";
    private static final String ARGS_USER_JOINED = "args_user_joined";

    private TeamPresenter dataLoader;
    private Challenge challenge;
    private FastItemAdapter<ChallengeIndividualItem> adapter;
    private SectionAdapter loadingAdapter;
    private RecyclerView recyclerView;

    /**
     * Read once from the intent; when true the join button is never shown.
     */
    private boolean userJoined = false;
    /**
     * Stays false until it is changed through setHasMembership; while false the join button stays
     * hidden and joinChallenge opens the membership upgrade page instead of joining.
     */
    private boolean hasMembership = false;
    /**
     * May still be null when the join flow starts, in which case startJoinFlow treats the profile
     * as not public.
     */
    private UserProfile userProfile;

    /**
     * Zero-based count of rows already requested; loadPage turns it into a 1-based inclusive
     * range.
     */
    private int offset = 0;
    /**
     * Null until a full page arrives; the listener stored here is the one removed once a short
     * page shows the end of the list.
     */
    private RecyclerView.OnScrollListener scrollListener = null;

    /**
     * Main action of the privacy warning dialog shown by startJoinFlow; confirming it continues
     * straight into joinChallenge.
     */
    MwAlertDialog.PrivacyListener dialogListener = new MwAlertDialog.PrivacyListener() {

        @Override
        public void onMainActionClicked(String tag) {
            super.onMainActionClicked(tag);
            joinChallenge();
        }

    };

    /**
     * The challenge travels as Gson JSON, so onCreate must decode it back into the same Challenge
     * class.
     */
    public static Intent newIntent(Context context, Challenge challenge, boolean userJoined) {
        Intent intent = new Intent(context, ChallengeStandingsIndividualActivity.class);
        intent.putExtra(ARGS_CHALLENGE, new Gson().toJson(challenge));
        intent.putExtra(ARGS_USER_JOINED, userJoined);
        return intent;
    }

    // accessors used by the observer and scroll listener classes
    static SectionAdapter getLoadingAdapter(ChallengeStandingsIndividualActivity activity) {
        return activity.loadingAdapter;
    }

    static int getOffset(ChallengeStandingsIndividualActivity activity) {
        return activity.offset;
    }

    static void setHasMembership(ChallengeStandingsIndividualActivity activity, boolean hasMembership) {
        activity.hasMembership = hasMembership;
    }

    static void setOffset(ChallengeStandingsIndividualActivity activity, int offset) {
        activity.offset = offset;
    }

    static void setUserProfile(ChallengeStandingsIndividualActivity activity, UserProfile userProfile) {
        activity.userProfile = userProfile;
    }

    static void requestPage(ChallengeStandingsIndividualActivity activity, int offset) {
        activity.loadPage(offset);
    }

    /**
     * Attaches the combined adapter and, when the challenge reports no participants at all,
     * reveals the empty message; the first page is still requested afterwards.
     */
    private void setupRecyclerView() {
        recyclerView = findViewById(R.id.rcv_individuals);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        /* no participants in challenge, just show the message */
        if (challenge.getParticipantsCount() == 0) {
            TextView no_participant_text = findViewById(R.id.text_no_participant);
            no_participant_text.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Depends on hasMembership having been set first. With membership it shows the progress dialog
     * and sends a JoinRequest for this challenge with a null second argument, routing the result
     * to onJoinResult; without it the user is sent to the membership upgrade page.
     */
    private void joinChallenge() {
        if (hasMembership) {
            postShowLoading();
            dataLoader.load(new JoinRequest(this.challenge.getId(), null), (result) -> this.onJoinResult(result));
        } else {
            Constants.openPage(this, "membership_upgrade");
        }

    }

    // loading dialogs ==========================================================================================
    private void showLoading2() {
        ProgressDialogs.show(getSupportFragmentManager());
    }

    private void dismissLoading() {
        if (isActive()) {
            ProgressDialogs.dismiss(getSupportFragmentManager());
        }
    }

    /**
     * Posting to a Handler on the current thread delays showing the dialog until the current call
     * returns, and nothing is posted once isActive() is false, matching the guard in
     * dismissLoading.
     */
    private void postShowLoading() {
        if (isActive()) {
            new Handler().post(this::showLoading2);
        }
    }

    // data load result ==========================================================================================
    private void onStandingsLoaded(JoinResult result) {
        // Only a result with no status error and no error flag in its response is used; any other
        // result skips straight to showJoinButton.
        if (result.getStatus().getType() == StatusType.NO_ERRORS && !((ChallengeStandingsRequest.Response) result.getData()).hasError()) {
            ChallengeStandings standings = ((ChallengeStandingsRequest.Response) result.getData()).getStandings();

            // load the user profile and the join permission
            Context context = getApplicationContext();
            // A new repository and a new observation are created for every successful page, so the
            // observer can be attached once per loaded page.
            UserRepository2 userRepository = new UserRepository2(context, new UserStorage(context),
                    new ChallengeApi(context));
            LiveDataExtensionsKt.combine(userRepository.getUserProfile(false), userRepository.isFeatureEnabled(Constants.MODULE_CHALLENGES, "join_challenge")).observe(this, new JoinObserver(this));

            if (standings != null) {
                ChallengeParticipant currentParticipant = ((ChallengeStandingsRequest.Response) result.getData()).getCurrentParticipant();
                for (ChallengeParticipant p : standings.getParticipants()) {
                    try {
                        // Marks the row of the signed-in participant by comparing user ids; with
                        // no current participant no row is marked.
                        boolean isUser = currentParticipant != null && p.getUserId().equals(currentParticipant.getUserId());
                        ChallengeIndividualItem item = new ChallengeIndividualItem(p, isUser);
                        int positionInList = p.getPosition() != null ? p.getPosition() : 0;
                        positionInList--; // il conteggio parte da 1, quindi lo riportiamo a 0
                        // Places rows by their reported rank. For example, position 3 becomes
                        // index 2 and is inserted there if at least two rows already exist;
                        // otherwise it is appended. A null position becomes -1 and is always
                        // appended.
                        if (positionInList >= 0 && adapter.getAdapterItems().size() >= positionInList) {
                            adapter.add(positionInList, item);
                        } else {
                            adapter.add(item);
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                // Removes the loading row held by the trailing section adapter once this page's
                // rows are in.
                loadingAdapter.clear();

                // A page with fewer than 10 rows, the size loadPage asks for, is taken as the last
                // one. A full page keeps paging by attaching a listener that is given this
                // activity and the loading adapter.
                if (standings.getParticipants().size() < 10) {
                    // all the available entries are loaded
                    // no need for this scroll listener anymore
                    recyclerView.removeOnScrollListener(scrollListener);
                } else {
                    scrollListener = new ScrollListener(this, loadingAdapter);
                    recyclerView.addOnScrollListener(scrollListener);
                }
            }
        }

        // render join degli utenti se possono joinare al challenge
        showJoinButton();
    }

    /**
     * Runs after every page result, successful or not, and acts only when the user has not joined
     * and hasMembership is already true at that moment.
     */
    void showJoinButton() {
        if (!userJoined && hasMembership) {
            // leave room below the list for the join button
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            // Reserves 60dp below the list so the floating button does not cover the last row; at
            // a display density of 2.0 that is 120 pixels.
            params.setMargins(0, 0, 0, (int) (60 * Resources.getSystem().getDisplayMetrics().density));
            recyclerView.setLayoutParams(params);

            FloatingAppButton floatingActionButton = findViewById(R.id.buttonJoin);
            floatingActionButton.setVisibility(View.VISIBLE);
            floatingActionButton.setOnClickListener(this::onJoinClicked);
        }
    }

    // click actions ==========================================================================================
    private void onJoinClicked(View view) {
        startJoinFlow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras are expected from newIntent; the decoded challenge is used unchecked for the
        // title, the empty check and every request.
        userJoined = getIntent().getBooleanExtra(ARGS_USER_JOINED, false);
        challenge = new Gson().fromJson(getIntent().getStringExtra(ARGS_CHALLENGE), Challenge.class);

        setContentView(R.layout.activity_challenge_standings_individual);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbarDefaultTint(toolbar, true, true, true);

        // if challenge already begins then show below else show not started
        if (challenge.isStarted()) {
            setTitle(getString(R.string.challenge_participants_started));
        } else {
            setTitle(getString(R.string.challenge_participants_notstarted));
        }

        dataLoader = new TeamPresenter(this);
        loadingAdapter = new SectionAdapter<>();
        adapter = new FastItemAdapter<>();
        // The loading adapter is registered at order 1 so its row follows the participant rows.
        adapter.addAdapter(1, loadingAdapter);

        setupRecyclerView();
        // The first request, with offset 0, covers positions 1 to 10.
        loadPage(offset);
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
     * Requests the inclusive 1-based range offset+1 to offset+10: offset 0 asks for 1-10 and
     * offset 10 for 11-20. The result comes back to onStandingsLoaded.
     */
    private void loadPage(int offset) {
        dataLoader.load(new ChallengeStandingsRequest(this.challenge.getId(), offset + 1, offset + 10),
                (result) -> this.onStandingsLoaded(result));
    }

    /**
     * Hides the dialog opened by postShowLoading. On success it toasts the challenge name and
     * leaves for the home page; any failure only toasts a generic error and stays here.
     */
    private void onJoinResult(JoinResult result) {
        dismissLoading();
        if (result.getStatus().getType() == StatusType.NO_ERRORS && !((JoinResponse) result.getData()).hasError()) {
            Toast.makeText(this, String.format(getString(R.string.challenge_confirmation_individual), challenge.getName()), Toast.LENGTH_SHORT).show();
            HomeActivity.openDefaultPage(getApplicationContext());
        } else {
            Toast.makeText(getApplicationContext(), R.string.common_generic_error, Toast.LENGTH_SHORT).show();
        }
    }

    // start join flow ==========================================================================================
    private void startJoinFlow() {

        // When offline, only an informational OK dialog is shown and the join goes no further.
        if (!isNetworkConnected()) {
            showDialog("dialog_delete_confirm", getString(R.string.common_failure_connection_unavailable), getString(R.string.common_ok), null, null, null);
        } else {
            // Because && binds tighter than ||, a team challenge always joins directly, while an
            // individual one needs a non-null public profile to skip the privacy warning.
            if (userProfile != null && UserProfile.Privacy.PUBLIC.equals(userProfile.getPrivacy())
                    || challenge.getParticipantType().equals(ChallengeParticipantsTypes.Team)) {
                joinChallenge();
            } else {
                MwAlertDialog.newInstance(new MwAlertDialog.Params()
                        .setTitle(getString(R.string.challenge_privacy_title))
                        .setMessage(getString(R.string.challenge_privacy_text))
                        .setFallbackIconResId(2131231812)
                        .setMainActionText(getString(R.string.challenge_join)))
                        .setListener(dialogListener)
                        .show(getSupportFragmentManager(), "JoinChallengePrivacyWarning");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The presenter is paused here and resumed in onResume, following the activity lifecycle.
        dataLoader.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        dataLoader.resume();
    }
}
