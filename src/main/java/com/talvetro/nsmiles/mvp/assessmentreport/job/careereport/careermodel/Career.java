/*
 * The table_data key is a JSON array of arrays, parsed into lists of rows of this package's
 * TableDatum, not the corporate wellbeing TableDatum.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.careermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The career report rows; the screen shows the first list.
 */
public class Career implements Serializable {

    private final static long serialVersionUID = -1260308422765037532L;
    @SerializedName("table_data")
    @Expose
    private List<List<TableDatum>> tableData;

    public List<List<TableDatum>> getTableData() {
        return tableData;
    }

}
