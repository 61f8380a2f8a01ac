/*
 * Gives the challenge detail screen typed access to thirty-three views of the
 * activity_challenge_detail layout, rooted at a CoordinatorLayout. Either inflate overload creates
 * the layout and passes its root to bind. bind searches for each view by ID in a fixed order and
 * constructs the binding only when every search succeeds. The ranking row is not a plain view but
 * a nested ParticipantRankingBinding, built from the item_ranking subtree during the same pass. If
 * any search comes back empty, bind throws and names the ID it was searching for.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.challengenew.widget.CountdownChallengeView;
import com.solnotor.mywellness.challengenew.widget.IndividualChallengeStandingsView;
import com.solnotor.mywellness.challengenew.widget.ParticipantsChallengeView;
import com.solnotor.mywellness.challengenew.widget.TeamChallengeStandingsView;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.FloatingAppButton;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * Every field is final and assigned once in the constructor, so the references always belong to
 * the single view tree given to bind; inflating again needs a new binding.
 */
public final class ChallengeDetailBinding implements ViewBinding {
    /**
     * Filled from the ID chall_detail_appbar, not from an ID matching this field name.
     */
    public final AppBarLayout appBar;
    /**
     * Filled from R.id.bottomMargin and typed as plain View, so any view class in the layout
     * satisfies the lookup without a cast.
     */
    public final View bottomMarginView;
    public final RelativeLayout boxInfoWorkout;
    public final RoundButton buttonJoin;
    public final SolnotorTextView challengeGoalDescription;
    public final SolnotorTextView challengeType;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * endDate and endDateTitle are separate text views with separate IDs (endDate and
     * end_date_title), and bind requires both; startDate and startDateTitle follow the same
     * pattern.
     */
    public final SolnotorTextView endDate;
    public final SolnotorTextView endDateTitle;
    public final SolnotorTextView goalTitle;
    public final SolnotorImageView iconEnd;
    public final SolnotorImageView iconStart;
    public final SolnotorImageView iconType;
    /**
     * The only image field typed as the platform ImageView; the three icon fields use
     * SolnotorImageView. The casts in bind must keep matching the classes the layout declares.
     */
    public final ImageView img;
    public final IndividualChallengeStandingsView individualsView;
    /**
     * A nested binding rather than a view. bind passes the item_ranking subtree to
     * ParticipantRankingBinding.bind, so that row's children are reached through this object's own
     * fields.
     */
    public final ParticipantRankingBinding itemRanking;
    public final LinearLayout itemsView;
    public final SolnotorTextView mainInfoTitle;
    public final NestedScrollView nestedScrollView;
    public final SolnotorTextView participantsTitle;
    public final ParticipantsChallengeView participantsView;
    /**
     * prizeCellsContainer and prizesContainer are both LinearLayouts but come from different IDs
     * (prize_cells_container and prizes_container), so one cannot stand in for the other.
     */
    public final LinearLayout prizeCellsContainer;
    public final LinearLayout prizesContainer;
    public final SolnotorTextView prizesTitle;
    /**
     * Filled from the ID show_all_prizes_prizes, so the lookup depends on that exact
     * doubled-suffix ID rather than on this field's name.
     */
    public final FloatingAppButton showAllPrizes;
    public final SolnotorTextView startDate;
    public final SolnotorTextView startDateTitle;
    /**
     * teamsView and teamsViewNotStarted share one class but come from distinct IDs, teams_view and
     * teams_view_notstarted. bind requires both, so every bound layout holds two standing views of
     * this type.
     */
    public final TeamChallengeStandingsView teamsView;
    public final TeamChallengeStandingsView teamsViewNotStarted;
    public final Toolbar toolbar;
    public final SolnotorTextView txvChallengeTitle;
    public final SolnotorTextView typeTitle;
    public final CountdownChallengeView viewCountdown;
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;

