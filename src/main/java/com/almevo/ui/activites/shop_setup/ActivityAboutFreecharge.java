/*
 * Shows a static information screen about online payment support for a shop. The base activity
 * takes the layout from contentViewId, and onCreate binds the annotated fields after
 * super.onCreate. viewInitialized fills the header and three HTML-styled messages and hides the
 * accept row. A tap on the buyer-protection text logs an analytics event and opens an article
 * screen with a fixed article id and category. The back button closes the screen.
 */
package com.almevo.ui.activites.shop_setup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.Zendesk.ActivityZendeskArticleDetail;
import com.almevo.utility.CommonUtils;

import org.json.JSONObject;

public class ActivityAboutFreecharge extends BaseActivity
{

    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.top_done_button)
    Button topDoneButton;
    @Bind(R.id.top_image)
    ImageView topImage;
    @Bind(R.id.custom_toolbar_inner)
    RelativeLayout customToolbarInner;
    @Bind(R.id.custom_toolbar_header)
    RelativeLayout customToolbarHeader;
    @Bind(R.id.top_line)
    View topLine;
    @Bind(R.id.supportText)
    TextView supportText;
    @Bind(R.id.accept_image)
    ImageView acceptImage;
    @Bind(R.id.terms_tv)
    TextView termsTv;
    @Bind(R.id.acceptLayout)
    LinearLayout acceptLayout;
    @Bind(R.id.button_proceed)
    Button buttonProceed;
    @Bind(R.id.firstMsg)
    TextView firstMsg;
    @Bind(R.id.buyer_linl_tv)
    TextView buyerLinlTv;

    @Override
    protected int contentViewId()
    {
        return R.layout.activity_about_freecharge;
    }

    @Override
    protected void viewInitialized()
    {
        textHeadeTitle.setText("FreeCharge Advantages");
        // Html.fromHtml turns the font and bold tags into styled spans, so each TextView mixes
        // plain black text with bold or colored phrases in a single string.
        firstMsg.setText(Html.fromHtml("<font color=#000000>Bazaarly has partnered with </font>" +
                " <font color=#000000> <b>FreeCharge</b></font> " +
                "</font> <font color=#000000>" +
                " to provide online payment support for your shop.</font>"));
        // The colored bold phrase marks the part that invites a tap, but the click target is the
        // whole TextView, bound to onClick.
        buyerLinlTv.setText(Html.fromHtml("<font color=#E45B42> <b>Buyer Protection </b></font> " +
                "<font color=#000000"+
                "> " +
                " for FreeCharge orders increases buyer trust leading to more orders for you.</font>"));
        termsTv.setText(Html.fromHtml("<font color=#000000>By proceeding, you" +
                " agree to FreeCharge </font> " +
                "<font color=#000000> <b> terms of service</b></font>"));

        // The accept row is hidden unconditionally on this screen, so whatever it contains stays
        // in the layout but is never shown.
        acceptLayout.setVisibility(View.GONE);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) searches the activity's current view hierarchy, so it can only
        // find these ids once a content view has been set by the base class.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.back_button, R.id.buyer_linl_tv})
    public void onClick(View view)
    {
        // One handler serves both ids listed in @OnClick; any other id falls through the switch
        // and does nothing.
        switch (view.getId())
        {
            case R.id.back_button:
                finish();
                break;

            case R.id.buyer_linl_tv:

                JSONObject prop = new JSONObject();
                // Any exception while building or sending the analytics event is swallowed, so
                // navigation to the article still happens.
                try
                {

                    prop.put(AnalyticsKeys.TOPIC, "Buyer Protection");
                    prop.put(AnalyticsKeys.SOURCE_SCREEN, " About FreeCharge");
                    CommonUtils.trackEvent(mContextActivity, prop, AnalyticsEvents.BUYER_PROTECTION_CLICKED);
                }
                catch (Exception e)
                {

                }
                // The IntentArgsSetter callback lets this screen add extras to the intent that
                // switchActivity builds. Here it adds the fixed article id as a long under
                // ARTICLEID and the category label under CATEGORYNAME.
                switchActivity(ActivityZendeskArticleDetail.class, false, new IntentArgsSetter()
                {
                    @Override
                    public void setArgsIntent(Intent intent)
                    {
                        intent.putExtra("ARTICLEID", 209270725L);
                        intent.putExtra("CATEGORYNAME", "Buyer Protection");

                    }
                });
                break;
        }
    }
}
