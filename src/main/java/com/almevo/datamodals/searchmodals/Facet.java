/*
 * Gson model of search facets: product condition, price range, payment options, category and
 * attribute lists, a coupon flag and the discounts. Object fields stay null when their key is
 * absent, while the three lists start empty.
 */
package com.almevo.datamodals.searchmodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.Discount;

import java.util.ArrayList;
import java.util.List;

public class Facet {

	/**
	 * Null when the JSON has no "productCondition" object.
	 */
	@Expose
	@SerializedName("productCondition")
	private ProductCondition productCondition;

	@Expose
	@SerializedName("price")
	private FilterPrice price;
	@Expose
	@SerializedName("payments")
	private Payments payments;
	/**
	 * Starts as an empty list, so the getter returns empty rather than null when the JSON omits
	 * "category".
	 */
	@Expose
	@SerializedName("category")
	private List<FilterCategory> category = new ArrayList<FilterCategory>();
	@Expose
	@SerializedName("attributes")
	private List<Attribute> attributes = new ArrayList<Attribute>();
	/**
	 * Primitive, so an absent "couponAvailable" reads as false.
	 */
	@SerializedName("couponAvailable")
	@Expose
	private boolean couponAvailable;
	/**
	 * Starts empty, so a response without "discounts" still yields an iterable list.
	 */
	@SerializedName("discounts")
	@Expose
	private List<Discount> discounts = new ArrayList<Discount>();

	/**
	 * 
	 * @return
	 *     The couponAvailable
	 */
	public boolean getCouponAvailable() {
		return couponAvailable;
	}

	/**
	 * 
	 * @param couponAvailable
	 *     The couponAvailable
	 */
	public void setCouponAvailable(boolean couponAvailable) {
		this.couponAvailable = couponAvailable;
	}

	/**
	 * 
	 * @return
	 *     The discounts
	 */
	public List<Discount> getDiscounts() {
		return discounts;
	}

	/**
	 * 
	 * @param discounts
	 *     The discounts
	 */
	public void setDiscounts(List<Discount> discounts) {
		// Keeps the caller's list reference without copying it. Passing null replaces the empty
		// default.
		this.discounts = discounts;
	}


	public List<Attribute> getAttributes() {
		return attributes;
	}

	/**
	 * Stores the given list as is, so later changes to that list show up here.
	 */
	public void setAttributes(List<Attribute> attributes) {
		this.attributes = attributes;
	}

	public FilterPrice getPrice() {
		return price;
	}

	public void setPrice(FilterPrice price) {
		this.price = price;
	}

	public ProductCondition getProductCondition() {
		return productCondition;
	}

	public void setProductCondition(ProductCondition productCondition) {
		this.productCondition = productCondition;
	}

	public List<FilterCategory> getCategory() {
		return category;
	}

	public void setCategory(List<FilterCategory> category) {
		this.category = category;
	}

	public Payments getPayments() {
		return payments;
	}

	public void setPayments(Payments payments) {
		this.payments = payments;
	}
}
