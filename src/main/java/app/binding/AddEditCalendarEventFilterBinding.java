/*
 * Holds typed references to the views of the calendar event filter layout, so callers can read and
 * update them without repeated id lookups. Either inflate overload inflates
 * R.layout.activity_add_edit_calendar_event_filter and hands the result to bind. bind looks up
 * twenty-four required child views by id in a fixed order and passes them, with the root
 * LinearLayout, to the private constructor. If any lookup comes back null, bind throws a
 * NullPointerException naming the first missing id, so a binding instance only exists when every
 * field is non-null. All fields are final and set only in the constructor, so a binding never
 * changes which views it points to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventFilterTypeView;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorEditText;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * Of the ViewBinding contract, only getRoot is implemented; every other public member is a direct
 * handle to one child view of the inflated layout.
 */
public final class AddEditCalendarEventFilterBinding implements ViewBinding {

    /**
     * Outermost view of the inflated layout, kept private and exposed through getRoot, whose
     * return type narrows to LinearLayout so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Scroll container found under id calendar_filter; like every field below, it is never null
     * once construction succeeds, because bind refuses to build the object otherwise.
     */
    @NonNull
    public final ScrollView calendarFilter;
    /**
     * First of four time-of-day rows, each a LinearLayout paired with a top and a bottom text view
     * (here ids filter_afternoon, filter_afternoon_value_top and filter_afternoon_value_bottom);
     * morning, evening and night follow the same three-id pattern.
     */
    @NonNull
    public final LinearLayout filterAfternoon;
    @NonNull
    public final SolnotorTextView filterAfternoonValueBottom;
    @NonNull
    public final SolnotorTextView filterAfternoonValueTop;
    /**
     * One of five CalendarEventFilterTypeView selectors, alongside filterFacilities,
     * filterInstructors, filterRoom and filterVirtual; bind casts each lookup to this type, so a
     * layout that puts another view class under these ids fails with ClassCastException rather
     * than the missing-view message.
     */
    @NonNull
    public final CalendarEventFilterTypeView filterClasses;
    @NonNull
    public final LinearLayout filterEvening;
    @NonNull
    public final SolnotorTextView filterEveningValueBottom;
    @NonNull
    public final SolnotorTextView filterEveningValueTop;
    @NonNull
    public final CalendarEventFilterTypeView filterFacilities;
    @NonNull
    public final CalendarEventFilterTypeView filterInstructors;
    @NonNull
    public final LinearLayout filterMorning;
    @NonNull
    public final SolnotorTextView filterMorningValueBottom;
    @NonNull
    public final SolnotorTextView filterMorningValueTop;
    /**
     * Editable text field under id filter_name, the only input field of this type in the binding.
     */
    @NonNull
    public final SolnotorEditText filterName;
    @NonNull
    public final LinearLayout filterNight;
    @NonNull
    public final SolnotorTextView filterNightValueBottom;
    @NonNull
    public final SolnotorTextView filterNightValueTop;
    @NonNull
    public final CalendarEventFilterTypeView filterRoom;
    /**
     * Button under id filter_save; the binding only exposes it, and holds no listener or state of
     * its own.
     */
    @NonNull
    public final RoundButton filterSave;
    /**
     * Single text view under id filter_time_value, separate from the per-row top and bottom value
     * views.
     */
    @NonNull
    public final SolnotorTextView filterTimeValue;
    @NonNull
    public final CalendarEventFilterTypeView filterVirtual;
    /**
     * LinearLayout under id filter_virtual_layout, held as its own field in addition to the
     * filterVirtual selector, so callers can act on the layout and the selector separately.
     */
    @NonNull
    public final LinearLayout filterVirtualLayout;
    /**
     * Loading view under id pageLoading, which is written in camel case unlike the underscore ids
     * around it, so it must be searched for by exactly that spelling.
     */
    @NonNull
    public final MyWellnessLoadingView pageLoading;
    /**
     * Typed as the AppCompat Toolbar, so the view under id toolbar must be that class or a
     * subclass for the cast in bind to succeed.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Private so that bind is the only way to create an instance; parameters arrive in field order
     * and each is stored unchanged, so reordering them here requires the same reordering at the
     * call in bind.
     */
    private AddEditCalendarEventFilterBinding(
            @NonNull LinearLayout rootView,
            @NonNull ScrollView calendarFilter,
            @NonNull LinearLayout filterAfternoon,
            @NonNull SolnotorTextView filterAfternoonValueBottom,
            @NonNull SolnotorTextView filterAfternoonValueTop,
            @NonNull CalendarEventFilterTypeView filterClasses,
            @NonNull LinearLayout filterEvening,
            @NonNull SolnotorTextView filterEveningValueBottom,
            @NonNull SolnotorTextView filterEveningValueTop,
            @NonNull CalendarEventFilterTypeView filterFacilities,
            @NonNull CalendarEventFilterTypeView filterInstructors,
            @NonNull LinearLayout filterMorning,
            @NonNull SolnotorTextView filterMorningValueBottom,
            @NonNull SolnotorTextView filterMorningValueTop,
            @NonNull SolnotorEditText filterName,
            @NonNull LinearLayout filterNight,
            @NonNull SolnotorTextView filterNightValueBottom,
            @NonNull SolnotorTextView filterNightValueTop,
            @NonNull CalendarEventFilterTypeView filterRoom,
            @NonNull RoundButton filterSave,
            @NonNull SolnotorTextView filterTimeValue,
            @NonNull CalendarEventFilterTypeView filterVirtual,
            @NonNull LinearLayout filterVirtualLayout,
            @NonNull MyWellnessLoadingView pageLoading,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.calendarFilter = calendarFilter;
        this.filterAfternoon = filterAfternoon;
        this.filterAfternoonValueBottom = filterAfternoonValueBottom;
        this.filterAfternoonValueTop = filterAfternoonValueTop;
        this.filterClasses = filterClasses;
        this.filterEvening = filterEvening;
        this.filterEveningValueBottom = filterEveningValueBottom;
        this.filterEveningValueTop = filterEveningValueTop;
        this.filterFacilities = filterFacilities;
        this.filterInstructors = filterInstructors;
        this.filterMorning = filterMorning;
        this.filterMorningValueBottom = filterMorningValueBottom;
        this.filterMorningValueTop = filterMorningValueTop;
        this.filterName = filterName;
        this.filterNight = filterNight;
        this.filterNightValueBottom = filterNightValueBottom;
        this.filterNightValueTop = filterNightValueTop;
        this.filterRoom = filterRoom;
        this.filterSave = filterSave;
        this.filterTimeValue = filterTimeValue;
        this.filterVirtual = filterVirtual;
        this.filterVirtualLayout = filterVirtualLayout;
        this.pageLoading = pageLoading;
        this.toolbar = toolbar;
    }

