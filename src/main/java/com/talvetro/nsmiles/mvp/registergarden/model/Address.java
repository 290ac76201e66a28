/*
 * Declares no fields; serializing an instance writes and restores only its class, never any data.
 */
package com.talvetro.nsmiles.mvp.registergarden.model;

import java.io.Serializable;

public class Address implements Serializable {

    private final static long serialVersionUID = -1517083793406540114L;

    /**
     * No args constructor for use in serialization
     *
     */
    public Address() {
    }



}
