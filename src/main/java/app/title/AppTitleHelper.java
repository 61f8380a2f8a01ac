/*
 * Builds a title string by joining the app name and the second settings section title.
 */
package app.title;

import android.content.Context;

import com.solnotor.mywellness.fijisportclub.R;

public class AppTitleHelper
{
    public static String buildAppTitle(Context context)
    {
       return context.getString(R.string.app_name) +  context.getString(R.string.settings_section_second_title);
    }
}
