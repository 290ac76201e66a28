/*
 * Holds one diary entry: ids and email, created and updated stamps, a date-time, a gratitude type,
 * a picture string, a title, a description, a link, a subject and a gratitude text. Only date_time
 * and description can be read as strings; the picture is exposed solely as bytes through
 * getPic_byte. Every other field is write-only.
 */
package com.talvetro.nsmiles.model;

public class DiaryData {

    private String id;
    private String user_id;
    private String email;
    private String createdAt;
    private String updatedAt;
    /**
     * Stored as text with no format enforced, so ordering entries by it depends on the caller's
     * parsing.
     */
    private String date_time;
    private String type_of_gratitude;
    /**
     * Kept as a String; getPic_byte reads it, so it must be set before that call.
     */
    private String pic;
    private String title;
    private String description;
    private String link;
    private String subject;
    private String express_your_gratitude;

    public void setId(String id) {
        this.id = id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public void setType_of_gratitude(String type_of_gratitude) {
        this.type_of_gratitude = type_of_gratitude;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setExpress_your_gratitude(String express_your_gratitude) {
        this.express_your_gratitude = express_your_gratitude;
    }

    /**
     * The pic text (Base64) as bytes.
     */
    public byte[] getPic_byte() {
        // Uses the platform default charset; text made only of ASCII characters gives one byte per
        // character, so a 12-character string yields 12 bytes. Throws NullPointerException if pic
        // was never set or was set to null.
        return pic.getBytes();
    }
}
