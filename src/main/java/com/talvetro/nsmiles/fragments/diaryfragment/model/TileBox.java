/*
 * Read-only record that Gson fills from the JSON keys title, subtitle, content and image, plus
 * change, which maps to a list of Strings; the getters hand the values back. The fixed
 * serialVersionUID lets a copy written by Java serialization be read back while the fields stay
 * the same. Absent keys leave nulls, so getChange may return null.
 */
package com.talvetro.nsmiles.fragments.diaryfragment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One journal prompt; travels in an Intent or a Bundle.
 */
public class TileBox implements Serializable {

    private final static long serialVersionUID = -675035136471856715L;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("subtitle")
    @Expose
    private String subtitle;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("change")
    @Expose
    private List<String> change;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public List<String> getChange() {
        return change;
    }

}
