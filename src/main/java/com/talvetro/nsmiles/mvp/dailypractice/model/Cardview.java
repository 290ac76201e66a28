/*
 * Gson model of one practice card, read-only through its getters; the fields a card actually uses
 * depend on its kind, and the unused ones come back null.
 */
package com.talvetro.nsmiles.mvp.dailypractice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One practice card: an audio, a list of affirmations or a list of text lines.
 */
public class Cardview implements Serializable {

    private final static long serialVersionUID = 7281225617132644484L;
    @SerializedName("sub_title")
    @Expose
    private String sub_title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The duration is kept as text, not as a number.
     */
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("audio")
    @Expose
    private String audio;
    @SerializedName("affirmations")
    @Expose
    private List<String> affirmations;
    @SerializedName("content")
    @Expose
    private List<String> content;

    /**
     * The getter is named getSubTitle but reads the field sub_title.
     */
    public String getSubTitle() {
        return sub_title;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getAudio() {
        return audio;
    }

    /**
     * This list and the content list are null, not empty, when the card lacks them.
     */
    public List<String> getAffirmations() {
        return affirmations;
    }

    public List<String> getContent() {
        return content;
    }

}
