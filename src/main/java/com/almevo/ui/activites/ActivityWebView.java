/*
 * Shows a web page named in the intent extras under a given title. A loading layout stays visible
 * until a page load finishes. Link clicks whose URL contains a given host are handed to deep-link
 * resolution and opened as in-app screens. viewInitialized sets up the toolbar, clears cache and
 * history, sets zoom and JavaScript, installs the WebViewClient and then loads "LINKURL".
 * pageFinished and ignoreNextFinish are shared between the client's callbacks.
 */
package com.almevo.ui.activites;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.CommonUtils;

public class ActivityWebView extends BaseActivity {

    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.webview_lyt)
    WebView webvie;
    @Bind(R.id.loadmore_lyt)
    LinearLayout loadmoreLyt;
    /**
     * Set false when a load starts or a link is followed inside the view, and set true in
     * onPageFinished unless that finish is being ignored.
     */
    boolean pageFinished = true;
    /**
     * When true, the next onPageFinished leaves the loading layout visible and then resets this
     * flag to false.
     */
    boolean ignoreNextFinish = false;



    @Override
    protected int contentViewId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void viewInitialized() {

        backButton.setImageResource(R.drawable.x_icon_listing_29);
        Bundle bundle=getIntent().getExtras();
        String title="";
        if(bundle!=null){
            title=bundle.getString("TITLE");
        }
        // getString("TITLE") is null when the key is missing, so the title view keeps its layout
        // text.
        if(title!=null){
            textHeadeTitle.setText(title);
        }
        webvie.clearCache(true);
        webvie.clearHistory();
        // freeMemory is called only on SDK versions below KitKat.
        if (CommonUtils.sdkVersion < Build.VERSION_CODES.KITKAT)
        {
            webvie.freeMemory();
        }
        webvie.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webvie.getSettings().setDisplayZoomControls(false);
        loadmoreLyt.setVisibility(View.VISIBLE);
        webvie.getSettings().setJavaScriptEnabled(true);
        webvie.setWebViewClient(new WebViewClient() {

            // A URL containing the host is resolved to an in-app intent; if one is found it is
            // started, and true stops the WebView from loading it. Any other URL, or one that
            // resolves to no intent, marks the page unfinished and returns false so the WebView
            // loads it.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url.contains("storefront.example")){
                    Intent intent = CommonUtils.resolveDeepLinkIntent(url, ActivityWebView.this, false, false, true, SharedPrefUtils.getInstance(mContextActivity), null);
                    if (intent != null) {
                        startActivity(intent);
                        return true;
                    }
                }
                pageFinished = false;
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageFinished = false;
            }

            // Example: with ignoreNextFinish false, pageFinished becomes true and the loading
            // layout is hidden. With it true, pageFinished is left unchanged, the layout stays
            // visible and the flag is reset for the next finish.
            public void onPageFinished(WebView view, String url) {
                if(!ignoreNextFinish){
                    pageFinished = true;
                }
                // Hide the loading view only once a page load really completes
                if (pageFinished && !ignoreNextFinish) {
                    loadmoreLyt.setVisibility(View.GONE);
                } else {
                    ignoreNextFinish = false;
                }
            }
        });
        if(bundle!=null) {
            String url = bundle.getString("LINKURL");
            // A missing or blank URL loads nothing, and the loading layout stays visible.
            if (url!=null && url.trim().length()>0) {
                // "LOCALFILE" only decides whether loadUrl is wrapped in a try that swallows
                // exceptions; the same URL is loaded either way.
                boolean isFromLocal=bundle.getBoolean("LOCALFILE");
                if(isFromLocal){
                    try {
                        webvie.loadUrl(url);
                    }catch (Exception e){

                    }
                }else {
                    webvie.loadUrl(url);
                }
            }
        }
    }

    @OnClick(R.id.back_button)
    public void onClick() {
        // Closes the screen without setting a result.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
