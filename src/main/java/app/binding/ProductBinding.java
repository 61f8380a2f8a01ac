/*
 * Binds the child views of a screen layout to typed final fields, so calling code can reach all of
 * them after one inflate or bind call. Either inflate overload inflates the layout without letting
 * the inflater attach it, optionally adds it to a parent, and passes the root to bind. bind looks
 * up 33 children in a fixed order, casts the root to CoordinatorLayout partway through, and hands
 * everything to the private constructor, which spreads the 35 arguments over the fields. No state
 * changes after construction. Either every lookup succeeds or bind throws, naming the first id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Most widgets here come from the imported theme widget package. txtAddCoupon, txtCouponAlert, the
 * three ImageViews, the two LinearLayouts and the SwitchCompat are framework or AppCompat types
 * instead. The layout must declare each id with its field's class or a subclass, or the cast in
 * bind fails.
 */
public final class ProductBinding implements ViewBinding {

    /**
     * The inflated root itself. getRoot() returns it, and the coordinatorLayout field points to the same
     * instance.
     */
    private final CoordinatorLayout rootView;
    /**
     * Found under id addCoupon; the field adds a Layout suffix that the id lacks.
     */
    public final SolnotorRelativeLayout addCouponLayout;
    public final SolnotorLinearLayout addPaymentMethod;
    /**
     * appBar and collapsingToolbar come from ids appbar and collapsing_toolbar, which differ from
     * the field names in case and underscores.
     */
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final SolnotorLinearLayout container;
    /**
     * Filled from the eighth constructor parameter. bind passes the cast root both there and in
     * the first slot, and the two arguments must stay the same object for this field to match
     * getRoot().
     */
    public final CoordinatorLayout coordinatorLayout;
    public final ConstraintLayout couponAlertContainer;
    /**
     * Found under id event_image.
     */
    public final SolnotorImageView eventImage;
    public final SwitchCompat futureUsageSwitch;
    public final SolnotorTextView futureUsageTitle;
    public final ImageView imgCouponAlert;
    public final ImageView imgLeftPromocode;
    public final ImageView imgRightPromocode;
    /**
     * In the featured-class binding, a field of the same name is a SwipeRefreshLayout. Here it is
     * the shared loading widget type, so code moved between the two screens cannot use the two
     * fields the same way.
     */
    public final MyWellnessLoadingView loadingView;
    public final LinearLayout paymentMethodBoxView;
    /**
     * One of two RecyclerViews, the other being productPermissionRecyclerView. Nothing in this
     * class sets an adapter or layout manager on either.
     */
    public final RecyclerView paymentMethodRecyclerView;
    public final LinearLayout permissionListBoxView;
    public final ConstraintLayout priceContainer;
    public final SolnotorTextView productDescription;
    public final SolnotorTextView productName;
    public final SolnotorTextView productOriginalPrice;
    public final SolnotorTextView productPaymentMethodTitle;
    public final RecyclerView productPermissionRecyclerView;
    public final SolnotorTextView productPermissionTitle;
    public final SolnotorTextView productPrice;
    public final SolnotorTextView productRecurring;
    public final SolnotorTextView productTerms;
    public final NestedScrollView scrollView;
    /**
     * Found under id btnActionSubmitView, the field whose name differs most from its id.
     */
    public final SolnotorButton submitButton;
    public final Toolbar toolbar;
    public final SolnotorFrameLayout trialContainer;
    public final SolnotorTextView trialTextView;
    /**
     * txtAddCoupon and txtCouponAlert are plain TextViews, the only text fields not typed as the
     * theme text view, so the cast in bind accepts any TextView for them.
     */
    public final TextView txtAddCoupon;
    public final TextView txtCouponAlert;

