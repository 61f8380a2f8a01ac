package app.sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.solnotor.mywellness.fijisportclub.R;

import java.util.Date;

import app.account.AccountHelper;

/**
 * Asks the cloud sync authority (see sync.SyncRequests) to bring the signed-in account's
 * activities for a date range up to date, as a manual, expedited sync.
 */
public final class ActivitySyncScheduler {

    private ActivitySyncScheduler() {
    }

    /** Cancels a pending activity sync of the signed-in account; nothing without one. */
    public static void cancel(Context context) {
        Account account = context == null ? null : AccountHelper.getAccount(context);
        if (account != null) ContentResolver.cancelSync(account, context.getString(R.string.authority_cloud_sync));
    }

    /** With no signed-in account there is nothing to sync, so this does nothing. */
    public static void schedule(Context context, Date from, Date to) {
        Account account = AccountHelper.getAccount(context);
        if (account == null) return;
        Bundle bundle = new Bundle();
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        bundle.putBoolean("SYNC_ACTIVITIES", true);
        bundle.putLong("args_from_date", from.getTime());
        bundle.putLong("args_to_date", to.getTime());
        ContentResolver.requestSync(account, context.getString(R.string.authority_cloud_sync), bundle);
    }

    /** The activities of the last 7 days (My results' header when its numbers were never synced). */
    public static void schedule(Context context) {
        if (context == null) return;
        Date now = new Date();
        schedule(context, new Date(now.getTime() - 7 * android.text.format.DateUtils.DAY_IN_MILLIS), now);
    }

    /** The activities of a date range: the same request as {@link #schedule}. */
    public static void syncActivities(Context context, Date from, Date to) {
        schedule(context, from, to);
    }

    /** Asks for the summary of one kind (0-3) of a date range; force asks even when it is up to date. */
    public static void syncSummary(Context context, int type, Date from, Date to, boolean force) {
        Account account = AccountHelper.getAccount(context);
        if (account == null) return;
        Bundle bundle = new Bundle();
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        bundle.putBoolean("SYNC_SUMMARY", true);
        bundle.putBoolean("force", force);
        bundle.putInt("summary_type", type);
        bundle.putLong("args_from_date", from.getTime());
        bundle.putLong("args_to_date", to.getTime());
        ContentResolver.requestSync(account, context.getString(R.string.authority_cloud_sync), bundle);
    }
}
