// Stand-in for the Zendesk SDK 1.x (com.zendesk), which no registry serves: a help-centre article.
package com.zendesk.sdk.model.helpcenter;

public class Article {

    private Long id;
    private String title;
    private String name;
    private String body;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getBody() {
        return body;
    }
}
