/*
 * Holds a single id string, which this class lets callers read but gives no way to set.
 */
package com.talvetro.nsmiles.model;

public class AlertNotificationSuccess {

    private String id;

    public String getId() {
        return id;
    }
}
