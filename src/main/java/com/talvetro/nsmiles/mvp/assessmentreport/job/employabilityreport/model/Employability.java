/*
 * Gson model of "table_data" as a list of lists of TableDatum, so the outer list can carry several
 * row groups. A missing key makes getTableData return null.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The employability report rows; the screen shows the first list.
 */
public class Employability implements Serializable {

    private final static long serialVersionUID = 5030466775618231205L;
    @SerializedName("table_data")
    @Expose
    private List<List<TableDatum>> tableData;

    public List<List<TableDatum>> getTableData() {
        return tableData;
    }

}
