/*
 * Abstract data-binding base for the listitem_personal_record_by_kind_header layout. It holds a
 * title that a concrete subclass applies through setTitle. Both inflate overloads go through
 * ViewDataBinding.inflateInternal, which creates the concrete binding mapped to that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;

public abstract class PersonalRecordHeaderBinding extends ViewDataBinding {

    /**
     * Protected so that the subclass's setTitle can store the value and its bindings can read it;
     * the field is null until setTitle is first called.
     */
    protected String mTitle;

    protected PersonalRecordHeaderBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setTitle(String Title);

    public static PersonalRecordHeaderBinding inflate(LayoutInflater inflater,
                                                      ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component is set on DataBindingUtil, which is null unless one has
        // been set there.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PersonalRecordHeaderBinding inflate(LayoutInflater inflater,
                                                      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes the binding mapped to this layout extends this class; any other binding
        // type throws ClassCastException.
        return (PersonalRecordHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listitem_personal_record_by_kind_header, root, attachToRoot, bindingComponent);
    }

}
