/*
 * Registers itself as the view's touch listener in its constructor and follows one gesture at a
 * time through downX and swiping. At release the callback decides whether item may go, and it is
 * told only after the exit animation ends.
 */
package app.util.format;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Swipe-to-dismiss for a sticky row: the view follows a sideways drag; let go past a third of its width, and when
 * the callback allows it, the row slides out and the callback is told; otherwise it slides back.
 */
public class StickyScrollHelper implements View.OnTouchListener {

    public interface StickyCallback {
        boolean canDismiss(Object item);

        void onDismiss(View rootView, Object item);
    }

    private final View view;
    private final Object item;
    private final StickyCallback callback;
    /**
     * Movement within the system touch slop counts as a tap, not a swipe.
     */
    private final int slop;
    private float downX;
    private boolean swiping;

    public StickyScrollHelper(View view, Object item, StickyCallback callback) {
        this.view = view;
        this.item = item;
        this.callback = callback;
        this.slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                swiping = false;
                // Returning true on DOWN claims the gesture, so the MOVE and UP events that follow
                // arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                // Once the slop is passed, swiping stays true for the rest of the gesture, even if
                // the finger comes back.
                if (Math.abs(dx) > slop) swiping = true;
                if (swiping) view.setTranslationX(dx);
                return true;
            case MotionEvent.ACTION_UP:
                float moved = event.getRawX() - downX;
                // On a 300 px wide view a release 101 px from the start qualifies, but 100 px does
                // not; canDismiss is asked only after both checks pass.
                if (swiping && Math.abs(moved) > view.getWidth() / 3f && callback.canDismiss(item)) {
                    view.animate().translationX(Math.signum(moved) * view.getWidth()).alpha(0f).setDuration(200)
                            .withEndAction(() -> callback.onDismiss(view, item)).start();
                } else {
                    // This listener consumes every event, so a gesture that never passed the slop
                    // is forwarded as a click.
                    if (!swiping) view.performClick();
                    view.animate().translationX(0f).alpha(1f).setDuration(200).start();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture always springs back; it neither dismisses nor clicks.
                view.animate().translationX(0f).alpha(1f).setDuration(200).start();
                return true;
            default:
                return false;
        }
    }
}
