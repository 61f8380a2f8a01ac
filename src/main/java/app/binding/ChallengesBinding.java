/*
 * Gives typed access to the fragment_challenges layout: its root LinearLayout and two
 * CollectionView descendants. inflate builds the tree unattached, adds it to the parent only on
 * request, and passes it to bind. bind either returns a complete binding or throws, naming the
 * first id that did not resolve.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.v2.features.home.shared.CollectionView;

public final class ChallengesBinding implements ViewBinding {

    public final CollectionView challengesView;

    public final CollectionView completedChallengesView;

    /**
     * Same object that getRoot returns, because bind fills both from one cast of the root.
     */
    public final LinearLayout rootLayout;
    private final LinearLayout rootView;

    private ChallengesBinding(
        LinearLayout rootView,
        LinearLayout rootLayout,
        CollectionView challengesView,
        CollectionView completedChallengesView
    ) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.challengesView = challengesView;
        this.completedChallengesView = completedChallengesView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChallengesBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root rather than parent. parent
        // still supplies layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_challenges, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChallengesBinding bind(View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the view that was null. For
        // example, if collectionChallenges resolves but collectionCompletedChallenges does not,
        // the message names collectionCompletedChallenges.
        missingId: {
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.collectionChallenges;
            CollectionView challengesView = ViewBindings.findChildViewById(rootView, id);
            if (challengesView == null) {
                break missingId;
            }

            id = R.id.collectionCompletedChallenges;
            CollectionView completedChallengesView = ViewBindings.findChildViewById(rootView, id);
            if (completedChallengesView == null) {
                break missingId;
            }

            return new ChallengesBinding((LinearLayout) rootView, rootLayout, challengesView,
                completedChallengesView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
