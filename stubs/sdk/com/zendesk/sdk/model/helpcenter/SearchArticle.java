// Stand-in for the Zendesk SDK 1.x (com.zendesk), which no registry serves: one search hit: the
// article with the section and category it belongs to.
package com.zendesk.sdk.model.helpcenter;

public class SearchArticle {

    private Article article;
    private Section section;
    private Category category;

    public Article getArticle() {
        return article;
    }

    public Section getSection() {
        return section;
    }

    public Category getCategory() {
        return category;
    }
}
