package com.talvetro.nsmiles.model;

/**
 * Body of the gratitude mail to a friend: the friend's address, the message and who sends it.
 */
public class SendGratitudeModel {

    private String email;
    private String message;
    private String sender_name;
    private String sender_email;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public void setSender_email(String sender_email) {
        this.sender_email = sender_email;
    }
}
