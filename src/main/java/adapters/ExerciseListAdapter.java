/*
 * Lists exercises page by page. The adapter starts empty, addItems appends each page and reports
 * only the inserted range, and a tap passes that row's exercise to the listener. The context given
 * at construction both inflates the rows and is the one Picasso loads pictures with.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.training.model.Exercise;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/** Rows of exercises (picture and name); pages are appended with addItems, a tap goes to the listener. */
public class ExerciseListAdapter extends RecyclerView.Adapter<ExerciseListAdapter.Holder> {

    public interface ExerciseItemListener {
        void onExerciseSelected(Exercise exercise);
    }

    private final Context context;
    private final ExerciseItemListener listener;
    /**
     * Starts empty and only grows through addItems, so a row keeps its position once it is shown.
     */
    private final List<Exercise> items = new ArrayList<>();

    public ExerciseListAdapter(Context context, ExerciseItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A null or empty page is ignored without a notify. Otherwise, with 30 rows and 15 new ones,
     * positions 30 to 44 are reported as inserted.
     */
    public void addItems(List<Exercise> page) {
        if (page == null || page.isEmpty()) return;
        int start = items.size();
        items.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.listitem_exercise, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final Exercise exercise = items.get(position);
        holder.name.setText(exercise.getName());
        // With no URL the placeholder is set directly. With a URL, Picasso keeps the placeholder
        // in place until the picture arrives.
        if (TextUtils.isEmpty(exercise.getPictureUrl())) {
            holder.image.setImageResource(R.drawable.place_holder_workout);
        } else {
            Picasso.with(context).load(exercise.getPictureUrl()).placeholder(R.drawable.place_holder_workout).into(holder.image);
        }
        holder.itemView.setOnClickListener(v -> listener.onExerciseSelected(exercise));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.exercise_image);
            name = view.findViewById(R.id.exercise_name);
        }
    }
}
