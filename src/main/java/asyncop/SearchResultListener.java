package asyncop;

import android.os.Bundle;

/** Receives the outcome of an operation run by AsyncOperationHelper, on the main thread. */
public interface SearchResultListener {
    /** The operation ran; result holds "result"/"result_*" on success or "errors" (JSON ApiError list). */
    void onAsyncResult(int requestId, String operation, Bundle params, Bundle result);

    /** The operation is unknown or could not run at all. */
    default void onAsyncError(int requestId, String operation) {
    }
}
