// Stand-in for the maker's SDK workout stopwatch com.solnotor.sdk.btleheartrate.Stopwatch.
package com.solnotor.sdk.btleheartrate;

import android.content.Context;
import android.os.SystemClock;

/** Time of the running workout, one per process: counts from start() until stop(). */
public class Stopwatch {
    private static Stopwatch instance;
    private long startedAt = -1;
    private long accumulated;

    public static synchronized Stopwatch get(Context context) {
        if (instance == null) instance = new Stopwatch();
        return instance;
    }

    public synchronized void start() {
        if (startedAt < 0) startedAt = SystemClock.elapsedRealtime();
    }

    public synchronized void stop() {
        if (startedAt >= 0) accumulated += SystemClock.elapsedRealtime() - startedAt;
        startedAt = -1;
    }

    public synchronized void reset() {
        startedAt = -1;
        accumulated = 0;
    }

    /** Milliseconds counted so far. */
    public synchronized long getElapsedTime() {
        return accumulated + (startedAt >= 0 ? SystemClock.elapsedRealtime() - startedAt : 0);
    }
}
