/*
 * Holds a title and a description behind getters only; the class itself never assigns either
 * field.
 */
package com.talvetro.nsmiles.model;

public class GoalPaidAssessModel {

    private String ip_title;
    private String description;

    public String getIp_title() {
        return ip_title;
    }

    public String getDescription() {
        return description;
    }
}
