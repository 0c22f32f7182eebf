package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.Bank;

import java.util.List;

/**
 * Banks offered by FreeCharge for a payout account.
 */
public class BankListFc {

    @SerializedName("banks")
    @Expose
    private List<Bank> banks;

    public List<Bank> getBanks() {
        return banks;
    }
}
