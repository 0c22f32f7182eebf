// Stand-in for the Zendesk SDK 1.x (com.zendesk), which no registry serves: a help-centre category.
package com.zendesk.sdk.model.helpcenter;

public class Category {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
