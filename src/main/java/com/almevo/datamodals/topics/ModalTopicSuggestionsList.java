/*
 * Extends GeneralResponse with a "suggestions" list of Topics read by Gson.
 */
package com.almevo.datamodals.topics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.Topics;
import com.almevo.datamodals.responsemodal.GeneralResponse;

import java.util.ArrayList;
import java.util.List;

public class ModalTopicSuggestionsList extends GeneralResponse{

	/**
	 * Starts as an empty list, so the getter returns empty rather than null when the JSON omits
	 * "suggestions".
	 */
	@Expose
	@SerializedName("suggestions")
	private List<Topics> suggestions = new ArrayList<Topics>();

	/**
	 * 
	 * @return
	 *     The suggestions
	 */
	public List<Topics> getSuggestions() {
		return suggestions;
	}

	/**
	 * 
	 * @param suggestions
	 *     The suggestions
	 */
	public void setSuggestions(List<Topics> suggestions) {
		// Stores the caller's list reference. Passing null replaces the empty default.
		this.suggestions = suggestions;
	}
}
