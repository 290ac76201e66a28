/*
 * Read-only holder that Gson fills from a JSON object with the keys title, subtitle, subtext and
 * result. It has no setters, so its values come only from deserialization. A key absent from the
 * JSON leaves its field null, so getResult can return null rather than an empty list.
 */
package com.talvetro.nsmiles.fragments.diaryfragment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Texts of the journal screen and its journal categories.
 */
public class TalveTro implements Serializable {

    private final static long serialVersionUID = 8489497320828293178L;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("subtitle")
    @Expose
    private String subtitle;
    @SerializedName("subtext")
    @Expose
    private String subtext;
    @SerializedName("result")
    @Expose
    private List<Result> result;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtext() {
        return subtext;
    }

    public List<Result> getResult() {
        return result;
    }

}
