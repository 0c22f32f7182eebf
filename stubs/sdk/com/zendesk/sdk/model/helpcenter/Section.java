// Stand-in for the Zendesk SDK 1.x (com.zendesk), which no registry serves: a help-centre section
// (a group of articles inside a category).
package com.zendesk.sdk.model.helpcenter;

public class Section {

    private Long id;
    private String name;
    private String description;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
