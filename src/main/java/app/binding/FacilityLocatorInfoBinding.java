/*
 * Holds typed references to the views of the facility information layout. These are a collapsing
 * app bar with image and toolbar, a map view, a swipe-to-refresh container, a join button, and
 * text views whose ids cover opening times, contacts and an about section. The inflate overloads
 * inflate R.layout.activity_facility_locator_info and pass the root to bind. bind checks
 * twenty-four child ids in order, reuses the root itself as the coordinator, and hands all views
 * to the private constructor. A missing child makes bind throw a NullPointerException naming the
 * first absent id, so an instance always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.support.maps.view.MapWrapperView;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * Of the ViewBinding contract, only getRoot is implemented; all other public fields are final
 * handles to views inside that root.
 */
public final class FacilityLocatorInfoBinding implements ViewBinding {

    /**
     * Root of the inflated layout; the same object is also stored in the public coordinator field,
     * so getRoot() and coordinator always return the identical reference.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Button under id buttonJoinFacility; many field names here differ from their ids
     * (imageFacility becomes facilityImage, mapView becomes map), so trace a view from layout to
     * field through the id assignments in bind.
     */
    @NonNull
    public final RoundButton joinFacilityButton;
    /**
     * Alias of the root view rather than a separately looked-up child; bind takes it by casting
     * rootView, not by searching.
     */
    @NonNull
    public final CoordinatorLayout coordinator;
    /**
     * Day description text under id facility_public_profile_opening_daydescription;
     * openingTimeDescription comes from facility_public_profile_opening_timedescription, and
     * openingLayout is the RelativeLayout under facility_public_profile_opening_layout.
     */
    @NonNull
    public final SolnotorTextView openingDayDescription;
    @NonNull
    public final RelativeLayout openingLayout;
    @NonNull
    public final SolnotorTextView openingTimeDescription;
    @NonNull
    public final SolnotorImageView facilityImage;
    /**
     * Material AppBarLayout under id layoutAppBar, with the CollapsingToolbarLayout under
     * layoutCollapsingToolbar; the casts in bind require these exact classes or subclasses.
     */
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * LinearLayout under id layoutContactsPhone, held as its own field next to the contactsPhone
     * and contactsPhoneDetail text views.
     */
    @NonNull
    public final LinearLayout contactsPhoneLayout;
    @NonNull
    public final LinearLayout containerBody;
    /**
     * Typed as SwipeRefreshLayout although its id is layoutFacilityLoading, so that class's
     * refresh API is available through this field.
     */
    @NonNull
    public final SwipeRefreshLayout facilityLoadingLayout;
    /**
     * View of type MapWrapperView under id mapView; the binding only holds the reference and does
     * nothing with the map.
     */
    @NonNull
    public final MapWrapperView map;
    @NonNull
    public final SolnotorTextView aboutDescription;
    @NonNull
    public final SolnotorTextView aboutTitle;
    @NonNull
    public final SolnotorTextView contactWebsite;
    /**
     * First of two contact address lines, ids textContactsLine1 and textContactsLine2, bound as
     * separate text views.
     */
    @NonNull
    public final SolnotorTextView contactsLine1;
    @NonNull
    public final SolnotorTextView contactsLine2;
    @NonNull
    public final SolnotorTextView contactsPhone;
    @NonNull
    public final SolnotorTextView contactsPhoneDetail;
    @NonNull
    public final SolnotorTextView contactsTitle;
    @NonNull
    public final SolnotorTextView facilityLocation;
    @NonNull
    public final SolnotorTextView facilityTitle;
    @NonNull
    public final SolnotorTextView openingTimesTitle;
    /**
     * Typed as the AppCompat Toolbar, so the view under id toolbar must be that class or a
     * subclass.
     */
    @NonNull
    public final Toolbar toolbar;
    /**
     * The only field typed as plain View: bind stores the viewSeparator lookup without a cast, so
     * any view class satisfies it and only a missing id fails.
     */
    @NonNull
    public final View separator;

