// Stand-in for androidx.databinding.DataBindingUtil: inflates/binds data-binding layouts through the merged mapper.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper mapper = new DataBinderMapperImpl();
    /**
     * This stub has no setDefaultComponent, so this stays null, whereas the library lets callers
     * set it; every overload that passes it therefore hands mappers a null component.
     */
    private static DataBindingComponent defaultComponent;

    private DataBindingUtil() {}

    public static DataBindingComponent getDefaultComponent() { return defaultComponent; }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, defaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean attach = parent != null && attachToParent;
        int start = attach ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        return attach ? bindAdded(bindingComponent, parent, start, layoutId) : bind(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindAdded(defaultComponent, content, 0, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) return (T) existing;
        Object tag = root.getTag();
        int layoutId = tag instanceof String ? mapper.getLayoutId((String) tag) : 0;
        if (layoutId == 0) throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        return bind(defaultComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) mapper.getDataBinder(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindAdded(DataBindingComponent bindingComponent, ViewGroup parent, int start, int layoutId) {
        int count = parent.getChildCount() - start;
        if (count == 1) return bind(bindingComponent, parent.getChildAt(start), layoutId);
        View[] roots = new View[count];
        for (int i = 0; i < count; i++) roots[i] = parent.getChildAt(start + i);
        return (T) mapper.getDataBinder(bindingComponent, roots, layoutId);
    }
}
