/*
 * Pushes exercise-screen values into the views of a data-binding layout, extending
 * PhysicalActivityBinding, whose fields hold the values and most of the views. Each setter stores
 * its argument in one field, sets one bit in mDirtyFlags, notifies observers and requests a
 * rebind; the library later calls executeBindings, which takes and clears the bits, derives
 * visibility conditions and updates only the views whose bits are set. Bit 0x400000 is what
 * invalidateAll sets and it is part of every mask, so it forces a full refresh. The contained
 * loadingPanel binding is invalidated, queried and executed together with this one, and one shared
 * DelegatingClickListener carries the click listener to seven views.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.util.format.BindingAdapters;
import com.google.android.exoplayer2.ui.PlayerView;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.BezelImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.sdk.android.core.widget.TablePropertyExercise;
import com.solnotor.mywellness.widget.ChartSelectorWidget;

public class ExerciseVideoBinding extends PhysicalActivityBinding
{
  /**
   * Filled in the static block; both tables must agree with the slot indexes the private
   * constructor reads.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS;
  // views
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  private final ProgressBar videoProgressBar;
  @NonNull
  private final MyWellnessTextView descriptionView;
  @NonNull
  private final MyWellnessTextView doneMarkerView;
  @NonNull
  private final RelativeLayout nextExerciseLayout;
  @NonNull
  private final RelativeLayout videoProgressLayout;
  @NonNull
  private final MyWellnessTextView titleView;
  // listeners
  @Nullable
  private DelegatingClickListener clickListener2;
  /**
   * The all-ones start value is replaced by invalidateAll at the end of the constructor, so the
   * first pass sees only the full-refresh bit.
   */
  private long mDirtyFlags = -1L;

  /**
   * mapBindings walks the layout into a 34-slot array, placing views found by tag, by the ids in
   * VIEWS_WITH_IDS, and the included layout from INCLUDES.
   */
  public ExerciseVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, INCLUDES, VIEWS_WITH_IDS));
  }

  /**
   * Stores the value in the header field and marks 0x80; executeBindings then writes it as
   * startButton's text and as the loadingPanel title.
   */
  @Override
  public void setTitle(@Nullable String title)
  {
    this.header = title;
    synchronized(this) {
      this.mDirtyFlags |= 0x80L;
    }
    this.notifyPropertyChanged(3);
    super.requestRebind();
  }

  /**
   * Stores into the enabled field and marks 0x80000; container becomes visible only when this is
   * TRUE, showProgress is not TRUE and the showEmpty field is not TRUE.
   */
  @Override
  public void setShowAction(@Nullable Boolean showAction)
  {
    this.enabled = showAction;
    synchronized(this) {
      this.mDirtyFlags |= 0x80000L;
    }
    this.notifyPropertyChanged(4);
    super.requestRebind();
  }

  /**
   * Stores into actionText and marks 0x4; executeBindings loads it as the image of thumbnail.
   */
  @Override
  public void setSubtitle(@Nullable String subtitle)
  {
    this.actionText = subtitle;
    synchronized(this) {
      this.mDirtyFlags |= 0x4L;
    }
    this.notifyPropertyChanged(6);
    super.requestRebind();
  }

  /**
   * Stores into body and marks 0x40000; it becomes descriptionView's text.
   */
  @Override
  public void setBody(@Nullable String body)
  {
    this.body = body;
    synchronized(this) {
      this.mDirtyFlags |= 0x40000L;
    }
    this.notifyPropertyChanged(11);
    super.requestRebind();
  }

  /**
   * Stores into showTable and marks 0x200; contentLayout is shown only when this and the editable
   * field (set by setShowHeader) are both TRUE.
   */
  @Override
  public void setShowFooter(@Nullable Boolean showFooter)
  {
    this.showTable = showFooter;
    synchronized(this) {
      this.mDirtyFlags |= 0x200L;
    }
    this.notifyPropertyChanged(16);
    super.requestRebind();
  }

  /**
   * Stores into the showAction field and marks 0x40; TRUE shows expandIcon, null or FALSE hides
   * it.
   */
  @Override
  public void setEnabled(@Nullable Boolean enabled)
  {
    this.showAction = enabled;
    synchronized(this) {
      this.mDirtyFlags |= 0x40L;
    }
    this.notifyPropertyChanged(18);
    super.requestRebind();
  }

  /**
   * Stores into editable and marks 0x2; TRUE shows chartContainer, allows contentLayout, and keeps
   * startButton hidden.
   */
  @Override
  public void setShowHeader(@Nullable Boolean showHeader)
  {
    this.editable = showHeader;
    synchronized(this) {
      this.mDirtyFlags |= 0x2L;
    }
    this.notifyPropertyChanged(27);
    super.requestRebind();
  }

  /**
   * Stores showProgress and marks 0x4000; TRUE allows nextExerciseLayout and valueText, anything
   * else allows exerciseTable, container and infoLayout instead.
   */
  @Override
  public void setShowProgress(@Nullable Boolean showProgress)
  {
    this.showProgress = showProgress;
    synchronized(this) {
      this.mDirtyFlags |= 0x4000L;
    }
    this.notifyPropertyChanged(30);
    super.requestRebind();
  }

  /**
   * Stores the listener and marks 0x10; the next pass attaches it through the shared wrapper to
   * seven views, or clears them all when it is null.
   */
  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener)
  {
    this.clickListener = clickListener;
    synchronized(this) {
      this.mDirtyFlags |= 0x10L;
    }
    this.notifyPropertyChanged(34);
    super.requestRebind();
  }

  /**
   * Stores into the title field and marks 0x800; it becomes titleView's text.
   */
  @Override
  public void setChartTitle(@Nullable String chartTitle)
  {
    this.title = chartTitle;
    synchronized(this) {
      this.mDirtyFlags |= 0x800L;
    }
    this.notifyPropertyChanged(37);
    super.requestRebind();
  }

  /**
   * Stores into footer and marks 0x2000; it becomes tableTitleText's text.
   */
  @Override
  public void setVideoUrl(@Nullable String info)
  {
    this.footer = info;
    synchronized(this) {
      this.mDirtyFlags |= 0x2000L;
    }
    this.notifyPropertyChanged(39);
    super.requestRebind();
  }

  /**
   * Stores into subtitle and marks 0x100000; executeBindings loads it as the image of avatar.
   */
  @Override
  public void setFooter(@Nullable String footer)
  {
    this.subtitle = footer;
    synchronized(this) {
      this.mDirtyFlags |= 0x100000L;
    }
    this.notifyPropertyChanged(45);
    super.requestRebind();
  }

  /**
   * Stores into the videoUrl field and marks 0x1000; it becomes valueText's text.
   */
  @Override
  public void setActionText(@Nullable String actionText)
  {
    this.videoUrl = actionText;
    synchronized(this) {
      this.mDirtyFlags |= 0x1000L;
    }
    this.notifyPropertyChanged(47);
    super.requestRebind();
  }

  /**
   * Stores into chartTitle and marks 0x8000; it becomes footerText's text.
   */
  @Override
  public void setHeader(@Nullable String header)
  {
    this.chartTitle = header;
    synchronized(this) {
      this.mDirtyFlags |= 0x8000L;
    }
    this.notifyPropertyChanged(48);
    super.requestRebind();
  }

  /**
   * Stores into showHeader and marks 0x10000; TRUE is required both for doneMarkerView and for
   * startButton to be shown.
   */
  @Override
  public void setShowVideo(@Nullable Boolean showVideo)
  {
    this.showHeader = showVideo;
    synchronized(this) {
      this.mDirtyFlags |= 0x10000L;
    }
    this.notifyPropertyChanged(56);
    super.requestRebind();
  }

  /**
   * Stores into showLegend and marks 0x400; TRUE shows videoProgressLayout.
   */
  @Override
  public void setShowChart(@Nullable Boolean showChart)
  {
    this.showLegend = showChart;
    synchronized(this) {
      this.mDirtyFlags |= 0x400L;
    }
    this.notifyPropertyChanged(60);
    super.requestRebind();
  }

  /**
   * Stores into showFooter and marks 0x8; infoLayout shows only when this is TRUE, showProgress is
   * not TRUE and the showEmpty field is not TRUE.
   */
  @Override
  public void setEditable(@Nullable Boolean editable)
  {
    this.showFooter = editable;
    synchronized(this) {
      this.mDirtyFlags |= 0x8L;
    }
    this.notifyPropertyChanged(61);
    super.requestRebind();
  }

  /**
   * Stores into showChart and marks 0x100; TRUE shows shareIcon.
   */
  @Override
  public void setShowTable(@Nullable Boolean showTable)
  {
    this.showChart = showTable;
    synchronized(this) {
      this.mDirtyFlags |= 0x100L;
    }
    this.notifyPropertyChanged(62);
    super.requestRebind();
  }

  /**
   * Stores into the showVideo field and marks 0x20; TRUE shows playIcon.
   */
  @Override
  public void setShowLegend(@Nullable Boolean showLegend)
  {
    this.showVideo = showLegend;
    synchronized(this) {
      this.mDirtyFlags |= 0x20L;
    }
    this.notifyPropertyChanged(63);
    super.requestRebind();
  }

  /**
   * Stores into accepted and marks 0x20000; doneMarkerView shows only when this and the showHeader
   * field are both TRUE.
   */
  @Override
  public void setShowEmpty(@Nullable Boolean showEmpty)
  {
    this.accepted = showEmpty;
    synchronized(this) {
      this.mDirtyFlags |= 0x20000L;
    }
    this.notifyPropertyChanged(78);
    super.requestRebind();
  }

  /**
   * Stores into showEmpty and marks 0x200000; TRUE shows videoProgressBar and hides
   * nextExerciseLayout, valueText, exerciseTable, container, infoLayout and startButton.
   */
  @Override
  public void setAccepted(@Nullable Boolean accepted)
  {
    this.showEmpty = accepted;
    synchronized(this) {
      this.mDirtyFlags |= 0x200000L;
    }
    this.notifyPropertyChanged(79);
    super.requestRebind();
  }

  /**
   * Values count as true only when they equal Boolean.TRUE, so null hides a view the same way
   * FALSE does.
   */
  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    // Reading and clearing under the lock means a setter running during this pass sets a fresh bit
    // and triggers another pass rather than being lost.
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // The locals rename the fields: for example showVideo here holds what setAccepted stored, and
    // showVideoButton holds what setShowLegend stored.
    Boolean showEditable = this.editable;
    String videoUrlLabel = this.actionText;
    Boolean showEdit = this.showFooter;
    View.OnClickListener videoButtonClickListener = this.clickListener;
    Boolean showVideoButton = this.showVideo;
    Boolean showAddActionButton = this.showAction;
    String exerciseNameLabel = this.header;
    Boolean showChart = this.showChart;
    Boolean showTable = this.showTable;
    Boolean showLegend = this.showLegend;
    String chartTitle = this.title;
    String videoUrl = this.videoUrl;
    String expansionLabel = this.footer;
    Boolean showProgress = this.showProgress;
    String exerciseTitle = this.chartTitle;
    Boolean showVideoSupplier = this.showHeader;
    Boolean showNoResult = this.accepted;
    String exerciseValue = this.body;
    Boolean showAddActionSupplier = this.enabled;
    String exerciseDescription = this.subtitle;
    Boolean showVideo = this.showEmpty;

    boolean actionButtonVisible = false;

    // Bits from 0x800000 upward are set only in this local copy to record which way a condition
    // went, so later steps can test the branch through dirtyFlags; they never reach mDirtyFlags.
    long editableFlags = dirtyFlags & 0x400202L;
    boolean editableTrue;
    if (editableFlags != 0L)
    {
      editableTrue = showEditable == Boolean.TRUE;
      if (editableFlags != 0L)
      {
        if (editableTrue)
          dirtyFlags |= 0x4000000L;
        else
          dirtyFlags |= 0x2000000L;
      }
    }
    else
    {
      editableTrue = false;
    }

    long showEditFlags = dirtyFlags & 0x604008L;
    boolean showEditTrue;
    if (showEditFlags != 0L)
    {
      showEditTrue = showEdit == Boolean.TRUE;
      if (showEditFlags != 0L)
        dirtyFlags |= showEditTrue ? 0x4000000000L : 0x2000000000L;
    }
    else
    {
      showEditTrue = false;
    }

    DelegatingClickListener videoButtonClickListener2;
    // An unchanged listener bit also yields null here, but the views are only updated under the
    // same mask, so that null is never applied.
    if ((dirtyFlags & 0x400010L) != 0L && videoButtonClickListener != null)
    {
      // wrap the listener so that the same instance can be reused on later bindings
      DelegatingClickListener listenerWrapper = this.clickListener2;
      if (listenerWrapper == null)
      {
        listenerWrapper = new DelegatingClickListener();
        this.clickListener2 = listenerWrapper;
      }
      videoButtonClickListener2 = listenerWrapper.setListener(videoButtonClickListener);
    }
    else
    {
      videoButtonClickListener2 = null;
    }

    // Each flag needs its own bit or the full-refresh bit; after only setShowLegend(TRUE), just
    // 0x20 is set, videoButtonVisible becomes true and only playIcon is touched.
    boolean videoButtonVisible = (dirtyFlags & 0x400020L) != 0L && showVideoButton == Boolean.TRUE;
    boolean expandIconVisible = (dirtyFlags & 0x400040L) != 0L && showAddActionButton == Boolean.TRUE;
    boolean infoButtonVisible = (dirtyFlags & 0x400100L) != 0L && showChart == Boolean.TRUE;
    boolean videoProgressLayoutVisible = (dirtyFlags & 0x400400L) != 0L && showLegend == Boolean.TRUE;

    // Both progress outcomes are recorded, since the views on the true side and the not-true side
    // are driven by different bits.
    long progressFlags = dirtyFlags & 0x604000L;
    boolean progressTrue;
    boolean progressNotTrue;
    if (progressFlags != 0L)
    {
      Boolean trueValue = Boolean.TRUE;
      progressTrue = showProgress == trueValue;
      progressNotTrue = showProgress != trueValue;
      if (progressFlags != 0L)
      {
        if (progressTrue)
          dirtyFlags |= 0x40000000000L;
        else
          dirtyFlags |= 0x20000000000L;
      }
      if ((dirtyFlags & 0x604000L) != 0L)
      {
        if (progressNotTrue)
          dirtyFlags |= 0x400000000L;
        else
          dirtyFlags |= 0x200000000L;
      }
    }
    else
    {
      progressNotTrue = false;
      progressTrue = false;
    }

    boolean videoSupplierTrue;
    if ((dirtyFlags & 0x630002L) != 0L)
    {
      videoSupplierTrue = showVideoSupplier == Boolean.TRUE;
      if ((dirtyFlags & 0x430000L) != 0L)
      {
        if (videoSupplierTrue)
          dirtyFlags |= 0x10000000L;
        else
          dirtyFlags |= 0x8000000L;
      }
      if ((dirtyFlags & 0x610002L) != 0L)
      {
        if (videoSupplierTrue)
          dirtyFlags |= 0x100000000L;
        else
          dirtyFlags |= 0x80000000L;
      }
    }
    else
    {
      videoSupplierTrue = false;
    }

    long actionSupplierFlags = dirtyFlags & 0x684000L;
    boolean actionSupplierTrue;
    if (actionSupplierFlags != 0L)
    {
      actionSupplierTrue = showAddActionSupplier == Boolean.TRUE;
      if (actionSupplierFlags != 0L)
        dirtyFlags |= actionSupplierTrue ? 0x1000000000L : 0x800000000L;
    }
    else
    {
      actionSupplierTrue = false;
    }

    boolean videoProgressBarVisible = (dirtyFlags & 0x600000L) != 0L && showVideo == Boolean.TRUE;
    // Bit 0x100000000 is set just above only when the showHeader field is TRUE, so startButton
    // also needs the editable field not to be TRUE.
    boolean actionButtonShown = (dirtyFlags & 0x100000000L) != 0L && showEditable != Boolean.TRUE;
    boolean nextExercisePanelVisible = (dirtyFlags & 0x4000000L) != 0L && showTable == Boolean.TRUE;

    // If only the editable or action branch came out TRUE, the progress block above was skipped
    // and left progressNotTrue false; this recomputes it for infoLayout and container.
    if ((dirtyFlags & 0x5000000000L) != 0L)
    {
      progressNotTrue = showProgress != Boolean.TRUE;
      if ((dirtyFlags & 0x604000L) != 0L)
      {
        if (progressNotTrue)
          dirtyFlags |= 0x400000000L;
        else
          dirtyFlags |= 0x200000000L;
      }
    }

    boolean doneMarkerVisible = (dirtyFlags & 0x10000000L) != 0L && showNoResult == Boolean.TRUE;
    boolean notShowVideo = (dirtyFlags & 0x40000000000L) != 0L && showVideo != Boolean.TRUE;

    // Example: setShowHeader(TRUE) and setShowFooter(TRUE) give editableTrue and showTable TRUE,
    // so contentLayout shows; with the editable field null it stays hidden.
    if ((dirtyFlags & 0x400202L) == 0L || !editableTrue)
      nextExercisePanelVisible = false;
    if ((dirtyFlags & 0x430000L) == 0L || !videoSupplierTrue)
      doneMarkerVisible = false;

    long actionButtonFlags = dirtyFlags & 0x610002L;
    if (actionButtonFlags != 0L)
    {
      if (!videoSupplierTrue)
        actionButtonShown = false;
      if (actionButtonFlags != 0L)
        dirtyFlags |= actionButtonShown ? 0x10000000000L : 0x8000000000L;
    }
    else
    {
      actionButtonShown = false;
    }

    long containerFlags = dirtyFlags & 0x684000L;
    boolean containerCondition;
    if (containerFlags != 0L)
    {
      // Equivalent to actionSupplierTrue && progressNotTrue; the outcome is recorded as 0x1000000
      // or 0x800000.
      containerCondition = actionSupplierTrue ? progressNotTrue : false;
      if (containerFlags != 0L)
        dirtyFlags |= containerCondition ? 0x1000000L : 0x800000L;
    }
    else
    {
      containerCondition = false;
    }

    long bodyLayoutFlags = dirtyFlags & 0x604008L;
    boolean bodyLayoutCondition;
    if (bodyLayoutFlags != 0L)
    {
      bodyLayoutCondition = showEditTrue ? progressNotTrue : false;
      if (bodyLayoutFlags != 0L)
        dirtyFlags |= bodyLayoutCondition ? 0x40000000L : 0x20000000L;
    }
    else
    {
      bodyLayoutCondition = false;
    }

    long nextExerciseFlags = dirtyFlags & 0x604000L;
    // Parses as (flags set && progressTrue) ? notShowVideo : false, using notShowVideo from before
    // the recompute below, which was set only on the progressTrue branch.
    boolean nextExerciseLayoutVisible = nextExerciseFlags != 0L && progressTrue ? notShowVideo : false;
    // The mask joins the startButton, progress-not-true, infoLayout and container branches, so
    // notShowVideo is refreshed for the views computed after it.
    if ((dirtyFlags & 0x10441000000L) != 0L)
      notShowVideo = showVideo != Boolean.TRUE;
    long containerDirty = dirtyFlags & 0x684000L;
    // Example: setShowAction(TRUE) alone, with showProgress and the showEmpty field null, gives
    // actionSupplierTrue, then progressNotTrue true through the recompute, notShowVideo true, so
    // container becomes visible.
    boolean containerVisible = containerDirty != 0L && containerCondition ? notShowVideo : false;
    long bodyLayoutDirty = dirtyFlags & 0x604008L;
    boolean bodyLayoutVisible = bodyLayoutDirty != 0L && bodyLayoutCondition ? notShowVideo : false;
    boolean exerciseTableVisible = nextExerciseFlags != 0L && progressNotTrue ? notShowVideo : false;
    long actionButtonDirty = dirtyFlags & 0x610002L;
    if (actionButtonDirty != 0L && actionButtonShown)
      actionButtonVisible = notShowVideo;

    // The seven views share one wrapper instance, so changing the listener later needs only this
    // one pass to reach all of them.
    if ((dirtyFlags & 0x400010L) != 0L)
    {
      this.container.setOnClickListener(videoButtonClickListener2);
      this.startButton.setOnClickListener(videoButtonClickListener2);
      this.contentLayout.setOnClickListener(videoButtonClickListener2);
      this.thumbnail.setOnClickListener(videoButtonClickListener2);
      this.shareIcon.setOnClickListener(videoButtonClickListener2);
      this.playIcon.setOnClickListener(videoButtonClickListener2);
      this.expandIcon.setOnClickListener(videoButtonClickListener2);
    }
    if (containerDirty != 0L)
      BindingAdapters.setVisible(this.container, containerVisible);
    if ((dirtyFlags & 0x400080L) != 0L)
    {
      TextViewBindingAdapter.setText(this.startButton, exerciseNameLabel);
      this.loadingPanel.setTitle(exerciseNameLabel);
    }
    if (actionButtonDirty != 0L)
      BindingAdapters.setVisible(this.startButton, actionButtonVisible);
    if ((dirtyFlags & 0x400002L) != 0L)
      BindingAdapters.setVisible(this.chartContainer, editableTrue);
    if ((dirtyFlags & 0x500000L) != 0L)
      BindingAdapters.loadImage(this.avatar, exerciseDescription);
    if ((dirtyFlags & 0x400800L) != 0L)
      TextViewBindingAdapter.setText(this.titleView, chartTitle);
    if ((dirtyFlags & 0x430000L) != 0L)
      BindingAdapters.setVisible(this.doneMarkerView, doneMarkerVisible);
    if ((dirtyFlags & 0x440000L) != 0L)
      TextViewBindingAdapter.setText(this.descriptionView, exerciseValue);
    if ((dirtyFlags & 0x400400L) != 0L)
      BindingAdapters.setVisible(this.videoProgressLayout, videoProgressLayoutVisible);
    if ((dirtyFlags & 0x600000L) != 0L)
      BindingAdapters.setVisible(this.videoProgressBar, videoProgressBarVisible);
    // These three always update together, whenever showProgress, the showEmpty field or the
    // full-refresh bit changed.
    if (nextExerciseFlags != 0L)
    {
      BindingAdapters.setVisible(this.nextExerciseLayout, nextExerciseLayoutVisible);
      BindingAdapters.setVisible(this.valueText, nextExerciseLayoutVisible);
      BindingAdapters.setVisible(this.exerciseTable, exerciseTableVisible);
    }
    if ((dirtyFlags & 0x400202L) != 0L)
      BindingAdapters.setVisible(this.contentLayout, nextExercisePanelVisible);
    if (bodyLayoutDirty != 0L)
      BindingAdapters.setVisible(this.infoLayout, bodyLayoutVisible);
    if ((dirtyFlags & 0x402000L) != 0L)
      TextViewBindingAdapter.setText(this.tableTitleText, expansionLabel);
    if ((dirtyFlags & 0x400004L) != 0L)
      BindingAdapters.loadImage(this.thumbnail, videoUrlLabel);
    if ((dirtyFlags & 0x400100L) != 0L)
      BindingAdapters.setVisible(this.shareIcon, infoButtonVisible);
    if ((dirtyFlags & 0x400020L) != 0L)
      BindingAdapters.setVisible(this.playIcon, videoButtonVisible);
    if ((dirtyFlags & 0x401000L) != 0L)
      TextViewBindingAdapter.setText(this.valueText, videoUrl);
    if ((dirtyFlags & 0x408000L) != 0L)
      TextViewBindingAdapter.setText(this.footerText, exerciseTitle);
    if ((dirtyFlags & 0x400040L) != 0L)
      BindingAdapters.setVisible(this.expandIcon, expandIconVisible);
    // Runs the contained loadingPanel binding's pending work within this same pass.
    ViewDataBinding.executeBindingsOn(this.loadingPanel);
  }

  /**
   * Pending work in the contained loadingPanel binding also counts, so callers see one answer for
   * both.
   */
  @Override
  public boolean hasPendingBindings()
  {
    synchronized(this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    if (this.loadingPanel.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll()
  {
    synchronized(this) {
      // Assigning rather than OR-ing is enough, because 0x400000 is part of every mask
      // executeBindings tests.
      this.mDirtyFlags = 0x400000L;
    }
    this.loadingPanel.invalidateAll();
    this.requestRebind();
  }

  /**
   * Slot indexes must match the layout and the static tables; slot 22 holds the included
   * workout_club_selection binding.
   */
  private ExerciseVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[15]
        , (RoundButton) bindings[18]
        , (RoundButton) bindings[30]  // buttonRate
        , (FrameLayout) bindings[17]
        , (ChartSelectorWidget) bindings[29]  // charts
        , (FrameLayout) bindings[20]
        , (ImageView) bindings[26]  // done_marker
        , (WorkoutClubSelectionBinding) bindings[22]  // workout_club_selection
        , (ImageView) bindings[3]
        , (RelativeLayout) bindings[19]
        , (MyWellnessTextView) bindings[33]  // next_exercise_description
        , (ImageView) bindings[31]  // next_exercise_image
        , (MyWellnessTextView) bindings[32]  // next_exercise_name
        , (LinearLayout) bindings[11]
        , (MyWellnessTextView) bindings[13]
        , (BezelImageView) bindings[12]
        , (MyWellnessTextView) bindings[27]  // notes_title
        , (PlayerView) bindings[24]  // player_video
        , (ImageView) bindings[9]
        , (ImageView) bindings[10]
        , (MyWellnessTextView) bindings[6]
        , (MyWellnessTextView) bindings[8]
        , (TablePropertyExercise) bindings[14]
        , (LinearLayout) bindings[28]  // properties_table_layout
        , (ScrollView) bindings[23]  // scroll_view
        , (ProgressBar) bindings[25]  // video_progress
        , (ImageView) bindings[4]
    );
    // Clears the tags mapBindings used to locate these views.
    this.container.setTag(null);
    this.startButton.setTag(null);
    this.chartLoader.setTag(null);
    this.chartContainer.setTag(null);
    // Registers loadingPanel as a child binding so it is tied to this binding's lifecycle.
    setContainedBinding(this.loadingPanel);
    this.avatar.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView = (MyWellnessTextView) bindings[1];
    this.titleView.setTag(null);
    this.doneMarkerView = (MyWellnessTextView) bindings[16];
    this.doneMarkerView.setTag(null);
    this.descriptionView = (MyWellnessTextView) bindings[2];
    this.descriptionView.setTag(null);
    this.videoProgressLayout = (RelativeLayout) bindings[21];
    this.videoProgressLayout.setTag(null);
    this.videoProgressBar = (ProgressBar) bindings[5];
    this.videoProgressBar.setTag(null);
    this.nextExerciseLayout = (RelativeLayout) bindings[7];
    this.nextExerciseLayout.setTag(null);
    this.contentLayout.setTag(null);
    this.infoLayout.setTag(null);
    this.tableTitleText.setTag(null);
    this.thumbnail.setTag(null);
    this.shareIcon.setTag(null);
    this.playIcon.setTag(null);
    this.valueText.setTag(null);
    this.footerText.setTag(null);
    this.exerciseTable.setTag(null);
    this.expandIcon.setTag(null);
    // Links the root view to this binding, then schedules the first full bind.
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Lets views keep one listener object while the real listener is swapped by setListener.
   */
  public static class DelegatingClickListener implements View.OnClickListener
  {
    private View.OnClickListener listener;

    /**
     * Returns null for a null listener, so the result can go straight to setOnClickListener and
     * clear it.
     */
    public ExerciseVideoBinding.DelegatingClickListener setListener(View.OnClickListener listener)
    {
      this.listener = listener;
      return (listener == null) ? null : this;
    }

    @Override
    public void onClick(View arg0)
    {
      // Views receive this wrapper only when setListener got a non-null listener, so listener is
      // set whenever a click arrives here.
      this.listener.onClick(arg0);
    }
  }
  /**
   * Slot 17 hosts the included workout_club_selection layout, bound into slot 22; VIEWS_WITH_IDS
   * maps ids of views found by id to slots 23 to 33.
   */
  static
  {
    INCLUDES = new ViewDataBinding.IncludedLayouts(34);
    INCLUDES.setIncludes(17, new String[]{"workout_club_selection"}, new int[]{22}, new int[]{R.layout.workout_club_selection});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.scroll_view, 23);
    VIEWS_WITH_IDS.put(R.id.player_video, 24);
    VIEWS_WITH_IDS.put(R.id.video_progress, 25);
    VIEWS_WITH_IDS.put(R.id.done_marker, 26);
    VIEWS_WITH_IDS.put(R.id.notes_title, 27);
    VIEWS_WITH_IDS.put(R.id.properties_table_layout, 28);
    VIEWS_WITH_IDS.put(R.id.charts, 29);
    VIEWS_WITH_IDS.put(R.id.buttonRate, 30);
    VIEWS_WITH_IDS.put(R.id.next_exercise_image, 31);
    VIEWS_WITH_IDS.put(R.id.next_exercise_name, 32);
    VIEWS_WITH_IDS.put(R.id.next_exercise_description, 33);
  }
}
