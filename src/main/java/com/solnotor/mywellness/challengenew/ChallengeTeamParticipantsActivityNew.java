/*
 * Shows one challenge team: a header with the team image, name, participant count and optional
 * score and rank, a paged list of members, and a join button. createIntent packs the challenge and
 * team as JSON extras, which onCreate reads back before it builds the header and adapters and asks
 * TeamPresenter for the first page. Each successful page appends items, attaches a JoinObserver
 * that sets canJoin and profile and may reveal the button, and installs a fresh scroll listener
 * that requests the next page at the list end. Joining runs from onJoinClicked through
 * joinChallenge to handleJoinResult, and the presenter is paused and resumed with the activity.
 */
package com.solnotor.mywellness.challengenew;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.serte.backgroundfetch.StatusType;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.solnotor.mywellness.challengenew.ParticipantsRequest.ParticipantsResponse;
import com.solnotor.mywellness.dialogs.MwAlertDialog;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge;
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipant;
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeTeam;
import com.solnotor.mywellness.sdk.android.challenges.model.ParticipantsPage;
import com.solnotor.mywellness.sdk.android.core.widget.FloatingAppButton;
import com.solnotor.mywellness.support.AppBarLayoutListener;
import com.solnotor.mywellness.v2.data.user.local.UserStorage;
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile;
import com.solnotor.mywellness.v2.features.home.HomeActivity;

import api.ChallengeApi;
import app.home.BaseActivity;
import app.util.format.ColorUtils;
import app.util.display.DimensionUtils;
import config.Constants;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import java.util.Date;
import join.JoinRequest;
import join.JoinResponse;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;
import kotlin.Pair;
import livedata.LiveDataExtensionsKt;
import androidx.palette.graphics.Palette;
import app.challenge.standings.ChallengeIndividualItem;
import app.presenter.JoinResult;
import app.presenter.TeamPresenter;
import progress.ProgressDialogs;
import app.repository.UserRepository2;
import app.adapter.SectionAdapter;

public class ChallengeTeamParticipantsActivityNew extends BaseActivity {

    /**
     * Runs both the join request and the participant page requests, handing each result to the
     * callback passed with it.
     */
    private TeamPresenter   teamPresenter;

    private TextView        teamNameView;
    private TextView        teamPeopleView;
    private RecyclerView    participantsView;

    /**
     * Receives one ChallengeIndividualItem per loaded participant, appended page after page;
     * onCreate attaches sectionAdapter to it with order 1.
     */
    private FastItemAdapter<ChallengeIndividualItem>    participantsAdapter;
    private SectionAdapter sectionAdapter;

    private Challenge               challenge;
    private com.solnotor.mywellness.sdk.android.challenges.model.ChallengeTeam            team;

    /**
     * Read from the intent; when true the join button is never shown, and together with the
     * ranking or expiry check it decides whether score and rank appear.
     */
    private boolean         userJoinedChallenge;
    /**
     * Starts black and is replaced by the team image's most populous swatch once the palette is
     * ready; the header listener only reads it to pick the back arrow, so black (luminance 0)
     * gives the white arrow until then.
     */
    private int             backgroundColor = Color.BLACK;

    /**
     * Set only by JoinObserver from the join feature flag; while false, a join attempt opens the
     * membership upgrade page instead of sending a request.
     */
    private boolean         canJoin = false;

    /**
     * Offset of the last requested page: 0 for the first, then raised by 10 by the scroll listener
     * before each further request.
     */
    private int             participantOffset = 0;

    /**
     * The listener for the current page; handleParticipantsResult removes it after every
     * successful page and either drops pagination or installs a new one.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Keeps the image target alive while the request runs; Picasso holds targets weakly, so one
     * kept only in a local could be collected before the bitmap arrives.
     */
    private Target teamImageTarget;

    /**
     * Last profile delivered by JoinObserver, null until its first emission; a null profile is
     * treated as not public by onJoinClicked.
     */
    private UserProfile profile;

    /**
     * The team extra, despite its key, carries the whole serialized team rather than only its id;
     * onCreate parses the same three keys back.
     */
    public static Intent createIntent(Context context, Challenge challenge, com.solnotor.mywellness.sdk.android.challenges.model.ChallengeTeam team, boolean userJoinedChallenge) {
        Gson gson = new Gson();
        Intent intent = new Intent(context, ChallengeTeamParticipantsActivityNew.class);
        intent.putExtra("args_user_joined_challenge", userJoinedChallenge);
        intent.putExtra("args_challenge", gson.toJson(challenge));
        intent.putExtra("args_team_id", gson.toJson(team));
        return intent;
    }

