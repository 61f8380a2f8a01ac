/*
 * Dialog fragment base that adds error display and menu icon tinting on top of BaseDialogFragment.
 * showErrors turns an API error list into either a dialog or a toast. onCreateOptionsMenu
 * recolours icons before passing the menu to the superclass.
 */
package app.dialog;

import android.content.res.TypedArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.solnotor.mywellness.fijisportclub.R;

import java.util.List;

import base.BaseDialogFragment;
import config.Constants;
import errors.ApiError;
import app.ui.util.ViewUtils;

public class ErrorDialogFragment extends BaseDialogFragment {

    private final String errorTag = "dialog_error";

    /**
     * Returns the theme's action bar height in pixels, truncated to int, and 0 on any exception,
     * such as when no context is attached; recycle hands the TypedArray back to the framework.
     */
    public int getActionBarSize() {
        try{
            TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(
                    new int[] { android.R.attr.actionBarSize });
            int actionBarSize = (int) styledAttributes.getDimension(0, 0);
            styledAttributes.recycle();        return actionBarSize;
        } catch (Exception e){
            return 0;
        }
    }

    /**
     * Only the first error's message is shown, under errorTag; a null or empty list falls back to
     * a short generic toast.
     */
    protected void showErrors(List<ApiError> errors) {
        if (errors != null && errors.size() > 0) {
            showDialog(errorTag, getString(R.string.dialog_information_title), errors.get(0).getMessage(), getString(R.string.common_ok), null, null, null);
        } else {
            Toast.makeText(getContext(), getString(R.string.common_generic_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getIcon() != null) {
                // Custom builds use the configured secondary colour, other builds the accent
                // colour resource.
                final int color = Constants.isCustomApp ? Constants.secondaryColor : ContextCompat.getColor(getContext(), R.color.accent_colour);
                ViewUtils.tintMenuItemIcon(item, color);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }
}
