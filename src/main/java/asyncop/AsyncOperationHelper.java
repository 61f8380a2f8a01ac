/*
 * Runs operations looked up by name on a shared thread pool and returns each outcome to a
 * SearchResultListener on the main thread. execute() resolves the operation, adds the request id
 * to the running set and submits the work. The worker's result is posted to the main looper and
 * passed to deliver(), which hands it over at once or queues it until resume(). Only that delivery
 * removes the id, so isRunning() stays true while a result waits out a pause.
 */
package asyncop;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import errors.ApiError;

/**
 * Runs named operations off the main thread and hands their results to the listener while the
 * screen is resumed; results that arrive while it is paused wait for resume().
 */
public class AsyncOperationHelper {

    /** One server operation: reads its arguments, returns the result bundle. */
    public interface Operation {
        /**
         * Runs on a pool thread; a thrown exception reaches the listener as an "errors" bundle
         * through onAsyncResult, and a null return reaches it as onAsyncError.
         */
        Bundle run(Context context, Bundle args) throws Exception;
    }

    private static final Map<String, Operation> OPERATIONS = Collections.synchronizedMap(new HashMap<>());
    /**
     * With a cached pool, each submitted operation runs on an idle thread or a new one, so none
     * waits in a queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final String KEY_NEXT_ID = "async_op_next_id";

    private final Context context;
    private final SearchResultListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Runnable> pending = new ArrayList<>();
    /**
     * Starts false, so results that finish before the first resume() are queued rather than
     * delivered.
     */
    private boolean resumed;
    private final Set<Integer> running = new HashSet<>();
    private int nextId = 1;

    public static void register(String name, Operation operation) {
        OPERATIONS.put(name, operation);
    }

    public AsyncOperationHelper(Context context, Bundle savedState, SearchResultListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        // Restoring the counter keeps new ids from repeating ones issued before recreation: after
        // three execute calls 4 is saved, and the new instance issues 4 next.
        if (savedState != null) nextId = savedState.getInt(KEY_NEXT_ID, 1);
    }

    public int execute(String operation, Bundle args) {
        return execute(operation, args, nextId++);
    }

    public int execute(final String operation, Bundle arguments, final int requestId) {
        final Bundle args = arguments != null ? arguments : new Bundle();
        Operation registered = OPERATIONS.get(operation);
        // Operations the Application registered with AsyncOpManager run here too.
        final Class<? extends app.task.BackgroundOperation> background = app.asyncop.AsyncOpManager.getInstance(context).find(operation);
        // An operation registered here takes precedence, and the manager's class is used only when
        // no name matches. A new instance is built through its no-argument constructor on each
        // run, so reflection failures also land in the catch below.
        if (registered == null && background != null)
            registered = (c, a) -> background.getDeclaredConstructor().newInstance().run(c, a);
        final Operation op = registered;
        running.add(requestId);
        EXECUTOR.execute(() -> {
            Bundle result = null;
            if (op != null) {
                try {
                    result = op.run(context, args);
                } catch (Exception e) {
                    result = new Bundle();
                    result.putString("errors", new Gson().toJson(Collections.singletonList(new ApiError(e.getMessage()))));
                }
            }
            final Bundle data = result;
            main.post(() -> deliver(() -> {
                running.remove(requestId);
                if (data == null) listener.onAsyncError(requestId, operation);
                else listener.onAsyncResult(requestId, operation, args, data);
            }));
        });
        return requestId;
    }

    public boolean isRunning(int requestId) {
        return running.contains(requestId);
    }

    private void deliver(Runnable r) {
        if (resumed) r.run();
        else pending.add(r);
    }

    public void resume() {
        resumed = true;
        List<Runnable> ready = new ArrayList<>(pending);
        pending.clear();
        for (Runnable r : ready) r.run();
    }

    public void pause() {
        resumed = false;
    }

    public void saveState(Bundle outState) {
        outState.putInt(KEY_NEXT_ID, nextId);
    }
}
