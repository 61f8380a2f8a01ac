package com.solnotor.mywellness.v2.data.pushnotifications.local

import android.content.Context
import storage.BaseStorage

/** Push messages received on this device. */
class PushNotificationsStorage(context: Context) : BaseStorage(context, "push_notifications")