    /**
     * Parameter order is bind's lookup order, not field declaration order. For example,
     * solnotorButton is fifth and is stored in submitButton, which is declared near the end. Ten
     * SolnotorTextViews, three ImageViews and two each of RecyclerView, LinearLayout,
     * ConstraintLayout and TextView share types, so a swapped argument compiles and binds the
     * wrong view without any error.
     */
    private ProductBinding(CoordinatorLayout coordinatorLayout, SolnotorRelativeLayout solnotorRelativeLayout, SolnotorLinearLayout solnotorLinearLayout, AppBarLayout appBarLayout, SolnotorButton solnotorButton, CollapsingToolbarLayout collapsingToolbarLayout, SolnotorLinearLayout solnotorLinearLayout2, CoordinatorLayout coordinatorLayout2, ConstraintLayout constraintLayout, SolnotorImageView solnotorImageView, SwitchCompat switchCompat, SolnotorTextView solnotorTextView, ImageView imageView, ImageView imageView2, ImageView imageView3, MyWellnessLoadingView myWellnessLoadingView, LinearLayout linearLayout, RecyclerView recyclerView, LinearLayout linearLayout2, ConstraintLayout constraintLayout2, SolnotorTextView solnotorTextView2, SolnotorTextView solnotorTextView3, SolnotorTextView solnotorTextView4, SolnotorTextView solnotorTextView5, RecyclerView recyclerView2, SolnotorTextView solnotorTextView6, SolnotorTextView solnotorTextView7, SolnotorTextView solnotorTextView8, SolnotorTextView solnotorTextView9, NestedScrollView nestedScrollView, Toolbar toolbar, SolnotorFrameLayout solnotorFrameLayout, SolnotorTextView solnotorTextView10, TextView textView, TextView textView2) {
        this.rootView = coordinatorLayout;
        this.addCouponLayout = solnotorRelativeLayout;
        this.addPaymentMethod = solnotorLinearLayout;
        this.appBar = appBarLayout;
        this.submitButton = solnotorButton;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.container = solnotorLinearLayout2;
        this.coordinatorLayout = coordinatorLayout2;
        this.couponAlertContainer = constraintLayout;
        this.eventImage = solnotorImageView;
        this.futureUsageSwitch = switchCompat;
        this.futureUsageTitle = solnotorTextView;
        this.imgCouponAlert = imageView;
        this.imgLeftPromocode = imageView2;
        this.imgRightPromocode = imageView3;
        this.loadingView = myWellnessLoadingView;
        this.paymentMethodBoxView = linearLayout;
        this.paymentMethodRecyclerView = recyclerView;
        this.permissionListBoxView = linearLayout2;
        this.priceContainer = constraintLayout2;
        this.productDescription = solnotorTextView2;
        this.productName = solnotorTextView3;
        this.productOriginalPrice = solnotorTextView4;
        this.productPaymentMethodTitle = solnotorTextView5;
        this.productPermissionRecyclerView = recyclerView2;
        this.productPermissionTitle = solnotorTextView6;
        this.productPrice = solnotorTextView7;
        this.productRecurring = solnotorTextView8;
        this.productTerms = solnotorTextView9;
        this.scrollView = nestedScrollView;
        this.toolbar = toolbar;
        this.trialContainer = solnotorFrameLayout;
        this.trialTextView = solnotorTextView10;
        this.txtAddCoupon = textView;
        this.txtCouponAlert = textView2;
    }

    @Override
    public CoordinatorLayout getRoot() {
        // A covariant override that narrows ViewBinding's View return type to CoordinatorLayout,
        // so callers can use the coordinator's methods without a cast.
        return this.rootView;
    }

