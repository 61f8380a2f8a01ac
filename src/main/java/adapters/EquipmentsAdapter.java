/*
 * Lists equipment in the order it arrives. The constructor copies a first batch, addItems appends
 * later pages and reports only the inserted range, and a tap passes that row's equipment to the
 * listener.
 */
package adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.training.model.Equipment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/** Rows of the club's equipment (picture and name); pages are appended with addItems, a tap goes to the listener. */
public class EquipmentsAdapter extends RecyclerView.Adapter<EquipmentsAdapter.Holder> {

    public interface ExerciseItemListener {
        void onEquipmentSelected(Equipment equipment);
    }

    /**
     * The list only grows, since nothing here removes items, so rows already shown never change
     * position.
     */
    private final List<Equipment> items = new ArrayList<>();
    private final ExerciseItemListener listener;

    public EquipmentsAdapter(List<Equipment> items, ExerciseItemListener listener) {
        this.items.addAll(items);
        this.listener = listener;
    }

    /**
     * A null or empty page returns before any notify. With 20 rows and a page of 10, start is 20
     * and rows 20 to 29 are reported as inserted, so earlier rows are not redrawn.
     */
    public void addItems(List<Equipment> page) {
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
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_exercise, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final Equipment item = items.get(position);
        holder.name.setText(item.getName());
        // An empty URL gets the placeholder directly. Otherwise Picasso shows the placeholder
        // until the picture loads.
        if (TextUtils.isEmpty(item.getPictureUrl())) holder.image.setImageResource(R.drawable.place_holder_workout);
        else Picasso.with(holder.itemView.getContext()).load(item.getPictureUrl()).placeholder(R.drawable.place_holder_workout).into(holder.image);
        holder.itemView.setOnClickListener(v -> listener.onEquipmentSelected(item));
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
