/*
 * Holds one result entry as plain data: a heading string, an image string and a list of HorizonBox
 * items, each behind a getter and setter pair. The field names equal the keys in the annotations.
 * It is Serializable, so serializing a filled list also needs HorizonBox to be serializable.
 */
package com.talvetro.nsmiles.mvp.dailypractice.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Result implements Serializable{

    private String headding;
    private String image;
    private List<HorizonBox> horizon_boxes;

    @SerializedName("headding")
    public String getHeadding() {
        return headding;
    }

    @SerializedName("headding")
    public void setHeadding(String headding) {
        this.headding = headding;
    }

    @SerializedName("image")
    public String getImage() {
        return image;
    }

    @SerializedName("image")
    public void setImage(String image) {
        this.image = image;
    }

    @SerializedName("horizon_boxes")
    public List<HorizonBox> getHorizonBoxes() {
        return horizon_boxes;
    }

    @SerializedName("horizon_boxes")
    public void setHorizonBoxes(List<HorizonBox> horizon_boxes) {
        this.horizon_boxes = horizon_boxes;
    }

}
