/*
 * Binds the user HR device layout, rooted at a LinearLayout, to typed fields for its nine required
 * child views. Both inflate overloads end in bind. bind searches the IDs in a fixed order and
 * returns a binding only when all nine are present; otherwise it throws with the resource name of
 * the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.support.view.CircleImageView;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class UserHrDeviceBinding implements ViewBinding {
    public final SolnotorTextView cloud;
    public final LinearLayout content;
    /**
     * heart and icon are platform ImageViews while removeHr is a SolnotorImageView; the casts in
     * bind must match the classes the layout declares.
     */
    public final ImageView heart;
    public final SolnotorTextView hrName;
    public final ImageView icon;
    /**
     * Cast to CircleImageView in bind, so the view with ID img_user must be that class or a
     * subclass.
     */
    public final CircleImageView imgUser;
    public final SolnotorRelativeLayout item;
    public final MyWellnessLoadingView loading;
    public final SolnotorImageView removeHr;
    private final LinearLayout rootView;

    /**
     * Parameters follow the same order as the fields and the lookups in bind; several share a
     * type, so a swap would still compile.
     */
    private UserHrDeviceBinding(LinearLayout rootView, SolnotorTextView cloud, LinearLayout content, ImageView heart, SolnotorTextView hrName, ImageView icon, CircleImageView imgUser, SolnotorRelativeLayout item, MyWellnessLoadingView loading, SolnotorImageView removeHr) {
        this.rootView = rootView;
        this.cloud = cloud;
        this.content = content;
        this.heart = heart;
        this.hrName = hrName;
        this.icon = icon;
        this.imgUser = imgUser;
        this.item = item;
        this.loading = loading;
        this.removeHr = removeHr;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Creates the layout with no parent, so its root's layout_ attributes are not turned into
     * LayoutParams until it is added somewhere.
     */
    public static UserHrDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UserHrDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's root, which bind needs;
        // attaching, if requested, happens through addView with parameters generated from the
        // parent.
        View root = inflater.inflate(R.layout.activity_user_hr_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UserHrDeviceBinding bind(View rootView) {
        // i tracks the ID being searched. If loading is missing, i has just been set to
        // R.id.loading, so the message names it even though the six views before it were found and
        // removeHr was never searched.
        int i = R.id.cloud;
        SolnotorTextView cloud = (SolnotorTextView) ViewBindings.findChildViewById(rootView, R.id.cloud);
        if (cloud != null) {
            i = R.id.content;
            LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content);
            if (content != null) {
                i = R.id.heart;
                ImageView heart = (ImageView) ViewBindings.findChildViewById(rootView, R.id.heart);
                if (heart != null) {
                    i = R.id.hrName;
                    SolnotorTextView hrName = (SolnotorTextView) ViewBindings.findChildViewById(rootView, R.id.hrName);
                    if (hrName != null) {
                        // Only this lookup takes its ID constant from the Google auth library's R
                        // class rather than the app's R. The message at the end resolves that same
                        // constant, so the layout's view must carry the icon ID it refers to.
                        i = com.google.android.gms.auth.api.R.id.icon;
                        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, com.google.android.gms.auth.api.R.id.icon);
                        if (icon != null) {
                            i = R.id.img_user;
                            CircleImageView imgUser = (CircleImageView) ViewBindings.findChildViewById(rootView, R.id.img_user);
                            if (imgUser != null) {
                                i = R.id.item;
                                // Typed as SolnotorRelativeLayout, so the view with ID item must
                                // be that class, not a plain RelativeLayout.
                                SolnotorRelativeLayout item = (SolnotorRelativeLayout) ViewBindings.findChildViewById(rootView, R.id.item);
                                if (item != null) {
                                    i = R.id.loading;
                                    MyWellnessLoadingView loading = (MyWellnessLoadingView) ViewBindings.findChildViewById(rootView, R.id.loading);
                                    if (loading != null) {
                                        i = R.id.removeHr;
                                        SolnotorImageView removeHr = (SolnotorImageView) ViewBindings.findChildViewById(rootView, R.id.removeHr);
                                        if (removeHr != null) {
                                            // Reached only when all nine lookups returned
                                            // non-null; the root is cast to LinearLayout only now,
                                            // after the children.
                                            return new UserHrDeviceBinding((LinearLayout) rootView, cloud, content, heart, hrName, icon, imgUser, item, loading, removeHr);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName converts the ID left in i into
        // a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