    /**
     * Delegates with a null parent and false, so the result is detached and no parent builds
     * LayoutParams for the root's layout_ attributes until a container adds it.
     */
    public static ProductBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A non-null viewGroup lets the inflater build LayoutParams for the root whatever z is. z only
     * decides whether the root is then added to viewGroup. z true with a null viewGroup fails at
     * addView.
     */
    public static ProductBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so inflate returns the layout root, not viewGroup. bind must
        // receive that root because it casts it to CoordinatorLayout and searches its children.
        View inflate = layoutInflater.inflate(R.layout.activity_product, viewGroup, false);
        // The view is added before bind runs, so a layout missing an id is already inside
        // viewGroup when the exception is thrown.
        if (z) {
            viewGroup.addView(inflate);
        }
        // Views inflated by their own callers use this same bind, so both paths apply the same 33
        // checks.
        return bind(inflate);
    }

    /**
     * Walks 33 ids in a fixed order with ViewBindings.findChildViewById, which searches view's
     * descendants rather than view itself, with one nested null check per lookup. The first null
     * falls through every enclosing if to the throw at the end; only a run with all 33 present
     * reaches the constructor. Each result is cast to its field's type, so a view under the right
     * id but of an unrelated class raises ClassCastException rather than the missing-view message.
     */
    public static ProductBinding bind(View view) {
        // i is overwritten just before each lookup and never after, so at the throw it still holds
        // the id whose check failed. For example, if productTerms is absent, i equals
        // R.id.productTerms there.
        int i = R.id.addCoupon;
        SolnotorRelativeLayout solnotorRelativeLayout = (SolnotorRelativeLayout) ViewBindings.findChildViewById(view, i);
        if (solnotorRelativeLayout != null) {
            i = R.id.addPaymentMethod;
            SolnotorLinearLayout solnotorLinearLayout = (SolnotorLinearLayout) ViewBindings.findChildViewById(view, i);
            if (solnotorLinearLayout != null) {
                i = R.id.appbar;
                AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
                if (appBarLayout != null) {
                    // This id feeds submitButton. If the view is absent, the message names
                    // btnActionSubmitView, not the field.
                    i = R.id.btnActionSubmitView;
                    SolnotorButton solnotorButton = (SolnotorButton) ViewBindings.findChildViewById(view, i);
                    if (solnotorButton != null) {
                        i = R.id.collapsing_toolbar;
                        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, i);
                        if (collapsingToolbarLayout != null) {
                            i = R.id.container;
                            SolnotorLinearLayout solnotorLinearLayout2 = (SolnotorLinearLayout) ViewBindings.findChildViewById(view, i);
                            if (solnotorLinearLayout2 != null) {
                                // The root is cast after the sixth lookup, container, and before
                                // couponAlertContainer. It has no null check, and a root of
                                // another class throws ClassCastException only once those six
                                // views were found.
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                                i = R.id.couponAlertContainer;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                if (constraintLayout != null) {
                                    i = R.id.event_image;
                                    SolnotorImageView solnotorImageView = (SolnotorImageView) ViewBindings.findChildViewById(view, i);
                                    if (solnotorImageView != null) {
                                        i = R.id.futureUsageSwitch;
                                        SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, i);
                                        if (switchCompat != null) {
                                            i = R.id.futureUsageTitle;
                                            SolnotorTextView solnotorTextView = (SolnotorTextView) ViewBindings.findChildViewById(view, i);
                                            if (solnotorTextView != null) {
                                                i = R.id.imgCouponAlert;
                                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                                if (imageView != null) {
                                                    i = R.id.imgLeftPromocode;
                                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                    if (imageView2 != null) {
                                                        i = R.id.imgRightPromocode;
                                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                        if (imageView3 != null) {
                                                            i = R.id.loadingView;
                                                            MyWellnessLoadingView myWellnessLoadingView = (MyWellnessLoadingView) ViewBindings.findChildViewById(view, i);
                                                            if (myWellnessLoadingView != null) {
                                                                i = R.id.paymentMethodBoxView;
                                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                if (linearLayout != null) {
                                                                    i = R.id.paymentMethodRecyclerView;
                                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                                    if (recyclerView != null) {
                                                                        i = R.id.permissionListBoxView;
                                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (linearLayout2 != null) {
                                                                            i = R.id.priceContainer;
                                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                            if (constraintLayout2 != null) {
                                                                                i = R.id.productDescription;
                                                                                SolnotorTextView solnotorTextView2 = (SolnotorTextView) ViewBindings.findChildViewById(view, i);
                                                                                if (solnotorTextView2 != null) {
                                                                                    i = R.id.productName;
                                                                                    SolnotorTextView solnotorTextView3 = (SolnotorTextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (solnotorTextView3 != null) {
                                                                                        i = R.id.productOriginalPrice;
                                                                                        SolnotorTextView solnotorTextView4 = (SolnotorTextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (solnotorTextView4 != null) {
                                                                                            i = R.id.productPaymentMethodTitle;
                                                                                            SolnotorTextView solnotorTextView5 = (SolnotorTextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (solnotorTextView5 != null) {
                                                                                                i = R.id.productPermissionRecyclerView;
                                                                                                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                                                                if (recyclerView2 != null) {
                                                                                                    i = R.id.productPermissionTitle;
                                                                                                    SolnotorTextView solnotorTextView6 = (SolnotorTextView) ViewBindings.findChildViewById(view, i);
                                                                                                    if (solnotorTextView6 != null) {
                                                                                                        i = R.id.productPrice;
                                                                                                        SolnotorTextView solnotorTextView7 = (SolnotorTextView) ViewBindings.findChildViewById(view, i);
                                                                                                        if (solnotorTextView7 != null) {
                                                                                                            i = R.id.productRecurring;
                                                                                                            SolnotorTextView solnotorTextView8 = (SolnotorTextView) ViewBindings.findChildViewById(view, i);
                                                                                                            if (solnotorTextView8 != null) {
                                                                                                                i = R.id.productTerms;
                                                                                                                SolnotorTextView solnotorTextView9 = (SolnotorTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                if (solnotorTextView9 != null) {
                                                                                                                    // Looked up under scroll_view, so a missing scroll
                                                                                                                    // view is reported under that name rather than as
                                                                                                                    // scrollView.
                                                                                                                    i = R.id.scroll_view;
                                                                                                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                                                                                                                    if (nestedScrollView != null) {
                                                                                                                        i = R.id.toolbar;
                                                                                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                                                                                                                        if (toolbar != null) {
                                                                                                                            i = R.id.trialContainer;
                                                                                                                            SolnotorFrameLayout solnotorFrameLayout = (SolnotorFrameLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                            if (solnotorFrameLayout != null) {
                                                                                                                                i = R.id.trialTextView;
                                                                                                                                SolnotorTextView solnotorTextView10 = (SolnotorTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                if (solnotorTextView10 != null) {
                                                                                                                                    i = R.id.txtAddCoupon;
                                                                                                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                    if (textView != null) {
                                                                                                                                        i = R.id.txtCouponAlert;
                                                                                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                        if (textView2 != null) {
                                                                                                                                            // 35 arguments for 34 distinct views: the cast root
                                                                                                                                            // goes first as rootView and again eighth as the
                                                                                                                                            // public coordinatorLayout. This is the only place a
                                                                                                                                            // ProductBinding is created, so the checks above are
                                                                                                                                            // what guarantee that its looked-up fields are
                                                                                                                                            // non-null.
                                                                                                                                            return new ProductBinding(coordinatorLayout, solnotorRelativeLayout, solnotorLinearLayout, appBarLayout, solnotorButton, collapsingToolbarLayout, solnotorLinearLayout2, coordinatorLayout, constraintLayout, solnotorImageView, switchCompat, solnotorTextView, imageView, imageView2, imageView3, myWellnessLoadingView, linearLayout, recyclerView, linearLayout2, constraintLayout2, solnotorTextView2, solnotorTextView3, solnotorTextView4, solnotorTextView5, recyclerView2, solnotorTextView6, solnotorTextView7, solnotorTextView8, solnotorTextView9, nestedScrollView, toolbar, solnotorFrameLayout, solnotorTextView10, textView, textView2);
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
        // Builds its message from i, the id of the first failed lookup. getResourceName gives a
        // name of the form package:id/entry, so a layout without txtCouponAlert yields a message
        // ending in :id/txtCouponAlert. The NullPointerException is thrown explicitly, so catch
        // sites see the same type as an ordinary null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
