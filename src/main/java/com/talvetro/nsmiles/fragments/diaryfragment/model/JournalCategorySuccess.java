/*
 * Gson model of the outer object of the journal category reply, which holds one "success" block.
 */
package com.talvetro.nsmiles.fragments.diaryfragment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the journal category request: success.screen.TalveTro.
 */
public class JournalCategorySuccess implements Serializable {

    /**
     * Fixed so that a serialized copy still reads back after the class changes.
     */
    private final static long serialVersionUID = 2231078916519206734L;
    @SerializedName("success")
    @Expose
    private Success success;

    public Success getSuccess() {
        return success;
    }

}
