package com.solnotor.mywellness.v2.features.scan

import android.content.Context
import android.content.Intent
import app.broadcast.LocalBroadcastManagerHelper

/** The member's link with a piece of equipment: stopping it tells the screens listening that the equipment is disconnected. */
object EquipmentConnectionService {
    const val ACTION_DISCONNECT = "com.solnotor.mywellness.equipment.ACTION_DISCONNECT"

    /** dev: whether the member is linked with equipment that needs their biometrics (started by the rower scan). */
    @Volatile @JvmStatic var isStarted = false
        private set

    @JvmStatic fun start(context: Context) {
        isStarted = true
    }

    @JvmStatic fun stop(context: Context) {
        isStarted = false
        LocalBroadcastManagerHelper.getInstance(context).sendBroadcast(Intent(ACTION_DISCONNECT))
    }
}
