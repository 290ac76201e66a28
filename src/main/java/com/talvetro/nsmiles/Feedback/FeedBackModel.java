package com.talvetro.nsmiles.Feedback;

/**
 * The help screen's message, sent as JSON with the keys email, phone, name, subject and msg.
 */
public class FeedBackModel {

    private String email;
    private String phone;
    private String name;
    private String subject;
    private String msg;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
