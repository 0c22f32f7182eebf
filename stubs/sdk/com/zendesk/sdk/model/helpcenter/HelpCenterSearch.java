// Stand-in for the Zendesk SDK 1.x (com.zendesk), which no registry serves: the text to search the
// help-centre articles for.
package com.zendesk.sdk.model.helpcenter;

public class HelpCenterSearch {

    private final String query;

    private HelpCenterSearch(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    /** A search like this one for the given text. */
    public HelpCenterSearch withQuery(String query) {
        return new HelpCenterSearch(query);
    }

    public static class Builder {
        public HelpCenterSearch build() {
            return new HelpCenterSearch(null);
        }
    }
}
