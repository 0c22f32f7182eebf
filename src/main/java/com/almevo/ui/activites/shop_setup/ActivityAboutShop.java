/*
 * Lets a user view a short profile summary and, on their own profile, edit it up to a
 * 120-character display limit. viewInitialized reads the target user and mode from the intent
 * extras and logs view events when the profile is the signed-in user's. It then sets the title,
 * hides the editing controls, attaches the character counter and calls loadSummary. loadSummary
 * fetches the profile, shows the decoded summary and reveals the input only for the owner.
 * saveSummary sends the trimmed text Base64-encoded, and on success opens the shop policies
 * screen, returns the updated user, or finishes, depending on mode.
 */
package com.almevo.ui.activites.shop_setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModalOtpVerification;
import com.almevo.datamodals.ModalUserProfile;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityAboutShop extends BaseActivity
{


    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.top_done_button)
    Button topDoneButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.button_proceed)
    Button buttonProceed;
    @Bind(R.id.input_about)
    EditText inputAbout;
    @Bind(R.id.tv_count)
    TextView tvCount;
    SharedPrefUtils sharedPrefs;
    /**
     * Id of the profile being shown. It is compared with the stored signed-in id to decide whether
     * analytics are logged and whether editing is offered.
     */
    String userId = "";
    /**
     * Taken from the intent. 1 moves on to the shop policies screen after saving. 2 shows the top
     * Done button and returns the edited user to the caller. Any other value finishes with
     * RESULT_OK.
     */
    int mode = 0;
    /**
     * Parsed from the USER extra. The mode 2 save path writes the new summary into it and returns
     * it, so that path requires a user to have been passed in.
     */
    User user;
    String sourceId = "";


    @Override
    protected int contentViewId()
    {
        return R.layout.activity_about_shop;
    }

    @Override
    protected void viewInitialized()
    {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // When a non-empty USER extra is present and parses to a user, that user's id replaces
            // the USERID extra.
            userId = bundle.getString("USERID", "");
            // getInt returns 0 when MODE is absent, which selects the plain finish path after a
            // save.
            mode = bundle.getInt("MODE");
            String userString = getIntent().getExtras().getString("USER", "");
            if (!AppUtils.isEmpty(userString)) {
                user = JsonUtils.getGson().fromJson(userString,User.class);
                if (user!=null)
                    userId = user.getId();
            }
            sourceId=intentBundle.getString(AnalyticsKeys.SOURCE);
        }
        sharedPrefs = SharedPrefUtils.getInstance(mContextActivity);
        // The comparison ignores case, and events are logged only when the shown profile belongs
        // to the signed-in user.
        if (userId.equalsIgnoreCase(sharedPrefs.getString("USERID", "")))
        {
            // Exceptions from building or sending analytics, including JSONException from put, are
            // swallowed so screen setup continues.
            try
            {
                CommonUtils.trackLegacyAction(AnalyticsEvents.ABOUT_SHOP_UPDATED);
                JSONObject prop = new JSONObject();

                prop.put(AnalyticsKeys.SOURCE, sourceId);
                CommonUtils.trackEvent(mContextActivity,prop, AnalyticsEvents.ABOUT_SHOP_VIEWED);

            }
            catch (Exception e)
            {

            }

        }
        // With no parsed user the shop wording is used; otherwise the seller flag picks between
        // the shop title and a plain About title.
        if (user != null) {


            if (user.getIsSeller()) {
                textHeadeTitle.setText(getResources().getString(R.string.about_shop));
            } else {
                textHeadeTitle.setText("About");
            }
        }else {

            textHeadeTitle.setText(getResources().getString(R.string.about_shop));
        }
        // The counter, Proceed button and input start hidden, and only the profile-loaded path
        // makes them visible again.
        tvCount.setVisibility(View.GONE);
        buttonProceed.setVisibility(View.GONE);
        inputAbout.setVisibility(View.GONE);
        inputAbout.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The counter reflects the trimmed length. For example, "hello " trims to 5
                // characters and shows "115 / 120". It is hidden while the trimmed text is empty.
                if (inputAbout.getText().toString().trim().length() > 0)
                    tvCount.setVisibility(View.VISIBLE);
                else
                    tvCount.setVisibility(View.GONE);
                tvCount.setText((120 - inputAbout.getText().toString().trim().length()) + " / 120");
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        // The profile is loaded after the watcher is attached, so the summary text set from the
        // response also updates the counter.
        loadSummary();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.back_button, R.id.button_proceed, R.id.top_done_button})
    public void onClick(View view)
    {
        // Done and Proceed both save, and mode decides which one is visible. Each save needs the
        // connectivity check to pass and no save already in progress.
        switch (view.getId())
        {
            case R.id.back_button:
                finish();
                break;
            case R.id.top_done_button:
                if (CommonUtils.checkInternetAndNotify(mContextActivity) && !isOnProcess)
                {
                    saveSummary();
                }
                break;
            case R.id.button_proceed:
                if (CommonUtils.checkInternetAndNotify(mContextActivity) && !isOnProcess)
                    saveSummary();
                break;
        }
    }


    @OnClick(R.id.input_about)
    public void onClick()
    {
        showKeyboard();
    }

    private void loadSummary()
    {
        // The profile is requested for the stored signed-in user id. The callback subclass
        // overrides each outcome so that failure, an empty body and error statuses all close the
        // screen.
        ApiClient.getService(sharedPrefs).getUserProfile(sharedPrefs.getValue("USERID", "")).enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.USER_PROFILE_API, "blocking")
        {
            @Override
            protected void onSuccessStatus200(Object o)
            {
                onProfileLoaded((ModalUserProfile) o);
            }

            @Override
            public void onFailure(Call call, Throwable t)
            {
                super.onFailure(call, t);
                if (isOnScreen)
                    finish();
            }

            protected void onProfileLoaded(ModalUserProfile mashProfileResponse)
            {
                // All UI changes require isOnScreen and a response that carries a profile body.
                if (isOnScreen && mashProfileResponse != null && mashProfileResponse.getUserProfileResponse() != null)
                {

                    if (mashProfileResponse.getUserProfileResponse().getSummary() != null)
                    {
                        String summary = mashProfileResponse.getUserProfileResponse().getSummary().toString();
                        // The summary arrives Base64-encoded, the same form saveSummary sends, so
                        // it is decoded before display. A decoded summary of 150 characters is cut
                        // to its first 120.
                        summary = CommonUtils.decodeBase64(summary);
                        // The summary is capped at 120 characters
                        if (summary.length() > 120)
                        {
                            summary = summary.substring(0, 120);
                            inputAbout.setText(summary);
                        } else
                        {
                            inputAbout.setText(summary);
                        }
                    }

                    // Only the signed-in user's own profile becomes editable. This check is
                    // case-sensitive, unlike the analytics check in viewInitialized.
                    if (sharedPrefs.getValue("USERID", "").equals(userId))
                    {
                        inputAbout.setVisibility(View.VISIBLE);
                        if (mode == 2)
                            topDoneButton.setVisibility(View.VISIBLE);
                        else
                            buttonProceed.setVisibility(View.VISIBLE);
                        // This tests the summary field from the response before decoding, not the
                        // text now in the input.
                        if (mashProfileResponse.getUserProfileResponse().getSummary() != null && mashProfileResponse.getUserProfileResponse().getSummary().length() > 0)
                            tvCount.setVisibility(View.VISIBLE);
                        else
                            tvCount.setVisibility(View.GONE);
                        showKeyboard();
                    } else
                    {
                        inputAbout.setVisibility(View.GONE);
                        buttonProceed.setVisibility(View.GONE);
                        tvCount.setVisibility(View.GONE);
                        // A non-owner's input stays hidden and cannot take focus.
                        inputAbout.setFocusable(false);
                    }
                }
            }


            @Override
            protected void onSuccessStatus200Null()
            {
                // An empty success body is treated like a failure and closes the screen.
                if (isOnScreen)
                    finish();
            }

            @Override
            protected void onSuccessStatusNon200(int errorCode, String errorMessage)
            {
                super.onSuccessStatusNon200(errorCode, errorMessage);
                if (isOnScreen)
                {
                    isOnProcess = false;
                    CommonUtils.showMessage(errorCode, errorMessage, mContextActivity);
                    finish();
                }
            }
        });
    }


    private void saveSummary()
    {
        // isOnProcess is set before the request so repeated taps do nothing. The callbacks below
        // clear it only while the screen is still shown.
        if (!isOnProcess)
        {
            isOnProcess = true;
            HashMap<String, Object> requestMap = new HashMap<>();
            // The text is trimmed and then Base64-encoded, matching the decode step in
            // loadSummary.
            requestMap.put("summary", CommonUtils.encodeBase64(inputAbout.getText().toString().trim()));
            ApiClient.getService(sharedPrefs).submitUserVerification(sharedPrefs.getValue("USERID", ""), requestMap).enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.UPDATE_PROFILE_API, "blocking")
            {
                @Override
                protected void onSuccessStatus200(Object o)
                {
                    onOtpVerified((ModalOtpVerification) o);
                }

                @Override
                public void onFailure(Call call, Throwable t)
                {
                    super.onFailure(call, t);
                    if (isOnScreen)
                        isOnProcess = false;
                }

                protected void onOtpVerified(ModalOtpVerification mashOtpResponse)
                {
                    if (isOnScreen && mashOtpResponse != null)
                    {
                        isOnProcess = false;
                        try
                        {
                            JSONObject prop = new JSONObject();
                            prop.put(AnalyticsKeys.SOURCE, sourceId);
                            CommonUtils.trackEvent(mContextActivity,prop, AnalyticsEvents.ABOUT_SHOP_UPDATED);


                        }
                        catch (Exception e)
                        {

                        }


                        if (mode == 1)
                        {
                            // The source id is forwarded under the same analytics key to the next
                            // screen.
                            switchActivity(ActivityShopPolicies.class, true, (new IntentArgsSetter()
                            {
                                @Override
                                public void setArgsIntent(Intent newIntent)
                                {
                                    newIntent.putExtra(AnalyticsKeys.SOURCE, sourceId);
                                }
                            }));
                            // Replaces the default activity transition with a slide-up entry while
                            // the current screen stays in place.
                            overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                        }
                        else if (mode == 2)
                        {
                            Intent returnIntent = new Intent();
                            Bundle return_bundle = new Bundle();
                            // The returned user gets the same encoded summary that was sent,
                            // serialized back to the caller under the USER key.
                            user.setSummary(CommonUtils.encodeBase64(inputAbout.getText().toString().trim()));
                            return_bundle.putString("USER", JsonUtils.getGson().toJson(user));
                            returnIntent.putExtras(return_bundle);
                            ActivityAboutShop.this.setResult(RESULT_OK, returnIntent);
                            ActivityAboutShop.this.finish();
                        } else
                        {
                            setResult(RESULT_OK);
                            finish();
                        }

                    }
                }


                @Override
                protected void onSuccessStatus200Null()
                {
                    if (isOnScreen)
                        isOnProcess = false;
                }

                @Override
                protected void onSuccessStatusNon200(int errorCode, String errorMessage)
                {
                    super.onSuccessStatusNon200(errorCode, errorMessage);
                    if (isOnScreen)
                    {
                        isOnProcess = false;
                        CommonUtils.showMessage(errorCode, errorMessage, mContextActivity);
                    }
                }
            });
        }
    }

    private void showKeyboard()
    {
        // Touch-mode focus is enabled first because requestFocus does not take focus on a view
        // that is not focusable in touch mode. SHOW_IMPLICIT requests the soft keyboard without
        // forcing it to appear.
        inputAbout.setFocusableInTouchMode(true);
        inputAbout.requestFocus();
        final InputMethodManager imm = (InputMethodManager) mContextActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputAbout, InputMethodManager.SHOW_IMPLICIT);
    }
}
