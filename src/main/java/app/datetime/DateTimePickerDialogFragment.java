/*
 * Shows a dialog that pairs a CalendarView with a TimePicker, seeded from a millisecond value that
 * newInstance stores in the fragment arguments. onCreateDialog inflates the layout, picks a dialog
 * theme by manufacturer and API level, and wires both views. Day taps go through
 * onSelectedDayChange, which writes the new date back into the calendar view and keeps its time
 * part. On OK, the date from the calendar view and the hour and minute from the time picker are
 * merged into one Calendar and passed to the hosting activity, if it implements DateTimeListener.
 */
package app.datetime;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CalendarView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solnotor.mywellness.fijisportclub.R;

import java.util.Calendar;

public class DateTimePickerDialogFragment extends DialogFragment implements CalendarView.OnDateChangeListener {
    /**
     * Callback for the chosen value; it receives a new Calendar built when OK is pressed.
     */
    public interface DateTimeListener {
        void onDateTimeSet(Calendar calendar);
    }

    /**
     * Bundle key for the initial time in epoch milliseconds.
     */
    private static final String ARG_MILLIS = "args_millis";
    private CalendarView calendarView;
    private TimePicker timePicker;
    /**
     * Set only in onAttach when the host context implements DateTimeListener; otherwise it stays
     * null and OK just dismisses the dialog.
     */
    private DateTimeListener listener;

    /**
     * Inclusive at both ends: with the range 21..22, SDK 22 gives true and SDK 23 gives false.
     */
    private static boolean isSdkVersionInRange(int minApi, int maxApi) {
        int intSDK = Build.VERSION.SDK_INT;
        return (intSDK >= minApi) && (intSDK <= maxApi);
    }

    /**
     * True only when the manufacturer string matches, ignoring case, and the SDK is API 21 or 22.
     */
    private static boolean needsSamsungTheme() {
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung")
                && (isSdkVersionInRange(Build.VERSION_CODES.LOLLIPOP, Build.VERSION_CODES.LOLLIPOP_MR1)));
    }

    /**
     * Only the epoch milliseconds are stored, not the Calendar's time zone; onCreateDialog reads
     * them back into a default-zone Calendar. A null argument throws on getTimeInMillis.
     */
    public static DateTimePickerDialogFragment newInstance(Calendar millis) {
        Bundle args = new Bundle();
        args.putLong(ARG_MILLIS, millis.getTimeInMillis());

        DateTimePickerDialogFragment fragment = new DateTimePickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof DateTimeListener) {
            this.listener = (DateTimeListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        // Falls back to the current time when the key is absent.
        calendar.setTimeInMillis(getArguments().getLong(ARG_MILLIS, calendar.getTimeInMillis()));

        // Samsung devices on API 21-22 get the Holo light dialog theme for this picker
        Context themeWrapper = getActivity();
        if (needsSamsungTheme()) {
            themeWrapper = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        }

        LayoutInflater inflater = LayoutInflater.from(themeWrapper);
        View view = inflater.inflate(R.layout.fragment_dialog_date_time_picker, null, false);
        calendarView = (CalendarView) view.findViewById(R.id.calendar);
        calendarView.setDate(calendar.getTimeInMillis());
        // The minimum is the moment the dialog is built, so earlier days can't be selected.
        calendarView.setMinDate(Calendar.getInstance().getTimeInMillis());
        calendarView.setOnDateChangeListener(this);

        timePicker = (TimePicker) view.findViewById(R.id.time_picker);
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setIs24HourView(DateFormat.is24HourFormat(getActivity()));

        Dialog dialog = new AlertDialog.Builder(themeWrapper)
                .setView(view)
                .setNegativeButton(R.string.dialog_cancel_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        if (listener != null) {
                            final Calendar calendar = Calendar.getInstance();
                            // Starts from the calendar view's date, whose seconds and milliseconds
                            // are kept; only the hour and minute are replaced, e.g. a picker at
                            // 14:05 yields the selected day at 14:05.
                            calendar.setTimeInMillis(calendarView.getDate());
                            calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                            calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());

                            listener.onDateTimeSet(calendar);
                        }
                    }
                })
                .create();

        // Removes the title area, and is done before the dialog is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    /**
     * month uses Calendar's zero-based numbering, where 0 is January. Year, month and day replace
     * those fields while the hour and minute already held by the view are kept, and the merged
     * value is written back to the view.
     */
    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendarView.getDate());
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        calendarView.setDate(calendar.getTimeInMillis());
    }
}
