/*
 * Shows the last step of connecting a seller account during shop setup and hands the outcome back
 * to the hosting ActivityFreechargeRegister. initViewHere reads the seller status from the
 * activity's fcDetails and sets needsUpgrade. updateViews then shows either the upgrade options
 * (upgrade row, do-later button, learn-more link) or only the proceed button. Proceeding, skipping
 * in the do-later dialog and opening the upgrade screen all end in finishWithResult. That method
 * returns the activity's referenceCode and fcNumber as an OK result and closes the activity.
 */
package com.almevo.ui.fragments.shop_setup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.kyc.ActivityUpgradeFreeCharge;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityWebView;
import com.almevo.ui.activites.shop_setup.ActivityFreechargeRegister;
import com.almevo.utility.CommonUtils;

import org.json.JSONObject;

public class FragmentFreechargeComplete extends BaseFragment {

    /**
     * Host activity, cast in initViewHere. It stays null until then, which is why the click
     * handlers check it before use.
     */
    ActivityFreechargeRegister activity;
    @Bind(R.id.tv_learn_more)
    TextView tvLearnMore;
    @Bind(R.id.lyt_upgrade_limit)
    LinearLayout lytUpgradeLimit;
    @Bind(R.id.button_proceed)
    Button buttonProceed;
    @Bind(R.id.button_do_later)
    Button buttonDoLater;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.tv_message1)
    TextView tvMessage1;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * Starts true, so the upgrade prompt is the default. Only a seller status matching ACTIVE or
     * PENDING clears it; a missing activity, details, seller or status leaves it true.
     */
    boolean needsUpgrade=true;

    @Override
    protected void initViewHere(View view) {
        // The cast assumes the host is ActivityFreechargeRegister; any other host makes it throw
        // ClassCastException.
        activity=(ActivityFreechargeRegister) getActivity();
        // An active or pending seller account needs no upgrade prompt
        if(activity!=null&&activity.fcDetails!=null&&activity.fcDetails.getSeller()!=null&&activity.fcDetails.getSeller().getStatus()!=null&&
                (CommonUtils.ActivationStatus.ACTIVE.matches(activity.fcDetails.getSeller().getStatus())||
                        CommonUtils.ActivationStatus.PENDING.matches(activity.fcDetails.getSeller().getStatus()))){
            needsUpgrade=false;

        }
        // updateViews dereferences the bound view fields, so they must already be set when this
        // runs.
        updateViews();
    }

    @Override
    protected int getLayoutid() {
        return R.layout.fragment_freecharge_complete;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the inflated layout through the generated binder.
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls those fields once the view is torn down, so they must not be touched again until
        // the next bind.
        ButterKnife.unbind(this);

    }


    /**
     * Visible only when no upgrade is needed. Any exception from the analytics call is swallowed,
     * so the result is still returned.
     */
    @OnClick(R.id.button_proceed)
    public void onClick() {
        if(activity!=null){
            try {
                JSONObject params=new JSONObject();
                CommonUtils.trackEvent(contextActivity,params, AnalyticsEvents.FREECHARGE_PROCEED);

            } catch (Exception e) {

            }
            finishWithResult();
        }

    }

    @OnClick({ R.id.tv_learn_more, R.id.lyt_upgrade_limit,R.id.button_do_later})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_learn_more:
                if(activity!=null){
                    activity.switchActivity(ActivityWebView.class, false, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent intent) {
                            // Opens the web view on the KYC link resource with a fixed title.
                            intent.putExtra("TITLE","Learn More");
                            intent.putExtra("LINKURL",getResources().getString(R.string.kyc_link));
                        }
                    });
                }
                break;
            case R.id.lyt_upgrade_limit:
               openUpgradeActivity();
                break;

            case R.id.button_do_later:
                if(activity!=null){

                    try {
                        JSONObject params=new JSONObject();
                        CommonUtils.trackEvent(contextActivity,params, AnalyticsEvents.FREECHARGE_DO_LATER);
                    } catch (Exception e) {

                    }


                    // Instead of finishing here, asks the user to choose between skipping and
                    // upgrading.
                    showDoItLaterDialog();
                }


                break;
        }
    }
    /**
     * Starts the upgrade screen tagged with source "Shop Setup", then closes this activity with an
     * OK result so the caller still gets the account data. Relies on activity already being set.
     */
    public void openUpgradeActivity(){
        activity.switchActivity(ActivityUpgradeFreeCharge.class, false, new IntentArgsSetter() {
            @Override
            public void setArgsIntent(Intent intent) {
                intent.putExtra(AnalyticsKeys.EXTRA_SOURCE,"Shop Setup");
            }
        });
        finishWithResult();
    }

    private void showDoItLaterDialog() {
        // A new dialog is built on the host activity each time; nothing keeps a reference to it
        // after dismissal.
        final Dialog dialogDoItLater = new Dialog(getActivity());

        Rect rectgle = new Rect();
        Window window = getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);

        dialogDoItLater.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background and no title let the inflated layout supply the whole
        // visible dialog.
        dialogDoItLater.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back closes only the dialog, returning no result and leaving the user on this screen.
        dialogDoItLater.setCancelable(true);

        View layView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_do_it_later, null);
        View tvSkipMaxKyc = ButterKnife.findById(layView, R.id.button_skip);
        View btnUpgrade = ButterKnife.findById(layView, R.id.button_upgrade);
        dialogDoItLater.setContentView(layView);

        tvSkipMaxKyc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before finishing so the dialog is not left attached to a finishing
                // activity.
                dialogDoItLater.dismiss();
                finishWithResult();
            }
        });

        btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDoItLater.dismiss();
                openUpgradeActivity();
            }
        });

        dialogDoItLater.show();
    }

    /**
     * The two branches are exact opposites: each toggles the same four views and sets both message
     * lines. So the proceed button and the upgrade options are never shown together.
     */
    private void updateViews(){
        if(needsUpgrade){
            lytUpgradeLimit.setVisibility(View.VISIBLE);
            buttonDoLater.setVisibility(View.VISIBLE);
            tvLearnMore.setVisibility(View.VISIBLE);
            buttonProceed.setVisibility(View.GONE);
            tvMessage.setText(getResources().getString(R.string.you_will_now_be_able_to_receive));
            tvMessage1.setText(getResources().getString(R.string.upgrade_your_freecharge));

        }
        else {
            tvMessage.setText(getResources().getString(R.string.you_have_successfully_connected));
            tvMessage1.setText(getResources().getString(R.string.your_freecharge_plus_account));
            lytUpgradeLimit.setVisibility(View.GONE);
            buttonDoLater.setVisibility(View.GONE);
            tvLearnMore.setVisibility(View.GONE);
            buttonProceed.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Requires activity to be non-null. referenceCode is stored under "MOBILE" and fcNumber under
     * "EMAIL"; whoever started the activity for a result receives them under these keys.
     */
    private void finishWithResult(){
        Bundle conData = new Bundle();
        conData.putString("MOBILE", activity.referenceCode);
        conData.putString("EMAIL", activity.fcNumber);
        Intent intent = new Intent();
        intent.putExtras(conData);
        // RESULT_OK is set on every path, including when the upgrade is skipped.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
