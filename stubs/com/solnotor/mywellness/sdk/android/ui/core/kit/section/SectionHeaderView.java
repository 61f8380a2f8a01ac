// Stand-in for the maker's UI kit section header (com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView):
// a row with a title (android:text in a layout, or setTitle) and a "see all" action; while the action shows, a tap
// on the row or on it reports to the Listener.
package com.solnotor.mywellness.sdk.android.ui.core.kit.section;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SectionHeaderView extends LinearLayout {
    public interface Listener { void onHeaderClick(); }
    public interface ActionListener { void onActionClick(); }

    private final TextView title, seeAll;
    private Listener listener;

    public SectionHeaderView(Context context) { this(context, null); }
    public SectionHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(context);
        seeAll = new TextView(context);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(seeAll, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        title.setText(a.getText(0));
        a.recycle();
        OnClickListener click = v -> { if (listener != null && seeAll.getVisibility() == VISIBLE) listener.onHeaderClick(); };
        setOnClickListener(click);
        seeAll.setOnClickListener(click);
    }

    public void setListener(Listener listener) { this.listener = listener; }
    public void setTitle(CharSequence text) { title.setText(text); }
    public void setSeeAllText(CharSequence text) { seeAll.setText(text); }
    public void setSeeAllVisibility(boolean visible) { seeAll.setVisibility(visible ? View.VISIBLE : View.GONE); }
}
