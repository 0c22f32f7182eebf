/*
 * Holds a transaction check result from JSON: whether the transaction is possible, plus any error
 * text.
 */
package com.almevo.datamodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidityFC {

    /**
     * Kept as a string, not a boolean, so isTransactionPossible() returns the raw text and callers
     * compare it themselves. It starts null, while errors starts empty.
     */
    @SerializedName("isTransactionPossible")
    @Expose
    String isTransactionPossible;

    @SerializedName("errors")
    @Expose
    String errors = "";

    public String isTransactionPossible() {
        return isTransactionPossible;
    }

    public void setTransactionPossible(String transactionPossible) {
        isTransactionPossible = transactionPossible;
    }

    public String getErrors() {
        return errors;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }
}
