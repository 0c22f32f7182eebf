/*
 * Gson model of three boxed integers for the new, used and almost-new product conditions. A key
 * left out of the JSON leaves its field null rather than zero.
 */
package com.almevo.datamodals.searchmodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductCondition {
	@Expose
	@SerializedName("newCount")
	private Integer newCount;
	@Expose
	@SerializedName("usedCount")
	private Integer usedCount;

	/**
	 * Null when "almostNewCount" is absent, so sum or compare it only after a null check.
	 */
	@Expose
	@SerializedName("almostNewCount")
	private Integer almostNewCount;

	public Integer getNewCount() {
		return newCount;
	}

	public void setNewCount(Integer newCount) {
		this.newCount = newCount;
	}

	public Integer getUsedCount() {
		return usedCount;
	}

	public void setUsedCount(Integer usedCount) {
		this.usedCount = usedCount;
	}

	public Integer getAlmostNewCount() {
		return almostNewCount;
	}

	public void setAlmostNewCount(Integer almostNewCount) {
		this.almostNewCount = almostNewCount;
	}
}