    /**
     * Returns the root passed to the constructor, not a fresh lookup; every child field refers to
     * a view inside this one.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Overload with no parent: the layout is inflated detached, and with no parent, LayoutInflater
     * cannot resolve the root element's layout parameters against one.
     */
    @NonNull
    public static AddEditCalendarEventFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the attach branch calls
     * parent.addView without a check.
     */
    @NonNull
    public static AddEditCalendarEventFilterBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root itself rather
        // than the parent; a non-null parent only supplies matching layout parameters.
        View root = inflater.inflate(R.layout.activity_add_edit_calendar_event_filter, parent, false);
        // Attaching by hand after inflation keeps root equal to the layout root, which bind needs
        // in order to cast it to LinearLayout; inflating with attachToRoot true would return the
        // parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a required view is missing, the exception is thrown
        // with the inflated view already attached to parent.
        return bind(root);
    }

    /**
     * Resolves every required child of rootView by id and builds the binding, or throws if any is
     * missing; rootView must be a LinearLayout, since it is cast to one just before construction.
     */
    @NonNull
    public static AddEditCalendarEventFilterBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up and is reassigned before each lookup;
        // when a lookup returns null, control falls out of every enclosing if with id still naming
        // that view, which is what the error below reports.
        int id = R.id.calendar_filter;
        // ViewBindings.findChildViewById searches the children of rootView and their descendants,
        // not rootView itself, and returns null when the id is absent; the cast throws
        // ClassCastException if the found view is of another class.
        ScrollView calendarFilter = (ScrollView) ViewBindings.findChildViewById(rootView, id);
        // Each check nests the next lookup, so searching stops at the first missing view; with
        // calendar_filter absent, none of the other twenty-three ids are searched.
        if (calendarFilter != null) {
            id = R.id.filter_afternoon;
            LinearLayout filterAfternoon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (filterAfternoon != null) {
                id = R.id.filter_afternoon_value_bottom;
                SolnotorTextView filterAfternoonValueBottom = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                if (filterAfternoonValueBottom != null) {
                    id = R.id.filter_afternoon_value_top;
                    SolnotorTextView filterAfternoonValueTop = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                    if (filterAfternoonValueTop != null) {
                        id = R.id.filter_classes;
                        CalendarEventFilterTypeView filterClasses = (CalendarEventFilterTypeView) ViewBindings.findChildViewById(rootView, id);
                        if (filterClasses != null) {
                            id = R.id.filter_evening;
                            LinearLayout filterEvening = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (filterEvening != null) {
                                id = R.id.filter_evening_value_bottom;
                                SolnotorTextView filterEveningValueBottom = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                                if (filterEveningValueBottom != null) {
                                    id = R.id.filter_evening_value_top;
                                    SolnotorTextView filterEveningValueTop = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (filterEveningValueTop != null) {
                                        id = R.id.filter_facilities;
                                        CalendarEventFilterTypeView filterFacilities = (CalendarEventFilterTypeView) ViewBindings.findChildViewById(rootView, id);
                                        if (filterFacilities != null) {
                                            id = R.id.filter_instructors;
                                            CalendarEventFilterTypeView filterInstructors = (CalendarEventFilterTypeView) ViewBindings.findChildViewById(rootView, id);
                                            if (filterInstructors != null) {
                                                id = R.id.filter_morning;
                                                LinearLayout filterMorning = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (filterMorning != null) {
                                                    id = R.id.filter_morning_value_bottom;
                                                    SolnotorTextView filterMorningValueBottom = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (filterMorningValueBottom != null) {
                                                        id = R.id.filter_morning_value_top;
                                                        SolnotorTextView filterMorningValueTop = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (filterMorningValueTop != null) {
                                                            id = R.id.filter_name;
                                                            SolnotorEditText filterName = (SolnotorEditText) ViewBindings.findChildViewById(rootView, id);
                                                            // For example, if filter_name is absent, this test
                                                            // fails and id stays R.id.filter_name. The lookups
                                                            // for the night row, room, save, time value,
                                                            // virtual, loading view and toolbar are skipped, and
                                                            // bind throws naming filter_name.
                                                            if (filterName != null) {
                                                                id = R.id.filter_night;
                                                                LinearLayout filterNight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (filterNight != null) {
                                                                    id = R.id.filter_night_value_bottom;
                                                                    SolnotorTextView filterNightValueBottom = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (filterNightValueBottom != null) {
                                                                        id = R.id.filter_night_value_top;
                                                                        SolnotorTextView filterNightValueTop = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (filterNightValueTop != null) {
                                                                            id = R.id.filter_room;
                                                                            CalendarEventFilterTypeView filterRoom = (CalendarEventFilterTypeView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (filterRoom != null) {
                                                                                id = R.id.filter_save;
                                                                                RoundButton filterSave = (RoundButton) ViewBindings.findChildViewById(rootView, id);
                                                                                if (filterSave != null) {
                                                                                    id = R.id.filter_time_value;
                                                                                    SolnotorTextView filterTimeValue = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (filterTimeValue != null) {
                                                                                        id = R.id.filter_virtual;
                                                                                        CalendarEventFilterTypeView filterVirtual = (CalendarEventFilterTypeView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (filterVirtual != null) {
                                                                                            id = R.id.filter_virtual_layout;
                                                                                            LinearLayout filterVirtualLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (filterVirtualLayout != null) {
                                                                                                id = R.id.pageLoading;
                                                                                                MyWellnessLoadingView pageLoading = (MyWellnessLoadingView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (pageLoading != null) {
                                                                                                id = R.id.toolbar;
                                                                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (toolbar != null) {
                                                                                                    // Reached only when all twenty-four lookups
                                                                                                    // succeeded; the root cast to LinearLayout happens
                                                                                                    // here, after every child was found, so a root of
                                                                                                    // the wrong type surfaces as ClassCastException
                                                                                                    // rather than the missing-view message.
                                                                                                    return new AddEditCalendarEventFilterBinding(
                                                                                                            (LinearLayout) rootView,
                                                                                                            calendarFilter,
                                                                                                            filterAfternoon,
                                                                                                            filterAfternoonValueBottom,
                                                                                                            filterAfternoonValueTop,
                                                                                                            filterClasses,
                                                                                                            filterEvening,
                                                                                                            filterEveningValueBottom,
                                                                                                            filterEveningValueTop,
                                                                                                            filterFacilities,
                                                                                                            filterInstructors,
                                                                                                            filterMorning,
                                                                                                            filterMorningValueBottom,
                                                                                                            filterMorningValueTop,
                                                                                                            filterName,
                                                                                                            filterNight,
                                                                                                            filterNightValueBottom,
                                                                                                            filterNightValueTop,
                                                                                                            filterRoom,
                                                                                                            filterSave,
                                                                                                            filterTimeValue,
                                                                                                            filterVirtual,
                                                                                                            filterVirtualLayout,
                                                                                                            pageLoading,
                                                                                                            toolbar);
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
        // getResourceName turns the numeric id into its full name in the form package:type/entry,
        // for example <package>:id/filter_name, so the message names the view by its layout id
        // instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind or inflate never receive a
        // partially filled binding and need no null check on the result.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
