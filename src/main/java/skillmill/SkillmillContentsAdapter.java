/*
 * Adapts a list of contents to data-bound rows. Each row's binding receives its content and the
 * shared view model, so the bound layout can hand a clicked content to onContentClicked.
 */
package skillmill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.sdk.android.core.model.Content;

import java.util.List;

import app.binding.SkillmillContentBinding;

/** Rows of Skillmill contents; a click on a row goes to the view model. */
public class SkillmillContentsAdapter extends RecyclerView.Adapter<SkillmillContentsAdapter.ContentHolder> {

    private final LayoutInflater inflater;
    /**
     * The caller's list is held by reference. A null list shows zero rows, and changes to the list
     * appear only after the caller notifies the adapter.
     */
    private final List<Content> contents;
    private final SkillmillViewModel viewModel;

    public SkillmillContentsAdapter(Context context, List<Content> contents, SkillmillViewModel viewModel) {
        this.inflater = LayoutInflater.from(context);
        this.contents = contents;
        this.viewModel = viewModel;
    }

    @Override
    public ContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to its parent itself.
        return new ContentHolder(SkillmillContentBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(ContentHolder holder, int position) {
        // Both variables are set on every bind because holders are recycled and may still carry
        // the previous row's content.
        holder.binding.setItem(contents.get(position));
        holder.binding.setViewModel(viewModel);
    }

    @Override
    public int getItemCount() {
        return contents == null ? 0 : contents.size();
    }

    static class ContentHolder extends RecyclerView.ViewHolder {
        final SkillmillContentBinding binding;

        ContentHolder(SkillmillContentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface SkillmillViewModel {
        void onContentClicked(Content content);
    }
}
