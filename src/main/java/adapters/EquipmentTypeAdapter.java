/*
 * Lists equipment types from its own copy of the given items. setItems swaps the whole list and
 * redraws every row, and a tap passes that row's type to the listener.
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
import com.solnotor.mywellness.sdk.android.training.model.EquipmentTypeItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/** Rows of equipment types (picture and name); setItems replaces them, a tap goes to the listener. */
public class EquipmentTypeAdapter extends RecyclerView.Adapter<EquipmentTypeAdapter.Holder> {

    public interface EquipmentTypeSelectionListener {
        void onEquipmentTypeSelected(EquipmentTypeItem item);
    }

    /**
     * The adapter owns this list: the constructor and setItems copy into it, so later changes to a
     * caller's list do not reach the adapter.
     */
    private final List<EquipmentTypeItem> items = new ArrayList<>();
    private final EquipmentTypeSelectionListener listener;

    public EquipmentTypeAdapter(List<EquipmentTypeItem> items, EquipmentTypeSelectionListener listener) {
        this.items.addAll(items);
        this.listener = listener;
    }

    /**
     * A null list clears the rows instead of failing. Every row is redrawn because the adapter
     * does not track which positions changed.
     */
    public void setItems(List<EquipmentTypeItem> newItems) {
        items.clear();
        if (newItems != null) items.addAll(newItems);
        notifyDataSetChanged();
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
        final EquipmentTypeItem item = items.get(position);
        holder.name.setText(item.getName());
        // A row without a picture URL gets the placeholder at once. Otherwise Picasso shows the
        // placeholder while it loads the picture into the same view.
        if (TextUtils.isEmpty(item.getPictureUrl())) holder.image.setImageResource(R.drawable.place_holder_workout);
        else Picasso.with(holder.itemView.getContext()).load(item.getPictureUrl()).placeholder(R.drawable.place_holder_workout).into(holder.image);
        holder.itemView.setOnClickListener(v -> listener.onEquipmentTypeSelected(item));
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
