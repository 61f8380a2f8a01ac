package app.loaders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.loader.content.AsyncTaskLoader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * A loader that keeps its last result: started again, it delivers that result at once and loads only when there is
 * none yet or its content changed. Subclasses store a loaded result with {@link #cache}. Given a reload action, its
 * content changes whenever that action is broadcast locally.
 */
public abstract class CachedTaskLoader<T> extends AsyncTaskLoader<T> {

    private T result;
    private final String reloadAction;
    private BroadcastReceiver reloadReceiver;

    protected CachedTaskLoader(Context context) {
        this(context, null);
    }

    protected CachedTaskLoader(Context context, String reloadAction) {
        super(context);
        this.reloadAction = reloadAction;
    }

    protected T cache(T loaded) {
        return result = loaded;
    }

    @Override
    protected void onStartLoading() {
        if (reloadAction != null && reloadReceiver == null) {
            reloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onContentChanged();
                }
            };
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(reloadReceiver, new IntentFilter(reloadAction));
        }
        if (result != null) deliverResult(result);
        if (takeContentChanged() || result == null) forceLoad();
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        result = null;
        if (reloadReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(reloadReceiver);
            reloadReceiver = null;
        }
    }
}
