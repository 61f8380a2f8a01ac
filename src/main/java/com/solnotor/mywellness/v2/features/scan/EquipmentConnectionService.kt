package com.solnotor.mywellness.v2.features.scan

import android.content.Context
import android.content.Intent
import app.broadcast.LocalBroadcastManagerHelper

/** The member's link with a piece of equipment: stopping it tells the screens listening that the equipment is disconnected. */
object EquipmentConnectionService {
    const val ACTION_DISCONNECT = "com.solnotor.mywellness.equipment.ACTION_DISCONNECT"

    @JvmStatic fun stop(context: Context) {
        LocalBroadcastManagerHelper.getInstance(context).sendBroadcast(Intent(ACTION_DISCONNECT))
    }
}
