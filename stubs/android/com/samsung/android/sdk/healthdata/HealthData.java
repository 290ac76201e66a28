// Stand-in for the Samsung Health SDK's HealthData (not served here): one record's values by
// property name; a missing value reads as 0 or null.
package com.samsung.android.sdk.healthdata;

import android.content.ContentValues;

public class HealthData {

    private final ContentValues values;

    HealthData(ContentValues values) {
        this.values = values;
    }

    public int getInt(String key) {
        Integer value = values.getAsInteger(key);
        return value != null ? value : 0;
    }

    public long getLong(String key) {
        Long value = values.getAsLong(key);
        return value != null ? value : 0L;
    }

    public String getString(String key) {
        return values.getAsString(key);
    }
}
