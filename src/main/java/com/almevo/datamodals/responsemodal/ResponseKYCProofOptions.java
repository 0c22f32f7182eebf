/*
 * Gson wrapper that reads the JSON "response" object into a KYCProofOptions held in options.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseKYCProofOptions {

	/**
	 * Package-private and mapped from the key "response", not "options". It stays null when that
	 * key is missing.
	 */
	@Expose
	@SerializedName("response")
	KYCProofOptions options;

	public KYCProofOptions getOptions() {
		return options;
	}

	public void setOptions(KYCProofOptions options) {
		this.options = options;
	}
}
