/*
 * Gson model of a row of cards under a title, read-only through its getters.
 */
package com.talvetro.nsmiles.mvp.dailypractice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One row of a session group, with its cards.
 */
public class TileBox implements Serializable {

    private final static long serialVersionUID = -643246338074769054L;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * The session count is kept as a string, as the reply sends it.
     */
    @SerializedName("sessions")
    @Expose
    private String sessions;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("cardview")
    @Expose
    private List<Cardview> cardview;

    public String getTitle() {
        return title;
    }

    public String getSessions() {
        return sessions;
    }

    public String getDescription() {
        return description;
    }

    /**
     * This returns the parsed list itself, or null when the key is missing; nothing here copies
     * it.
     */
    public List<Cardview> getCardview() {
        return cardview;
    }

}
