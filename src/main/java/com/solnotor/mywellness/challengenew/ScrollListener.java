/*
 * Paging trigger for the individual standings list. EndlessScrollListener decides when the end is
 * reached and calls onLoadMore. That detaches this listener, adds a footer row to the loading
 * adapter, and advances the activity's offset by ten. It then requests the page at the new offset.
 */
package com.solnotor.mywellness.challengenew;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.EndlessScrollListener;
import app.adapter.FooterItem;
import app.adapter.SectionAdapter;

/** Asks the individual standings for the next ten entries once the list reaches its end; fires once (each page adds a new listener). */
class ScrollListener extends EndlessScrollListener {
    private final ChallengeStandingsIndividualActivity activity;
    private final SectionAdapter loadingAdapter;
    private RecyclerView recyclerView;

    ScrollListener(ChallengeStandingsIndividualActivity activity, SectionAdapter loadingAdapter) {
        super(loadingAdapter);
        this.activity = activity;
        this.loadingAdapter = loadingAdapter;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // The list is only known from scroll callbacks, so it is kept for onLoadMore; this relies
        // on an onScrolled call coming first.
        this.recyclerView = recyclerView;
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLoadMore(int startPos) {
        // Detaching first stops further scroll events from requesting the same page again.
        recyclerView.removeOnScrollListener(this);
        loadingAdapter.add(new FooterItem());
        // E.g. offset 0 becomes 10, and that value is both stored on the activity and passed as
        // the next page's start.
        int next = ChallengeStandingsIndividualActivity.getOffset(activity) + 10;
        ChallengeStandingsIndividualActivity.setOffset(activity, next);
        ChallengeStandingsIndividualActivity.requestPage(activity, next);
    }
}
