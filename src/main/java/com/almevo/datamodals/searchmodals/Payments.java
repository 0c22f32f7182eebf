/*
 * Gson model holding three boxed integers for the cod, freeCharge and onlinePayment payment
 * options. Each stays null when its key is missing from the JSON.
 */
package com.almevo.datamodals.searchmodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payments {

	/**
	 * Boxed Integer, so unboxing an absent "cod" value throws. Check it for null first.
	 */
	@Expose
	@SerializedName("cod")
	private Integer cod;
	@Expose
	@SerializedName("freeCharge")
	private Integer freeCharge;
	@Expose
	@SerializedName("onlinePayment")
	private Integer onlinePayment;

	public Integer getOnlinePayment() {
		return onlinePayment;
	}

	public void setOnlinePayment(Integer onlinePayment) {
		this.onlinePayment = onlinePayment;
	}

	public Integer getFreeCharge() {
		return freeCharge;
	}

	public void setFreeCharge(Integer freeCharge) {
		this.freeCharge = freeCharge;
	}

	public Integer getCod() {
		return cod;
	}

	public void setCod(Integer cod) {
		this.cod = cod;
	}

}
