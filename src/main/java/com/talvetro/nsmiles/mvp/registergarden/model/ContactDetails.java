package com.talvetro.nsmiles.mvp.registergarden.model;

import java.io.Serializable;

public class ContactDetails implements Serializable {

    /**
     * No args constructor for use in serialization
     *
     */
    public ContactDetails() {
    }

}
