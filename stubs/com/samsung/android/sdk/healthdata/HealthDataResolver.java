// Stand-in for the Samsung Health data SDK reader: filters and sorts the samples the store holds (none on a device
// without Samsung Health).
package com.samsung.android.sdk.healthdata;

import android.os.Handler;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class HealthDataResolver {
    public enum SortOrder { ASC, DESC }

    public static class Filter {
        final String key; final long value;
        private Filter(String key, long value) { this.key = key; this.value = value; }
        public static Filter greaterThan(String key, Long value) { return new Filter(key, value); }
    }

    public static class ReadRequest {
        String dataType, sortKey; Filter filter; SortOrder order = SortOrder.ASC;

        public static class Builder {
            private final ReadRequest r = new ReadRequest();
            public Builder setDataType(String type) { r.dataType = type; return this; }
            public Builder setFilter(Filter f) { r.filter = f; return this; }
            public Builder setSort(String key, SortOrder order) { r.sortKey = key; r.order = order; return this; }
            public ReadRequest build() { return r; }
        }
    }

    public static class ReadResult implements Iterable<HealthData> {
        final List<HealthData> data;
        ReadResult(List<HealthData> data) { this.data = data; }
        @Override public Iterator<HealthData> iterator() { return data.iterator(); }
        public void close() { data.clear(); }
    }

    final List<HealthData> samples = new ArrayList<>();

    /**
     * Both arguments are ignored; Samsung's resolver reads from the store it is given.
     */
    public HealthDataResolver(HealthDataStore store, Handler handler) { }

    public HealthResultHolder<ReadResult> read(ReadRequest request) {
        List<HealthData> out = new ArrayList<>();
        // The request's data type is ignored here; Samsung's resolver reads only that type.
        for (HealthData d : samples) if (request.filter == null || d.getLong(request.filter.key) > request.filter.value) out.add(d);
        if (request.sortKey != null) {
            Comparator<HealthData> c = Comparator.comparingLong(d -> d.getLong(request.sortKey));
            out.sort(request.order == SortOrder.ASC ? c : c.reversed());
        }
        HealthResultHolder<ReadResult> holder = new HealthResultHolder<>();
        holder.set(new ReadResult(out));
        return holder;
    }
}
