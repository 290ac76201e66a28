package com.talvetro.nsmiles.mvp.dailypractice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One session group of a practice; travels in an Intent as part of an ArrayList.
 */
public class HorizonBox implements Serializable {

    private final static long serialVersionUID = 3100396604764062097L;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("tile_boxes")
    @Expose
    private List<TileBox> tile_boxes;

    public String getName() {
        return name;
    }

    public List<TileBox> getTileBoxes() {
        return tile_boxes;
    }

}
