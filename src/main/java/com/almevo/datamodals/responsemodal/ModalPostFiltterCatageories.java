/*
 * Gson response model for post filter options: it holds lists of collections and categories plus a
 * status and message. Each field is mapped to the JSON key in its @SerializedName.
 */
package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.PostFilterCategory;
import com.almevo.datamodals.PostFilterCollection;

import java.util.ArrayList;
import java.util.List;

public class ModalPostFiltterCatageories {

	/**
	 * Starts as an empty list, so the getter returns an empty list rather than null when the JSON
	 * has no "collections" key.
	 */
	@Expose
	@SerializedName("collections")
	private List<PostFilterCollection> collections = new ArrayList<PostFilterCollection>();
	/**
	 * Starts empty for the same reason, so callers can iterate "categories" without a null check
	 * when the key is missing.
	 */
	@Expose
	@SerializedName("categories")
	private List<PostFilterCategory> categories = new ArrayList<PostFilterCategory>();
	/**
	 * Boxed Integer: it stays null when the JSON has no "status", so unboxing it without a check
	 * can throw.
	 */
	@SerializedName("status")
	@Expose
	private Integer status;
	@SerializedName("message")
	@Expose
	private String message;

	/**
	 * 
	 * @return
	 *     The status
	 */
	public Integer getStatus() {
		return status;
	}

	/**
	 * 
	 * @param status
	 *     The status
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * 
	 * @return
	 *     The message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * 
	 * @param message
	 *     The message
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 *
	 * @return
	 * The collections
	 */
	public List<PostFilterCollection> getCollections() {
		// Returns the stored list itself, so changes made through it change this model.
		return collections;
	}

	/**
	 *
	 * @param collections
	 * The collections
	 */
	public void setCollections(List<PostFilterCollection> collections) {
		// Stores the caller's list reference without copying, and accepts null, which would then
		// replace the empty default.
		this.collections = collections;
	}

	/**
	 *
	 * @return
	 * The categories
	 */
	public List<PostFilterCategory> getCategories() {
		return categories;
	}

	/**
	 *
	 * @param categories
	 * The categories
	 */
	public void setCategories(List<PostFilterCategory> categories) {
		this.categories = categories;
	}


}
