/*
 * Wraps the upcoming-items layout and holds its root linear layout, a tab strip and a view pager.
 * inflate creates the layout unattached, optionally adds it to the parent, then hands the root to
 * bind. bind resolves both children by id, or throws an error naming the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solnotor.mywellness.fijisportclub.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentUpcomingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private FragmentUpcomingBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUpcomingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root, which bind needs for its child
        // lookups and the LinearLayout cast.
        View root = inflater.inflate(R.layout.fragment_upcoming, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUpcomingBinding bind(@NonNull View rootView) {

        int id;
        // Lookups run in order, tabs then view_pager; id is updated before each one, so a break
        // reports the view that was actually missing.
        missingId: {
            id = R.id.tabs;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The tab field is resolved from the id tabs, not tab_layout.
            return new FragmentUpcomingBinding((LinearLayout) rootView, tabLayout, viewPager);
        }
        // getResourceName turns the numeric id into its full resource name for the message. The
        // failure surfaces as a NullPointerException and not as a null return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
