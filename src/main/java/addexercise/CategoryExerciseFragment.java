/*
 * Shows one of two things in a single RecyclerView: three fixed category rows, or exercises found
 * by a text search. Which one it shows depends on whether the host's stored query is empty. The
 * request parameters travel as JSON in the fragment arguments and are decoded in onCreate.
 * Choosing a category or an exercise writes into them and starts the next screen from the hosting
 * activity. The search runs through AsyncOperationHelper, which is paused, resumed and saved with
 * the fragment lifecycle and reports back to onAsyncResult. The adapter currently set on the list
 * marks which mode is showing.
 */
package addexercise;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.common.model.EquipmentGroupTypes;
import com.solnotor.mywellness.sdk.android.training.model.Exercise;
import com.solnotor.mywellness.workout.activity.add.AddExerciseActivity;
import com.solnotor.mywellness.workout.activity.add.BodyPartCategoriesActivity;
import com.solnotor.mywellness.workout.activity.add.EquipmentTypesByGroupActivity;
import com.solnotor.mywellness.workout.activity.add.NewExerciseActivity;
import com.solnotor.mywellness.workout.activity.add.StretchingCategoriesActivity;

import java.util.List;

import adapters.ExerciseListAdapter;
import asyncop.AsyncOperationHelper;
import asyncop.SearchResultListener;
import config.Constants;
import errors.ApiError;
import training.PhysicalActivitySearch;

/**
 * The category tab of the add-exercise screen: a search field over the club's exercises and the
 * categories (strength by body part, cardio equipment, stretching) that lead to the lists. The
 * query lives in the host (SearchListener), so it survives the pager rebuilding its pages.
 */
public class CategoryExerciseFragment extends Fragment implements SearchResultListener, ExerciseListAdapter.ExerciseItemListener {

    /** Implemented by the host activity, which keeps the query. */
    public interface SearchListener {
        void clearSearchQuery();

        String getSearchQuery();

        void onSearchQueryChanged(String searchQuery);
    }

    /**
     * Arguments key under which newInstance stores the Gson JSON of the request parameters and
     * onCreate reads it back.
     */
    private static final String ARG_PARAMS = "args_request_params";
    /** Search results shown at most. */
    private static final int MAX_RESULTS = 50;

    /**
     * The decoded copy of the arguments. onExerciseSelected writes the chosen id into it before
     * launching, so every later launch from this fragment carries the last chosen id.
     */
    private AddExerciseActivity.RequestParams requestParams;
    private SearchListener searchListener;
    private AsyncOperationHelper operations;
    /**
     * The one list whose adapter is swapped between CategoryAdapter and ExerciseListAdapter.
     * onAsyncResult checks the adapter's class to tell whether a search is still showing.
     */
    private RecyclerView list;