    /**
     * Must run after onCreate has created participantsAdapter, since it attaches that adapter to
     * the list; it also finds participantsView again and styles the header.
     */
    private void initViews() {
        teamPeopleView = (TextView) findViewById(R.id.team_people);

        participantsView = (RecyclerView) findViewById(R.id.rcv_team_participants);
        participantsView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        participantsView.setAdapter(participantsAdapter);

        teamNameView = (TextView) findViewById(R.id.team_name);
        teamNameView.setText(team.getName());

        styleHeader();
    }

    // Joins directly with a public profile, otherwise shows the privacy warning first
    private void onJoinClicked() {

        // Offline, the user only gets the connection dialog and neither the privacy check nor any
        // request happens.
        if (!isNetworkConnected()) {
            showDialog("dialog_delete_confirm",
                    getString(R.string.common_failure_connection_unavailable),
                    getString(R.string.common_ok), null, null, null);
            return;
        }

        UserProfile userProfile = profile;

        // Both the public path and the confirmed dialog end in joinChallenge, so canJoin is
        // checked there for either route.
        if(userProfile != null && UserProfile.Privacy.PUBLIC.equals(userProfile.getPrivacy())) {
            joinChallenge();
        } else {
            MwAlertDialog edb = MwAlertDialog.newInstance(new MwAlertDialog.Params().setTitle(getString(R.string.challenge_privacy_title)).setMessage(getString(R.string.challenge_privacy_text)).setFallbackIconResId(2131231812).setMainActionText(getString(R.string.challenge_join)));
            edb.setListener(privacyDialogListener);
            edb.show(getSupportFragmentManager(), "JoinChallengePrivacyWarning");

        }

    }

    private void joinChallenge() {
        // canJoin true: show progress, send a JoinRequest built from challenge id and team id, and
        // route the result to handleJoinResult.
        if(canJoin){
            showProgressDialog();

            JoinRequest joinRequest = new JoinRequest(challenge.getId(), team.getId());
            teamPresenter.load(joinRequest, this::handleJoinResult);

        }else{
            Constants.openPage(this, "membership_upgrade");
        }
    }

