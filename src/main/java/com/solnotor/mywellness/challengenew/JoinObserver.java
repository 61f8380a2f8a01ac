package com.solnotor.mywellness.challengenew;

import androidx.lifecycle.Observer;

import com.solnotor.mywellness.v2.data.user.local.model.UserProfile;

import kotlin.Pair;
import resource.Resource;

/** Takes the member's profile and the join permission (join_challenge feature) into the individual standings, then refreshes its join button. */
class JoinObserver implements Observer<Pair<Resource<UserProfile>, Resource<Boolean>>> {
    private final ChallengeStandingsIndividualActivity activity;

    JoinObserver(ChallengeStandingsIndividualActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Pair<Resource<UserProfile>, Resource<Boolean>> pair) {
        ChallengeStandingsIndividualActivity.setUserProfile(activity, pair.getFirst().getData());
        ChallengeStandingsIndividualActivity.setHasMembership(activity, Boolean.TRUE.equals(pair.getSecond().getData()));
        activity.showJoinButton();
    }
}
