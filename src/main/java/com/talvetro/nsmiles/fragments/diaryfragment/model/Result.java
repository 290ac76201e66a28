/*
 * Gson model of one journal category, filled from the "name" and "tile_boxes" keys of the reply.
 */
package com.talvetro.nsmiles.fragments.diaryfragment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One journal category (e.g. "Express gratitude") with its prompts.
 */
public class Result implements Serializable {

    private final static long serialVersionUID = -8876376745931116511L;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("tile_boxes")
    @Expose
    private List<TileBox> tile_boxes;

    public String getName() {
        return name;
    }

    /**
     * Null when the reply has no "tile_boxes" key, because Gson leaves missing fields unset.
     */
    public List<TileBox> getTile_boxes() {
        return tile_boxes;
    }

}
