/*
 * Holds one profile list entry: a display name, a profile value and a clickable flag that
 * PrimaryAdapter checks before selecting the card.
 */
package com.talvetro.nsmiles.mvp.primaryprofile.model;

/**
 * This class use for set and update data of primary profile activity
 */
public class PrimaryModel {
    String primary_name, primary_profile;
    /**
     * Defaults to false, so a new entry ignores taps until setClickable(true) is called.
     */
    boolean clickable;

    public String getPrimary_name() {
        return primary_name;
    }

    public void setPrimary_name(String primary_name) {
        this.primary_name = primary_name;
    }

    public String getPrimary_profile() {
        return primary_profile;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setPrimary_profile(String primary_profile) {
        this.primary_profile = primary_profile;
    }
}
