package com.talvetro.nsmiles.mvp.registergarden.model;

import java.io.Serializable;

public class MyGeneralDetails implements Serializable {

    /**
     * No args constructor for use in serialization
     *
     */
    public MyGeneralDetails() {
    }

}
