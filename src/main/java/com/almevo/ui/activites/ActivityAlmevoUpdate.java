/*
 * Shows an app-update prompt in one of two modes, mandatory or recommended, chosen by a flag in
 * the launching bundle. viewInitialized reads that flag and an optional JSON CheckVersion. In
 * mandatory mode it sets required-update texts, then applies an image, message and colours from
 * whichever group of CheckVersion fields matches the mode. onClick logs an analytics event and
 * opens the store listing when proceed is tapped, or closes the screen on cancel. The back key
 * closes the screen only in recommended mode, so a mandatory prompt stays until the user leaves
 * for the store.
 */
package com.almevo.ui.activites;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.almevo.R;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.datamodals.responsemodal.CheckVersion;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import org.json.JSONObject;

public class ActivityAlmevoUpdate extends BaseActivity {

    /**
     * Stays null unless the bundle carries a "CheckVersion" string, and every styling step below
     * is skipped while it is null.
     */
    CheckVersion checkVersion;
    @Bind(R.id.button_cancel)
    TextView buttonCancel;
    @Bind(R.id.button_proceed)
    TextView buttonProceed;
    @Bind(R.id.top_lyt)
    LinearLayout topLyt;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.update_iv)
    ImageView updateIv;
    /**
     * Defaults to false, so a missing bundle or key means recommended mode. When true it hides
     * cancel, ignores back, and keeps the screen open after proceed.
     */
    boolean compulsory = false;

    @Override
    protected int contentViewId() {
        return R.layout.activity_update_screen;
    }

    @Override
    protected void viewInitialized() {
        if (intentBundle != null) {
            compulsory = intentBundle.getBoolean("compulsoryVersion");

            // The styling data arrives as JSON text and not as a parcelable, so it must be parsed
            // here.
            String checkversionStr = intentBundle.getString("CheckVersion");
            if (checkversionStr != null) {
                checkVersion = JsonUtils.getGson().fromJson(checkversionStr, new TypeToken<CheckVersion>() {
                }.getType());
            }
        }
        // The resource texts go in first so that a server message can still replace tvMessage
        // below; the title keeps the resource text in every case.
        if (compulsory) {
            buttonCancel.setVisibility(View.GONE);
            tvTitle.setText(getResources().getString(R.string.required_update));
            tvMessage.setText(getResources().getString(R.string.update_available));
        }
        // The outer catch stops at the first failing step, and any styling already applied stays
        // on screen.
        if (checkVersion != null)
            try {
                if (compulsory) {//Manadatory update
                    // The image is loaded only for a non-blank URL; a blank or missing one leaves
                    // the layout's own image.
                    if (checkVersion.getMandAndroidAppUpdateImage() != null && checkVersion.getMandAndroidAppUpdateImage().trim().length() > 0) {
                        ImageUtils.loadTransformedImage(mContextActivity, checkVersion.getMandAndroidAppUpdateImage(),
                                updateIv, null);
                    }
                    // Unlike the other fields, the message only needs to be non-null, so an empty
                    // string "" clears the default text.
                    if (checkVersion.getMandAndroidAppUpdateMessage() != null) {
                        tvMessage.setText(checkVersion.getMandAndroidAppUpdateMessage());
                    }
                    // Colour strings are trimmed and passed to Color.parseColor, which accepts
                    // forms like "#RRGGBB" or "#AARRGGBB". For example, " #FF0000 " becomes opaque
                    // red. A value it cannot parse throws, and the inner catch skips just that
                    // colour.
                    if (checkVersion.getMandAndroidAppUpdateTitleColor() != null && checkVersion.getMandAndroidAppUpdateTitleColor().trim().length() > 0) {
                        try {
                            tvTitle.setTextColor(Color.parseColor(checkVersion.getMandAndroidAppUpdateTitleColor().trim()));
                        } catch (Exception e) {

                        }
                    }
                    if (checkVersion.getMandAndroidAppUpdateButtonTextColor() != null && checkVersion.getMandAndroidAppUpdateButtonTextColor().trim().length() > 0) {
                        try {
                            buttonProceed.setTextColor(Color.parseColor(checkVersion.getMandAndroidAppUpdateButtonTextColor().trim()));
                        } catch (Exception e) {

                        }
                    }
                    if (checkVersion.getMandAndroidAppUpdateButtonColor() != null && checkVersion.getMandAndroidAppUpdateButtonColor().trim().length() > 0) {
                        try {
                            buttonProceed.setBackgroundColor(Color.parseColor(checkVersion.getMandAndroidAppUpdateButtonColor().trim()));
                        } catch (Exception e) {

                        }
                    }
                    // This colour has no inner try, so a value that cannot be parsed reaches the
                    // outer catch. Because it is the last step of the branch, the earlier styling
                    // still stands.
                    if (checkVersion.getMandAndroidAppUpdateBackgroundColour() != null && checkVersion.getMandAndroidAppUpdateBackgroundColour().trim().length() > 0) {
                        topLyt.setBackgroundColor(Color.parseColor(checkVersion.getMandAndroidAppUpdateBackgroundColour().trim()));
                    }
                } else {//recommended update
                    if (checkVersion.getRecomAndroidAppUpdateImage() != null && checkVersion.getRecomAndroidAppUpdateImage().trim().length() > 0) {
                        ImageUtils.loadTransformedImage(mContextActivity, checkVersion.getRecomAndroidAppUpdateImage(),
                                updateIv, null);
                    }
                    if (checkVersion.getRecomAndroidAppUpdateMessage() != null) {
                        tvMessage.setText(checkVersion.getRecomAndroidAppUpdateMessage());
                    }
                    if (checkVersion.getRecomAndroidAppUpdateTitleColor() != null && checkVersion.getRecomAndroidAppUpdateTitleColor().trim().length() > 0) {
                        try {
                            tvTitle.setTextColor(Color.parseColor(checkVersion.getRecomAndroidAppUpdateTitleColor().trim()));
                        } catch (Exception e) {

                        }
                    }
                    if (checkVersion.getRecomAndroidAppUpdateButtonTextColor() != null && checkVersion.getRecomAndroidAppUpdateButtonTextColor().trim().length() > 0) {
                        try {
                            buttonProceed.setTextColor(Color.parseColor(checkVersion.getRecomAndroidAppUpdateButtonTextColor().trim()));
                        } catch (Exception e) {

                        }
                    }
                    if (checkVersion.getRecomAndroidAppUpdateButtonColor() != null && checkVersion.getRecomAndroidAppUpdateButtonColor().trim().length() > 0) {
                        try {
                            buttonProceed.setBackgroundColor(Color.parseColor(checkVersion.getRecomAndroidAppUpdateButtonColor().trim()));
                        } catch (Exception e) {

                        }
                    }
                    if (checkVersion.getRecomAndroidAppUpdateBackgroundColour() != null && checkVersion.getRecomAndroidAppUpdateBackgroundColour().trim().length() > 0) {
                        topLyt.setBackgroundColor(Color.parseColor(checkVersion.getRecomAndroidAppUpdateBackgroundColour().trim()));
                    }
                }

            } catch (Exception e) {

            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated view binder and attaches the click
        // listeners that lead to onClick.
        ButterKnife.bind(this);
    }

    /**
     * Both buttons share this handler, and the view id picks the action.
     */
    @OnClick({R.id.button_proceed, R.id.button_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_proceed:
                try {
                    // UPDATE_TYPE records the mode the user saw when they tapped proceed.
                    JSONObject object = new JSONObject();
                    if (compulsory) {
                        object.put(AnalyticsKeys.UPDATE_TYPE, "Mandatory");
                    } else {
                        object.put(AnalyticsKeys.UPDATE_TYPE, "Recommended");
                    }
                    CommonUtils.trackEvent(mContextActivity, object, AnalyticsEvents.UPDATE_CLICKED);
                    // The market: scheme opens the store app. If no app can handle it,
                    // startActivity throws, and the catch below shows the fallback toast.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.almevo")));
                    // In mandatory mode the prompt stays behind the store, so returning without
                    // updating shows it again.
                    if (!compulsory) {
                        finish();
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "Unable to open the store. Please update the app from your app store.",
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.button_cancel:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed in both modes by returning true. Only in recommended mode does
        // it also close the screen; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!compulsory) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
