package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the FreeCharge balance request.
 */
public class GetBalanceModal {

    @SerializedName("balance")
    @Expose
    private Balance balance;

    public Balance getBalance() {
        return balance;
    }

    /**
     * The FreeCharge wallet balance.
     */
    public static class Balance {

        /**
         * Kept as the server's text; callers parse it.
         */
        @SerializedName("walletBalance")
        @Expose
        private String walletBalance;

        public String getWalletBalance() {
            return walletBalance;
        }
    }
}
