/*
 * Abstract data-binding base for the physical activity fragment layout. Its public final fields
 * hold views found in that layout, passed in once through the constructor. Its protected fields
 * hold binding variables such as texts, flags, a click listener and a video URL. The abstract
 * setters leave storing those variables and updating views to a concrete subclass. Only notes has
 * a concrete setter, only showEmpty and accepted have getters, and the static inflate methods
 * create the binding from the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.BezelImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.sdk.android.core.widget.TablePropertyExercise;
import com.solnotor.mywellness.widget.ChartSelectorWidget;

public abstract class PhysicalActivityBinding extends ViewDataBinding {

  protected String actionText;

  protected String body;

  public final FrameLayout container;

  public final RoundButton startButton;

  public final RoundButton endButton;

  protected String title;

  protected String subtitle;

  public final FrameLayout chartContainer;

  public final ChartSelectorWidget chartSelector;

  public final FrameLayout chartLoader;

  public final ImageView image;

  /**
   * Holder for an included layout rather than a single view, so the views inside it are reached
   * through this object.
   */
  public final WorkoutClubSelectionBinding loadingPanel;

  public final ImageView playIcon;

  public final RelativeLayout contentLayout;

  public final MyWellnessTextView titleText;

  public final ImageView closeIcon;

  public final MyWellnessTextView subtitleText;

  public final LinearLayout infoLayout;

  public final MyWellnessTextView footerText;

  protected String header;

  public final BezelImageView avatar;

  /**
   * The flag variables are boxed Boolean, so each can hold null as well as true or false; code
   * that unboxes them must handle null.
   */
  protected Boolean showAction;

  public final MyWellnessTextView descriptionText;

  protected Boolean showProgress;

  protected Boolean enabled;

  public final PlayerView videoPlayer;

  public final ImageView expandIcon;

  public final ImageView shareIcon;

  protected String chartTitle;

  protected String footer;

  protected Boolean showVideo;

  public final MyWellnessTextView valueText;

  protected Boolean showFooter;

  public final MyWellnessTextView tableTitleText;

  protected Boolean showHeader;

  public final TablePropertyExercise exerciseTable;

  protected View.OnClickListener clickListener;

  protected Boolean showTable;

  protected Boolean showLegend;

  protected Boolean showChart;

  protected Boolean editable;

  protected String videoUrl;

  public final LinearLayout tableLayout;

  public final ScrollView scrollContainer;

  protected Boolean accepted;

  public final ProgressBar progressBar;

  protected Boolean showEmpty;

  public final ImageView thumbnail;

  /**
   * Called by a concrete subclass with the views it found. _localFieldCount goes to
   * ViewDataBinding, which uses it to size its tracking of observable local fields.
   */
  protected PhysicalActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, RoundButton startButton, RoundButton endButton,
      FrameLayout chartContainer, ChartSelectorWidget chartSelector, FrameLayout chartLoader,
      ImageView image, WorkoutClubSelectionBinding loadingPanel, ImageView playIcon,
      RelativeLayout contentLayout, MyWellnessTextView titleText, ImageView closeIcon,
      MyWellnessTextView subtitleText, LinearLayout infoLayout, MyWellnessTextView footerText,
      BezelImageView avatar, MyWellnessTextView descriptionText, PlayerView videoPlayer,
      ImageView expandIcon, ImageView shareIcon, MyWellnessTextView valueText,
      MyWellnessTextView tableTitleText, TablePropertyExercise exerciseTable,
      LinearLayout tableLayout, ScrollView scrollContainer, ProgressBar progressBar,
      ImageView thumbnail) {
    // The superclass constructor must run first. The view fields are then assigned once and, being
    // final, never change afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.startButton = startButton;
    this.endButton = endButton;
    this.chartContainer = chartContainer;
    this.chartSelector = chartSelector;
    this.chartLoader = chartLoader;
    this.image = image;
    this.loadingPanel = loadingPanel;
    this.playIcon = playIcon;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.subtitleText = subtitleText;
    this.infoLayout = infoLayout;
    this.footerText = footerText;
    this.avatar = avatar;
    this.descriptionText = descriptionText;
    this.videoPlayer = videoPlayer;
    this.expandIcon = expandIcon;
    this.shareIcon = shareIcon;
    this.valueText = valueText;
    this.tableTitleText = tableTitleText;
    this.exerciseTable = exerciseTable;
    this.tableLayout = tableLayout;
    this.scrollContainer = scrollContainer;
    this.progressBar = progressBar;
    this.thumbnail = thumbnail;
  }

  /**
   * Each abstract setter is where a concrete subclass stores its variable; whether a rebind
   * follows depends on that implementation.
   */
  public abstract void setTitle(@Nullable String title);

  public abstract void setShowAction(@Nullable Boolean showAction);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setBody(@Nullable String body);

  public abstract void setShowFooter(@Nullable Boolean showFooter);

  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setShowHeader(@Nullable Boolean showHeader);

  public abstract void setShowProgress(@Nullable Boolean showProgress);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setChartTitle(@Nullable String chartTitle);

  public abstract void setVideoUrl(@Nullable String videoUrl);

  public abstract void setFooter(@Nullable String footer);

  public abstract void setActionText(@Nullable String actionText);

  public abstract void setHeader(@Nullable String header);

  public abstract void setShowVideo(@Nullable Boolean showVideo);

  public abstract void setShowChart(@Nullable Boolean showChart);

  public abstract void setEditable(@Nullable Boolean editable);

  public abstract void setShowTable(@Nullable Boolean showTable);

  public abstract void setShowLegend(@Nullable Boolean showLegend);

  public abstract void setShowEmpty(@Nullable Boolean showEmpty);

  /**
   * Getters return the field as stored and may be null, so unboxing it directly can throw.
   */
  @Nullable
  public Boolean getShowEmpty() {
    return showEmpty;
  }

  public abstract void setAccepted(@Nullable Boolean accepted);

  @Nullable
  public Boolean getAccepted() {
    return accepted;
  }

  protected String notes;

  public void setNotes(@Nullable String notes) {
    // Only assigns the field. It neither notifies observers nor requests a rebind, so the stored
    // value reaches no view by itself.
    this.notes = notes;
  }

  @NonNull
  public static PhysicalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component; the three-argument form forwards
   * here with the default one.
   */
  @NonNull
  @Deprecated
  public static PhysicalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding created for it as this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_physical_activity, root,
        attachToRoot, component);
  }
}