    /**
     * Private, called only from bind; the first and third parameters receive the same root object,
     * so swapping them at the call would not be caught at compile time or runtime.
     */
    private FacilityLocatorInfoBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull RoundButton joinFacilityButton,
            @NonNull CoordinatorLayout coordinator,
            @NonNull SolnotorTextView openingDayDescription,
            @NonNull RelativeLayout openingLayout,
            @NonNull SolnotorTextView openingTimeDescription,
            @NonNull SolnotorImageView facilityImage,
            @NonNull AppBarLayout appBar,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull LinearLayout contactsPhoneLayout,
            @NonNull LinearLayout containerBody,
            @NonNull SwipeRefreshLayout facilityLoadingLayout,
            @NonNull MapWrapperView map,
            @NonNull SolnotorTextView aboutDescription,
            @NonNull SolnotorTextView aboutTitle,
            @NonNull SolnotorTextView contactWebsite,
            @NonNull SolnotorTextView contactsLine1,
            @NonNull SolnotorTextView contactsLine2,
            @NonNull SolnotorTextView contactsPhone,
            @NonNull SolnotorTextView contactsPhoneDetail,
            @NonNull SolnotorTextView contactsTitle,
            @NonNull SolnotorTextView facilityLocation,
            @NonNull SolnotorTextView facilityTitle,
            @NonNull SolnotorTextView openingTimesTitle,
            @NonNull Toolbar toolbar,
            @NonNull View separator) {
        this.rootView = rootView;
        this.joinFacilityButton = joinFacilityButton;
        this.coordinator = coordinator;
        this.openingDayDescription = openingDayDescription;
        this.openingLayout = openingLayout;
        this.openingTimeDescription = openingTimeDescription;
        this.facilityImage = facilityImage;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.contactsPhoneLayout = contactsPhoneLayout;
        this.containerBody = containerBody;
        this.facilityLoadingLayout = facilityLoadingLayout;
        this.map = map;
        this.aboutDescription = aboutDescription;
        this.aboutTitle = aboutTitle;
        this.contactWebsite = contactWebsite;
        this.contactsLine1 = contactsLine1;
        this.contactsLine2 = contactsLine2;
        this.contactsPhone = contactsPhone;
        this.contactsPhoneDetail = contactsPhoneDetail;
        this.contactsTitle = contactsTitle;
        this.facilityLocation = facilityLocation;
        this.facilityTitle = facilityTitle;
        this.openingTimesTitle = openingTimesTitle;
        this.toolbar = toolbar;
        this.separator = separator;
    }

    /**
     * Returns the stored root narrowed to CoordinatorLayout, the same object as the coordinator
     * field.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root element's layout parameters from the layout file have
     * no parent to be resolved against.
     */
    @NonNull
    public static FacilityLocatorInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; the attach branch calls parent.addView
     * directly.
     */
    @NonNull
    public static FacilityLocatorInfoBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout root rather than the
        // parent, and bind can cast it to CoordinatorLayout.
        View root = inflater.inflate(R.layout.activity_facility_locator_info, parent, false);
        // Attaching happens before bind, so a missing view throws with the inflated layout already
        // added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the required children of rootView by id and builds the binding, or throws naming
     * the first missing id; rootView must be a CoordinatorLayout.
     */
    @NonNull
    public static FacilityLocatorInfoBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and is left holding the id that failed, which the
        // message after the nested checks reports.
        int id = R.id.buttonJoinFacility;
        // findChildViewById searches the children of rootView and their descendants, not rootView
        // itself, returning null when the id is absent; the cast throws ClassCastException on a
        // view of another class.
        RoundButton joinFacilityButton = (RoundButton) ViewBindings.findChildViewById(rootView, id);
        if (joinFacilityButton != null) {
            // The coordinator is not searched for: rootView itself is cast to CoordinatorLayout.
            // This cast runs as soon as the join button is found, so a root of another class
            // throws ClassCastException here, before the remaining twenty-three lookups.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
            id = R.id.facility_public_profile_opening_daydescription;
            SolnotorTextView openingDayDescription = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (openingDayDescription != null) {
                id = R.id.facility_public_profile_opening_layout;
                RelativeLayout openingLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (openingLayout != null) {
                    id = R.id.facility_public_profile_opening_timedescription;
                    SolnotorTextView openingTimeDescription = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                    if (openingTimeDescription != null) {
                        id = R.id.imageFacility;
                        SolnotorImageView facilityImage = (SolnotorImageView) ViewBindings.findChildViewById(rootView, id);
                        if (facilityImage != null) {
                            id = R.id.layoutAppBar;
                            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
                            if (appBar != null) {
                                id = R.id.layoutCollapsingToolbar;
                                CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
                                if (collapsingToolbar != null) {
                                    id = R.id.layoutContactsPhone;
                                    LinearLayout contactsPhoneLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (contactsPhoneLayout != null) {
                                        id = R.id.layoutContainerBody;
                                        LinearLayout containerBody = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (containerBody != null) {
                                            id = R.id.layoutFacilityLoading;
                                            SwipeRefreshLayout facilityLoadingLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (facilityLoadingLayout != null) {
                                                id = R.id.mapView;
                                                MapWrapperView map = (MapWrapperView) ViewBindings.findChildViewById(rootView, id);
                                                if (map != null) {
                                                    id = R.id.textAboutDescription;
                                                    SolnotorTextView aboutDescription = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (aboutDescription != null) {
                                                        id = R.id.textAboutTitle;
                                                        SolnotorTextView aboutTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (aboutTitle != null) {
                                                            id = R.id.textContactWebsite;
                                                            SolnotorTextView contactWebsite = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (contactWebsite != null) {
                                                                id = R.id.textContactsLine1;
                                                                SolnotorTextView contactsLine1 = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (contactsLine1 != null) {
                                                                    id = R.id.textContactsLine2;
                                                                    SolnotorTextView contactsLine2 = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (contactsLine2 != null) {
                                                                        id = R.id.textContactsPhone;
                                                                        SolnotorTextView contactsPhone = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        // For example, if textContactsPhone is absent, this
                                                                        // test fails and id stays R.id.textContactsPhone.
                                                                        // The lookups for the phone detail, contacts title,
                                                                        // location, facility title, opening times title,
                                                                        // toolbar and separator are skipped, and bind throws
                                                                        // naming textContactsPhone.
                                                                        if (contactsPhone != null) {
                                                                            id = R.id.textContactsPhoneDetail;
                                                                            SolnotorTextView contactsPhoneDetail = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (contactsPhoneDetail != null) {
                                                                                id = R.id.textContactsTitle;
                                                                                SolnotorTextView contactsTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (contactsTitle != null) {
                                                                                    id = R.id.textFacilityLocation;
                                                                                    SolnotorTextView facilityLocation = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (facilityLocation != null) {
                                                                                        id = R.id.textFacilityTitle;
                                                                                        SolnotorTextView facilityTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (facilityTitle != null) {
                                                                                            id = R.id.textOpeningTimesTitle;
                                                                                            SolnotorTextView openingTimesTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (openingTimesTitle != null) {
                                                                                                id = R.id.toolbar;
                                                                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (toolbar != null) {
                                                                                                id = R.id.viewSeparator;
                                                                                                // No cast here, so this lookup can only fail by
                                                                                                // returning null, never by ClassCastException.
                                                                                                View separator = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (separator != null) {
                                                                                                    // Reached only when every lookup succeeded; the root
                                                                                                    // is passed twice, once as rootView and once as
                                                                                                    // coordinator.
                                                                                                    return new FacilityLocatorInfoBinding(
                                                                                                            coordinator,
                                                                                                            joinFacilityButton,
                                                                                                            coordinator,
                                                                                                            openingDayDescription,
                                                                                                            openingLayout,
                                                                                                            openingTimeDescription,
                                                                                                            facilityImage,
                                                                                                            appBar,
                                                                                                            collapsingToolbar,
                                                                                                            contactsPhoneLayout,
                                                                                                            containerBody,
                                                                                                            facilityLoadingLayout,
                                                                                                            map,
                                                                                                            aboutDescription,
                                                                                                            aboutTitle,
                                                                                                            contactWebsite,
                                                                                                            contactsLine1,
                                                                                                            contactsLine2,
                                                                                                            contactsPhone,
                                                                                                            contactsPhoneDetail,
                                                                                                            contactsTitle,
                                                                                                            facilityLocation,
                                                                                                            facilityTitle,
                                                                                                            openingTimesTitle,
                                                                                                            toolbar,
                                                                                                            separator);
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
        // getResourceName converts the numeric id to its package:type/entry name, for example
        // <package>:id/textContactsPhone, so the message shows the layout id rather than an
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means inflate and bind either return a fully populated binding or no
        // binding at all.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
