/*
 * Plain data holder for one selectable profile entry: two pairs of strings, each a stored value
 * and a display value, plus a selection flag. The getters and setters only read and write the
 * fields.
 */
package com.talvetro.nsmiles.mvp.secondaryprofile.model;

public class SecondaryModel {
    /**
     * The four string fields are package-private, so classes in this package can read and write
     * them without the accessors; only the selection flag is private.
     */
    String secondary_profile_db;
    String secondary_profile_display;
    String emp_db;
    String emp_display;
    private boolean isSelected;

    public String getSecondary_profile_db() {
        return secondary_profile_db;
    }

    public void setSecondary_profile_db(String secondary_profile_db) {
        this.secondary_profile_db = secondary_profile_db;
    }

    public String getSecondary_profile_display() {
        return secondary_profile_display;
    }

    public void setSecondary_profile_display(String secondary_profile_display) {
        this.secondary_profile_display = secondary_profile_display;
    }

    public String getEmp_db() {
        return emp_db;
    }

    public void setEmp_db(String emp_db) {
        this.emp_db = emp_db;
    }

    public String getEmp_display() {
        return emp_display;
    }

    public void setEmp_display(String emp_display) {
        this.emp_display = emp_display;
    }


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
