/*
 * Gson model of a profile response. It carries a response code, a message, five product groups of
 * the same AllProducts type, two StoriesLiked groups and the followed shops, each mapped to the
 * JSON key in its @SerializedName. Any group the JSON leaves out stays null, so callers must check
 * each one before use.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.AllProducts;
import com.almevo.datamodals.ShopsFollowed;
import com.almevo.datamodals.StoriesLiked;

public class ModalProfileDetails {
	/**
	 * Boxed, so it stays null when "responseCode" is absent instead of defaulting to zero.
	 */
	@Expose
	@SerializedName("responseCode")
	private Integer responseCode;
	@Expose
	@SerializedName("message")
	private String message;

	@Expose
	@SerializedName("allProducts")
	private AllProducts allProducts;
	/**
	 * The JSON key "recentProducts" lands in a field named newProducts, so getNewProducts and
	 * setNewProducts read and write the "recentProducts" data.
	 */
	@Expose
	@SerializedName("recentProducts")
	private AllProducts newProducts;
	@Expose
	@SerializedName("likedProducts")
	private AllProducts likedProducts;
	@Expose
	@SerializedName("pendingProducts")
	private AllProducts pendingProducts;
	@Expose
	@SerializedName("featuredProducts")
	private AllProducts featuredProducts;


	/**
	 * Package-private, unlike the product fields above, so classes in this package can reach it
	 * directly as well as through the accessors.
	 */
	@Expose
	@SerializedName("storiesLiked")
	StoriesLiked storiesLiked;

	@Expose
	@SerializedName("shopsFollowed")
	ShopsFollowed shopsFollowed;

	/**
	 * Reuses the StoriesLiked type for the "storiesCreated" key, so created and liked stories
	 * share one structure.
	 */
	@Expose
	@SerializedName("storiesCreated")
	StoriesLiked storiesCreated;


	public Integer getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(Integer responseCode) {
		this.responseCode = responseCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public AllProducts getAllProducts() {
		return allProducts;
	}

	public void setAllProducts(AllProducts allProducts) {
		this.allProducts = allProducts;
	}

	/**
	 * Returns the value parsed from "recentProducts", or null when that key was absent.
	 */
	public AllProducts getNewProducts() {
		return newProducts;
	}

	public void setNewProducts(AllProducts newProducts) {
		this.newProducts = newProducts;
	}

	public AllProducts getLikedProducts() {
		return likedProducts;
	}

	public void setLikedProducts(AllProducts likedProducts) {
		this.likedProducts = likedProducts;
	}

	public AllProducts getPendingProducts() {
		return pendingProducts;
	}

	public void setPendingProducts(AllProducts pendingProducts) {
		this.pendingProducts = pendingProducts;
	}

	public StoriesLiked getStoriesLiked() {
		return storiesLiked;
	}

	public void setStoriesLiked(StoriesLiked storiesLiked) {
		this.storiesLiked = storiesLiked;
	}

	public ShopsFollowed getShopsFollowed() {
		return shopsFollowed;
	}

	public void setShopsFollowed(ShopsFollowed shopsFollowed) {
		this.shopsFollowed = shopsFollowed;
	}

	public StoriesLiked getStoriesCreated() {
		return storiesCreated;
	}

	public void setStoriesCreated(StoriesLiked storiesCreated) {
		this.storiesCreated = storiesCreated;
	}

	public AllProducts getFeaturedProducts() {
		return featuredProducts;
	}

	public void setFeaturedProducts(AllProducts featuredProducts) {
		this.featuredProducts = featuredProducts;
	}
}
