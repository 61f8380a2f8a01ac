/*
 * Shows personal records through data binding. Each row's binding receives its record and fills
 * its own views from it, and setRecords replaces the whole list.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.sdk.android.challenges.model.PersonalRecord;

import java.util.ArrayList;
import java.util.List;

import app.binding.PersonalRecordItemBinding;

/** Rows of personal records (listitem_personal_record_by_kind: name, value with its unit and date). */
public class PersonalRecordsAdapter extends RecyclerView.Adapter<PersonalRecordsAdapter.Holder> {

    private final LayoutInflater inflater;
    private final List<PersonalRecord> records = new ArrayList<>();

    public PersonalRecordsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A null list leaves no rows. The given list is copied into the adapter's own, not kept.
     */
    public void setRecords(List<PersonalRecord> list) {
        records.clear();
        if (list != null) records.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(PersonalRecordItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.binding.setRecord(records.get(position));
        // Applies the new record now, during the bind, instead of on the next frame, so a recycled
        // row is not measured or shown with the previous record.
        holder.binding.executePendingBindings();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final PersonalRecordItemBinding binding;

        Holder(PersonalRecordItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
