/*
 * Abstract binding for a result details screen. It holds 22 views supplied by the concrete
 * subclass, among them chart, band and info-box views, a map container, a toolbar and toggles,
 * together with protected fields for the values its setters receive. Twelve setters are abstract
 * and left to the subclass; setShowingWorkoutResults is the single concrete one and only stores
 * its flag.
 */
package app.binding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.support.view.TrainingIntensityView;
import com.solnotor.mywellness.ui.chart.hr.bar.HRBarChartView;
import com.solnotor.mywellness.ui.chart.hr.box.HRInfoBoxView;
import com.solnotor.mywellness.ui.chart.hr.line.HRLineChartView;
import com.solnotor.mywellness.widget.ChartSelectorWidget;

public abstract class ResultDetailsBindingBase extends ViewDataBinding {
    public final ChartSelectorWidget charts;
    public final LinearLayout contentView;
    public final MyWellnessTextView dateView;
    public final MyWellnessTextView delete;
    public final RelativeLayout expandToggle;
    public final LinearLayout tileContainer;
    public final HRBarChartView hrBandsView;
    public final HRLineChartView hrChartView;
    public final HRInfoBoxView hrInfoBoxView;
    public final ImageView hrTrainingIcon;
    public final LinearLayout hrWorkoutChart;
    public final RelativeLayout hrBandsToggle;
    public final ImageView iconExe;
    public final ImageView iconView;
    public final LinearLayout detailsContainer;
    public final FrameLayout mapOsmContainerView;
    public final RelativeLayout viewSelected;
    /**
     * Typed only as a plain View, so callers must cast it before using anything specific to its
     * class.
     */
    public final View raceLayout;
    public final MyWellnessTextView resultDetailsExercises;
    public final MyWellnessButton titleButton;
    public final Toolbar toolbar;
    public final TrainingIntensityView trainingIntensityWidget;

    /**
     * Arguments must follow this parameter order exactly. Several views share a type, such as
     * three image views, four linear layouts and three relative layouts, so a swap still compiles
     * but wires the wrong view.
     */
    protected ResultDetailsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ChartSelectorWidget charts, LinearLayout contentView, MyWellnessTextView dateView,
            MyWellnessTextView delete, RelativeLayout expandToggle, LinearLayout tileContainer,
            HRBarChartView hrBandsView, HRLineChartView hrChartView, HRInfoBoxView hrInfoBoxView,
            ImageView hrTrainingIcon, LinearLayout hrWorkoutChart, RelativeLayout hrBandsToggle,
            ImageView iconExe, ImageView iconView, LinearLayout detailsContainer,
            FrameLayout mapOsmContainerView, RelativeLayout viewSelected, View raceLayout,
            MyWellnessTextView resultDetailsExercises, MyWellnessButton titleButton, Toolbar toolbar,
            TrainingIntensityView trainingIntensityWidget) {
        // The base receives only the component, root and local field count; every view reference
        // is kept here.
        super(_bindingComponent, _root, _localFieldCount);
        this.charts = charts;
        this.contentView = contentView;
        this.dateView = dateView;
        this.delete = delete;
        this.expandToggle = expandToggle;
        this.tileContainer = tileContainer;
        this.hrBandsView = hrBandsView;
        this.hrChartView = hrChartView;
        this.hrInfoBoxView = hrInfoBoxView;
        this.hrTrainingIcon = hrTrainingIcon;
        this.hrWorkoutChart = hrWorkoutChart;
        this.hrBandsToggle = hrBandsToggle;
        this.iconExe = iconExe;
        this.iconView = iconView;
        this.detailsContainer = detailsContainer;
        this.mapOsmContainerView = mapOsmContainerView;
        this.viewSelected = viewSelected;
        this.raceLayout = raceLayout;
        this.resultDetailsExercises = resultDetailsExercises;
        this.titleButton = titleButton;
        this.toolbar = toolbar;
        this.trainingIntensityWidget = trainingIntensityWidget;
    }

    /**
     * Each of the twelve fields from here through calories matches one abstract setter by name.
     */
    protected OnClickListener clickListener;
    /**
     * The Boolean fields are boxed, so null, which the setters accept, stays distinct from false.
     */
    protected Boolean highlighted;
    protected Boolean expanded;
    protected String actionText;
    protected String title;
    protected Boolean selected;
    protected Boolean hrBandsVisible;
    protected Boolean loading;
    protected Boolean chartVisible;
    protected String date;
    protected String duration;
    protected String calories;
    /**
     * Unlike the fields above, this flag is a primitive and defaults to false.
     */
    protected boolean showingWorkoutResults;

    public abstract void setClickListener(@Nullable OnClickListener clickListener);

    public abstract void setHighlighted(@Nullable Boolean highlighted);

    public abstract void setExpanded(@Nullable Boolean expanded);

    public abstract void setActionText(@Nullable String actionText);

    public abstract void setTitle(@Nullable String title);

    public abstract void setSelected(@Nullable Boolean selected);

    public abstract void setHrBandsVisible(@Nullable Boolean hrBandsVisible);

    public abstract void setLoading(@Nullable Boolean loading);

    public abstract void setChartVisible(@Nullable Boolean chartVisible);

    /**
     * Date, duration and calories arrive as ready-made strings, so formatting them is the caller's
     * job.
     */
    public abstract void setDate(@Nullable String date);

    public abstract void setDuration(@Nullable String duration);

    public abstract void setCalories(@Nullable String calories);

    /**
     * Only stores the flag: it sets no dirty bit and requests no rebind, so any view that depends
     * on it changes only at a bind pass that something else triggers.
     */
    public void setShowingWorkoutResults(boolean showingWorkoutResults) { this.showingWorkoutResults = showingWorkoutResults; }
}
