/*
 * Gson fills each field from its @SerializedName key, including the nested table_data list of
 * lists, and the class exposes only getters. The object can be passed as a Serializable, so the
 * nested TableDatum entries must be serializable too.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.CorporateWellbeing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The corporate wellbeing report: its category rows (the screens read the first list) and
 * the overall percentage, text and range label.
 */
public class Success implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable when compatible fields change.
     */
    private final static long serialVersionUID = 6673358484367793736L;
    @SerializedName("table_data")
    @Expose
    private List<List<TableDatum>> tableData;
    @SerializedName("corporatewellbeingv4Percentage")
    @Expose
    private Double corporatewellbeingv4Percentage;
    @SerializedName("corporatewellbeingv4Content")
    @Expose
    private String corporatewellbeingv4Content;
    @SerializedName("corporatewellbeingv4Range")
    @Expose
    private String corporatewellbeingv4Range;

    public List<List<TableDatum>> getTableData() {
        return tableData;
    }

    public Double getCorporatewellbeingv4Percentage() {
        return corporatewellbeingv4Percentage;
    }

    public String getCorporatewellbeingv4Content() {
        return corporatewellbeingv4Content;
    }

    public String getCorporatewellbeingv4Range() {
        return corporatewellbeingv4Range;
    }

}
