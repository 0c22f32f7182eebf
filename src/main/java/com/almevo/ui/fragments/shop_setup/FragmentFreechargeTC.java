/*
 * Shows the payment-partner terms screen. Setup fills three text views with HTML-styled copy,
 * makes the accept row and proceed button visible, and starts with the terms accepted. The accept
 * row toggles termsAccepted and swaps the check image. Proceed calls the host activity's onProceed
 * only while the terms are accepted, and otherwise shows a toast. The buyer-protection text logs
 * an event and opens a help article, and the terms text opens a web page; both go through the host
 * activity's switchActivity.
 */
package com.almevo.ui.fragments.shop_setup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityWebView;
import com.almevo.ui.activites.Zendesk.ActivityZendeskArticleDetail;
import com.almevo.ui.activites.shop_setup.ActivityFreechargeRegister;
import com.almevo.utility.CommonUtils;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentFreechargeTC extends BaseFragment {

    /**
     * Cast from contextActivity in initViewHere, which throws if the fragment is hosted by any
     * other activity type.
     */
    ActivityFreechargeRegister activity;
    @Bind(R.id.firstMsg)
    TextView firstMsg;
    @Bind(R.id.accept_image)
    ImageView acceptImage;
    @Bind(R.id.acceptLayout)
    LinearLayout acceptLayout;
    @Bind(R.id.button_proceed)
    Button buttonProceed;
    @Bind(R.id.buyer_linl_tv)
    TextView buyerLinlTv;
    @Bind(R.id.supportText)
    TextView supportText;
    @Bind(R.id.terms_tv)
    TextView termsTv;

    /**
     * initViewHere sets this to true, so the screen opens accepted. The flag must match
     * acceptImage: x_icon_shop_setup30 when true, x_icon_shop_setup29 when false.
     */
    boolean termsAccepted = false;

    @Override
    protected void initViewHere(View view) {
        activity = (ActivityFreechargeRegister) contextActivity;

        acceptLayout.setVisibility(View.VISIBLE);
        buttonProceed.setVisibility(View.VISIBLE);

        // Html.fromHtml turns the font and bold tags into styled spans in the TextView.
        firstMsg.setText(Html.fromHtml("<font color=#000000>Marketly has partnered with </font> <font color=#000000> <b>FreeCharge</b></font> </font> <font color=#000000> to provide online payment support for your shop.</font>"));
        buyerLinlTv.setText(Html.fromHtml("<font color=#E45B42> <b>Buyer Protection </b></font> <font color=#000000>  for FreeCharge orders increases buyer trust leading to more orders for you.</font>"));
        termsTv.setText(Html.fromHtml("<font color=#000000>By proceeding, you agree to FreeCharge </font> <font color=#000000> <b> terms of service</b></font>"));
        // The flag and its drawable are set together here, because the acceptLayout toggle expects
        // them to agree.
        termsAccepted = true;

        CommonUtils.setBackgroundResourceCompat(acceptImage, R.drawable.x_icon_shop_setup30, contextActivity);

    }

    @Override
    protected int getLayoutid() {
        return R.layout.fragment_freecharge_tc;
    }

    public FragmentFreechargeTC() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields and attaches the click listeners; onDestroyView unbinds them.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.button_proceed, R.id.buyer_linl_tv, R.id.acceptLayout, R.id.terms_tv})
    public void onClick(View view) {
        // Each of the four listened views routes here, and its id picks the action.
        switch (view.getId()) {
            case R.id.button_proceed:
                // Proceed is gated on acceptance; declining shows the pls_agree_parcelled_tc
                // message instead.
                if (termsAccepted) {
                    if (activity != null) {
                        activity.onProceed();
                    }
                } else {
                    AppUtils.showToast(contextActivity, contextActivity.getResources().getString(R.string.pls_agree_parcelled_tc));
                }
                break;
            case R.id.buyer_linl_tv:
                JSONObject args = new JSONObject();
                // Analytics errors are ignored so that the article still opens.
                try {
                    args.put(AnalyticsKeys.LABEL, "Buyer Protection");
                    args.put(AnalyticsKeys.SCREEN, "FreeCharge TC");
                    CommonUtils.trackEvent(contextActivity, args, AnalyticsEvents.FC_BUYER_PROTECTION_CLICKED);
                } catch (Exception e) {
                }
                activity.switchActivity(ActivityZendeskArticleDetail.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        // The article id goes in as a long extra under ARTICLEID, and the category
                        // label under CATEGORYNAME.
                        intent.putExtra("ARTICLEID", 209270725L);
                        intent.putExtra("CATEGORYNAME", "Buyer Protection");

                    }
                });
                break;
            case R.id.acceptLayout:
                // Flips the flag and the image together. Accepted becomes false with
                // x_icon_shop_setup29; not accepted becomes true with x_icon_shop_setup30.
                if (termsAccepted) {
                    termsAccepted = false;
                    CommonUtils.setBackgroundResourceCompat(acceptImage, R.drawable.x_icon_shop_setup29, contextActivity);
                } else {
                    termsAccepted = true;
                    CommonUtils.setBackgroundResourceCompat(acceptImage, R.drawable.x_icon_shop_setup30, contextActivity);
                }

                break;
            case R.id.terms_tv:
                activity.switchActivity(ActivityWebView.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        // The title and link come from string resources via the fragment's
                        // getResources, which needs the fragment to be attached when the intent is
                        // filled.
                        intent.putExtra("TITLE", getResources().getString(R.string.terms_and_conditions));
                        intent.putExtra("LINKURL", getResources().getString(R.string.free_charge_link));

                    }
                });
                break;
        }
    }
}
