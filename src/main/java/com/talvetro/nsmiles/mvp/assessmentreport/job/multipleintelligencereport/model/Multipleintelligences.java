/*
 * Gson model of "table_data" as nested lists of TableDatum, with each inner list forming one group
 * of intelligence rows. A missing key makes getTableData return null.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The multiple intelligences rows; the screen shows the first list.
 */
public class Multipleintelligences implements Serializable {

    private final static long serialVersionUID = 2996957027767888740L;
    @SerializedName("table_data")
    @Expose
    private List<List<TableDatum>> tableData;

    public List<List<TableDatum>> getTableData() {
        return tableData;
    }

}
