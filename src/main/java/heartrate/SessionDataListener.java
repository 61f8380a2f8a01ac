package heartrate;

import com.solnotor.mywellness.hr.model.HrConnectionData;

/** Heart-rate events of a running workout session. */
public interface SessionDataListener {

    default void onHrConnectionLost() {
    }

    default void onHrReady() {
    }

    default void onHrStatus(int status, String message) {
    }

    void onHrDataReceived(HrConnectionData data);
}
