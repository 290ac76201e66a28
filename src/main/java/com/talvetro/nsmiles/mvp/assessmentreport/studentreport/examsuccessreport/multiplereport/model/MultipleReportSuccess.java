/*
 * Middle wrapper of the response: MultipleReportSuccessModel holds it under success, and it holds
 * the payload under data.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.multiplereport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MultipleReportSuccess implements Serializable
{

    /**
     * Null if the response has no data key.
     */
    @SerializedName("data")
    @Expose
    private MultipleReportData data;
    private final static long serialVersionUID = -8529505920698723194L;

    public MultipleReportData getData() {
        return data;
    }

    public void setData(MultipleReportData data) {
        this.data = data;
    }

}
