/*
 * Pairs a display title with an int value for a relax image; both fields are mutable and start as
 * null and 0.
 */
package com.talvetro.nsmiles.model;

public class RelaxImage {

    private String image_title;
    private int image_value;

    public String getImage_title() {
        return image_title;
    }

    public void setImage_title(String image_title) {
        this.image_title = image_title;
    }

    public int getImage_value() {
        return image_value;
    }

    public void setImage_value(int image_value) {
        this.image_value = image_value;
    }
}
