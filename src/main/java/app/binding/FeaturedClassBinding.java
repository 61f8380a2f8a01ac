/*
 * Binds the child views of one screen layout to typed final fields, so callers reach each one
 * after a single inflate or bind call instead of their own findViewById calls. Both inflate
 * overloads lead into bind, which looks up 23 child ids in a fixed order, casts the root to
 * CoordinatorLayout partway through, and passes everything to the private constructor. Nothing is
 * mutable after construction and no state is shared between instances. bind either returns a fully
 * populated object or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.support.view.InfoView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private and only bind calls it, after all 23 lookups came back non-null, so
 * every looked-up field can be read without a null check. An instance stays tied to the one view
 * tree it was built from; a new tree needs a new binding.
 */
public final class FeaturedClassBinding implements ViewBinding {

    /**
     * The inflated root itself. getRoot() returns it, and the coordinatorLayout field holds this same
     * instance.
     */
    private final CoordinatorLayout rootView;
    /**
     * Found under id appbar; the id and field differ in case, so renaming the id means changing
     * the lookup in bind, not this name.
     */
    public final AppBarLayout appBar;
    /**
     * Found under id audio_video. It is one of three ImageViews bind looks up, with image and
     * playVideo.
     */
    public final ImageView audioVideo;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * Filled from the constructor's fourteenth parameter. bind passes the cast root both there and
     * in the first slot, and those two arguments must stay the same object for this field to match
     * getRoot().
     */
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView image;
    public final InfoView infoCalories;
    public final InfoView infoCategory;
    public final InfoView infoDuration;
    public final InfoView infoLevel;
    public final InfoView infoMoves;
    public final FrameLayout layoutDescription;
    public final LinearLayout layoutEmpty;
    /**
     * Typed as SwipeRefreshLayout and found under id loadingView, so the cast in bind fails if the
     * layout puts that id on a widget of another class.
     */
    public final SwipeRefreshLayout loadingView;
    /**
     * This field, playVideoLayout and playerVideoView come from the underscore ids play_video,
     * play_video_layout and player_video_view, unlike the camelCase info and text ids.
     * playerVideoView is the ExoPlayer UI PlayerView.
     */
    public final ImageView playVideo;
    public final FrameLayout playVideoLayout;
    public final PlayerView playerVideoView;
    public final RecyclerView recyclerClasses;
    public final MyWellnessTextView textCalendarLabel;
    public final MyWellnessTextView textDescription;
    public final MyWellnessTextView textDescriptionLabel;
    public final MyWellnessTextView textHeader;
    public final MyWellnessTextView textNoClass;
    public final MyWellnessTextView textReadMore;
    public final Toolbar toolbar;

