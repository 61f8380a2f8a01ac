package callback;

import android.view.View;

/**
 * Click listener that data-binding rows create once per clickable view; it hands the click back to
 * the binding together with the source id it was built with.
 */
public final class ActivityClickHandler implements View.OnClickListener {

    private final ExerciseClickCallback callback;
    private final int sourceId;

    public ActivityClickHandler(ExerciseClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }

    public interface ExerciseClickCallback {
        void onClick(int sourceId, View view);
    }
}