    /**
     * Parameters follow the lookup order in bind, not the field declaration order: appBar comes
     * after buttonJoin here but is the first field. Many parameters share a type, so a swapped
     * argument would still compile. Keep signature, assignments and the call in bind in step when
     * adding or removing a view.
     */
    private ChallengeDetailBinding(CoordinatorLayout coordinatorLayout, View bottomMarginView, RelativeLayout boxInfoWorkout, RoundButton buttonJoin, AppBarLayout appBar, SolnotorTextView challengeGoalDescription, SolnotorTextView challengeType, CollapsingToolbarLayout collapsingToolbar, SolnotorTextView endDate, SolnotorTextView endDateTitle, SolnotorTextView goalTitle, SolnotorImageView iconEnd, SolnotorImageView iconStart, SolnotorImageView iconType, ImageView img, IndividualChallengeStandingsView individualsView, ParticipantRankingBinding itemRanking, LinearLayout itemsView, SolnotorTextView mainInfoTitle, NestedScrollView nestedScrollView, SolnotorTextView participantsTitle, ParticipantsChallengeView participantsView, LinearLayout prizeCellsContainer, LinearLayout prizesContainer, SolnotorTextView prizesTitle, FloatingAppButton showAllPrizes, SolnotorTextView startDate, SolnotorTextView startDateTitle, TeamChallengeStandingsView teamsView, TeamChallengeStandingsView teamsViewNotStarted, Toolbar toolbar, SolnotorTextView txvChallengeTitle, SolnotorTextView typeTitle, CountdownChallengeView viewCountdown) {
        this.rootView = coordinatorLayout;
        this.bottomMarginView = bottomMarginView;
        this.boxInfoWorkout = boxInfoWorkout;
        this.buttonJoin = buttonJoin;
        this.appBar = appBar;
        this.challengeGoalDescription = challengeGoalDescription;
        this.challengeType = challengeType;
        this.collapsingToolbar = collapsingToolbar;
        this.endDate = endDate;
        this.endDateTitle = endDateTitle;
        this.goalTitle = goalTitle;
        this.iconEnd = iconEnd;
        this.iconStart = iconStart;
        this.iconType = iconType;
        this.img = img;
        this.individualsView = individualsView;
        this.itemRanking = itemRanking;
        this.itemsView = itemsView;
        this.mainInfoTitle = mainInfoTitle;
        this.nestedScrollView = nestedScrollView;
        this.participantsTitle = participantsTitle;
        this.participantsView = participantsView;
        this.prizeCellsContainer = prizeCellsContainer;
        this.prizesContainer = prizesContainer;
        this.prizesTitle = prizesTitle;
        this.showAllPrizes = showAllPrizes;
        this.startDate = startDate;
        this.startDateTitle = startDateTitle;
        this.teamsView = teamsView;
        this.teamsViewNotStarted = teamsViewNotStarted;
        this.toolbar = toolbar;
        this.txvChallengeTitle = txvChallengeTitle;
        this.typeTitle = typeTitle;
        this.viewCountdown = viewCountdown;
    }

