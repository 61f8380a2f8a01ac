/*
 * Lists a circuit's rounds as expandable groups whose rows the user swipes to mark activities
 * done, and opens the execution screen when a row is tapped. The item shown is handed over through
 * the static weak reference that start sets and onCreate reads. For type 1 items a loader fills in
 * each row's activity details, and an ExecutionHelper reports round changes. A swipe sends an add
 * or mark request through the AsyncOperationHelper, and onAsyncResult updates the row's status and
 * may advance currentRound. currentRound is also returned as getMaxSwipeIndex, so it controls
 * which rounds can be swiped.
 */
package com.solnotor.mywellness.workout.activity.workout;

import app.binding.AppBarListBindingBase;
import app.home.BaseActivity;
import app.workout.swipe.WorkoutSwipeCallback;
import app.workout.swipe.WorkoutSwipeCallback.WorkoutSwipeListener;
import app.ui.exercise.ExerciseHelpers;
import app.workout.loader.ActivityLoader;
import execution.ExecutionHelper;
import app.workout.model.ActivityItem;
import app.workout.model.ActivityGroup;
import errors.ApiError;
import asyncop.AsyncOperationHelper;
import asyncop.SearchResultListener;
import request.MarkActivityRequests;
import request.AddActivityRequests;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import lorsavan.WorkoutPhysicalActivityAdapter;
import workout.ExerciseDataProvider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivityStatusTypes;
import com.solnotor.mywellness.sdk.android.training.model.AddRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PhysicalActivityGroupActivity extends BaseActivity
        implements RecyclerViewExpandableItemManager.OnGroupExpandListener,
        RecyclerViewExpandableItemManager.OnGroupCollapseListener,
        WorkoutPhysicalActivityAdapter.OnExerciseClickListener,
        ExecutionHelper.ExecutionListener,
        SearchResultListener,
        WorkoutSwipeListener {

    /**
     * Intent extra key that carries the picture URL from start to the adapter built in onCreate.
     */
    private static final String EXTRA_PICTURE_URL = "args_picture_url";

    private WorkoutPhysicalActivityAdapter expandableAdapter;

    private AppBarListBindingBase binding;
    /**
     * Round index the user has reached. It is returned by getMaxSwipeIndex, advanced when that
     * round is fully done, set by onRoundChanged, and overwritten by the round index the execution
     * screen sends back.
     */
    private int currentRound;

    private AsyncOperationHelper lifecycleHelper;

    private ActivityItem physicalActivityGroup;

    private RecyclerView.Adapter wrappedAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerViewExpandableItemManager expandableItemManager;

    /**
     * Static hand-off slot shared by every instance. Because only a weak reference is held, the
     * item can be collected before onCreate runs, and onCreate then finishes the screen.
     */
    private static WeakReference<ActivityItem> pendingActivity;
    private ExerciseDataProvider dataProvider;

    private ExecutionHelper executionHelper;

    /**
     * Callbacks for loader 110. They copy each loaded activity into the matching ActivityItem and
     * refresh the list.
     */
    private LoaderManager.LoaderCallbacks<ActivityLoader.Result> loaderCallbacks = new LoaderManager.LoaderCallbacks<ActivityLoader.Result>() {
        private int fromPosition;
        private int toPosition;

        @Override
        public void onLoadFinished(Loader<ActivityLoader.Result> loader, ActivityLoader.Result result) {
            // The range is recomputed from the group here instead of reusing the values
            // onCreateLoader read, so results delivered again after a configuration change are
            // checked the same way.
            fromPosition = ExerciseHelpers.PositionRange.from(physicalActivityGroup);
            toPosition = ExerciseHelpers.PositionRange.to(physicalActivityGroup);

            // Results are applied only when their count equals the inclusive range. For example,
            // from 3 to 10 expects 8 activities. Any other count is dropped without refreshing the
            // list.
            if (result != null && result.activities != null && result.activities.size() == toPosition - fromPosition + 1) {
                // Store results into activity cache
                for (ActivityGroup group : physicalActivityGroup.getGroups()) {
                    for (ActivityItem item : group.getItems()) {
                        // Flat index is roundIndex × items in that round + positionInRound,
                        // counted from the start of the result list. For example, round 2 of a
                        // 4-item round at position 1 reads index 9.
                        item.setActivity(result.activities.get(item.getRoundIndex() * group.getItems().size() + item.getPositionInRound()));
                    }
                }

                expandableAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onLoaderReset(Loader<ActivityLoader.Result> loader) {

        }

        @Override
        public Loader<ActivityLoader.Result> onCreateLoader(int id, Bundle args) {
            // Bounds come from the Bundle built in onCreate and fall back to 0 when a key is
            // absent.
            toPosition = args.getInt("args_position_to", 0);
            fromPosition = args.getInt("args_position_from", 0);

            return new ActivityLoader(PhysicalActivityGroupActivity.this, fromPosition, toPosition);
        }
    };

    /**
     * Scroll to the round that's been expanded
     *
     * @param position
     */
    private void setGroupScrollOffset(int position) {
        // Set scroll offset
        int dp16 = (int) (getResources().getDisplayMetrics().density * 16.0f);
        // dp16 is 16dp converted to pixels, so a density of 3.0 gives 48px. It is passed as both
        // margins, with 150 passed as the third argument.
        expandableItemManager.scrollToGroup(position, 150, dp16, dp16);
    }

    /**
     * Returns true when every item in the round has status Done or DoneAsModified. An empty round
     * also returns true (0 == 0), and so does a position past the last round or a group with no
     * round list, because itemCount stays 0.
     */
    private boolean isGroupComplete(int position) {
        int itemCount = 0;

        if (physicalActivityGroup != null && physicalActivityGroup.getGroups() != null) {
            itemCount = physicalActivityGroup.getGroups().size();
        }

        if (position < itemCount) {
            List<ActivityItem> activities = physicalActivityGroup.getGroups().get(position).getItems();
            int doneCount = 0;

            for (ActivityItem item : activities) {
                if (item.getPhysicalActivity().getStatus().equals(PhysicalActivityStatusTypes.Done) ||
                        item.getPhysicalActivity().getStatus().equals(PhysicalActivityStatusTypes.DoneAsModified)) {

                    doneCount++;
                }
            }

            return doneCount == activities.size();
        }

        return true;
    }

    @Override
    public void onGroupExpand(int position, boolean fromUser, Object payload) {
        // Only user taps scroll. The expandGroup calls in onCreate and onRoundChanged pass through
        // here without scrolling.
        if (fromUser) {
            setGroupScrollOffset(position);
        }
    }

    @Override
    public void onRestStarted() {
    }

    @Override
    public void onAsyncResult(int resultCode, String action, Bundle args, Bundle result) {
        // Progress is hidden for every action, including ones not handled below.
        binding.setProgressVisible(Boolean.FALSE);

        // Adding a to-do row as done ends the same way as marking an added row done.
        if ("com.solnotor.mywellness.workout.asyncop.MARK_PHYSICAL_ACTIVITY_AS_DONE".equals(action) || AddActivityRequests.OPERATION.equals(action)) {
            // Round and position come back in the operation's arguments, so the row updated is the
            // one that was swiped, even if the list changed meanwhile.
            if (result.containsKey("result")) {
                int groupPosition = args.getInt("args_round_index");
                int childPosition = args.getInt("args_position_in_round");

                // Update model
                ActivityItem activity = dataProvider.getActivity(groupPosition, childPosition);

                // Only the local status is changed. Nothing is reloaded, so the row shows Done at
                // once.
                activity.getPhysicalActivity().setStatus(PhysicalActivityStatusTypes.Done);

                // Update UI
                expandableItemManager.notifyChildItemChanged(groupPosition, childPosition);

                // Advances only when the completed round is the current one. With currentRound 1
                // and round 1 all done, it becomes 2, which lets getMaxSwipeIndex allow swipes in
                // round 2.
                if (groupPosition == currentRound && isGroupComplete(groupPosition)) {
                    currentRound++;
                }
            } else {
                // On failure, the "errors" string is parsed as a JSON array of ApiError. The
                // TypeToken keeps the generic List type for Gson.
                showErrors(new Gson().fromJson(result.getString("errors"), new TypeToken<List<ApiError>>() {
                }.getType()));
            }
        } else if ("com.solnotor.mywellness.workout.asyncop.DELETE_PHYSICAL_ACTIVITIES".equals(action)) {
            if (result.containsKey("result")) {
                binding.setProgressVisible(Boolean.FALSE);

                // As with marking, round and position are taken from the returned operation
                // arguments.
                int groupPosition = args.getInt("args_round_index");
                int childPosition = args.getInt("args_position_in_round");

                // Update model
                ActivityItem activity = dataProvider.getActivity(groupPosition, childPosition);

                activity.getPhysicalActivity().setStatus(PhysicalActivityStatusTypes.ToDo);

                // Update UI
                expandableItemManager.notifyChildItemChanged(groupPosition, childPosition);
            } else {
                showErrors(new Gson().fromJson(result.getString("errors"), new TypeToken<List<ApiError>>() {
                }.getType()));
            }
        }
    }

    @Override
    public void onAsyncError(int resultCode, String errorMessage) {
    }

    @Override
    public void onExerciseClick(ActivityItem activity) {
        // Passes the whole circuit, the current round, and the tapped row's round and position,
        // with executePosition false. The round reached comes back through onActivityResult.
        PhysicalActivityGroupExecutionActivity.startForResult(this, physicalActivityGroup, currentRound, activity.getRoundIndex(), activity.getPositionInRound(), false);
    }

    @Override
    public void onGroupCollapse(int groupPosition, boolean fromUser, Object payload) {
    }

    /**
     * Wraps the single activity id in a list and passes its round and position along, so they come
     * back in onAsyncResult's args.
     */
    private void sendMarkRequest(ActivityItem activityItem, int groupPosition, int itemPosition) {
        // Make request
        List<String> ids = new ArrayList<>();
        ids.add(activityItem.getPhysicalActivity().getId());

        MarkActivityRequests.send(lifecycleHelper, ids, groupPosition, itemPosition);
    }


    /**
     * Created once and reused. attachTouchHelper detaches it before attaching it again.
     */
    private ItemTouchHelper touchHelper;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            // Reads the round the execution screen returned from its Up button, whatever the
            // result code. When the extra is absent, currentRound is kept. When the screen
            // finished with no data, such as when all its work is done, nothing changes.
            currentRound = data.getIntExtra("on_back_executable_round_index", currentRound);
        }
    }

    private void attachTouchHelper() {
        if (touchHelper == null) {
            // Create callbacks
            WorkoutSwipeCallback callbacks = new WorkoutSwipeCallback(this, 0, 8, physicalActivityGroup, this);

            // Create helper
            touchHelper = new ItemTouchHelper(callbacks);
        } else {
            // Remove existing one
            touchHelper.attachToRecyclerView(null);
        }

        touchHelper.attachToRecyclerView(binding.recyclerView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_physical_activity_group);

        // Takes the item stored by start. A second start before this runs would replace it.
        physicalActivityGroup = pendingActivity != null ? pendingActivity.get() : null;

        if (physicalActivityGroup == null) {
            // Finishing here leaves most fields null. That is why onDestroy checks
            // expandableItemManager and physicalActivityGroup before using them.
            finish();
            return;
        }

        // Create lifecycle helper
        lifecycleHelper = new AsyncOperationHelper(this, savedInstanceState, this);

        binding.toolbar.setTitle(physicalActivityGroup.getCircuit().getName());

        setupToolbarDefaultTint(binding.toolbar, true, true, true);

        layoutManager = new LinearLayoutManager(this);

        // Create stuff
        Parcelable eimSavedState = savedInstanceState != null ? savedInstanceState.getParcelable("args_saved_state_expandable_item_manager") : null;

        expandableItemManager = new RecyclerViewExpandableItemManager(eimSavedState);
        expandableItemManager.setOnGroupExpandListener(this);
        expandableItemManager.setOnGroupCollapseListener(this);

        dataProvider = new ExerciseDataProvider(physicalActivityGroup);

        expandableAdapter = new WorkoutPhysicalActivityAdapter(dataProvider, getIntent().getStringExtra(EXTRA_PICTURE_URL), this);
        // The RecyclerView receives the wrapped adapter, not expandableAdapter. onDestroy releases
        // that wrapper chain.
        wrappedAdapter = expandableItemManager.createWrappedAdapter(expandableAdapter);

        final SimpleItemAnimator mAnimator = new RefactoredDefaultItemAnimator();

        // With change animations off, notifyChildItemChanged redraws a row in place instead of
        // cross-fading it.
        mAnimator.setSupportsChangeAnimations(false);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(wrappedAdapter);
        binding.recyclerView.setItemAnimator(mAnimator);
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(this, R.drawable.divider_black_a20), true));

        // Attach helper
        attachTouchHelper();

        expandableItemManager.attachRecyclerView(binding.recyclerView);

        // Type 1 items need their activity details loaded and an execution helper. Any other type
        // just opens the first round.
        if (physicalActivityGroup.getType() == 1) {
            executionHelper = ExecutionHelper.create(this, physicalActivityGroup, this);
            // Both arguments are null, so the helper starts without extras or saved state.
            executionHelper.restoreState(null, null);

            // Start the load
            Bundle args = new Bundle();

            args.putInt("args_position_from", ExerciseHelpers.PositionRange.from(physicalActivityGroup));
            args.putInt("args_position_to", ExerciseHelpers.PositionRange.to(physicalActivityGroup));

            // initLoader reuses an existing loader 110 after a configuration change and delivers
            // its last result again instead of loading anew.
            LoaderManager.getInstance(this).initLoader(110, args, loaderCallbacks);
        } else {
            expandableItemManager.expandGroup(0);
        }
    }

    @Override
    protected void onDestroy() {
        if (expandableItemManager != null) {
            expandableItemManager.release();

            expandableItemManager = null;
        }

        if (binding.recyclerView != null) {
            binding.recyclerView.setItemAnimator(null);
            binding.recyclerView.setAdapter(null);
        }

        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }

        layoutManager = null;

        // Matches onCreate: the loader and helper exist only for type 1 items.
        if (physicalActivityGroup != null && physicalActivityGroup.getType() == 1) {
            // Stop the load
            LoaderManager.getInstance(this).destroyLoader(110);

            // Release helper
            executionHelper.release();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            // Respond to the action bar's Up/Home button
            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Forwarded so the helper can follow the screen's pause and resume.
        lifecycleHelper.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        lifecycleHelper.resume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The helper's state is saved next to the expansion state, and both are read back in
        // onCreate.
        lifecycleHelper.saveState(outState);

        if (expandableItemManager != null) {
            outState.putParcelable("args_saved_state_expandable_item_manager", expandableItemManager.getSavedState());
        }
    }

    @Override
    public void onItemSwiped(WorkoutPhysicalActivityAdapter.ExerciseItemTag tag) {
        if (tag != null && tag.getItem() != null) {
            ActivityItem activity = tag.getItem();

            if (activity.getPhysicalActivity().getStatus().equals(PhysicalActivityStatusTypes.ToDo)) {
                // Add and mark as Done
                binding.setProgressVisible(Boolean.TRUE);

                // Builds the add request from the row's physical activity.
                AddRequest request = ExerciseHelpers.RequestFactory.toAddRequest(activity.getPhysicalActivity());

                AddActivityRequests.send(lifecycleHelper, request, tag.getGroupPosition(), tag.getChildPosition());
            } else {
                // Mark as Done
                binding.setProgressVisible(Boolean.TRUE);

                sendMarkRequest(tag.getItem(), tag.getGroupPosition(), tag.getChildPosition());
            }
        }
    }

    @Override
    public int getMaxSwipeIndex() {
        // The swipe callback reads this to decide how far swipes are allowed, so raising
        // currentRound allows more rounds.
        return currentRound;
    }

    @Override
    public void onRoundChanged(int roundIndex, int groupIndex, int position) {
        // Mark as selected and expand
        currentRound = roundIndex;
        // A round change reported by the execution helper moves currentRound and opens that round,
        // without the scroll that user expansions get.
        expandableItemManager.expandGroup(roundIndex);
    }

    public static void start(Context context, ActivityItem activity, String pictureUrl) {
        // Does nothing for items that are not startable. The item itself goes through
        // pendingActivity, not the Intent.
        if (activity.isStartable()) {
            Intent intent = new Intent(context, PhysicalActivityGroupActivity.class);

            intent.putExtra(EXTRA_PICTURE_URL, pictureUrl);

            pendingActivity = new WeakReference<>(activity);

            context.startActivity(intent);
        }
    }
}
