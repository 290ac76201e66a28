package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.exampressurereport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The exam pressure report: its rows (the screen shows the first list) and the total score
 * out of 60.
 */
public class Success implements Serializable {

    private final static long serialVersionUID = -3720777548488525617L;
    @SerializedName("table_data")
    @Expose
    private List<List<PressureData>> tableData;
    @SerializedName("happyExamsScore")
    @Expose
    private Integer happyExamsScore;

    public List<List<PressureData>> getTableData() {
        return tableData;
    }

    public Integer getHappyExamsScore() {
        return happyExamsScore;
    }

}
