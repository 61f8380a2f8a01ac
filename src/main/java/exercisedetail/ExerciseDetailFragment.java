package exercisedetail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.training.model.Exercise;
import com.squareup.picasso.Picasso;

/**
 * Shown over the add-exercise screens when the chosen exercise is already in the current session:
 * the member either opens it at its place in the session or adds it again as a new exercise.
 */
public class ExerciseDetailFragment extends Fragment {

    /** Implemented by the host activity. */
    public interface ExerciseDetailListener {
        /** Open the session's exercise at this position. */
        void onExerciseDetailRequested(Exercise exercise, int position);

        /** Add the exercise to the session once more. */
        void onNewExerciseRequested(Exercise exercise);
    }

    private static final String ARG_EXERCISE = "args_exercise";
    private static final String ARG_POSITION = "args_position";

    private ExerciseDetailListener listener;

    public static ExerciseDetailFragment newInstance(Exercise exercise, int position) {
        ExerciseDetailFragment fragment = new ExerciseDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EXERCISE, new Gson().toJson(exercise));
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof ExerciseDetailListener))
            throw new IllegalStateException(context + " must implement ExerciseDetailListener");
        listener = (ExerciseDetailListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exercise_detail, container, false);
        final Exercise exercise = new Gson().fromJson(requireArguments().getString(ARG_EXERCISE), Exercise.class);
        final int position = requireArguments().getInt(ARG_POSITION, -1);

        ((TextView) view.findViewById(R.id.exercise_name)).setText(exercise.getName());
        ((TextView) view.findViewById(R.id.exercise_description)).setText(exercise.getDescription());
        ImageView image = view.findViewById(R.id.exercise_image);
        if (TextUtils.isEmpty(exercise.getPictureUrl())) image.setImageResource(R.drawable.place_holder_workout);
        else Picasso.with(getContext()).load(exercise.getPictureUrl()).placeholder(R.drawable.place_holder_workout).into(image);

        view.findViewById(R.id.button_open_exercise).setOnClickListener(v -> {
            if (listener != null) listener.onExerciseDetailRequested(exercise, position);
        });
        view.findViewById(R.id.button_add_exercise).setOnClickListener(v -> {
            if (listener != null) listener.onNewExerciseRequested(exercise);
        });
        // The fragment lies over the list: taps must not reach the rows below it.
        view.setClickable(true);
        return view;
    }
}
