/*
 * Shows a "Promote your Shop" screen whose options open post creation, coupon creation, connected
 * social accounts, a help web page, or a share dialog for the user's own profile. viewInitialized
 * reads an optional source and collage image URL from the intent bundle, and hides the coupon
 * option when a stored preference is off. onClick dispatches on the clicked view's id, and most
 * cases launch another screen with a "Promote" source extra. shareProfile builds a bundle from
 * stored user preferences and shows a share dialog. That dialog is kept in a field so later
 * permission results can be passed on to it.
 */
package com.almevo.ui.activites.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.chat_module_revamped.ui.activities.ActivityCreateCoupon;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityAddStory;
import com.almevo.ui.activites.ActivityConnectedAccounts;
import com.almevo.ui.activites.ActivityWebView;
import com.almevo.ui.fragments.profile.ShareBotamDialog;
import com.almevo.utility.AppConstants;

public class ActivityPromoteYourSelf extends BaseActivity {


    /**
     * Set in viewInitialized; shareProfile does nothing while this is still null.
     */
    SharedPrefUtils sharedPrefs;
    /**
     * Replaced by a new dialog on each share; onRequestPermissionsResult forwards results to the
     * latest one.
     */
    ShareBotamDialog shareDialog;
    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.custom_toolbar_header)
    RelativeLayout customToolbarHeader;
    @Bind(R.id.story_hint)
    TextView storyHint;
    @Bind(R.id.button_create_post)
    LinearLayout buttonCreatePost;
    @Bind(R.id.button_create_coupon)
    LinearLayout buttonCreateCoupon;
    @Bind(R.id.button_connect_social)
    LinearLayout buttonConnectSocial;
    @Bind(R.id.button_share_shop)
    LinearLayout buttonShareShop;
    @Bind(R.id.tv_learn_more)
    TextView tvLearnMore;
    String source = "";
    /**
     * Stays "" without a bundle, but becomes null if the bundle lacks "collageImageUrl".
     * shareProfile handles both blank and null by falling back to the stored user image.
     */
    String imageUrl = "";

    @Override
    protected int contentViewId() {
        return R.layout.activity_promote_your_self;
    }

    @Override
    protected void viewInitialized() {
        // Reads from the shared-preferences singleton for this context, and the share code uses
        // the same instance.
        sharedPrefs = SharedPrefUtils.getInstance(mContextActivity);

        if (intentBundle!=null){
            source = intentBundle.getString(AnalyticsKeys.SOURCE);
            imageUrl = intentBundle.getString("collageImageUrl");
        }

        textHeadeTitle.setText("Promote your Shop");
        // The preference defaults to false, so a missing "is_coupon_on" key also hides the coupon
        // button. The hint text is switched to a variant at the same time.
        if (!sharedPrefs.getValue("is_coupon_on",false)){
            buttonCreateCoupon.setVisibility(View.GONE);
            storyHint.setText(getResources().getString(R.string.promote_add_post_hint1));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated ViewBinder, which fills the @Bind fields and attaches the debounced
        // click listeners; those fields are null until this call.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_button,R.id.tv_learn_more,R.id.button_share_shop,R.id.button_connect_social, R.id.button_create_coupon, R.id.button_create_post})
    public void onClick(View view) {
        // Each case matches one of the ids listed in @OnClick; an id outside that list falls
        // through and does nothing.
        switch (view.getId()){
            case R.id.back_button:
                finish();
                break;

            case R.id.button_create_post:
                // Each launched screen receives the "Promote" source extra through the
                // IntentArgsSetter callback before the switch.
                switchActivity(ActivityAddStory.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra(AnalyticsKeys.SOURCE, "Promote");
                    }
                });
                break;

            case R.id.button_create_coupon:
                // The coupon screen also gets both "from chat" and "from intro" flags set to
                // false.
                switchActivity(ActivityCreateCoupon.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra(AnalyticsKeys.SOURCE, "Promote");
                        intent.putExtra("INTENT_KEY_IS_FROM_CHAT", false);
                        intent.putExtra("INTENT_KEY_IS_FROM_INTRO",false);
                    }
                });
                break;

            case R.id.button_share_shop:
                shareProfile();
                break;

            case R.id.button_connect_social:
                switchActivity(ActivityConnectedAccounts.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra(AnalyticsKeys.SOURCE, "Promote");
                    }
                });
                break;

            case R.id.tv_learn_more:
                // The web view gets its title and a URL read from string resources at click time.
                switchActivity(ActivityWebView.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("TITLE", "Learn More");
                        String link = getResources().getString(R.string.promote_learn_more_link);
                        intent.putExtra("LINKURL",link);
                    }
                });
                break;


        }



    }

    /**
     * Builds the dialog arguments from preferences. The URL is profileBaseUrl plus the unique name
     * when one is stored. For example, the unique name "abc" gives profileBaseUrl + "abc", and
     * copyText is the resource format applied to "abc". Without a unique name, the URL uses USERID
     * instead and copyText stays "".
     */
    private void shareProfile() {
        if(sharedPrefs!=null) {
            String copyText = "";
            shareDialog = new ShareBotamDialog(this);
            Bundle bundle = new Bundle();
            String shareName = getResources().getString(R.string.share_string_self_profile);
            String shareUrl;
            // The unique name is read three times from preferences, once for the check and twice
            // for building the URL and copyText.
            if (!AppUtils.isEmpty(sharedPrefs.getValue("USER_UNIQUE_NAME", ""))) {
                shareUrl = AppConstants.profileBaseUrl + sharedPrefs.getValue("USER_UNIQUE_NAME", "");
                copyText = String.format(getResources().getString(R.string.share_profile_self_instagram_extra), sharedPrefs.getValue("USER_UNIQUE_NAME", ""));
            } else {
                shareUrl = AppConstants.profileBaseUrl + sharedPrefs.getValue("USERID", "");
            }
            bundle.putString("NAME", shareName);
            bundle.putString("URL", shareUrl);
            bundle.putString("copyText", copyText);
            bundle.putBoolean("isFromAddProduct", false);
            bundle.putBoolean("self", true);
            bundle.putInt("pagemode", 4);
            bundle.putString("page", "Promote");
            bundle.putString("type", "Profile");
            bundle.putString("eventID", sharedPrefs.getValue("USERID", ""));
            // A non-blank collage URL from the intent wins over the stored profile image; "   "
            // counts as blank after trim.
            if (imageUrl!=null&&imageUrl.trim().length()>0){
                bundle.putString("image", imageUrl);
            } else {
                bundle.putString("image", sharedPrefs.getValue("USER_IMAGE", ""));
            }

            // The dialog title depends on the stored isSeller flag, which defaults to false and so
            // gives "Share Profile".
            if (sharedPrefs.getValue("isSeller",false)){
                bundle.putString("TITLE", "Share Shop");
            } else {
                bundle.putString("TITLE", "Share Profile");
            }
            // The email subject fills the resource format with the stored USER_NAME, or "" if none
            // is stored.
            bundle.putString("emailSubject", String.format(mContextActivity.getResources().getString(R.string.share_product_email_subject), sharedPrefs.getValue("USER_NAME", "")));
            shareDialog.setShareArguments(bundle);
            // Shows the dialog through the support fragment manager, using the tag the dialog
            // itself supplies.
            shareDialog.showDialog(getSupportFragmentManager(), shareDialog.getDialogTag());
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (shareDialog!=null){
            shareDialog.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }
}
