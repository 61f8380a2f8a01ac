package com.solnotor.mywellness.v2.features.scan

import androidx.lifecycle.ViewModel

/** What the scan screen is looking for. */
class ScanViewModel : ViewModel() {
    enum class ScanMode { ALL, CLASSES, WORKOUT, TRAINING, WORKOUT_WALL }

    var scanMode = ScanMode.ALL
}
