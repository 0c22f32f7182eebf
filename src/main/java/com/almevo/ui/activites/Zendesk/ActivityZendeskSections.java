/*
 * Shows the sections of one help-centre category in a vertical list. viewInitialized reads the
 * category id and name from intentBundle, builds the adapter over the sections list and installs
 * it. When a category id is present, loadSections then asks the provider for the sections and
 * appends the reply through addtoData. The adapter is also given this activity, which exposes the
 * public categoryName. Callbacks leave the views alone once isOnScreen is false.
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
import com.almevo.controller.adapters.AdapterZendeskSections;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.zendesk.sdk.model.helpcenter.Section;
import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the help-centre sections of one category ("CATEGORYID"; "CATEGORYNAME" is the title). A
 * section opens its articles.
 */
public class ActivityZendeskSections extends BaseActivity {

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

    /**
     * Starts empty, so the list shows no rows until loadSections returns.
     */
    ArrayList<Section> sections = new ArrayList<>();
    AdapterZendeskSections adapter;
    HelpCenterProvider helpCenterProvider = ZendeskConfig.INSTANCE.provider().helpCenterProvider();
    /**
     * Boxed so that it can stay null when there are no extras; viewInitialized uses that null to
     * skip loading.
     */
    Long categoryId;
    public String categoryName;

    @Override
    protected int contentViewId() {
        return R.layout.activity_zendesk_articles;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        if (intentBundle != null) {
            // getLong gives 0 when CATEGORYID is absent, so once extras exist categoryId is never
            // null and a request for category 0 is made.
            categoryId = intentBundle.getLong("CATEGORYID");
            categoryName = intentBundle.getString("CATEGORYNAME");
            messageTitle.setText(categoryName);
        }
        // Installed before any data arrives so the recycler view has an adapter at once; results
        // are appended later.
        adapter = new AdapterZendeskSections(mContextActivity, sections, this);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContextActivity));
        recyclerview.setAdapter(adapter);
        if (categoryId != null)
            loadSections();
    }

    private void loadSections() {
        // The loader covers the list until one of the two callbacks hides it.
        fullscreenloader.setVisibility(View.VISIBLE);
        helpCenterProvider.getSections(categoryId, new ZendeskCallback<List<Section>>() {
            @Override
            public void onSuccess(List<Section> result) {
                // If the screen has gone, the reply is dropped and the views are left untouched.
                if (!isOnScreen)
                    return;
                fullscreenloader.setVisibility(View.GONE);
                adapter.addtoData(result);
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
