/*
 * Declares no fields, so an instance carries no state when serialized or deserialized.
 */
package com.talvetro.nsmiles.mvp.registergarden.model;

import java.io.Serializable;

public class AccountSubType implements Serializable {

    private final static long serialVersionUID = -3147767585815052163L;



    /**
     * No args constructor for use in serialization
     *
     */
    public AccountSubType() {
    }



}
