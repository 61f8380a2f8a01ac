/*
 * Picks the data binding class to build for an inflated view, based on the layout the view came
 * from, and also turns a root view's tag string back into that layout's id. In getDataBinder, a
 * layout id is first turned into a small local index through layoutIds. A switch on that index
 * then checks the root view's tag against the expected "layout/<name>_0" string and, on a match,
 * builds the chosen binding class from the given component and view. getLayoutId runs the other
 * way, from tag string to layout id, through the LayoutTagHolder map. The two static tables and
 * the switch each cover the same 59 layouts and must be edited together. An id or tag that they do
 * not know gives null or 0, not an exception.
 */
package com.solnotor.mywellness;

import app.binding.ActivityChartBinding;
import app.binding.ActivityRowerScanBinding;
import app.binding.ActivityWorkoutDetailBindingImpl;
import app.binding.AppBarListBinding;
import app.binding.BorrowedBandItemBinding;
import app.binding.ChallengeBinding;
import app.binding.ChallengeCardBinding;
import app.binding.ChartResultsBinding;
import app.binding.ClassItemBinding;
import app.binding.CommonDialogBinding;
import app.binding.EstimatedDurationItemBinding;
import app.binding.ExerciseGroupBinding;
import app.binding.ExerciseItemBinding;
import app.binding.ExerciseVideoBinding;
import app.binding.ExercisesBinding;
import app.binding.HrCustomToolbarWorkoutBinding;
import app.binding.PelroVioBinding;
import app.binding.HrIndicatorItemBinding;
import app.binding.HrIndicatorsBinding;
import app.binding.HrZonesBinding;
import app.binding.ImageFrameBinding;
import app.binding.InfoTextBinding;
import app.binding.ItemTitleBinding;
import app.binding.LapBinding;
import app.binding.ListitemChallengePrizeBinding;
import app.binding.ListitemChallengeStandingTeamBinding;
import app.binding.ListitemHeaderLabelBinding;
import app.binding.ListitemLorsaVanDeviceBinding;
import app.binding.ListitemPersonalRecordBinding;
import app.binding.ListitemPersonalRecordByKindBinding;
import app.binding.ListitemPersonalRecordByKindHeaderBinding;
import app.binding.ListitemSkillmillExerciseCategoryBinding2;
import app.binding.ListitemTgWorkoutEngineViewerDescBinding;
import app.binding.ExerciseItemBinding2;
import app.binding.ExerciseItemBinding3;
import app.binding.WorkoutInfoBinding;
import app.binding.ExerciseSummaryBinding;
import app.binding.PhysicalActivityItemBinding;
import app.binding.ProgramCardBinding;
import app.binding.PropertyItemBinding;
import app.binding.RatingDialogBinding2;
import app.binding.RecyclerListBindingImpl;
import app.binding.ResultDetailsBinding;
import app.binding.RoundTimesBinding;
import app.binding.RoutinesHeaderBinding;
import app.binding.ScheduleItemBinding;
import app.binding.SeparatorTextBinding;
import app.binding.SkillmillVideoBinding;
import app.binding.ToolbarLayoutBinding;
import app.binding.ChartSelectorBinding2;
import app.binding.BandRowBinding;
import app.binding.ProgramDetailsBinding;
import app.binding.SelectionBinding;
import app.binding.WorkoutDetailBinding;
import app.binding.WorkoutDetailBinding2;
import app.binding.WorkoutGuideBinding;
import app.binding.WorkoutItemBinding;
import app.binding.WorkoutRoundBinding;
import app.binding.WorkoutTabsBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the AndroidX DataBinderMapper lookups. All lookup data is static and is filled in by
 * static initializers, so the class has no instance fields and every instance answers the same
 * way. Each call to getDataBinder that succeeds builds a new binding object; nothing is cached per
 * view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local indices, one per supported layout, numbered 1 to 59 with no gaps and no repeats. They
     * only need to be distinct and above zero. Zero is what layoutIds returns for a missing key,
     * so a layout given index 0 would look unsupported in getDataBinder. Adding a layout takes
     * four matching edits: a constant here, a put into layoutIds, a case in the switch and a put
     * into LayoutTagHolder.
     */
    private static final int LAYOUT_ACTIVITYCURRENTWORKOUTSESSION = 1;
    private static final int LAYOUT_ACTIVITYEQUIPMENTCONNECT = 2;
    private static final int LAYOUT_ACTIVITYHRSENSORSCANNER = 3;
    private static final int LAYOUT_ACTIVITYHRZONESDETAIL = 4;
    private static final int LAYOUT_ACTIVITYPERSONALRECORDSBYKIND = 5;
    private static final int LAYOUT_ACTIVITYPHYSICALACTIVITYGROUP = 6;
    /**
     * activity_physical_activity_group and its _execution variant get the neighbouring but
     * distinct indices 6 and 7. Lookups use the exact id, so a shared name prefix has no effect on
     * which case runs.
     */
    private static final int LAYOUT_ACTIVITYPHYSICALACTIVITYGROUPEXECUTION = 7;
    private static final int LAYOUT_ACTIVITYRESULTSDETAIL = 8;
    private static final int LAYOUT_ACTIVITYRESULTSSCHEDULENEXT = 9;
    private static final int LAYOUT_ACTIVITYRESULTSWORKOUTDETAILS = 10;
    private static final int LAYOUT_ACTIVITYROWERSCAN = 11;
    private static final int LAYOUT_ACTIVITYSKILLMILLCONTENTCATEGORYROUTINES = 12;
    private static final int LAYOUT_ACTIVITYSKILLMILLCONTENTS = 13;
    /**
     * Indices 14 to 16 cover activity_workout_session and its _edit and _exercises variants. In
     * the switch, each of the three builds a different binding class.
     */
    private static final int LAYOUT_ACTIVITYWORKOUTSESSION = 14;
    private static final int LAYOUT_ACTIVITYWORKOUTSESSIONEDIT = 15;
    private static final int LAYOUT_ACTIVITYWORKOUTSESSIONEXERCISES = 16;
    /**
     * The indices follow the alphabetical order of the layout names, from the activity_ layouts
     * down to workout_club_selection. The lookups only compare values, so this order carries no
     * meaning for them.
     */
    private static final int LAYOUT_BUTTONTYPERESULTS = 17;
    private static final int LAYOUT_FEATUREDPROGRAMITEM = 18;
    private static final int LAYOUT_FRAGMENTCHARTINDOOR = 19;
    private static final int LAYOUT_FRAGMENTDIALOGCOMMON = 20;
    private static final int LAYOUT_FRAGMENTNEWRESULTSCHART = 21;
    private static final int LAYOUT_FRAGMENTPHYSICALACTIVITY = 22;
    private static final int LAYOUT_FRAGMENTPHYSICALACTIVITYGROUP = 23;
    private static final int LAYOUT_FRAGMENTWORKOUTSESSIONCOMPLETED = 24;
    /**
     * Indices 25 to 30 are the six hr_ layouts.
     */
    private static final int LAYOUT_HRACTIVITYLASTPAIRED = 25;
    private static final int LAYOUT_HRCUSTOMTOOLBARWORKOUT = 26;
    private static final int LAYOUT_HRINDICATORITEM = 27;
    private static final int LAYOUT_HRRANGEINDICATOR = 28;
    private static final int LAYOUT_HRWORKOUTDIALOG = 29;
    private static final int LAYOUT_HRZONEDETAIL = 30;
    private static final int LAYOUT_ITEMCHALLENGE = 31;
    private static final int LAYOUT_ITEMCHALLENGESTARTED = 32;
    private static final int LAYOUT_ITEMNEXTCLASS = 33;
    private static final int LAYOUT_ITEMPROMOTIONALPICTURES = 34;
    /**
     * Indices 35 to 55 are the 21 listitem_ layouts, the largest group in the table.
     */
    private static final int LAYOUT_LISTITEMCHALLENGEPRIZE = 35;
    private static final int LAYOUT_LISTITEMCHALLENGESTANDINGTEAM = 36;
    private static final int LAYOUT_LISTITEMGPSLAP = 37;
    private static final int LAYOUT_LISTITEMHEADERLABEL = 38;
    private static final int LAYOUT_LISTITEMHRSENSORDEVICE = 39;
    private static final int LAYOUT_LISTITEMMYACTIVITIESLOGBOOKITEM = 40;
    private static final int LAYOUT_LISTITEMPERSONALRECORD = 41;
    private static final int LAYOUT_LISTITEMPERSONALRECORDBYKIND = 42;
    private static final int LAYOUT_LISTITEMPERSONALRECORDBYKINDHEADER = 43;
    private static final int LAYOUT_LISTITEMRESULTSWORKOUTEXERCISE = 44;
    private static final int LAYOUT_LISTITEMRESULTSWORKOUTEXERCISEGROUP = 45;
    private static final int LAYOUT_LISTITEMRESULTSWORKOUTPROPERTY = 46;
    private static final int LAYOUT_LISTITEMSKILLMILLCONTENT = 47;
    private static final int LAYOUT_LISTITEMSKILLMILLEXERCISECATEGORY = 48;
    private static final int LAYOUT_LISTITEMSPECIFICGOAL = 49;
    private static final int LAYOUT_LISTITEMTGWORKOUTENGINEVIEWERADDEXERCISE = 50;
    private static final int LAYOUT_LISTITEMTGWORKOUTENGINEVIEWERDESC = 51;
    private static final int LAYOUT_LISTITEMTGWORKOUTENGINEVIEWEREXERCISE = 52;
    private static final int LAYOUT_LISTITEMTGWORKOUTENGINEVIEWERGROUP = 53;
    private static final int LAYOUT_LISTITEMTRAININGPROGRAMDETAILSHEADER = 54;
    private static final int LAYOUT_LISTITEMTRAININGPROGRAMDETAILSWORKOUT = 55;
    /**
     * The last four indices, 56 to 59, are the three view_ layouts and workout_club_selection.
     */
    private static final int LAYOUT_VIEWCHARTSELECTOR = 56;
    private static final int LAYOUT_VIEWHRBAND = 57;
    private static final int LAYOUT_VIEWTRAININGPROGRAMINFO = 58;
    /**
     * The highest index, 59, equals the number of layouts. layoutIds and tagToLayoutId are both
     * created with an initial capacity of 59 to match.
     */
    private static final int LAYOUT_WORKOUTCLUBSELECTION = 59;

    // Maps layout resource ids to the local layout indices used below
    private static final SparseIntArray layoutIds = new SparseIntArray(59);

    static {
        // Keys are the layout ids that callers pass as layoutId, and values are the local indices
        // above. Each layout name appears once, so no put replaces another. Example: the id of
        // activity_rower_scan is stored with value 11. getDataBinder later reads 11 back for that
        // id and enters the LAYOUT_ACTIVITYROWERSCAN case.
        layoutIds.put(R.layout.activity_current_workout_session, LAYOUT_ACTIVITYCURRENTWORKOUTSESSION);
        layoutIds.put(R.layout.activity_equipment_connect, LAYOUT_ACTIVITYEQUIPMENTCONNECT);
        layoutIds.put(R.layout.activity_hr_sensor_scanner, LAYOUT_ACTIVITYHRSENSORSCANNER);
        layoutIds.put(R.layout.activity_hr_zones_detail, LAYOUT_ACTIVITYHRZONESDETAIL);
        layoutIds.put(R.layout.activity_personal_records_by_kind, LAYOUT_ACTIVITYPERSONALRECORDSBYKIND);
        layoutIds.put(R.layout.activity_physical_activity_group, LAYOUT_ACTIVITYPHYSICALACTIVITYGROUP);
        layoutIds.put(R.layout.activity_physical_activity_group_execution, LAYOUT_ACTIVITYPHYSICALACTIVITYGROUPEXECUTION);
        // Entries run in index order, 1 upwards. SparseIntArray keeps its keys sorted by key
        // value, so the order of these puts does not affect lookups.
        layoutIds.put(R.layout.activity_results_detail, LAYOUT_ACTIVITYRESULTSDETAIL);
        layoutIds.put(R.layout.activity_results_schedule_next, LAYOUT_ACTIVITYRESULTSSCHEDULENEXT);
        layoutIds.put(R.layout.activity_results_workout_details, LAYOUT_ACTIVITYRESULTSWORKOUTDETAILS);
        layoutIds.put(R.layout.activity_rower_scan, LAYOUT_ACTIVITYROWERSCAN);
        layoutIds.put(R.layout.activity_skillmill_content_category_routines, LAYOUT_ACTIVITYSKILLMILLCONTENTCATEGORYROUTINES);
        layoutIds.put(R.layout.activity_skillmill_contents, LAYOUT_ACTIVITYSKILLMILLCONTENTS);
        layoutIds.put(R.layout.activity_workout_session, LAYOUT_ACTIVITYWORKOUTSESSION);
        layoutIds.put(R.layout.activity_workout_session_edit, LAYOUT_ACTIVITYWORKOUTSESSIONEDIT);
        layoutIds.put(R.layout.activity_workout_session_exercises, LAYOUT_ACTIVITYWORKOUTSESSIONEXERCISES);
        layoutIds.put(R.layout.button_type_results, LAYOUT_BUTTONTYPERESULTS);
        layoutIds.put(R.layout.featured_program_item, LAYOUT_FEATUREDPROGRAMITEM);
        // Both getDataBinder overloads treat a layout id missing from this table as not handled,
        // even if its tag string is present in LayoutTagHolder.
        layoutIds.put(R.layout.fragment_chart_indoor, LAYOUT_FRAGMENTCHARTINDOOR);
        layoutIds.put(R.layout.fragment_dialog_common, LAYOUT_FRAGMENTDIALOGCOMMON);
        layoutIds.put(R.layout.fragment_new_results_chart, LAYOUT_FRAGMENTNEWRESULTSCHART);
        layoutIds.put(R.layout.fragment_physical_activity, LAYOUT_FRAGMENTPHYSICALACTIVITY);
        layoutIds.put(R.layout.fragment_physical_activity_group, LAYOUT_FRAGMENTPHYSICALACTIVITYGROUP);
        layoutIds.put(R.layout.fragment_workout_session_completed, LAYOUT_FRAGMENTWORKOUTSESSIONCOMPLETED);
        // The hr_ entries start here. For each of them, the constant, the case below and the tag
        // in LayoutTagHolder must all name the same layout.
        layoutIds.put(R.layout.hr_activity_last_paired, LAYOUT_HRACTIVITYLASTPAIRED);
        layoutIds.put(R.layout.hr_custom_toolbar_workout, LAYOUT_HRCUSTOMTOOLBARWORKOUT);
        layoutIds.put(R.layout.hr_indicator_item, LAYOUT_HRINDICATORITEM);
        layoutIds.put(R.layout.hr_range_indicator, LAYOUT_HRRANGEINDICATOR);
        layoutIds.put(R.layout.hr_workout_dialog, LAYOUT_HRWORKOUTDIALOG);
        layoutIds.put(R.layout.hr_zone_detail, LAYOUT_HRZONEDETAIL);
        layoutIds.put(R.layout.item_challenge, LAYOUT_ITEMCHALLENGE);
        layoutIds.put(R.layout.item_challenge_started, LAYOUT_ITEMCHALLENGESTARTED);
        layoutIds.put(R.layout.item_next_class, LAYOUT_ITEMNEXTCLASS);
        layoutIds.put(R.layout.item_promotional_pictures, LAYOUT_ITEMPROMOTIONALPICTURES);
        layoutIds.put(R.layout.listitem_challenge_prize, LAYOUT_LISTITEMCHALLENGEPRIZE);
        layoutIds.put(R.layout.listitem_challenge_standing_team, LAYOUT_LISTITEMCHALLENGESTANDINGTEAM);
        layoutIds.put(R.layout.listitem_gps_lap, LAYOUT_LISTITEMGPSLAP);
        layoutIds.put(R.layout.listitem_header_label, LAYOUT_LISTITEMHEADERLABEL);
        layoutIds.put(R.layout.listitem_hr_sensor_device, LAYOUT_LISTITEMHRSENSORDEVICE);
        layoutIds.put(R.layout.listitem_my_activities_logbookitem, LAYOUT_LISTITEMMYACTIVITIESLOGBOOKITEM);
        layoutIds.put(R.layout.listitem_personal_record, LAYOUT_LISTITEMPERSONALRECORD);
        layoutIds.put(R.layout.listitem_personal_record_by_kind, LAYOUT_LISTITEMPERSONALRECORDBYKIND);
        layoutIds.put(R.layout.listitem_personal_record_by_kind_header, LAYOUT_LISTITEMPERSONALRECORDBYKINDHEADER);
        // listitem_results_workout_exercise and its _group variant are separate keys. A view
        // inflated from one and passed with the other's id fails the tag comparison in its case
        // and throws.
        layoutIds.put(R.layout.listitem_results_workout_exercise, LAYOUT_LISTITEMRESULTSWORKOUTEXERCISE);
        layoutIds.put(R.layout.listitem_results_workout_exercise_group, LAYOUT_LISTITEMRESULTSWORKOUTEXERCISEGROUP);
        layoutIds.put(R.layout.listitem_results_workout_property, LAYOUT_LISTITEMRESULTSWORKOUTPROPERTY);
        layoutIds.put(R.layout.listitem_skillmill_content, LAYOUT_LISTITEMSKILLMILLCONTENT);
        layoutIds.put(R.layout.listitem_skillmill_exercise_category, LAYOUT_LISTITEMSKILLMILLEXERCISECATEGORY);
        layoutIds.put(R.layout.listitem_specific_goal, LAYOUT_LISTITEMSPECIFICGOAL);
        layoutIds.put(R.layout.listitem_tg_workout_engine_viewer_add_exercise, LAYOUT_LISTITEMTGWORKOUTENGINEVIEWERADDEXERCISE);
        layoutIds.put(R.layout.listitem_tg_workout_engine_viewer_desc, LAYOUT_LISTITEMTGWORKOUTENGINEVIEWERDESC);
        layoutIds.put(R.layout.listitem_tg_workout_engine_viewer_exercise, LAYOUT_LISTITEMTGWORKOUTENGINEVIEWEREXERCISE);
        layoutIds.put(R.layout.listitem_tg_workout_engine_viewer_group, LAYOUT_LISTITEMTGWORKOUTENGINEVIEWERGROUP);
        layoutIds.put(R.layout.listitem_training_program_details_header, LAYOUT_LISTITEMTRAININGPROGRAMDETAILSHEADER);
        layoutIds.put(R.layout.listitem_training_program_details_workout, LAYOUT_LISTITEMTRAININGPROGRAMDETAILSWORKOUT);
        layoutIds.put(R.layout.view_chart_selector, LAYOUT_VIEWCHARTSELECTOR);
        layoutIds.put(R.layout.view_hr_band, LAYOUT_VIEWHRBAND);
        layoutIds.put(R.layout.view_training_program_info, LAYOUT_VIEWTRAININGPROGRAMINFO);
        // This is the last of the 59 entries. If an entry were dropped here while its constant and
        // case stayed, getDataBinder would read 0 for that id and return null without reading the
        // view's tag.
        layoutIds.put(R.layout.workout_club_selection, LAYOUT_WORKOUTCLUBSELECTION);
    }

    /**
     * Returns a new one-element list holding a new instance of the library's base-adapters mapper,
     * declaring it as this mapper's only dependency. Both the list and the mapper are created
     * again on every call; nothing is kept between calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 matches the single mapper added on the next line.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Returns the binding for one root view inflated from layoutId, or null when layoutId is not
     * among the 59 layouts in layoutIds. For a known layout the view must carry a tag. A null tag
     * throws RuntimeException, and a tag other than the expected string throws
     * IllegalArgumentException naming the layout and the tag received. Apart from its arguments,
     * it reads only the static layoutIds table.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, which is why the indices start at 1. For
        // an unknown id, localizedLayoutId is 0, the branch below is skipped and the method
        // returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        // The tag is read only for known layouts, so an unknown id returns null even when the view
        // has no tag at all.
        if(localizedLayoutId > 0) {
            // The expected tag for each layout is the same string that LayoutTagHolder maps back
            // to that layout. For activity_rower_scan it is layout/activity_rower_scan_0.
            final Object tag = view.getTag();
            if(tag == null) {
                // This check runs before the switch. A missing tag on a known layout therefore
                // always shows up as this RuntimeException, never as the IllegalArgumentException
                // of the matching case.
                throw new RuntimeException("view must have a tag");
            }
            // Every case has the same shape: compare the tag with one fixed string, build one
            // binding class on a match, otherwise throw. There is no default branch. Each index
            // from 1 to 59 has a case, so control reaches the final return null from here only if
            // an index is added to layoutIds without a case.
            switch(localizedLayoutId) {
                case LAYOUT_ACTIVITYCURRENTWORKOUTSESSION: {
                    // The string literal is the receiver of equals, so a tag of any type can be
                    // compared without a cast. A non-String tag, or a String with a different
                    // suffix such as _1, never matches and leads to the throw below.
                    if ("layout/activity_current_workout_session_0".equals(tag)) {
                        // Worked path: the id of activity_current_workout_session gives index 1. A
                        // tag of layout/activity_current_workout_session_0 then gives a new
                        // WorkoutDetailBinding2 built from bindingComponent and view.
                        return new WorkoutDetailBinding2(bindingComponent, view);
                    }
                    // The message adds the received tag by string concatenation, so a non-String
                    // tag appears as its toString output.
                    throw new IllegalArgumentException("The tag for activity_current_workout_session is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYEQUIPMENTCONNECT: {
                    if ("layout/activity_equipment_connect_0".equals(tag)) {
                        // The class built for a layout is not derived from the layout's name:
                        // activity_equipment_connect yields SkillmillVideoBinding. The pairing
                        // recorded in each case is the only thing that ties a layout to its class.
                        return new SkillmillVideoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_equipment_connect is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYHRSENSORSCANNER: {
                    if ("layout/activity_hr_sensor_scanner_0".equals(tag)) {
                        return new RecyclerListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_hr_sensor_scanner is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYHRZONESDETAIL: {
                    if ("layout/activity_hr_zones_detail_0".equals(tag)) {
                        // No two cases build the same class: each of the 59 layouts has its own
                        // binding class in this switch.
                        return new HrZonesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_hr_zones_detail is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPERSONALRECORDSBYKIND: {
                    if ("layout/activity_personal_records_by_kind_0".equals(tag)) {
                        return new ToolbarLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_personal_records_by_kind is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPHYSICALACTIVITYGROUP: {
                    if ("layout/activity_physical_activity_group_0".equals(tag)) {
                        return new AppBarListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_physical_activity_group is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPHYSICALACTIVITYGROUPEXECUTION: {
                    if ("layout/activity_physical_activity_group_execution_0".equals(tag)) {
                        // Index 7, the _execution variant, builds WorkoutRoundBinding, while index
                        // 6 builds AppBarListBinding. A view tagged for one layout but passed with
                        // the other's id throws, because each case compares against its own tag
                        // only.
                        return new WorkoutRoundBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_physical_activity_group_execution is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYRESULTSDETAIL: {
                    if ("layout/activity_results_detail_0".equals(tag)) {
                        return new ResultDetailsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_results_detail is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYRESULTSSCHEDULENEXT: {
                    if ("layout/activity_results_schedule_next_0".equals(tag)) {
                        return new ScheduleItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_results_schedule_next is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYRESULTSWORKOUTDETAILS: {
                    if ("layout/activity_results_workout_details_0".equals(tag)) {
                        return new ExercisesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_results_workout_details is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYROWERSCAN: {
                    if ("layout/activity_rower_scan_0".equals(tag)) {
                        // Worked path: the id of activity_rower_scan gives index 11. The tag
                        // layout/activity_rower_scan_0 matches, and a new ActivityRowerScanBinding
                        // wraps the view.
                        return new ActivityRowerScanBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_rower_scan is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSKILLMILLCONTENTCATEGORYROUTINES: {
                    if ("layout/activity_skillmill_content_category_routines_0".equals(tag)) {
                        return new RoutinesHeaderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_skillmill_content_category_routines is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSKILLMILLCONTENTS: {
                    if ("layout/activity_skillmill_contents_0".equals(tag)) {
                        return new WorkoutGuideBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_skillmill_contents is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYWORKOUTSESSION: {
                    if ("layout/activity_workout_session_0".equals(tag)) {
                        // The tag comparison is exact, not a prefix test. A view tagged
                        // layout/activity_workout_session_edit_0 but passed with the id of
                        // activity_workout_session fails here and throws.
                        return new ActivityWorkoutDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_workout_session is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYWORKOUTSESSIONEDIT: {
                    if ("layout/activity_workout_session_edit_0".equals(tag)) {
                        // The _edit variant builds WorkoutDetailBinding, while the current-session
                        // layout at index 1 builds WorkoutDetailBinding2. The two classes stay
                        // tied to different layouts.
                        return new WorkoutDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_workout_session_edit is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYWORKOUTSESSIONEXERCISES: {
                    if ("layout/activity_workout_session_exercises_0".equals(tag)) {
                        // The _exercises variant, index 16, closes the activity_ group of cases.
                        return new WorkoutTabsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_workout_session_exercises is invalid. Received: " + tag);
                }
                case LAYOUT_BUTTONTYPERESULTS: {
                    if ("layout/button_type_results_0".equals(tag)) {
                        // button_type_results is the only layout with index 17. Its tag must read
                        // layout/button_type_results_0.
                        return new ItemTitleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for button_type_results is invalid. Received: " + tag);
                }
                case LAYOUT_FEATUREDPROGRAMITEM: {
                    if ("layout/featured_program_item_0".equals(tag)) {
                        return new ProgramCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for featured_program_item is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCHARTINDOOR: {
                    if ("layout/fragment_chart_indoor_0".equals(tag)) {
                        return new ActivityChartBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_chart_indoor is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTDIALOGCOMMON: {
                    if ("layout/fragment_dialog_common_0".equals(tag)) {
                        // For fragment_dialog_common, any tag other than
                        // layout/fragment_dialog_common_0 makes the call throw, even when the view
                        // tree is otherwise fine.
                        return new CommonDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dialog_common is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTNEWRESULTSCHART: {
                    if ("layout/fragment_new_results_chart_0".equals(tag)) {
                        return new ChartResultsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_new_results_chart is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPHYSICALACTIVITY: {
                    if ("layout/fragment_physical_activity_0".equals(tag)) {
                        return new ExerciseVideoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_physical_activity is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPHYSICALACTIVITYGROUP: {
                    if ("layout/fragment_physical_activity_group_0".equals(tag)) {
                        return new RoundTimesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_physical_activity_group is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTWORKOUTSESSIONCOMPLETED: {
                    if ("layout/fragment_workout_session_completed_0".equals(tag)) {
                        // fragment_workout_session_completed builds RatingDialogBinding2. This is
                        // the last of the fragment_ cases, indices 19 to 24.
                        return new RatingDialogBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_workout_session_completed is invalid. Received: " + tag);
                }
                case LAYOUT_HRACTIVITYLASTPAIRED: {
                    if ("layout/hr_activity_last_paired_0".equals(tag)) {
                        return new BorrowedBandItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_activity_last_paired is invalid. Received: " + tag);
                }
                case LAYOUT_HRCUSTOMTOOLBARWORKOUT: {
                    if ("layout/hr_custom_toolbar_workout_0".equals(tag)) {
                        // The hr_ cases run from index 25 to 30. Each builds a class of its own
                        // and fails only on a tag mismatch.
                        return new HrCustomToolbarWorkoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_custom_toolbar_workout is invalid. Received: " + tag);
                }
                case LAYOUT_HRINDICATORITEM: {
                    if ("layout/hr_indicator_item_0".equals(tag)) {
                        return new HrIndicatorItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_indicator_item is invalid. Received: " + tag);
                }
                case LAYOUT_HRRANGEINDICATOR: {
                    if ("layout/hr_range_indicator_0".equals(tag)) {
                        // hr_range_indicator builds HrIndicatorsBinding, while hr_indicator_item
                        // above builds HrIndicatorItemBinding. The tags differ only in the layout
                        // name, and the exact comparison keeps them apart.
                        return new HrIndicatorsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_range_indicator is invalid. Received: " + tag);
                }
                case LAYOUT_HRWORKOUTDIALOG: {
                    if ("layout/hr_workout_dialog_0".equals(tag)) {
                        return new PelroVioBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_workout_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_HRZONEDETAIL: {
                    if ("layout/hr_zone_detail_0".equals(tag)) {
                        return new InfoTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hr_zone_detail is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMCHALLENGE: {
                    if ("layout/item_challenge_0".equals(tag)) {
                        // item_challenge and item_challenge_started are separate cases with
                        // separate tags. A view tagged layout/item_challenge_0 but passed with the
                        // id of item_challenge_started throws IllegalArgumentException.
                        return new ChallengeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_challenge is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMCHALLENGESTARTED: {
                    if ("layout/item_challenge_started_0".equals(tag)) {
                        return new ChallengeCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_challenge_started is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMNEXTCLASS: {
                    if ("layout/item_next_class_0".equals(tag)) {
                        return new ClassItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_next_class is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMPROMOTIONALPICTURES: {
                    if ("layout/item_promotional_pictures_0".equals(tag)) {
                        // item_promotional_pictures, index 34, is the last item_ case.
                        return new ImageFrameBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_promotional_pictures is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMCHALLENGEPRIZE: {
                    if ("layout/listitem_challenge_prize_0".equals(tag)) {
                        return new ListitemChallengePrizeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_challenge_prize is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMCHALLENGESTANDINGTEAM: {
                    if ("layout/listitem_challenge_standing_team_0".equals(tag)) {
                        return new ListitemChallengeStandingTeamBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_challenge_standing_team is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMGPSLAP: {
                    if ("layout/listitem_gps_lap_0".equals(tag)) {
                        // listitem_gps_lap builds LapBinding. Its tag must be
                        // layout/listitem_gps_lap_0.
                        return new LapBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_gps_lap is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMHEADERLABEL: {
                    if ("layout/listitem_header_label_0".equals(tag)) {
                        return new ListitemHeaderLabelBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_header_label is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMHRSENSORDEVICE: {
                    if ("layout/listitem_hr_sensor_device_0".equals(tag)) {
                        // listitem_hr_sensor_device builds ListitemLorsaVanDeviceBinding. The tag
                        // string, not the class name, is the shared key with LayoutTagHolder.
                        return new ListitemLorsaVanDeviceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_hr_sensor_device is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMMYACTIVITIESLOGBOOKITEM: {
                    if ("layout/listitem_my_activities_logbookitem_0".equals(tag)) {
                        return new PropertyItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_my_activities_logbookitem is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMPERSONALRECORD: {
                    if ("layout/listitem_personal_record_0".equals(tag)) {
                        return new ListitemPersonalRecordBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_personal_record is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMPERSONALRECORDBYKIND: {
                    if ("layout/listitem_personal_record_by_kind_0".equals(tag)) {
                        // The personal-record-by-kind item and its header, indices 42 and 43,
                        // build separate classes. Their tags differ only by the _header part
                        // before _0.
                        return new ListitemPersonalRecordByKindBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_personal_record_by_kind is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMPERSONALRECORDBYKINDHEADER: {
                    if ("layout/listitem_personal_record_by_kind_header_0".equals(tag)) {
                        return new ListitemPersonalRecordByKindHeaderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_personal_record_by_kind_header is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMRESULTSWORKOUTEXERCISE: {
                    if ("layout/listitem_results_workout_exercise_0".equals(tag)) {
                        return new PhysicalActivityItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_results_workout_exercise is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMRESULTSWORKOUTEXERCISEGROUP: {
                    if ("layout/listitem_results_workout_exercise_group_0".equals(tag)) {
                        // The exercise-group row builds ExerciseGroupBinding. The plain exercise
                        // row at index 44 builds PhysicalActivityItemBinding.
                        return new ExerciseGroupBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_results_workout_exercise_group is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMRESULTSWORKOUTPROPERTY: {
                    if ("layout/listitem_results_workout_property_0".equals(tag)) {
                        return new SeparatorTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_results_workout_property is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMSKILLMILLCONTENT: {
                    if ("layout/listitem_skillmill_content_0".equals(tag)) {
                        return new EstimatedDurationItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_skillmill_content is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMSKILLMILLEXERCISECATEGORY: {
                    if ("layout/listitem_skillmill_exercise_category_0".equals(tag)) {
                        // listitem_skillmill_exercise_category builds
                        // ListitemSkillmillExerciseCategoryBinding2. As in every case, the
                        // matching class is fixed here.
                        return new ListitemSkillmillExerciseCategoryBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_skillmill_exercise_category is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMSPECIFICGOAL: {
                    if ("layout/listitem_specific_goal_0".equals(tag)) {
                        return new WorkoutItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_specific_goal is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMTGWORKOUTENGINEVIEWERADDEXERCISE: {
                    if ("layout/listitem_tg_workout_engine_viewer_add_exercise_0".equals(tag)) {
                        // The add-exercise, exercise and group rows of the
                        // tg_workout_engine_viewer family build ExerciseItemBinding,
                        // ExerciseItemBinding2 and ExerciseItemBinding3 in that order. The
                        // numbered class names do not follow the index order of the layouts.
                        return new ExerciseItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_tg_workout_engine_viewer_add_exercise is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMTGWORKOUTENGINEVIEWERDESC: {
                    if ("layout/listitem_tg_workout_engine_viewer_desc_0".equals(tag)) {
                        return new ListitemTgWorkoutEngineViewerDescBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_tg_workout_engine_viewer_desc is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMTGWORKOUTENGINEVIEWEREXERCISE: {
                    if ("layout/listitem_tg_workout_engine_viewer_exercise_0".equals(tag)) {
                        return new ExerciseItemBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_tg_workout_engine_viewer_exercise is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMTGWORKOUTENGINEVIEWERGROUP: {
                    if ("layout/listitem_tg_workout_engine_viewer_group_0".equals(tag)) {
                        return new ExerciseItemBinding3(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_tg_workout_engine_viewer_group is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMTRAININGPROGRAMDETAILSHEADER: {
                    if ("layout/listitem_training_program_details_header_0".equals(tag)) {
                        // The details header and details workout rows, indices 54 and 55, build
                        // WorkoutInfoBinding and ExerciseSummaryBinding.
                        return new WorkoutInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_training_program_details_header is invalid. Received: " + tag);
                }
                case LAYOUT_LISTITEMTRAININGPROGRAMDETAILSWORKOUT: {
                    if ("layout/listitem_training_program_details_workout_0".equals(tag)) {
                        return new ExerciseSummaryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_training_program_details_workout is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWCHARTSELECTOR: {
                    if ("layout/view_chart_selector_0".equals(tag)) {
                        // view_chart_selector, index 56, opens the view_ cases.
                        return new ChartSelectorBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_chart_selector is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWHRBAND: {
                    if ("layout/view_hr_band_0".equals(tag)) {
                        return new BandRowBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_hr_band is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWTRAININGPROGRAMINFO: {
                    if ("layout/view_training_program_info_0".equals(tag)) {
                        return new ProgramDetailsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_training_program_info is invalid. Received: " + tag);
                }
                case LAYOUT_WORKOUTCLUBSELECTION: {
                    if ("layout/workout_club_selection_0".equals(tag)) {
                        // workout_club_selection, index 59, is the last case. Its tag must be
                        // layout/workout_club_selection_0.
                        return new SelectionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for workout_club_selection is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for an id missing from layoutIds, which gives index 0, or for an index
        // without a case. Callers get null rather than an exception.
        return null;
    }

    /**
     * Overload for a layout whose root arrives as several views. It returns null for a null or
     * empty array, for an unknown layout, and also for every known layout, because no binding is
     * built here. For a known layout, its only visible effect is the RuntimeException thrown when
     * the first view has no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Checked first so that views[0] is never read from a null or empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view overload: 0 means the layout is not in layoutIds.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined; the tags of views[1] onward are never read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path through this overload that does not throw ends here with null.
        return null;
    }

    /**
     * Maps a root view tag such as layout/hr_zone_detail_0 to that layout's id. It returns 0 when
     * the tag is null or is not one of the 59 stored strings. For any stored tag, calling
     * getDataBinder with the returned id expects exactly that same tag string, so the two lookups
     * round-trip.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning here means a null tag never touches the map, so it never causes
        // LayoutTagHolder to be loaded.
        if (tag == null) {
            return 0;
        }
        // The first access to LayoutTagHolder runs its static initializer. The map is therefore
        // built on the first non-null lookup, not when this mapper class loads.
        Integer tmpVal = LayoutTagHolder.tagToLayoutId.get(tag);
        // A missing key gives a null Integer. The null check turns that into 0 instead of letting
        // unboxing throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * A nested holder so the tag map sits in its own class. The Java runtime initializes it on
     * first use, and in the code shown only getLayoutId uses it.
     */
    private static class LayoutTagHolder {
        /**
         * Keys are the exact tag strings that getDataBinder checks, and values are the layout ids
         * used as keys of layoutIds. The initial capacity of 59 matches the number of entries put
         * below.
         */
        static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(59);

        static {
            // Every key has the form layout/<layout name>_0 and must equal the tag literal in the
            // matching case. If a key and a case literal drifted apart, getLayoutId could return
            // an id whose views getDataBinder then rejects.
            tagToLayoutId.put("layout/activity_current_workout_session_0", R.layout.activity_current_workout_session);
            tagToLayoutId.put("layout/activity_equipment_connect_0", R.layout.activity_equipment_connect);
            tagToLayoutId.put("layout/activity_hr_sensor_scanner_0", R.layout.activity_hr_sensor_scanner);
            tagToLayoutId.put("layout/activity_hr_zones_detail_0", R.layout.activity_hr_zones_detail);
            tagToLayoutId.put("layout/activity_personal_records_by_kind_0", R.layout.activity_personal_records_by_kind);
            tagToLayoutId.put("layout/activity_physical_activity_group_0", R.layout.activity_physical_activity_group);
            tagToLayoutId.put("layout/activity_physical_activity_group_execution_0", R.layout.activity_physical_activity_group_execution);
            tagToLayoutId.put("layout/activity_results_detail_0", R.layout.activity_results_detail);
            tagToLayoutId.put("layout/activity_results_schedule_next_0", R.layout.activity_results_schedule_next);
            tagToLayoutId.put("layout/activity_results_workout_details_0", R.layout.activity_results_workout_details);
            tagToLayoutId.put("layout/activity_rower_scan_0", R.layout.activity_rower_scan);
            tagToLayoutId.put("layout/activity_skillmill_content_category_routines_0", R.layout.activity_skillmill_content_category_routines);
            tagToLayoutId.put("layout/activity_skillmill_contents_0", R.layout.activity_skillmill_contents);
            tagToLayoutId.put("layout/activity_workout_session_0", R.layout.activity_workout_session);
            tagToLayoutId.put("layout/activity_workout_session_edit_0", R.layout.activity_workout_session_edit);
            tagToLayoutId.put("layout/activity_workout_session_exercises_0", R.layout.activity_workout_session_exercises);
            tagToLayoutId.put("layout/button_type_results_0", R.layout.button_type_results);
            tagToLayoutId.put("layout/featured_program_item_0", R.layout.featured_program_item);
            tagToLayoutId.put("layout/fragment_chart_indoor_0", R.layout.fragment_chart_indoor);
            tagToLayoutId.put("layout/fragment_dialog_common_0", R.layout.fragment_dialog_common);
            tagToLayoutId.put("layout/fragment_new_results_chart_0", R.layout.fragment_new_results_chart);
            tagToLayoutId.put("layout/fragment_physical_activity_0", R.layout.fragment_physical_activity);
            tagToLayoutId.put("layout/fragment_physical_activity_group_0", R.layout.fragment_physical_activity_group);
            tagToLayoutId.put("layout/fragment_workout_session_completed_0", R.layout.fragment_workout_session_completed);
            // Put order does not matter in a HashMap. The entries follow the same order as the
            // index constants and layoutIds, so the three tables can be compared line by line.
            tagToLayoutId.put("layout/hr_activity_last_paired_0", R.layout.hr_activity_last_paired);
            tagToLayoutId.put("layout/hr_custom_toolbar_workout_0", R.layout.hr_custom_toolbar_workout);
            tagToLayoutId.put("layout/hr_indicator_item_0", R.layout.hr_indicator_item);
            tagToLayoutId.put("layout/hr_range_indicator_0", R.layout.hr_range_indicator);
            tagToLayoutId.put("layout/hr_workout_dialog_0", R.layout.hr_workout_dialog);
            tagToLayoutId.put("layout/hr_zone_detail_0", R.layout.hr_zone_detail);
            tagToLayoutId.put("layout/item_challenge_0", R.layout.item_challenge);
            tagToLayoutId.put("layout/item_challenge_started_0", R.layout.item_challenge_started);
            tagToLayoutId.put("layout/item_next_class_0", R.layout.item_next_class);
            tagToLayoutId.put("layout/item_promotional_pictures_0", R.layout.item_promotional_pictures);
            tagToLayoutId.put("layout/listitem_challenge_prize_0", R.layout.listitem_challenge_prize);
            tagToLayoutId.put("layout/listitem_challenge_standing_team_0", R.layout.listitem_challenge_standing_team);
            tagToLayoutId.put("layout/listitem_gps_lap_0", R.layout.listitem_gps_lap);
            tagToLayoutId.put("layout/listitem_header_label_0", R.layout.listitem_header_label);
            // The tag layout/listitem_hr_sensor_device_0 maps to the id that layoutIds turns into
            // index 39.
            tagToLayoutId.put("layout/listitem_hr_sensor_device_0", R.layout.listitem_hr_sensor_device);
            tagToLayoutId.put("layout/listitem_my_activities_logbookitem_0", R.layout.listitem_my_activities_logbookitem);
            tagToLayoutId.put("layout/listitem_personal_record_0", R.layout.listitem_personal_record);
            tagToLayoutId.put("layout/listitem_personal_record_by_kind_0", R.layout.listitem_personal_record_by_kind);
            tagToLayoutId.put("layout/listitem_personal_record_by_kind_header_0", R.layout.listitem_personal_record_by_kind_header);
            tagToLayoutId.put("layout/listitem_results_workout_exercise_0", R.layout.listitem_results_workout_exercise);
            tagToLayoutId.put("layout/listitem_results_workout_exercise_group_0", R.layout.listitem_results_workout_exercise_group);
            tagToLayoutId.put("layout/listitem_results_workout_property_0", R.layout.listitem_results_workout_property);
            tagToLayoutId.put("layout/listitem_skillmill_content_0", R.layout.listitem_skillmill_content);
            tagToLayoutId.put("layout/listitem_skillmill_exercise_category_0", R.layout.listitem_skillmill_exercise_category);
            tagToLayoutId.put("layout/listitem_specific_goal_0", R.layout.listitem_specific_goal);
            tagToLayoutId.put("layout/listitem_tg_workout_engine_viewer_add_exercise_0", R.layout.listitem_tg_workout_engine_viewer_add_exercise);
            tagToLayoutId.put("layout/listitem_tg_workout_engine_viewer_desc_0", R.layout.listitem_tg_workout_engine_viewer_desc);
            tagToLayoutId.put("layout/listitem_tg_workout_engine_viewer_exercise_0", R.layout.listitem_tg_workout_engine_viewer_exercise);
            tagToLayoutId.put("layout/listitem_tg_workout_engine_viewer_group_0", R.layout.listitem_tg_workout_engine_viewer_group);
            tagToLayoutId.put("layout/listitem_training_program_details_header_0", R.layout.listitem_training_program_details_header);
            tagToLayoutId.put("layout/listitem_training_program_details_workout_0", R.layout.listitem_training_program_details_workout);
            tagToLayoutId.put("layout/view_chart_selector_0", R.layout.view_chart_selector);
            tagToLayoutId.put("layout/view_hr_band_0", R.layout.view_hr_band);
            tagToLayoutId.put("layout/view_training_program_info_0", R.layout.view_training_program_info);
            // Final entry: the map now holds 59 keys, one for each index from 1 to 59. No code
            // shown changes it after this block.
            tagToLayoutId.put("layout/workout_club_selection_0", R.layout.workout_club_selection);
        }
    }
}
