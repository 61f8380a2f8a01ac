/*
 * Gives typed references to the five child views of the fragment_notifications layout. The layout
 * and three of the ids come from the fully qualified app R class, while the icon and text ids come
 * from the R class imported at the top. bind looks up all five in order and either returns a
 * binding or throws, naming the first view not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.auth.api.R;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class NotificationsBinding implements ViewBinding {
    private final SolnotorRelativeLayout rootView;

    public final ImageView iconView;

    public final RelativeLayout noNotificationsView;

    public final RecyclerView notificationsList;

    public final SwipeRefreshLayout swipeRefresh;

    public final SolnotorTextView textView;

    private NotificationsBinding(SolnotorRelativeLayout rootView, ImageView iconView,
            RelativeLayout noNotificationsView, RecyclerView notificationsList,
            SwipeRefreshLayout swipeRefresh, SolnotorTextView textView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.noNotificationsView = noNotificationsView;
        this.notificationsList = notificationsList;
        this.swipeRefresh = swipeRefresh;
        this.textView = textView;
    }

    @Override
    public SolnotorRelativeLayout getRoot() {
        return rootView;
    }

    public static NotificationsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the return value is the layout root. Attaching, when asked, is
        // done by addView below, which requires a non-null parent.
        View root = inflater.inflate(com.solnotor.mywellness.fijisportclub.R.layout.fragment_notifications,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NotificationsBinding bind(View rootView) {
        int id;
        // Each lookup overwrites id before searching, so after a break id holds the id of the view
        // that failed.
        missingId: {
            // This id and R.id.text below resolve through the imported R class, unlike the other
            // three. The layout must keep the ids that each class refers to.
            id = R.id.icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = com.solnotor.mywellness.fijisportclub.R.id.no_notifications;
            RelativeLayout noNotificationsView = ViewBindings.findChildViewById(rootView, id);
            if (noNotificationsView == null) {
                break missingId;
            }

            id = com.solnotor.mywellness.fijisportclub.R.id.notifications;
            RecyclerView notificationsList = ViewBindings.findChildViewById(rootView, id);
            if (notificationsList == null) {
                break missingId;
            }

            id = com.solnotor.mywellness.fijisportclub.R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.text;
            SolnotorTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root must be a SolnotorRelativeLayout, or this cast throws ClassCastException.
            return new NotificationsBinding((SolnotorRelativeLayout) rootView, iconView,
                    noNotificationsView, notificationsList, swipeRefresh, textView);
        }
        // For example, if icon, no_notifications and notifications are present but swipeRefresh is
        // absent, id is the swipeRefresh id and the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
