/*
 * Plain bean in which every column is kept as a String with a getter and setter;
 * RelaxCoachAudioUtils.getOthersAudio builds one for each cursor row and fills every field from
 * the column of the same upper-case name.
 */
package com.talvetro.nsmiles.model;

/**
 * One row of relax_coach_others: a relax audio, where it is served from, whether it is on the
 * device and whether the user marked it as a favourite ("1").
 */
public class RelaxAudioModel {

    private String id;
    private String audio_number;
    private String audio_title;
    private String audio_url;
    /**
     * insertAllOthersAudio writes "0" here, so compare this field as a string, not as a number.
     */
    private String download_status;
    /**
     * Empty string, not null, for a row just inserted by insertAllOthersAudio, since no file is on
     * the device yet.
     */
    private String sd_card_path;
    /**
     * Starts as "0" for every inserted row.
     */
    private String favourite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAudio_number() {
        return audio_number;
    }

    public void setAudio_number(String audio_number) {
        this.audio_number = audio_number;
    }

    public String getAudio_title() {
        return audio_title;
    }

    public void setAudio_title(String audio_title) {
        this.audio_title = audio_title;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getDownload_status() {
        return download_status;
    }

    public void setDownload_status(String download_status) {
        this.download_status = download_status;
    }

    public String getSd_card_path() {
        return sd_card_path;
    }

    public void setSd_card_path(String sd_card_path) {
        this.sd_card_path = sd_card_path;
    }

    public String getFavourite() {
        return favourite;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }
}
