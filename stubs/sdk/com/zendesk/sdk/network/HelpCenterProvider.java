// Stand-in for the Zendesk SDK 1.x (com.zendesk), which no registry serves: reads the help centre
// from the backend: GET zendesk/categories, zendesk/categories/{id}/sections,
// zendesk/sections/{id}/articles, zendesk/articles/{id} and zendesk/articles/search?query=...
package com.zendesk.sdk.network;

import com.google.gson.reflect.TypeToken;
import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.Category;
import com.zendesk.sdk.model.helpcenter.HelpCenterSearch;
import com.zendesk.sdk.model.helpcenter.SearchArticle;
import com.zendesk.sdk.model.helpcenter.Section;
import com.zendesk.service.ZendeskCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches help-centre lists and articles from the app's backend through ZendeskHttp; a search
 * sends only its query, with null as an empty string, unlike the SDK's, which also sends labels,
 * locale and paging.
 */
public class HelpCenterProvider {

    public void getCategories(ZendeskCallback<List<Category>> callback) {
        ZendeskHttp.call("categories", null, null, new TypeToken<ArrayList<Category>>() {
        }.getType(), callback);
    }

    public void getSections(Long categoryId, ZendeskCallback<List<Section>> callback) {
        ZendeskHttp.call("categories/" + categoryId + "/sections", null, null, new TypeToken<ArrayList<Section>>() {
        }.getType(), callback);
    }

    public void getArticles(Long sectionId, ZendeskCallback<List<Article>> callback) {
        ZendeskHttp.call("sections/" + sectionId + "/articles", null, null, new TypeToken<ArrayList<Article>>() {
        }.getType(), callback);
    }

    public void getArticle(Long articleId, ZendeskCallback<Article> callback) {
        ZendeskHttp.call("articles/" + articleId, null, null, Article.class, callback);
    }

    public void searchArticles(HelpCenterSearch search, ZendeskCallback<List<SearchArticle>> callback) {
        String query = search.getQuery() != null ? search.getQuery() : "";
        try {
            query = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        ZendeskHttp.call("articles/search?query=" + query, null, null, new TypeToken<ArrayList<SearchArticle>>() {
        }.getType(), callback);
    }
}
