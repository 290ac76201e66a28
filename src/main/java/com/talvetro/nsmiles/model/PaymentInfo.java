/*
 * Read-only record of one payment: package, transaction id and message, payment mode, transaction
 * and expiry date-times, amount and email, all as strings with getters and no setters.
 */
package com.talvetro.nsmiles.model;

public class PaymentInfo {

    private String packageName;
    private String txId;
    private String txMsg;
    private String paymentMode;
    private String txnDateTime;
    private String exnExpiryDateTime;
    /**
     * The amount is text, so callers must parse it before any sum or comparison.
     */
    private String amount;
    private String email;

    public String getPackageName() {
        return packageName;
    }

    public String getTxId() {
        return txId;
    }

    public String getTxMsg() {
        return txMsg;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getTxnDateTime() {
        return txnDateTime;
    }

    public String getExnExpiryDateTime() {
        return exnExpiryDateTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getEmail() {
        return email;
    }
}
