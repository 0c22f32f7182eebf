/*
 * Loads one help-centre article and shows it. viewInitialized reads the article id and the title
 * from intentBundle, shows the full-screen loader and asks the help-centre provider for the
 * article. The success callback hides the loader and fills the title and the web view; the error
 * callback hides it and toasts the error's reason. Both callbacks touch no views once isOnScreen
 * is false.
 */
package com.almevo.ui.activites.Zendesk;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

/**
 * One help-centre article ("ARTICLEID"; "CATEGORYNAME" is the title): its title and its HTML body.
 */
public class ActivityZendeskArticleDetail extends BaseActivity {

    @Bind(R.id.back_button)
    ImageView backButton;
    @Bind(R.id.message_title)
    TextView messageTitle;
    @Bind(R.id.tv_article_title)
    TextView tvArticleTitle;
    @Bind(R.id.webview_article_body)
    WebView webviewArticleBody;
    @Bind(R.id.fullscreenloader)
    View fullscreenloader;

    /**
     * Obtained from ZendeskConfig.INSTANCE when the activity object is constructed, once per
     * instance.
     */
    HelpCenterProvider helpCenterProvider = ZendeskConfig.INSTANCE.provider().helpCenterProvider();

    @Override
    protected int contentViewId() {
        return R.layout.activity_zendesk_article_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        // Without extras there is no article id, so no request is sent and the loader is never
        // shown.
        if (intentBundle == null)
            return;
        // getLong returns 0 when ARTICLEID is missing, and that 0 is still sent to the provider.
        long articleId = intentBundle.getLong("ARTICLEID");
        messageTitle.setText(intentBundle.getString("CATEGORYNAME"));
        fullscreenloader.setVisibility(View.VISIBLE);
        helpCenterProvider.getArticle(articleId, new ZendeskCallback<Article>() {
            @Override
            public void onSuccess(Article article) {
                // A reply that arrives after the screen has gone is dropped before any view is
                // touched.
                if (!isOnScreen)
                    return;
                fullscreenloader.setVisibility(View.GONE);
                if (article != null) {
                    tvArticleTitle.setText(article.getTitle());
                    // A null body is replaced by an empty string so the web view gets an empty
                    // page; with a null base URL, relative links in the HTML resolve against
                    // about:blank.
                    webviewArticleBody.loadDataWithBaseURL(null, article.getBody() == null ? "" : article.getBody(), "text/html", "UTF-8", null);
                }
            }

            @Override
            public void onError(ErrorResponse error) {
                if (isOnScreen) {
                    fullscreenloader.setVisibility(View.GONE);
                    AppUtils.showToast(mContextActivity, error.getReason());
                }
            }
        });
    }

    @OnClick(R.id.back_button)
    public void onClick() {
        finish();
    }
}
