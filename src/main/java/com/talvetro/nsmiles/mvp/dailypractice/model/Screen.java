/*
 * Holds one screen record: a nested TalveTro object, a numeric count, and type and id strings,
 * each behind a getter and setter whose annotation carries the same key as its field. The id
 * accessors are named getID and setID, while the field and key stay lowercase id. The count is a
 * long and stays 0 until it is set.
 */
package com.talvetro.nsmiles.mvp.dailypractice.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Screen implements Serializable{

    /**
     * The field is named like its type so that it matches the capitalised "TalveTro" JSON key.
     */
    private TalveTro TalveTro;
    private long count;
    private String type;
    private String id;

    @SerializedName("TalveTro")
    public TalveTro getTalveTro() {
        return TalveTro;
    }

    @SerializedName("TalveTro")
    public void setTalveTro(TalveTro TalveTro) {
        this.TalveTro = TalveTro;
    }

    @SerializedName("count")
    public long getCount() {
        return count;
    }

    @SerializedName("count")
    public void setCount(long count) {
        this.count = count;
    }

    @SerializedName("type")
    public String getType() {
        return type;
    }

    @SerializedName("type")
    public void setType(String type) {
        this.type = type;
    }

    @SerializedName("id")
    public String getID() {
        return id;
    }

    @SerializedName("id")
    public void setID(String id) {
        this.id = id;
    }

}
