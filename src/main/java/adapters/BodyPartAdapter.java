/*
 * Lists a fixed set of categories, each a picture and a title taken from resources. Every row uses
 * the shared exercise row layout and hands its category to the listener when tapped.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.fijisportclub.R;

import java.util.List;

/** Rows of fixed categories (picture and title) of the add-exercise screens; a tap goes to the listener. */
public class BodyPartAdapter extends RecyclerView.Adapter<BodyPartAdapter.Holder> {

    public interface BodyPartSelectionListener {
        void onCategoryClicked(BodyPart item);
    }

    /** A category: its picture, its title and the value the screen routes on (may be null). */
    public static class BodyPart {
        private final int imageRes;
        private final int titleRes;
        private final String value;

        public BodyPart(int imageRes, int titleRes, String value) {
            this.imageRes = imageRes;
            this.titleRes = titleRes;
            this.value = value;
        }

        public int getImageRes() { return imageRes; }
        public int getTitleRes() { return titleRes; }
        public String getValue() { return value; }
    }

    /**
     * The list passed in is kept as it is, not copied. The adapter has no method that changes it,
     * so the rows only change when a caller edits that list and notifies the adapter.
     */
    private final List<BodyPart> items;
    private final BodyPartSelectionListener listener;

    public BodyPartAdapter(List<BodyPart> items, BodyPartSelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_exercise, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Both the picture and the title are resource ids, so binding needs no loading and no null
        // check. The click lambda captures this row's category, and rebinding a recycled holder
        // replaces the listener.
        final BodyPart item = items.get(position);
        holder.image.setImageResource(item.getImageRes());
        holder.title.setText(item.getTitleRes());
        holder.itemView.setOnClickListener(v -> listener.onCategoryClicked(item));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Holder(View view) {
            super(view);
            // These ids belong to the exercise row layout, which the other list adapters here also
            // inflate.
            image = view.findViewById(R.id.exercise_image);
            title = view.findViewById(R.id.exercise_name);
        }
    }
}
