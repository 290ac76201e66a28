package com.talvetro.nsmiles.fragments.diaryfragment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The journal screen; its content comes under the capitalised key "TalveTro".
 */
public class Screen implements Serializable {

    private final static long serialVersionUID = 2934583188036206992L;
    @SerializedName("TalveTro")
    @Expose
    private TalveTro talvetro;

    public TalveTro getTalvetro() {
        return talvetro;
    }

}
