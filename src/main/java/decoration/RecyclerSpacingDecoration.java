package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts spacing pixels between the rows of a list: below each row (above it when reversed), or to
 * the right of each column when horizontal. With includeEdges the first row also gets it before.
 */
public class RecyclerSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final boolean horizontal;
    private final boolean reverse;
    private boolean includeEdges;

    public RecyclerSpacingDecoration(int spacing, boolean horizontal, boolean reverse) {
        this.spacing = spacing;
        this.horizontal = horizontal;
        this.reverse = reverse;
    }

    public RecyclerSpacingDecoration setIncludeEdges(boolean includeEdges) {
        this.includeEdges = includeEdges;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        boolean first = position == 0;
        if (horizontal) {
            if (reverse) { outRect.left = spacing; if (first && includeEdges) outRect.right = spacing; }
            else { outRect.right = spacing; if (first && includeEdges) outRect.left = spacing; }
        } else {
            if (reverse) { outRect.top = spacing; if (first && includeEdges) outRect.bottom = spacing; }
            else { outRect.bottom = spacing; if (first && includeEdges) outRect.top = spacing; }
        }
    }
}