    private void handleJoinResult(JoinResult joinResult) {
        // Dismissal is posted first, so the progress dialog goes away on success and on failure
        // alike.
        dismissProgressDialog();

        // Success needs both a NO_ERRORS status and a JoinResponse without error; anything else
        // shows the generic error toast and stays on this screen.
        if (joinResult.getStatus().getType() == StatusType.NO_ERRORS && !((JoinResponse) joinResult.getData()).hasError()) {
            // show toast
            String message = String.format(getString(R.string.challenge_confirmation_team), challenge.getName(), team.getName());
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            // On success the user leaves this screen for the home activity's default page.
            HomeActivity.openDefaultPage(getApplicationContext());
        } else {
            Toast.makeText(this, R.string.common_generic_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void showJoinSuccessDialog() {
        // Only dismisses the progress dialog; reached through the runnable that
        // dismissProgressDialog posts.
        ProgressDialogs.dismiss(getSupportFragmentManager());
    }

    // Joins the challenge once the privacy warning has been confirmed
    MwAlertDialog.PrivacyListener privacyDialogListener = new MwAlertDialog.PrivacyListener() {
        @Override
        public void onMainActionClicked(String tag) {
            // Base handling runs before the join starts.
            super.onMainActionClicked(tag);

            ChallengeTeamParticipantsActivityNew.this.joinChallenge();
        }
    };


    /**
     * Called once per requested page; a failed page adds nothing, and the old listener, already
     * marked loading, stays in place, so scrolling requests no further pages.
     */
    private void handleParticipantsResult(JoinResult joinResult) {

        if (joinResult.getStatus().getType() == StatusType.NO_ERRORS
                && !((ParticipantsResponse) joinResult.getData()).isError() ) {

            Context context = getApplicationContext();
            UserRepository2 repo = new UserRepository2(context, new UserStorage(context), new ChallengeApi(context));

            // Runs on every successful page, so each page builds its own repository and adds
            // another observer, and every one writes the same canJoin and profile fields.
            LiveDataExtensionsKt.combine(repo.getUserProfile(false), repo.isFeatureEnabled(Constants.MODULE_CHALLENGES, "join_challenge"))
                    .observe(this, new JoinObserver(this));

            ParticipantsPage page = ((ParticipantsResponse) joinResult.getData()).getPage();
            if(page != null){
                ChallengeParticipant currentUserPart = ((ParticipantsResponse) joinResult.getData()).getCurrentUserParticipant();
                for (ChallengeParticipant participant : page.getParticipants()) {
                    // A participant is marked as the current user by matching user id; without a
                    // current-user participant no item is marked.
                    boolean isCurrUser = currentUserPart!=null && participant.getUserId().equals(currentUserPart.getUserId());
                    ChallengeIndividualItem item = new ChallengeIndividualItem(participant, isCurrUser);
                    participantsAdapter.add(item);
                }
                sectionAdapter.refresh();

                // A page that reaches the total means every participant has been loaded.
                // Otherwise the previous listener is replaced by a fresh one with loading false
                // for the next page.
                if (participantOffset + page.getParticipants().size() >= page.getTotal()){
                    participantsView.removeOnScrollListener(scrollListener);
                } else {
                    participantsView.removeOnScrollListener(scrollListener);
                    scrollListener = new ParticipantsScrollListener(sectionAdapter);
                    participantsView.addOnScrollListener(scrollListener);
                }
            }
        }
    }

    private void onJoinButtonClick(View view) {
        onJoinClicked();
    }

    /**
     * Passes offset+1 and offset+10, so offset 0 gives 1 and 10 and offset 10 gives 11 and 20; the
     * span of ten matches ItemsPerRequest in the scroll listener.
     */
    private void loadParticipants(int offset) {
        teamPresenter.load(new ParticipantsRequest(team.getId(), challenge.getId(), offset+1, offset+10), this::handleParticipantsResult);
    }

    private void showJoinButton() {

        View joinButton = (FloatingAppButton) findViewById(R.id.buttonJoin);

        // The button is only ever made visible here, never hidden, so once shown it stays shown
        // even if canJoin later turns false.
        if (!userJoinedChallenge) {

            if (canJoin) {
                joinButton.setVisibility(View.VISIBLE);
                joinButton.setOnClickListener(v -> onJoinButtonClick(v));
            }
        }
    }

    /**
     * The image loads asynchronously while the rest runs at once: header texts go black over a
     * white_a80 background with the dark back arrow, and the palette later changes only
     * backgroundColor.
     */
    private void styleHeader() {
        View imgBackground = (ImageView) findViewById(R.id.img_background);
        ImageView teamImage = (ImageView) findViewById(R.id.team_image);
        int teamImageSize = (int)getResources().getDimension(R.dimen.team_detail_image_size);
        Picasso
                .with(this)
                .load(team.getImageUrl())
                .resize(teamImageSize, teamImageSize)
                .centerCrop()
                .transform(new RoundedCornersTransformation(DimensionUtils.dpToPx(12f, this), 0))
                .into(teamImageTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                        teamImage.setImageBitmap(bitmap);
                        // Palette generation is asynchronous as well, so backgroundColor changes
                        // after the bitmap is already displayed.
                        Palette.from(bitmap).generate(palette -> {
                                    applyPalette(palette);
                         });
                    }

                    @Override
                    public void onBitmapFailed(Drawable drawable) {
                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {
                    }

                    // uses the most common swatch of the team image as header color
                    private void applyPalette(Palette palette) {
                        Palette.Swatch foundswatch = null;
                        if (palette != null) {
                            for (Palette.Swatch swatch : palette.getSwatches()) {
                                // Strict greater-than keeps the first swatch among ties; with no
                                // swatches foundswatch stays null and the color is left unchanged.
                                if (foundswatch == null || (swatch.getPopulation() > foundswatch.getPopulation())) {
                                    foundswatch = swatch;
                                }
                            }
                        }
                        if (foundswatch != null) {
                            // Alpha 184 of 255 leaves the swatch about 72% opaque.
                            backgroundColor = androidx.core.graphics.ColorUtils.setAlphaComponent(foundswatch.getRgb(), 184);
                        }
                    }
                });

        imgBackground.setBackgroundColor(getResources().getColor(R.color.white_a80));
        ((TextView)findViewById(R.id.team_name)).setTextColor(getResources().getColor(R.color.black));
        ((TextView)findViewById(R.id.team_people)).setTextColor(getResources().getColor(R.color.black));
        ((TextView)findViewById(R.id.score)).setTextColor(getResources().getColor(R.color.black));
        ((TextView)findViewById(R.id.score_type)).setTextColor(getResources().getColor(R.color.black));
        ((TextView)findViewById(R.id.ranking)).setTextColor(getResources().getColor(R.color.black));
        ((TextView)findViewById(R.id.rank_title)).setTextColor(getResources().getColor(R.color.black));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_dark);
    }

    private void showProgressDialog() {
        // Skipped when the activity is not active, so no fragment transaction runs then.
        if (this.isActive()) {
            ProgressDialogs.show(this.getSupportFragmentManager());
        }
    }

    private void dismissProgressDialog() {
        if (this.isActive()) {
            // Posting defers the dismissal to a later message on this thread's looper instead of
            // running it inside the result callback.
            new Handler().post(() -> {
                showJoinSuccessDialog();
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_team_detail);

        Intent intent = getIntent();
        Gson gson = new Gson();

        // Extras are parsed first because everything below reads team and challenge.
        team = gson.fromJson(intent.getStringExtra("args_team_id"), ChallengeTeam.class);
        challenge = gson.fromJson(intent.getStringExtra("args_challenge"), Challenge.class);
        userJoinedChallenge = intent.getBooleanExtra("args_user_joined_challenge", false);

        Date now = new Date();
        Date endDate = challenge.getEndDate();
        boolean hasRanking = challenge.hasRanking();
        // The challenge counts as expired once the current time is past its end date; this and
        // hasRanking decide below whether score and rank are shown.
        boolean challengeExpired = now.after(endDate);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbarDefaultTint(toolbar,true,true,true);
        setStatusBarColor(Color.parseColor("#33000000"));

        final CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.collapsed_toolbar);
        collapsingToolbar.setTitle("");
        toolbar.setTitle("");
        getSupportActionBar().setTitle("");
        final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            // Clears the light status bar flag so status icons start light over the expanded
            // header.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        appBarLayout.addOnOffsetChangedListener(new AppBarLayoutListener() {
            // Zero marks the cached color as not yet computed; on the first offset update it
            // becomes colorPrimary at 0.8 alpha and is reused.
            int cachedColor = 0;

            @Override
            protected void onOffsetUpdated(int alpha, int verticalOffset, int scrollRange, float percentage) {

                int sdkVersion = Build.VERSION.SDK_INT;
                if (cachedColor == 0){
                    cachedColor = ContextCompat.getColor(ChallengeTeamParticipantsActivityNew.this, R.color.colorPrimary);
                    cachedColor = ColorUtils.withAlpha(cachedColor, 0.8f);
                }

                // get red green and blue values from int
                int red = Color.red(cachedColor);
                int blue = Color.blue(cachedColor);
                int green = Color.green(cachedColor);

                // Below full alpha the status bar takes the primary RGB at the listener's alpha,
                // clamped to 0–255; on versions before M the translucent flag is swapped for
                // drawing the bar background.
                if (alpha < 255) {
                    Window window = getWindow();
                    if(sdkVersion < Build.VERSION_CODES.M){
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    }
                    window.setStatusBarColor(Color.argb(ColorUtils.clamp(alpha, 0, 255), red, green, blue));
                } else {
                    if(sdkVersion < Build.VERSION_CODES.M) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                }
                // At 0.9 or more the header counts as collapsed and at 0.88 or less as expanded;
                // values between change nothing, so an offset hovering near one threshold does not
                // toggle the state back and forth.
                if (percentage >= 0.9f) {
                    teamNameView.setVisibility(View.GONE);
                    teamPeopleView.setVisibility(View.GONE);
                    collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.black));
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_dark);
                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                    getSupportActionBar().setDisplayShowTitleEnabled(true);
                    collapsingToolbar.setTitle(team.getName());
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        View decor = getWindow().getDecorView();
                        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }

                } else if (percentage <= 0.88f) {
                    teamNameView.setVisibility(View.VISIBLE);
                    teamPeopleView.setVisibility(View.VISIBLE);
                    collapsingToolbar.setTitle("");
                    // Dark header colors (luminance under 0.5) get the white arrow and light ones
                    // the dark arrow.
                    if(androidx.core.graphics.ColorUtils.calculateLuminance(backgroundColor) < 0.5){
                        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
                    }else{
                        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_dark);
                    }
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        View decor = getWindow().getDecorView();
                        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }

            }
        });

        participantsView = (RecyclerView) findViewById(R.id.rcv_team_participants);

        teamPresenter = new TeamPresenter(this);
        sectionAdapter = new SectionAdapter();
        participantsAdapter = new FastItemAdapter<>();
        // Must exist before initViews sets it on the list and before the first page arrives.
        participantsAdapter.addAdapter(1, sectionAdapter);

        View rankingView = (LinearLayout) findViewById(R.id.ranking_layout);
        View scoreView = (LinearLayout) findViewById(R.id.score_layout);

        TextView score = (TextView) findViewById(R.id.score);
        TextView scoreType = (TextView) findViewById(R.id.score_type);
        TextView ranking = (TextView) findViewById(R.id.ranking);

        // Score and rank appear only for a member of the team's challenge when it has a ranking or
        // has ended; otherwise both blocks are hidden. The rank gets a degree sign, e.g. 3 shows
        // as "3°".
        if ((hasRanking || challengeExpired) && userJoinedChallenge) {
            score.setText(team.getScore());
            scoreType.setText(team.getScoreType());
            ranking.setText(team.getRank() + "°");
        } else {
            rankingView.setVisibility(View.GONE);
            scoreView.setVisibility(View.GONE);
        }

        int participantsCount = team.getParticipantsCount();

        String teamPeopleCount;
        // Zero shows the no-participants text, one the singular text, and any other count is
        // formatted in, e.g. 7 fills the plural string with "7".
        if (participantsCount == 0) {
            teamPeopleCount = getString(R.string.challenge_team_noParticipants);
        } else {
            teamPeopleCount = participantsCount == 1 ? getString(R.string.challenge_oneParticipant) :
                      String.format(getString(R.string.challenge_manyParticipants),
                              String.valueOf(participantsCount));
        }

        ((TextView)findViewById(R.id.team_people)).setText(teamPeopleCount);

        initViews();

        // First page at offset 0; later pages come only from the scroll listener.
        loadParticipants(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paused and resumed together with the activity.
        teamPresenter.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        teamPresenter.resume();
        final CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.collapsed_toolbar);
        // The collapsing title is set only by the offset listener when collapsed, so it is cleared
        // again on resume.
        collapsingToolbar.setTitle("");
    }



    // Requests the next page of participants once the end of the list is reached
    private class ParticipantsScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Must match the span of ten requested in loadParticipants, or pages would overlap or skip
         * participants.
         */
        private final int ItemsPerRequest = 10;
        private boolean loading;

        /**
         * The adapter argument is not used.
         */
        public ParticipantsScrollListener(SectionAdapter sectionAdapter) {
            super();
            loading = false;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int totalItemCount = layoutManager.getItemCount();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            // Fires when the last visible position is the final item: with 10 items and position 9
            // visible, 10 >= 10 raises the offset to 10 and requests 11 to 20. loading is never
            // reset here, so this instance fires once and the next page result replaces it.
            if (!loading && lastVisibleItem + 1 >= totalItemCount) {
                loading = true;
                participantOffset += ItemsPerRequest;
                loadParticipants(participantOffset);
            }
        }
    }

    /**
     * Observed with the activity as lifecycle owner and writes the activity's private fields
     * directly.
     */
    public static class JoinObserver implements Observer<Pair<resource.Resource<UserProfile>, resource.Resource<Boolean>>> {

        private ChallengeTeamParticipantsActivityNew activity;

        public JoinObserver(ChallengeTeamParticipantsActivityNew chtpAc) {
            super();
            activity = chtpAc;
        }

        @Override
        public void onChanged(Pair<resource.Resource<UserProfile>, resource.Resource<Boolean>> userProfileBooleanPair) {

            // Boolean.TRUE.equals turns null flag data into false, so joining stays disabled until
            // the flag is known to be true; the profile may also be null.
            activity.canJoin = Boolean.TRUE.equals(userProfileBooleanPair.getSecond().getData());
            activity.profile = userProfileBooleanPair.getFirst().getData();

            // Re-evaluated on each emission, so the button can appear once the flag arrives.
            activity.showJoinButton();
        }
    }
}