    /**
     * Returns the view that was passed to bind, typed as CoordinatorLayout so callers can use it
     * as content without casting.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Form for creating a detached layout. With a null parent the inflater has no parent to
     * generate LayoutParams from, so the root's own layout_ attributes are not applied until it is
     * added somewhere.
     */
    public static ChallengeDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChallengeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the layout's own root, which
        // bind needs, rather than the parent. Attaching, when requested, is done by hand below
        // using the parameters generated from the parent.
        View root = inflater.inflate(R.layout.activity_challenge_detail, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true; parent is used directly, so it must be
            // non-null in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the views one at a time, each test nested inside the previous one, so the first null
     * stops the search and falls through to the throw at the end; later views are never looked up.
     * A view that exists but has a different class than the cast expects fails with
     * ClassCastException instead of the missing-view message.
     */
    public static ChallengeDetailBinding bind(View rootView) {
        // i is reassigned before every lookup, so at the throw it holds exactly the ID that was
        // not found. For example, a layout that has every view up to challengeType but no
        // collapsing_toolbar reports collapsing_toolbar, and the remaining twenty-six lookups are
        // skipped.
        int i = R.id.bottomMargin;
        // Kept as View with no cast, matching the field's type.
        View bottomMargin = ViewBindings.findChildViewById(rootView, R.id.bottomMargin);
        if (bottomMargin != null) {
            i = R.id.boxInfoWorkout;
            RelativeLayout boxInfoWorkout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.boxInfoWorkout);
            if (boxInfoWorkout != null) {
                i = R.id.buttonJoin;
                RoundButton buttonJoin = (RoundButton) ViewBindings.findChildViewById(rootView, R.id.buttonJoin);
                if (buttonJoin != null) {
                    // The app bar sits fourth in the chain, so if both it and later views are
                    // missing, the app bar's ID is the one reported.
                    i = R.id.chall_detail_appbar;
                    AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.chall_detail_appbar);
                    if (appBar != null) {
                        i = R.id.challengeGoalDescription;
                        SolnotorTextView challengeGoalDescription = (SolnotorTextView) ViewBindings.findChildViewById(rootView, R.id.challengeGoalDescription);
                        if (challengeGoalDescription != null) {
                            i = R.id.challengeType;
                            SolnotorTextView challengeType = (SolnotorTextView) ViewBindings.findChildViewById(rootView, R.id.challengeType);
                            if (challengeType != null) {
                                i = R.id.collapsing_toolbar;
                                CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
                                if (collapsingToolbar != null) {
                                    i = R.id.endDate;
                                    SolnotorTextView endDate = (SolnotorTextView) ViewBindings.findChildViewById(rootView, R.id.endDate);
                                    if (endDate != null) {
                                        i = R.id.end_date_title;
                                        SolnotorTextView endDateTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, R.id.end_date_title);
                                        if (endDateTitle != null) {
                                            i = R.id.goal_title;
                                            SolnotorTextView goalTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, R.id.goal_title);
                                            if (goalTitle != null) {
                                                i = R.id.icon_end;
                                                SolnotorImageView iconEnd = (SolnotorImageView) ViewBindings.findChildViewById(rootView, R.id.icon_end);
                                                if (iconEnd != null) {
                                                    i = R.id.icon_start;
                                                    SolnotorImageView iconStart = (SolnotorImageView) ViewBindings.findChildViewById(rootView, R.id.icon_start);
                                                    if (iconStart != null) {
                                                        i = R.id.icon_type;
                                                        SolnotorImageView iconType = (SolnotorImageView) ViewBindings.findChildViewById(rootView, R.id.icon_type);
                                                        if (iconType != null) {
                                                            i = R.id.img;
                                                            ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img);
                                                            if (img != null) {
                                                                i = R.id.individuals_view;
                                                                // individualsView and the two team standing views
                                                                // further down are all required, so a layout missing
                                                                // any one of them fails even if the others are
                                                                // present.
                                                                IndividualChallengeStandingsView individualsView = (IndividualChallengeStandingsView) ViewBindings.findChildViewById(rootView, R.id.individuals_view);
                                                                if (individualsView != null) {
                                                                    i = R.id.item_ranking;
                                                                    // Fetched as a plain View because it is only the
                                                                    // root of the ranking subtree; its children are
                                                                    // resolved by the nested binding on the next line,
                                                                    // not here.
                                                                    View itemRanking = ViewBindings.findChildViewById(rootView, R.id.item_ranking);
                                                                    if (itemRanking != null) {
                                                                        // Bound at once, before the remaining searches. If
                                                                        // this nested bind throws, the lookups that follow
                                                                        // never run, and its exception reaches the caller
                                                                        // instead of the message at the end of this method.
                                                                        ParticipantRankingBinding componentItemRanking = ParticipantRankingBinding.bind(itemRanking);
                                                                        // i moves on only after the nested binding is built,
                                                                        // so the nested bind is not reported under the
                                                                        // itemsView ID.
                                                                        i = R.id.itemsView;
                                                                        LinearLayout itemsView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.itemsView);
                                                                        if (itemsView != null) {
                                                                            i = R.id.main_info_title;
                                                                            SolnotorTextView mainInfoTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, R.id.main_info_title);
                                                                            if (mainInfoTitle != null) {
                                                                                i = R.id.nested_scroll_view;
                                                                                // The scroll container is bound as NestedScrollView;
                                                                                // the cast fails if the layout declares a different
                                                                                // scroll class under nested_scroll_view.
                                                                                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nested_scroll_view);
                                                                                if (nestedScrollView != null) {
                                                                                    i = R.id.participants_title;
                                                                                    SolnotorTextView participantsTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, R.id.participants_title);
                                                                                    if (participantsTitle != null) {
                                                                                        i = R.id.participantsView;
                                                                                        ParticipantsChallengeView participantsView = (ParticipantsChallengeView) ViewBindings.findChildViewById(rootView, R.id.participantsView);
                                                                                        if (participantsView != null) {
                                                                                            i = R.id.prize_cells_container;
                                                                                            LinearLayout prizeCellsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.prize_cells_container);
                                                                                            if (prizeCellsContainer != null) {
                                                                                                i = R.id.prizes_container;
                                                                                                LinearLayout prizesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.prizes_container);
                                                                                                if (prizesContainer != null) {
                                                                                                    i = R.id.prizes_title;
                                                                                                    SolnotorTextView prizesTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, R.id.prizes_title);
                                                                                                    if (prizesTitle != null) {
                                                                                                        i = R.id.show_all_prizes_prizes;
                                                                                                        // The cast to FloatingAppButton ties this lookup to
                                                                                                        // that widget class; the layout element with ID
                                                                                                        // show_all_prizes_prizes must be of that class or a
                                                                                                        // subclass.
                                                                                                        FloatingAppButton showAllPrizes = (FloatingAppButton) ViewBindings.findChildViewById(rootView, R.id.show_all_prizes_prizes);
                                                                                                        if (showAllPrizes != null) {
                                                                                                            i = R.id.startDate;
                                                                                                            SolnotorTextView startDate = (SolnotorTextView) ViewBindings.findChildViewById(rootView, R.id.startDate);
                                                                                                            if (startDate != null) {
                                                                                                                i = R.id.start_date_title;
                                                                                                                SolnotorTextView startDateTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, R.id.start_date_title);
                                                                                                                if (startDateTitle != null) {
                                                                                                                    i = R.id.teams_view;
                                                                                                                    TeamChallengeStandingsView teamsView = (TeamChallengeStandingsView) ViewBindings.findChildViewById(rootView, R.id.teams_view);
                                                                                                                    if (teamsView != null) {
                                                                                                                        i = R.id.teams_view_notstarted;
                                                                                                                        // This not-started variant is required just like
                                                                                                                        // teams_view above; the code here never chooses
                                                                                                                        // between the two views, it only checks that both
                                                                                                                        // exist.
                                                                                                                        TeamChallengeStandingsView teamsViewNotStarted = (TeamChallengeStandingsView) ViewBindings.findChildViewById(rootView, R.id.teams_view_notstarted);
                                                                                                                        if (teamsViewNotStarted != null) {
                                                                                                                            i = R.id.toolbar;
                                                                                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                                                                                            if (toolbar != null) {
                                                                                                                                i = R.id.txvChallengeTitle;
                                                                                                                                // The screen's title text is found under
                                                                                                                                // txvChallengeTitle, a separate ID from the toolbar
                                                                                                                                // found just before it.
                                                                                                                                SolnotorTextView txvChallengeTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, R.id.txvChallengeTitle);
                                                                                                                                if (txvChallengeTitle != null) {
                                                                                                                                    i = R.id.type_title;
                                                                                                                                    SolnotorTextView typeTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, R.id.type_title);
                                                                                                                                    if (typeTitle != null) {
                                                                                                                                        i = R.id.view_countdown;
                                                                                                                                        CountdownChallengeView viewCountdown = (CountdownChallengeView) ViewBindings.findChildViewById(rootView, R.id.view_countdown);
                                                                                                                                        if (viewCountdown != null) {
                                                                                                                                            // Reached only when all thirty-three lookups
                                                                                                                                            // returned non-null. The root is cast to
                                                                                                                                            // CoordinatorLayout only at this point, so a root of
                                                                                                                                            // another class fails with ClassCastException after
                                                                                                                                            // all the children were found. Arguments are passed
                                                                                                                                            // in lookup order, which the constructor's parameter
                                                                                                                                            // order mirrors.
                                                                                                                                            return new ChallengeDetailBinding((CoordinatorLayout) rootView, bottomMargin, boxInfoWorkout, buttonJoin, appBar, challengeGoalDescription, challengeType, collapsingToolbar, endDate, endDateTitle, goalTitle, iconEnd, iconStart, iconType, img, individualsView, componentItemRanking, itemsView, mainInfoTitle, nestedScrollView, participantsTitle, participantsView, prizeCellsContainer, prizesContainer, prizesTitle, showAllPrizes, startDate, startDateTitle, teamsView, teamsViewNotStarted, toolbar, txvChallengeTitle, typeTitle, viewCountdown);
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID left
        // in i into its package:type/entry form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
