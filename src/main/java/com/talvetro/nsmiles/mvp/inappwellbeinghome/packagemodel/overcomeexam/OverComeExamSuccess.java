/*
 * Carries the payment state held in the "success" object of the exam response. Every field is a
 * boxed type, so a key missing from the JSON stays null rather than becoming false or 0.
 */
package com.talvetro.nsmiles.mvp.inappwellbeinghome.packagemodel.overcomeexam;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OverComeExamSuccess implements Serializable {

    private static final long serialVersionUID = -1446045853993560244L;
    @Expose
    @SerializedName("performanceBooster")
    private Boolean performanceBooster;
    @Expose
    @SerializedName("isPaid")
    private Boolean isPaid;
    /**
     * Typed String, unlike the Boolean isPaid, so this flag's JSON value is kept as text.
     */
    @Expose
    @SerializedName("isPackage")
    private String isPackage;
    @Expose
    @SerializedName("daysleft")
    private Integer daysleft;

    public Boolean getPerformanceBooster() {
        return performanceBooster;
    }

    public void setPerformanceBooster(Boolean performanceBooster) {
        this.performanceBooster = performanceBooster;
    }

    public String getIsPackage() {
        return isPackage;
    }

    public void setIsPackage(String isPackage) {
        this.isPackage = isPackage;
    }

    public Integer getDaysleft() {
        return daysleft;
    }

    public void setDaysleft(Integer daysleft) {
        this.daysleft = daysleft;
    }

    /**
     * Unboxing this result into a primitive boolean throws NullPointerException when the JSON had
     * no isPaid key.
     */
    public Boolean getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(Boolean isPaid) {
        this.isPaid = isPaid;
    }

}
