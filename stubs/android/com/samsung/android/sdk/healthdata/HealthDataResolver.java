// Stand-in for the Samsung Health SDK's HealthDataResolver (not served here): reads the records
// that HealthDataStore holds, of the request's data type, within its local time range if one is
// set, with only the asked properties. The result goes to the listener on the given handler, or on
// the main thread when the handler is null.
package com.samsung.android.sdk.healthdata;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HealthDataResolver {

    private final Handler handler;

    /**
     * The store argument is ignored: every resolver reads the same records that HealthDataStore
     * holds for the whole process.
     */
    public HealthDataResolver(HealthDataStore store, Handler handler) {
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    /**
     * Unlike the SDK, which reads from the Samsung Health app, this stub copies matching records
     * from HealthDataStore's static lists at once, while holding the class lock. It then posts
     * only the finished result to the handler.
     */
    public HealthResultHolder<ReadResult> read(ReadRequest request) {
        List<HealthData> found = new ArrayList<>();
        synchronized (HealthDataStore.class) {
            for (int i = 0; i < HealthDataStore.records.size(); i++) {
                ContentValues record = HealthDataStore.records.get(i);
                if (HealthDataStore.recordTypes.get(i).equals(request.dataType) && request.inRange(record)) {
                    ContentValues picked = new ContentValues();
                    for (String property : request.properties) {
                        if (record.containsKey(property)) {
                            picked.putObject(property, record.get(property));
                        }
                    }
                    found.add(new HealthData(picked));
                }
            }
        }
        return new HealthResultHolder<>(new ReadResult(found), handler);
    }

    public static class ReadRequest {

        private final String dataType;
        private final String[] properties;
        private final String startProperty;
        private final String offsetProperty;
        private final long startTime;
        private final long endTime;

        private ReadRequest(Builder b) {
            dataType = b.dataType;
            properties = b.properties;
            startProperty = b.startProperty;
            offsetProperty = b.offsetProperty;
            startTime = b.startTime;
            endTime = b.endTime;
        }

        /** Local time is the record's start time plus its time offset; the range is [start, end]. */
        private boolean inRange(ContentValues record) {
            if (startProperty == null) {
                return true;
            }
            Long start = record.getAsLong(startProperty);
            Long offset = record.getAsLong(offsetProperty);
            if (start == null) {
                return false;
            }
            long local = start + (offset != null ? offset : 0L);
            return local >= startTime && local <= endTime;
        }

        public static class Builder {

            private String dataType;
            private String[] properties = new String[0];
            private String startProperty;
            private String offsetProperty;
            private long startTime;
            private long endTime;

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public Builder setProperties(String[] properties) {
                this.properties = properties;
                return this;
            }

            public Builder setLocalTimeRange(String startTimeProperty, String timeOffsetProperty,
                                             long startTime, long endTime) {
                this.startProperty = startTimeProperty;
                this.offsetProperty = timeOffsetProperty;
                this.startTime = startTime;
                this.endTime = endTime;
                return this;
            }

            public ReadRequest build() {
                return new ReadRequest(this);
            }
        }
    }

    public static class ReadResult implements Iterable<HealthData> {

        private final List<HealthData> data;

        ReadResult(List<HealthData> data) {
            this.data = data;
        }

        @Override
        public Iterator<HealthData> iterator() {
            return data.iterator();
        }

        public void close() {
            data.clear();
        }
    }
}
