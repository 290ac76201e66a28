/*
 * Wraps the data key of the career reply. Gson builds the Data object from it, and a missing key
 * makes getData return null, so callers must check it before going deeper.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.careermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "success" block of the career report.
 */
public class Success implements Serializable {

    private final static long serialVersionUID = -1014384807381643057L;
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

}
