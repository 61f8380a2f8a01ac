// Stand-in for the Samsung Health data SDK record: named values of one sample.
package com.samsung.android.sdk.healthdata;

import java.util.HashMap;
import java.util.Map;

public class HealthData {
    final Map<String, Object> values = new HashMap<>();

    public long getLong(String key) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }
}