    /**
     * Arguments arrive in the order bind looks views up, not the order the fields are declared:
     * coordinatorLayout is the fourth public field but the fourteenth parameter. Three ImageViews,
     * five InfoViews and six text views share types, so swapping two arguments of one type still
     * compiles and binds the wrong view without any error.
     */
    private FeaturedClassBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, ImageView imageView, CollapsingToolbarLayout collapsingToolbarLayout, ImageView imageView2, InfoView infoView, InfoView infoView2, InfoView infoView3, InfoView infoView4, InfoView infoView5, FrameLayout frameLayout, LinearLayout linearLayout, SwipeRefreshLayout swipeRefreshLayout, CoordinatorLayout coordinatorLayout2, ImageView imageView3, FrameLayout frameLayout2, PlayerView playerView, RecyclerView recyclerView, MyWellnessTextView myWellnessTextView, MyWellnessTextView myWellnessTextView2, MyWellnessTextView myWellnessTextView3, MyWellnessTextView myWellnessTextView4, MyWellnessTextView myWellnessTextView5, MyWellnessTextView myWellnessTextView6, Toolbar toolbar) {
        this.rootView = coordinatorLayout;
        this.appBar = appBarLayout;
        this.audioVideo = imageView;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.image = imageView2;
        this.infoCalories = infoView;
        this.infoCategory = infoView2;
        this.infoDuration = infoView3;
        this.infoLevel = infoView4;
        this.infoMoves = infoView5;
        this.layoutDescription = frameLayout;
        this.layoutEmpty = linearLayout;
        this.loadingView = swipeRefreshLayout;
        this.coordinatorLayout = coordinatorLayout2;
        this.playVideo = imageView3;
        this.playVideoLayout = frameLayout2;
        this.playerVideoView = playerView;
        this.recyclerClasses = recyclerView;
        this.textCalendarLabel = myWellnessTextView;
        this.textDescription = myWellnessTextView2;
        this.textDescriptionLabel = myWellnessTextView3;
        this.textHeader = myWellnessTextView4;
        this.textNoClass = myWellnessTextView5;
        this.textReadMore = myWellnessTextView6;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        // A covariant override that narrows ViewBinding's View return type to CoordinatorLayout,
        // so callers can use the coordinator's methods without a cast.
        return this.rootView;
    }

    /**
     * Delegates with a null parent and false, so the result is detached and no parent builds
     * LayoutParams for the root's own layout_ attributes until some container adds it.
     */
    public static FeaturedClassBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A non-null viewGroup lets the inflater build LayoutParams for the root whether z is true or
     * false. z only decides whether the root is then added to viewGroup. When z is true, viewGroup
     * must be non-null because addView is called on it directly.
     */
    public static FeaturedClassBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so inflate returns the layout's root rather than viewGroup.
        // bind needs that root, because it casts it to CoordinatorLayout and searches beneath it.
        View inflate = layoutInflater.inflate(R.layout.activity_featured_class, viewGroup, false);
        // The view is added before bind runs, so a layout missing an id is already inside
        // viewGroup when the exception is thrown.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up each required child with ViewBindings.findChildViewById, which searches view's
     * descendants rather than view itself, with one nested null check per lookup. Any null drops
     * through every enclosing if to the throw at the end; only a run where all 23 are present
     * reaches the constructor. Each result is cast to its field's type, so a view found under the
     * right id but of an unrelated class raises ClassCastException instead of the missing-view
     * message.
     */
    public static FeaturedClassBinding bind(View view) {
        // i is reassigned just before each lookup and never after it, so when a check fails i
        // still holds the id that was missing. For example, if textHeader is absent, i equals
        // R.id.textHeader at the throw.
        int i = R.id.appbar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
        if (appBarLayout != null) {
            i = R.id.audio_video;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.collapsing_toolbar;
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, i);
                if (collapsingToolbarLayout != null) {
                    i = R.id.image;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView2 != null) {
                        i = R.id.infoCalories;
                        InfoView infoView = (InfoView) ViewBindings.findChildViewById(view, i);
                        if (infoView != null) {
                            i = R.id.infoCategory;
                            InfoView infoView2 = (InfoView) ViewBindings.findChildViewById(view, i);
                            if (infoView2 != null) {
                                i = R.id.infoDuration;
                                InfoView infoView3 = (InfoView) ViewBindings.findChildViewById(view, i);
                                if (infoView3 != null) {
                                    i = R.id.infoLevel;
                                    InfoView infoView4 = (InfoView) ViewBindings.findChildViewById(view, i);
                                    if (infoView4 != null) {
                                        i = R.id.infoMoves;
                                        InfoView infoView5 = (InfoView) ViewBindings.findChildViewById(view, i);
                                        if (infoView5 != null) {
                                            i = R.id.layoutDescription;
                                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                            if (frameLayout != null) {
                                                i = R.id.layoutEmpty;
                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                if (linearLayout != null) {
                                                    i = R.id.loadingView;
                                                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, i);
                                                    if (swipeRefreshLayout != null) {
                                                        // The root is cast after the twelfth lookup,
                                                        // loadingView, and before play_video. It has no null
                                                        // check, and a root of another class throws
                                                        // ClassCastException only once those twelve views
                                                        // were found.
                                                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                                                        i = R.id.play_video;
                                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                        if (imageView3 != null) {
                                                            i = R.id.play_video_layout;
                                                            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                            if (frameLayout2 != null) {
                                                                i = R.id.player_video_view;
                                                                PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, i);
                                                                if (playerView != null) {
                                                                    i = R.id.recyclerClasses;
                                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                                    if (recyclerView != null) {
                                                                        i = R.id.textCalendarLabel;
                                                                        MyWellnessTextView myWellnessTextView = (MyWellnessTextView) ViewBindings.findChildViewById(view, i);
                                                                        if (myWellnessTextView != null) {
                                                                            i = R.id.textDescription;
                                                                            MyWellnessTextView myWellnessTextView2 = (MyWellnessTextView) ViewBindings.findChildViewById(view, i);
                                                                            if (myWellnessTextView2 != null) {
                                                                                i = R.id.textDescriptionLabel;
                                                                                MyWellnessTextView myWellnessTextView3 = (MyWellnessTextView) ViewBindings.findChildViewById(view, i);
                                                                                if (myWellnessTextView3 != null) {
                                                                                    i = R.id.textHeader;
                                                                                    MyWellnessTextView myWellnessTextView4 = (MyWellnessTextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (myWellnessTextView4 != null) {
                                                                                        i = R.id.textNoClass;
                                                                                        MyWellnessTextView myWellnessTextView5 = (MyWellnessTextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (myWellnessTextView5 != null) {
                                                                                            i = R.id.textReadMore;
                                                                                            MyWellnessTextView myWellnessTextView6 = (MyWellnessTextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (myWellnessTextView6 != null) {
                                                                                                i = R.id.toolbar;
                                                                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                                                                                                if (toolbar != null) {
                                                                                                    // 25 arguments for 24 distinct views:
                                                                                                    // coordinatorLayout is passed first as the root and
                                                                                                    // again fourteenth for the public field.
                                                                                                    return new FeaturedClassBinding(coordinatorLayout, appBarLayout, imageView, collapsingToolbarLayout, imageView2, infoView, infoView2, infoView3, infoView4, infoView5, frameLayout, linearLayout, swipeRefreshLayout, coordinatorLayout, imageView3, frameLayout2, playerView, recyclerView, myWellnessTextView, myWellnessTextView2, myWellnessTextView3, myWellnessTextView4, myWellnessTextView5, myWellnessTextView6, toolbar);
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
        // Reached after the first failed check, with i set to that view's id. getResourceName
        // turns it into a name of the form package:id/entry, so a missing toolbar gives a message
        // ending in :id/toolbar. The NullPointerException is thrown explicitly with that message,
        // so catch sites see the same type as an ordinary null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
