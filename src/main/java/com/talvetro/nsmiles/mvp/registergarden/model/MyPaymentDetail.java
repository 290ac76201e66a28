/*
 * Holds one payment record as a mutable bean whose fields are bound to JSON keys by Gson's
 * @SerializedName. Each getter returns exactly what its setter or the parser last stored, with no
 * conversion or checks. The dates and the amount stay as raw strings, so callers must parse them.
 */
package com.talvetro.nsmiles.mvp.registergarden.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyPaymentDetail implements Serializable
{

    /**
     * Boxed Boolean, so a record without this key leaves it null rather than false; check for null
     * before unboxing.
     */
    @SerializedName("isPaymentDone")
    @Expose
    private Boolean isPaymentDone;
    /**
     * The JSON key is "TxMsg", capitalised unlike the Java field; the annotation value must match
     * the payload exactly, or the field stays null.
     */
    @SerializedName("TxMsg")
    @Expose
    private String txMsg;
    @SerializedName("paymentMode")
    @Expose
    private String paymentMode;
    @SerializedName("txnDateTime")
    @Expose
    private String txnDateTime;
    @SerializedName("txnExpiryDateTime")
    @Expose
    private String txnExpiryDateTime;
    @SerializedName("amount")
    @Expose
    private String amount;

    private final static long serialVersionUID = -4476999085634835386L;

    public Boolean getIsPaymentDone() {
        return isPaymentDone;
    }

    public void setIsPaymentDone(Boolean isPaymentDone) {
        this.isPaymentDone = isPaymentDone;
    }

    public String getTxMsg() {
        return txMsg;
    }

    public void setTxMsg(String txMsg) {
        this.txMsg = txMsg;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getTxnDateTime() {
        return txnDateTime;
    }

    public void setTxnDateTime(String txnDateTime) {
        this.txnDateTime = txnDateTime;
    }

    public String getTxnExpiryDateTime() {
        return txnExpiryDateTime;
    }

    public void setTxnExpiryDateTime(String txnExpiryDateTime) {
        this.txnExpiryDateTime = txnExpiryDateTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

}
