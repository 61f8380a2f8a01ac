/*
 * Builds and submits sync requests for the account returned by AccountHelper, against the
 * authority named by R.string.authority_cloud_sync, and provides one method that cancels and
 * unschedules that sync. Each request method fills a Bundle with a boolean flag naming the
 * operation, plus the int or string arguments it needs, and passes it to
 * ContentResolver.requestSync. That call delivers the extras to the sync adapter registered for
 * the authority. The methods share no state, and each looks up the account and authority afresh,
 * so they can be called in any order.
 */
package sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.solnotor.mywellness.fijisportclub.R;

import java.util.List;

import app.account.AccountHelper;

public class SyncRequests {
    /**
     * Cancels any running or pending sync for the authority and removes its periodic schedule;
     * when AccountHelper returns no account nothing is done.
     */
    public static void cancelCloudSync(Context context) {
        Account account = AccountHelper.getAccount(context);
        if (account != null) {
            ContentResolver.cancelSync(account, context.getString(R.string.authority_cloud_sync));
            // Periodic syncs are matched by their extras as well as by account and authority, so
            // this empty Bundle removes only a periodic sync that was added with empty extras.
            ContentResolver.removePeriodicSync(account, context.getString(R.string.authority_cloud_sync), new Bundle());
        }
    }

    public static void requestDeleteWorkoutSync(Context context, int idCr) {
        Account account = AccountHelper.getAccount(context);
        Bundle bundle = new Bundle();
        // "force" and "expedited" are the string values of ContentResolver's manual and expedited
        // sync extras, so the request runs even when automatic sync is off and is placed at the
        // front of the sync queue.
        bundle.putBoolean("force", true);
        bundle.putBoolean("expedited", true);
        bundle.putBoolean("DELETE_PERFORMED_WORKOUT", true);
        bundle.putInt("args_idcr", idCr);
        ContentResolver.requestSync(account, context.getString(R.string.authority_cloud_sync), bundle);
    }

    /**
     * Sends the comma-joined positions and a single position, together with the record id and the
     * partition date; the list is iterated, so it must not be null.
     */
    public static void requestDeletePhysicalActivitiesSync(Context context, int idCr, int partitionDate, List<Integer> list, int position) {
        // Positions are sent as a comma separated list
        String str = "";
        // The separator is added only once str is non-empty, so no leading or trailing comma
        // appears: [3, 7, 9] gives "3,7,9", a single item gives "3", and an empty list sends an
        // empty string.
        for (Integer item : list) {
            if (!TextUtils.isEmpty(str)) {
                str = str + ",";
            }
            str = str + item;
        }
        Account account = AccountHelper.getAccount(context);
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", true);
        bundle.putBoolean("expedited", true);
        bundle.putBoolean("DELETE_PERFORMED_PHYSICAL_ACTIVITIES", true);
        bundle.putInt("args_idcr", idCr);
        bundle.putInt("partition_date", partitionDate);
        bundle.putString("ARGS_POSITIONS", str);
        bundle.putInt("ARGS_POSITION", position);
        ContentResolver.requestSync(account, context.getString(R.string.authority_cloud_sync), bundle);
    }

    public static void requestDeletePhysicalActivitySync(Context context, int idCr, int partitionDate, int position) {
        Account account = AccountHelper.getAccount(context);
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", true);
        bundle.putBoolean("expedited", true);
        bundle.putBoolean("DELETE_PERFORMED_PHYSICAL_ACTIVITY", true);
        bundle.putInt("args_idcr", idCr);
        bundle.putInt("partition_date", partitionDate);
        bundle.putInt("ARGS_POSITION", position);
        ContentResolver.requestSync(account, context.getString(R.string.authority_cloud_sync), bundle);
    }

    public static void requestPrizeReceivedSync(Context context, String str) {
        Account account = AccountHelper.getAccount(context);
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", true);
        bundle.putBoolean("expedited", true);
        bundle.putBoolean("set_prize_received_for_my_closed_challenge", true);
        bundle.putString("args_id", str);
        ContentResolver.requestSync(account, context.getString(R.string.authority_cloud_sync), bundle);
    }

    public static void requestSuggestedChallengesSync(Context context) {
        Account account = AccountHelper.getAccount(context);
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", true);
        bundle.putBoolean("expedited", true);
        bundle.putBoolean("sync_suggested_challenges", true);
        ContentResolver.requestSync(account, context.getString(R.string.authority_cloud_sync), bundle);
    }

    public static void requestChallengesSync(Context context) {
        Account account = AccountHelper.getAccount(context);
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", true);
        bundle.putBoolean("expedited", true);
        bundle.putBoolean("sync_closed_challenges", true);
        bundle.putBoolean("sync_my_challenges", true);
        ContentResolver.requestSync(account, context.getString(R.string.authority_cloud_sync), bundle);
    }

    /**
     * Unlike most methods here, the caller chooses whether the request is expedited; it is still
     * sent as a manual "force" sync.
     */
    public static void requestHrLocalWorkoutSync(Context context, int idCr, boolean expedited) {
        Account account = AccountHelper.getAccount(context);
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", true);
        bundle.putBoolean("expedited", expedited);
        bundle.putBoolean("sync_hr_local_workout", true);
        bundle.putInt("args_idcr", idCr);
        ContentResolver.requestSync(account, context.getString(R.string.authority_cloud_sync), bundle);
    }

    public static void requestPersonalRecordsSync(Context context) {
        Account account = AccountHelper.getAccount(context);
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", true);
        bundle.putBoolean("expedited", true);
        bundle.putBoolean("sync_personal_records", true);
        ContentResolver.requestSync(account, context.getString(R.string.authority_cloud_sync), bundle);
    }

    /**
     * Same pattern as requestHrLocalWorkoutSync, with a different operation flag and an added
     * partition date, so the caller again decides whether it is expedited.
     */
    public static void requestHrWorkoutSync(Context context, int idCr, int partitionDate, boolean expedited) {
        Account account = AccountHelper.getAccount(context);
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", true);
        bundle.putBoolean("expedited", expedited);
        bundle.putBoolean("sync_hr_workout", true);
        bundle.putInt("args_idcr", idCr);
        bundle.putInt("partition_date", partitionDate);
        ContentResolver.requestSync(account, context.getString(R.string.authority_cloud_sync), bundle);
    }
}