    /**
     * The parameters are kept as a JSON string in the arguments Bundle, which the framework
     * restores when it recreates the fragment, so onCreate can always decode them.
     */
    public static CategoryExerciseFragment newInstance(AddExerciseActivity.RequestParams params) {
        CategoryExerciseFragment fragment = new CategoryExerciseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAMS, new Gson().toJson(params));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails as soon as the fragment is attached, rather than later in onCreateView, where
        // searchListener is first used to read the query.
        if (!(context instanceof SearchListener))
            throw new IllegalStateException(context + " must implement SearchListener");
        searchListener = (SearchListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment keeps no reference to the activity once detached.
        searchListener = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestParams = new Gson().fromJson(requireArguments().getString(ARG_PARAMS), AddExerciseActivity.RequestParams.class);
        PhysicalActivitySearch.register();
        // Handing over savedInstanceState lets the helper pick up what saveState stored in
        // onSaveInstanceState. Passing this makes onAsyncResult the receiver of every result.
        operations = new AsyncOperationHelper(requireContext(), savedInstanceState, this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_exercise, container, false);
        list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));

        final EditText searchField = view.findViewById(R.id.search_field);
        // The query is read from the host each time the view is built. A page rebuilt by the pager
        // after onSearchQueryChanged therefore starts straight in search mode.
        String query = searchListener.getSearchQuery();
        searchField.setText(query);
        searchField.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // Only the search and done keys are handled. Returning false for any other action
            // leaves it to the default editor handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) return false;
            String text = v.getText().toString().trim();
            // Whitespace-only input such as "   " trims to empty. It clears the host's query and
            // switches this page back to categories on the spot, without a rebuild.
            if (text.isEmpty()) {
                searchListener.clearSearchQuery();
                showCategories();
            } else {
                // The host rebuilds the pages, which then search for the new query.
                searchListener.onSearchQueryChanged(text);
            }
            return true;
        });

        // For example, a stored query "squat" starts a search at once, while null or "" shows the
        // three categories.
        if (TextUtils.isEmpty(query)) showCategories();
        else search(query);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        operations.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        operations.pause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        operations.saveState(outState);
    }

    private void showCategories() {
        // A new CategoryAdapter replaces the search adapter, so any late search result is then
        // ignored by onAsyncResult.
        list.setAdapter(new CategoryAdapter());
    }

    private void search(String query) {
        // A fresh, empty ExerciseListAdapter is set before the request. onAsyncResult then adds
        // the results into it, and its presence is what marks search mode.
        list.setAdapter(new ExerciseListAdapter(getContext(), this));
        Bundle args = new Bundle();
        // Asks for ranks 1 to 50 in one request. There is no further paging here.
        args.putInt("from", 1);
        args.putInt("to", MAX_RESULTS);
        args.putString("facility_id", Constants.SELECTED_FACILITY_ID);
        args.putString("query", query);
        operations.execute(PhysicalActivitySearch.BY_TEXT, args);
    }

    @Override
    public void onAsyncResult(int requestId, String operation, Bundle params, Bundle result) {
        // Drops a result that arrives after the fragment left its activity or after the list went
        // back to categories.
        if (!isAdded() || !(list.getAdapter() instanceof ExerciseListAdapter)) return;
        // An "items" entry means success. Without it the Bundle is read as a JSON list of errors.
        if (result.containsKey("items")) {
            List<Exercise> items = new Gson().fromJson(result.getString("items"), new TypeToken<List<Exercise>>() {
            }.getType());
            ((ExerciseListAdapter) list.getAdapter()).addItems(items);
            // Zero results still go to the adapter and only add a short notice.
            if (items.isEmpty())
                Toast.makeText(getContext(), R.string.addexe_no_results, Toast.LENGTH_SHORT).show();
        } else {
            List<ApiError> errors = new Gson().fromJson(result.getString("errors"), new TypeToken<List<ApiError>>() {
            }.getType());
            // Shows the first error's message. A missing list, an empty list or a null message
            // falls back to the generic connection text.
            String message = errors == null || errors.isEmpty() ? null : errors.get(0).getMessage();
            Toast.makeText(getContext(), message != null ? message : getString(R.string.common_failure_connection_unavailable), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onExerciseSelected(Exercise exercise) {
        requestParams.setSelectedPhysicalActivityId(exercise.getId());
        // Started from the activity, so its onActivityResult sees request 13 and result 12.
        NewExerciseActivity.launch(requireActivity(), requestParams);
    }

    /**
     * Position 0 opens strength by body part and 1 opens cardio equipment. Any other position
     * opens stretching, so the order must match titles.
     */
    private void openCategory(int position) {
        if (position == 0) BodyPartCategoriesActivity.start(requireActivity(), requestParams);
        else if (position == 1) EquipmentTypesByGroupActivity.start(requireActivity(), requestParams, EquipmentGroupTypes.Cardio);
        else StretchingCategoriesActivity.startStretchingCategories(requireActivity(), requestParams);
    }

    /** The three fixed categories: strength, cardio, stretching. */
    private class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The order of these titles decides what openCategory opens for each row.
         */
        private final int[] titles = {R.string.addexe_category_strength, R.string.addexe_category_cardio, R.string.addexe_category_stretching};

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough. The
            // exercise row layout is reused for the categories.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_exercise, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.exercise_name)).setText(titles[position]);
            ((ImageView) holder.itemView.findViewById(R.id.exercise_image)).setImageResource(R.drawable.place_holder_workout);
            // The position is read when the row is tapped, not when it was bound.
            holder.itemView.setOnClickListener(v -> openCategory(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return titles.length;
        }
    }
}
