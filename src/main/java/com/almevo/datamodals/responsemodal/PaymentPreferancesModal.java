/*
 * Gson model of payment preferences: two online-payment flags, a service-ability string and
 * optional free-charge and cash-on-delivery detail objects. The accessors drop the "is" prefix of
 * the boolean field names, so setOnlinePaymentEnable writes isOnlinePaymentEnable.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.COdDetails;
import com.almevo.datamodals.FreeChargeDetails;

public class PaymentPreferancesModal {
	/**
	 * Primitive boolean, so it reads false when the JSON leaves out "isOnlinePaymentEnable".
	 */
	@Expose
	@SerializedName("isOnlinePaymentEnable")
	private boolean isOnlinePaymentEnable;

	/**
	 * Also a primitive boolean, so an absent "isOnlinePaymentSelected" reads as false rather than
	 * null.
	 */
	@Expose
	@SerializedName("isOnlinePaymentSelected")
	private boolean isOnlinePaymentSelected;

	/**
	 * Kept as a plain string, so callers compare its text themselves. It is null when the key is
	 * absent.
	 */
	@Expose
	@SerializedName("serviceAbility")
	private String serviceAbility;

	/**
	 * Null when the response carries no "freeChargeDetails" object, so check it before reading any
	 * detail.
	 */
	@Expose
	@SerializedName("freeChargeDetails")
	private FreeChargeDetails freeChargeDetails;

	/**
	 * Null when "codDetails" is absent.
	 */
	@Expose
	@SerializedName("codDetails")
	private COdDetails codDetails;

	public boolean isOnlinePaymentEnable() {
		return isOnlinePaymentEnable;
	}

	public void setOnlinePaymentEnable(boolean onlinePaymentEnable) {
		isOnlinePaymentEnable = onlinePaymentEnable;
	}

	public boolean isOnlinePaymentSelected() {
		return isOnlinePaymentSelected;
	}

	public void setOnlinePaymentSelected(boolean onlinePaymentSelected) {
		isOnlinePaymentSelected = onlinePaymentSelected;
	}

	public String getServiceAbility() {
		return serviceAbility;
	}

	public void setServiceAbility(String serviceAbility) {
		this.serviceAbility = serviceAbility;
	}

	public FreeChargeDetails getFreeChargeDetails() {
		return freeChargeDetails;
	}

	public void setFreeChargeDetails(FreeChargeDetails freeChargeDetails) {
		this.freeChargeDetails = freeChargeDetails;
	}

	public COdDetails getCodDetails() {
		return codDetails;
	}

	public void setCodDetails(COdDetails codDetails) {
		this.codDetails = codDetails;
	}
}
