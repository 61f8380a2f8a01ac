/*
 * Base class for the data binding of the training program info layout. It holds typed references
 * to the title, subtitle, caption, value, unit and action texts, the header, info, footer and
 * action containers, and the HrConnectionView. The click-listener variable is left to subclasses
 * to apply. inflate hands the layout id to ViewDataBinding.inflateInternal, which builds the views
 * and their binding, and the result is cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.hr.view.HrConnectionView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class TrainingProgramInfoBinding extends ViewDataBinding {

    // views
    public final LinearLayout mActionContainer;
    public final MyWellnessTextView mActionView;
    public final MyWellnessTextView mCaptionView;
    public final LinearLayout mFooterContainer;
    public final LinearLayout mHeaderContainer;
    public final LinearLayout mInfoContainer;
    public final HrConnectionView mHrConnectionView;
    public final MyWellnessTextView mTitleView;
    public final MyWellnessTextView mSubtitleView;
    public final MyWellnessTextView mUnitView;
    public final MyWellnessTextView mValueView;
    public final RelativeLayout mRootLayout;
    // variables
    protected View.OnClickListener mClickListener;

    /**
     * The parameters arrive in a different order from the field declarations. A new view must
     * therefore be added to both this list and every call that passes these arguments.
     */
    protected TrainingProgramInfoBinding(Object bindingComponent, View rootView, int localFieldCount
            , MyWellnessTextView titleView, MyWellnessTextView subtitleView
            , LinearLayout infoContainer, MyWellnessTextView captionView
            , RelativeLayout rootLayout, MyWellnessTextView valueView, MyWellnessTextView unitView
            , LinearLayout headerContainer, HrConnectionView hrConnectionView
            , LinearLayout footerContainer, LinearLayout actionContainer
            , MyWellnessTextView actionView) {
        // localFieldCount is handed on unchanged to ViewDataBinding.
        super(bindingComponent, rootView, localFieldCount);
        this.mTitleView = titleView;
        this.mSubtitleView = subtitleView;
        this.mInfoContainer = infoContainer;
        this.mCaptionView = captionView;
        this.mRootLayout = rootLayout;
        this.mValueView = valueView;
        this.mUnitView = unitView;
        this.mHeaderContainer = headerContainer;
        this.mHrConnectionView = hrConnectionView;
        this.mFooterContainer = footerContainer;
        this.mActionContainer = actionContainer;
        this.mActionView = actionView;
    }

    public static TrainingProgramInfoBinding inflate(LayoutInflater inflater, ViewGroup root
            , boolean attachToRoot) {
        // Uses the default binding component registered through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrainingProgramInfoBinding inflate(LayoutInflater inflater, ViewGroup root
            , boolean attachToRoot, Object bindingComponent) {
        // The cast fails if the binding created for the inflated layout is not of this type.
        return (TrainingProgramInfoBinding) ViewDataBinding.inflateInternal(inflater
                , R.layout.view_training_program_info, root, attachToRoot, bindingComponent);
    }

    /**
     * Implemented by subclasses; it is the only variable setter this binding declares.
     */
    public abstract void setInfoClickListener(View.OnClickListener clickListener);
}
