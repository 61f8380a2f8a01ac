/*
 * Loads the member's recent exercises into a list once per view creation, through
 * AsyncOperationHelper, which follows the fragment lifecycle. The request parameters arrive as
 * JSON in the arguments and are decoded in onCreate. The result comes back to onAsyncResult, which
 * fills the adapter or shows a text for an empty list or a failure. Picking a row writes its id
 * into the parameters and launches the next screen.
 */
package addexercise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.training.model.Exercise;
import com.solnotor.mywellness.workout.activity.add.AddExerciseActivity;
import com.solnotor.mywellness.workout.activity.add.NewExerciseActivity;

import java.util.List;

import adapters.ExerciseListAdapter;
import asyncop.AsyncOperationHelper;
import asyncop.SearchResultListener;
import config.Constants;
import training.PhysicalActivitySearch;

/** The recent tab of the add-exercise screen: the exercises the member added lately, newest first. */
public class RecentExerciseFragment extends Fragment implements SearchResultListener, ExerciseListAdapter.ExerciseItemListener {

    private static final String ARG_PARAMS = "args_request_params";
    /**
     * The request asks for ranks 1 to 20.
     */
    private static final int MAX_ITEMS = 20;

    private AddExerciseActivity.RequestParams requestParams;
    private AsyncOperationHelper operations;
    /**
     * Created in onCreateView, so each rebuilt view starts empty before the new request fills it.
     */
    private ExerciseListAdapter adapter;
    /**
     * Also serves as a sign that the view exists: onAsyncResult returns while it is still null.
     */
    private TextView emptyText;

    public static RecentExerciseFragment newInstance(AddExerciseActivity.RequestParams params) {
        RecentExerciseFragment fragment = new RecentExerciseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAMS, new Gson().toJson(params));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestParams = new Gson().fromJson(requireArguments().getString(ARG_PARAMS), AddExerciseActivity.RequestParams.class);
        PhysicalActivitySearch.register();
        operations = new AsyncOperationHelper(requireContext(), savedInstanceState, this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_exercise, container, false);
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ExerciseListAdapter(getContext(), this);
        list.setAdapter(adapter);
        emptyText = view.findViewById(R.id.empty_text);
        // Stays hidden until a result tells whether there is anything to show.
        emptyText.setVisibility(View.GONE);

        // The request is sent every time the view is created, for example when the pager rebuilds
        // the page. It is not sent once per fragment.
        Bundle args = new Bundle();
        args.putInt("from", 1);
        args.putInt("to", MAX_ITEMS);
        args.putString("facility_id", Constants.SELECTED_FACILITY_ID);
        operations.execute(PhysicalActivitySearch.RECENT, args);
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

    @Override
    public void onAsyncResult(int requestId, String operation, Bundle params, Bundle result) {
        // A result that arrives before the view exists or after the fragment left its activity is
        // dropped.
        if (!isAdded() || emptyText == null) return;
        if (result.containsKey("items")) {
            List<Exercise> items = new Gson().fromJson(result.getString("items"), new TypeToken<List<Exercise>>() {
            }.getType());
            // Results are appended to the adapter made with this view.
            adapter.addItems(items);
            emptyText.setText(R.string.addexe_no_recent);
            // The no-recent text is set on every success but shown only when the list came back
            // empty, for example 0 items.
            emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            // Any response without "items" counts as a failure and shows the connection text in
            // place of the list.
            emptyText.setText(R.string.common_failure_connection_unavailable);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onExerciseSelected(Exercise exercise) {
        // The chosen id stays in requestParams, so later launches from this fragment carry it.
        requestParams.setSelectedPhysicalActivityId(exercise.getId());
        NewExerciseActivity.launch(requireActivity(), requestParams);
    }
}
