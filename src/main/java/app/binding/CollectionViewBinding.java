/*
 * Inflates the view_collection layout, or takes a view already inflated from it, and binds its
 * list and its two text views to typed fields. Both inflate overloads pass the new root to bind,
 * the only path to the private constructor. bind checks the three ids in order and, on the first
 * one absent, throws a NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CollectionViewBinding implements ViewBinding
{
  @NonNull
  private final SolnotorLinearLayout rootView;

  @NonNull
  public final RecyclerView collection;

  @NonNull
  public final SolnotorTextView header;

  @NonNull
  public final SolnotorTextView seeAll;

  private CollectionViewBinding(@NonNull SolnotorLinearLayout rootView,
      @NonNull RecyclerView collection, @NonNull SolnotorTextView header,
      @NonNull SolnotorTextView seeAll)
  {
    this.rootView = rootView;
    this.collection = collection;
    this.header = header;
    this.seeAll = seeAll;
  }

  @NonNull
  public SolnotorLinearLayout getRoot()
  {
    return rootView;
  }

  @NonNull
  public static CollectionViewBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent)
  {
    // The parent is given only for its layout params; attachment happens below so bind always sees
    // the inflated root itself.
    View root = inflater.inflate(R.layout.view_collection, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionViewBinding bind(@NonNull View rootView)
  {
    int id;
    // Leaving this block early keeps the failing id in id, which the code after it reports by
    // resource name.
    missingId: {
      id = R.id.collection;
      RecyclerView collection = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (collection == null) {
        break missingId;
      }

      id = R.id.header;
      SolnotorTextView header = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.seeAll;
      SolnotorTextView seeAll = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      // The root must be a SolnotorLinearLayout or the cast fails.
      return new CollectionViewBinding((SolnotorLinearLayout) rootView, collection, header,
          seeAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
