// Stand-in for the maker's SDK service com.solnotor.mywellness.remoteaudiostore.BluetoothAudioStoreService
// (shares the phone's music with the club equipment over Bluetooth). Plain stand-in: start/stop keep its running state.
package com.solnotor.mywellness.remoteaudiostore;

import android.content.Context;

public final class BluetoothAudioStoreService {
    private static volatile boolean running;

    private BluetoothAudioStoreService() {}

    public static void start(Context context) { running = true; }

    public static void stop(Context context) { running = false; }

    public static boolean isRunning() { return running; }
}
