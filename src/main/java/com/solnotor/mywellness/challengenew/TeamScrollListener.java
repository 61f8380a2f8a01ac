/*
 * Paging trigger for the team standings list. When the end is reached, onLoadMore detaches this
 * listener and adds a footer to the activity's loading adapter. It then advances the activity's
 * offset by ten and requests that page.
 */
package com.solnotor.mywellness.challengenew;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.EndlessScrollListener;
import app.adapter.FooterItem;

/** Asks the team standings for the next ten teams once the list reaches its end; fires once (each page adds a new listener). */
class TeamScrollListener extends EndlessScrollListener {
    private final ChallengeStandingsTeamActivity activity;
    private RecyclerView recyclerView;

    TeamScrollListener(ChallengeStandingsTeamActivity activity) {
        // The loading adapter is read from the activity each time it is needed rather than kept in
        // a field.
        super(ChallengeStandingsTeamActivity.getLoadingAdapter(activity));
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Kept so onLoadMore can detach this listener, which needs a scroll event to have arrived
        // first.
        this.recyclerView = recyclerView;
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLoadMore(int startPos) {
        // Removing the listener first means no second request fires while this page is loading.
        recyclerView.removeOnScrollListener(this);
        ChallengeStandingsTeamActivity.getLoadingAdapter(activity).add(new FooterItem());
        // E.g. offset 20 becomes 30, stored and used as the start of the request.
        int next = ChallengeStandingsTeamActivity.getOffset(activity) + 10;
        ChallengeStandingsTeamActivity.setOffset(activity, next);
        ChallengeStandingsTeamActivity.requestPage(activity, next);
    }
}
