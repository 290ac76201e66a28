/*
 * Immutable pair of a splash image URL and its number, both fixed by the constructor because there
 * are no setters.
 */
package com.talvetro.nsmiles.model;

public class SplashImageObj {

    private String imageUrl;
    private int imageNo;

    public SplashImageObj(String imageUrl, int imageNo) {
        this.imageUrl = imageUrl;
        this.imageNo = imageNo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageNo() {
        return imageNo;
    }
}
