/*
 * Binds the fragment_measures layout, whose LinearLayout root holds a recycler and a section
 * header. inflate creates the tree and passes it to bind, which requires both children and throws
 * if either is absent.
 */
package app.results.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.fijisportclub.results.R;
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MeasuresBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView measuresRecycler;

  public final LinearLayout contentLayout;

  public final SectionHeaderView sectionMeasuresHeader;

  private MeasuresBinding(LinearLayout rootView,
      RecyclerView measuresRecycler, LinearLayout contentLayout,
      SectionHeaderView sectionMeasuresHeader) {
    this.rootView = rootView;
    this.measuresRecycler = measuresRecycler;
    this.contentLayout = contentLayout;
    this.sectionMeasuresHeader = sectionMeasuresHeader;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MeasuresBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout parameters without attaching it.
    // Attaching happens only through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_measures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MeasuresBinding bind(View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // The lookups run in this order, so when both views are missing the message names
      // measuresRecycler.
      id = R.id.measuresRecycler;
      RecyclerView measuresRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (measuresRecycler == null) {
        break missingId;
      }

      id = R.id.sectionMeasuresHeader;
      SectionHeaderView sectionMeasuresHeader = (SectionHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (sectionMeasuresHeader == null) {
        break missingId;
      }

      // The root is passed twice, so getRoot() and contentLayout are the same object. The
      // LinearLayout cast happens only after both lookups, so a missing child is reported before a
      // wrong root type.
      return new MeasuresBinding((LinearLayout) rootView, measuresRecycler, (LinearLayout) rootView,
          sectionMeasuresHeader);
    }
    // getResourceName gives the id's readable name in package:type/entry form, which is appended
    // to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
