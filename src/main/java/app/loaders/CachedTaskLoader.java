package app.loaders;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

/**
 * A loader that keeps its last result: started again, it delivers that result at once and loads only when there is
 * none yet or its content changed. Subclasses store a loaded result with {@link #cache}.
 */
public abstract class CachedTaskLoader<T> extends AsyncTaskLoader<T> {

    private T result;

    protected CachedTaskLoader(Context context) {
        super(context);
    }

    protected T cache(T loaded) {
        return result = loaded;
    }

    @Override
    protected void onStartLoading() {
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
    }
}
