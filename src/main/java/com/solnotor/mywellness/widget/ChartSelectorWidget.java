/*
 * Lets the user choose a chart from a spinner and swaps the matching fragment into the chart
 * container. setData copies the models into a private list and their labels into the adapter in
 * the same order, so a spinner position indexes straight into the models. It also stores the
 * FragmentManager and SelectorListener. Each selection posts a task to the main looper that asks
 * the listener for a fragment and replaces the contents of chart_container with it.
 */
package com.solnotor.mywellness.widget;

import app.binding.ChartSelectorBinding;

import app.dialog.ErrorDialogFragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.solnotor.mywellness.fijisportclub.R;

import java.util.ArrayList;
import java.util.List;

public class ChartSelectorWidget extends LinearLayout implements AdapterView.OnItemSelectedListener {

  private ChartSelectorBinding binding;
  private ArrayAdapter<String> adapter;
  /**
   * Kept index-aligned with the adapter's labels; onItemSelected resolves a position through this
   * list.
   */
  private List<SelectorModel> models = new ArrayList<>();
  private SelectorListener selectionListener;
  /**
   * Runs the fragment transaction on the main thread after the spinner's selection callback has
   * returned.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  private FragmentManager fragmentManager;

  public ChartSelectorWidget(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChartSelectorWidget(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    binding = ChartSelectorBinding.inflate(LayoutInflater.from(context), this, true);
    adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    binding.spinner.setOnItemSelectedListener(this);
    binding.spinner.setAdapter(adapter);
  }

  public void setData(FragmentManager manager, List<SelectorModel> models, SelectorListener selectionListener) {
    // A null list leaves every earlier model, label, manager and listener in place.
    if (models != null) {
      this.models.clear();
      this.models.addAll(models);
      List<String> values = new ArrayList<>(models.size());
      for (SelectorModel model : models) {
        values.add(model.label);
      }
      adapter.clear();
      adapter.addAll(values);
      this.fragmentManager = manager;
      this.selectionListener = selectionListener;

      // The frames are switched only for a non-empty list; an empty list clears the spinner but
      // keeps the frames as they were.
      if (models.size() > 0) {
        binding.frameTwo.setVisibility(GONE);
        binding.frameOne.setVisibility(VISIBLE);
        binding.frameThree.setVisibility(VISIBLE);
      }
    }
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
    if (selectionListener != null) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          // Any exception is printed and swallowed. This includes a null fragmentManager, a null
          // fragment from the listener (which fails at getClass) or a commit the manager refuses.
          try {
            ErrorDialogFragment fragment = selectionListener.createFragment(models.get(position));
            // The fragment's simple class name becomes its tag, so each chart type has a distinct
            // tag.
            fragmentManager.beginTransaction().replace(R.id.chart_container, fragment, fragment.getClass().getSimpleName()).commit();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }

  /**
   * A key and label pair that can travel in a Parcel; the label is what the spinner shows.
   */
  public static class SelectorModel implements Parcelable {
    public String key;
    public String label;

    public SelectorModel(String key, String label) {
      this.key = key;
      this.label = label;
    }

    @Override
    public int describeContents() {
      // Returns 0 because the parcel holds only two strings and no special objects such as file
      // descriptors.
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // Fields are written key first, then label, and the Parcel constructor must read them back
      // in the same order or the two swap.
      dest.writeString(this.key);
      dest.writeString(this.label);
    }

    protected SelectorModel(Parcel in) {
      this.key = in.readString();
      this.label = in.readString();
    }

    public static final Creator<SelectorModel> CREATOR = new Creator<SelectorModel>() {
      @Override
      public SelectorModel createFromParcel(Parcel source) {
        return new SelectorModel(source);
      }

      @Override
      public SelectorModel[] newArray(int size) {
        return new SelectorModel[size];
      }
    };
  }

  /**
   * Builds the fragment to display for the chosen model; a null return makes the transaction fail
   * inside the caught block.
   */
  public interface SelectorListener {
    ErrorDialogFragment createFragment(SelectorModel model);
  }
}
