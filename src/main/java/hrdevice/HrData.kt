package hrdevice

/** The latest heart-rate reading handed to the listeners (bpm, -1 before the first). */
class HrData {
    var heartRate: Int = -1
}
