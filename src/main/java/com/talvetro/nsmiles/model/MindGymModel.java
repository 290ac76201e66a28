/*
 * Mind gym state: a payment status that can be read and written, and five values that can only be
 * written: a day difference, the current date, a play status, last_audio and a sync flag.
 */
package com.talvetro.nsmiles.model;

public class MindGymModel {

    /**
     * The only field with a getter, so it is the only value other classes can read back through
     * this class.
     */
    private String paymentStatus;
    /**
     * The int fields read 0 until their setters are called.
     */
    private int dateDifference;
    private String currentDate;
    private int playStatus;
    private int last_audio;
    private int dataSynced;

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setDateDifference(int dateDifference) {
        this.dateDifference = dateDifference;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public void setLast_audio(int last_audio) {
        this.last_audio = last_audio;
    }

    public void setDataSynced(int dataSynced) {
        this.dataSynced = dataSynced;
    }
}
