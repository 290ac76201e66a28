/*
 * Wraps the "success" object of an exam payment response, which Gson fills into an
 * OverComeExamSuccess.
 */
package com.talvetro.nsmiles.mvp.inappwellbeinghome.packagemodel.overcomeexam;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OverComeExamPaymentModel implements Serializable {

    private static final long serialVersionUID = 2871744622377715546L;

    @Expose
    @SerializedName("success")
    private OverComeExamSuccess success;
    private int apiSuccess = 200;

    public OverComeExamSuccess getSuccess() {
        return success;
    }

    public void setSuccess(OverComeExamSuccess success) {
        this.success = success;
    }

    public int getApiSuccess() {
        return apiSuccess;
    }
}
