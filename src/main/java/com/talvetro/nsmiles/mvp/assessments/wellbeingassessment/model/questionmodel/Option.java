/*
 * Gson model of an answer option; unlike most of the models it also has setters, so screens can
 * change an option after parsing.
 */
package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.questionmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One answer option of a question.
 */
public class Option implements Serializable {

    private final static long serialVersionUID = -6824918081832343188L;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("hint")
    @Expose
    private String hint;
    /**
     * The type is a free string that nothing in this class checks.
     */
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * A list of choices for an option that shows as a dropdown; it is null when the reply has no
     * such key.
     */
    @SerializedName("dropdownOptions")
    @Expose
    private List<String> dropdownOptions;

    public String getName() {
        return name;
    }

    /**
     * These setters replace the field directly; the list setter keeps the caller's list rather
     * than a copy.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getDropdownOptions() {
        return dropdownOptions;
    }

    public void setDropdownOptions(List<String> dropdownOptions) {
        this.dropdownOptions = dropdownOptions;
    }

}
