/*
 * Shows the Help Center articles of one section in a list. viewInitialized reads the section id
 * and title from the intent bundle and builds the adapter over the articles list. Then, if a
 * section id was read, it asks the Zendesk help-center provider for that section's articles with
 * the full-screen loader shown. The asynchronous callback hides the loader and passes any
 * non-empty result to the adapter, but only while isOnScreen is true; errors surface as a toast
 * with the reason.
 */
package com.almevo.ui.activites.Zendesk;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.adapters.AdapterZendeskArticles;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.List;

public class ActivityZendeskArticles extends BaseActivity {

    @Bind(R.id.back_button)
    ImageView backButton;
    @Bind(R.id.message_title)
    TextView messageTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.fullscreenloader)
    RelativeLayout fullscreenloader;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    ArrayList<Article> articles = new ArrayList<>();
    AdapterZendeskArticles adapter;
    private LinearLayoutManager layoutManager;
    HelpCenterProvider helpCenterProvider = ZendeskConfig.INSTANCE.provider().helpCenterProvider();
    Long sectionId;
    public String categoryName;


    @Override
    protected int contentViewId() {
        return R.layout.activity_zendesk_articles;
    }

    @Override
    protected void viewInitialized() {
        if(intentBundle!=null){
            // Bundle.getLong yields 0 when the key is absent, so once a bundle exists sectionId is
            // never null and a request is made even without a section id.
            sectionId = intentBundle.getLong("SECTIONID");
            categoryName = intentBundle.getString("CATEGORYNAME");
            messageTitle.setText(categoryName);
        }
        // The adapter must exist before loadArticles, because the success callback adds data
        // through it.
        setupAdapter();
        if(sectionId!=null) {
            loadArticles();
        }
    }



    private void loadArticles(){
        // The loader stays visible until one of the two callbacks hides it.
        fullscreenloader.setVisibility(View.VISIBLE);
        helpCenterProvider.getArticles(sectionId, new ZendeskCallback<List<Article>>() {
            @Override
            public void onSuccess(List<Article> articles) {
                onArticlesLoaded(articles);
            }

            @Override
            public void onError(ErrorResponse error) {
                // The callback may arrive after the screen is gone; the view updates are skipped
                // in that case.
                if(isOnScreen) {
                    fullscreenloader.setVisibility(View.GONE);
                    AppUtils.showToast(mContextActivity, error.getReason());
                }
            }

            public void onArticlesLoaded(List<Article> articles) {
                if(isOnScreen) {
                    fullscreenloader.setVisibility(View.GONE);
                    // A null or empty result leaves the list and adapter unchanged, so the screen
                    // just shows an empty list.
                    if (!AppUtils.isEmpty(articles)) {
                        ActivityZendeskArticles.this.articles = (ArrayList<Article>) articles;
                        adapter.addtoData(ActivityZendeskArticles.this.articles);
                    }
                }
            }
        });
    }



    private void setupAdapter() {
        adapter = new AdapterZendeskArticles(mContextActivity, articles, this);
        layoutManager = AppUtils.setupLinearLayout(mContextActivity, recyclerview, adapter);
        recyclerview.setHasFixedSize(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



    @OnClick(R.id.back_button)
    public void onClick() {
        finish();
    }
}
