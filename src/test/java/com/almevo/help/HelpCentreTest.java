/*
 * Each test seeds the help centre through helpArticle, which creates a category, then a section in
 * it, then an article in that section, and then drives the help screens. The browse test moves
 * from the buyer-help entry to the sections, then the articles, then the article page, handing
 * each started intent to the next screen. The search test types a query and sends it with the
 * keyboard's search action. The blank-query test checks the toast and that no screen starts, and
 * the unknown-id test checks the error toast and an empty title.
 */
package com.almevo.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.ui.activites.Zendesk.ActivityHelpCenter;
import com.almevo.ui.activites.Zendesk.ActivityZendeskArticleDetail;
import com.almevo.ui.activites.Zendesk.ActivityZendeskArticles;
import com.almevo.ui.activites.Zendesk.ActivityZendeskSearchArticle;
import com.almevo.ui.activites.Zendesk.ActivityZendeskSections;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The help centre's categories, a section's articles, an article, and the article search. */
@RunWith(RobolectricTestRunner.class)
public class HelpCentreTest extends HelpTestBase {

    @Test
    public void buyerHelpLeadsThroughSectionAndArticleList() throws Exception {
        // There is one category, one section and one article, so each list below is expected to
        // hold exactly one row.
        JsonObject article = helpArticle("Buyer Help", "Payments", "When is my refund paid", "refunds", "<p>Refunds take 5 days</p>");

        ActivityHelpCenter home = start(ActivityHelpCenter.class, new Intent(app, ActivityHelpCenter.class));
        View buyerHelp = home.findViewById(R.id.ll_buyer_help);
        // The categories arrive from the help centre; until then a tap does nothing.
        waitFor(() -> {
            click(buyerHelp);
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Intent sectionsIntent = nextStarted(ActivityZendeskSections.class);
        // The chosen category's name travels in the CATEGORYNAME extra.
        assertEquals("Buyer Help", sectionsIntent.getStringExtra("CATEGORYNAME"));

        ActivityZendeskSections sections = start(ActivityZendeskSections.class, sectionsIntent);
        RecyclerView sectionList = sections.findViewById(R.id.recyclerview);
        // rows gives 0 until an adapter is set, so the wait covers both the load and the fill.
        waitFor(() -> rows(sectionList) == 1);
        clickInRow(sectionList, 0, R.id.sections_body);

        ActivityZendeskArticles articles = start(ActivityZendeskArticles.class, nextStarted(ActivityZendeskArticles.class));
        RecyclerView articleList = articles.findViewById(R.id.recyclerview);
        waitFor(() -> rows(articleList) == 1);
        clickInRow(articleList, 0, R.id.article_body);

        Intent detailIntent = nextStarted(ActivityZendeskArticleDetail.class);
        // The article id from the backend reply must reach the detail screen as the long ARTICLEID
        // extra; if the extra is missing it reads as 0.
        assertEquals(article.get("id").getAsLong(), detailIntent.getLongExtra("ARTICLEID", 0));
        ActivityZendeskArticleDetail detail = start(ActivityZendeskArticleDetail.class, detailIntent);
        TextView title = detail.findViewById(R.id.tv_article_title);
        // The title is filled only once the article has been fetched, so an empty title means it
        // is not loaded yet.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("When is my refund paid", title.getText().toString());
        WebView body = detail.findViewById(R.id.webview_article_body);
        // The article HTML is read from the data passed to the last loadDataWithBaseURL call.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Refunds take 5 days"));
    }

    @Test
    public void searchFindsArticlesByTheirTextAndOpensOne() throws Exception {
        JsonObject article = helpArticle("Seller Help", "Shipping", "Pickup times", "pickup", "The courier picks up parcels by noon");
        // A second article sits in another category, and its text does not contain "parcels", so a
        // count of one shows that the search matches on text.
        helpArticle("General Help", "Account", "Change your name", "name", "Open your profile");

        ActivityZendeskSearchArticle search = start(ActivityZendeskSearchArticle.class, new Intent(app, ActivityZendeskSearchArticle.class));
        EditText query = search.findViewById(R.id.search_bar);
        query.setText("parcels");
        // with text typed the search icon gives way to the clear icon: the keyboard's search key sends it
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView result = search.findViewById(R.id.result_tv);
        // The result line begins with the match count, so "1 articles" means the one matching
        // article.
        waitFor(() -> result.getText().toString().startsWith("1 articles"));

        // Row 0 is the match, and its detail intent must also carry that article's category.
        clickInRow(search.findViewById(R.id.recyclerview), 0, R.id.article_body);
        Intent detail = nextStarted(ActivityZendeskArticleDetail.class);
        assertEquals(article.get("id").getAsLong(), detail.getLongExtra("ARTICLEID", 0));
        assertEquals("Seller Help", detail.getStringExtra("CATEGORYNAME"));
    }

    @Test
    public void blankSearchAsksForAQueryAndSendsNothing() throws Exception {
        ActivityZendeskSearchArticle search = start(ActivityZendeskSearchArticle.class, new Intent(app, ActivityZendeskSearchArticle.class));
        ((EditText) search.findViewById(R.id.search_bar)).setText("   ");
        // A query of spaces is expected to be treated as blank: the toast appears and no screen is
        // started.
        click(search.findViewById(R.id.search_button));
        assertEquals("Please enter search query", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void unknownArticleShowsTheHelpCentresError() throws Exception {
        // No article is created in this test, so id 999 is unknown to the backend.
        Intent intent = new Intent(app, ActivityZendeskArticleDetail.class).putExtra("ARTICLEID", 999L).putExtra("CATEGORYNAME", "Refer");
        ActivityZendeskArticleDetail detail = start(ActivityZendeskArticleDetail.class, intent);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The backend's 404 is expected to reach the user as the toast text "HTTP 404", with the
        // title left empty.
        assertEquals("HTTP 404", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_article_title)).getText().toString());
    }
}
