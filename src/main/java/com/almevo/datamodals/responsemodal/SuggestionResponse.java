package com.almevo.datamodals.responsemodal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.datamodals.Suggestion;

import java.util.List;

/**
 * Search suggestions; the search screen also keeps recent searches in this shape.
 */
public class SuggestionResponse {

    @SerializedName("suggestions")
    @Expose
    private List<Suggestion> suggestions;

    public List<Suggestion> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(List<Suggestion> suggestions) {
        this.suggestions = suggestions;
    }
}
