/*
 * Shows the signed-in user's profile and lets them change it field by field. On start,
 * viewInitialized sizes the cover area, reads the user id from shared prefs and an optional user
 * JSON from the intent, then requests the profile from the API. refreshViews draws whatever the
 * user field holds and also writes it back to prefs. Edits arrive through text dialogs, gender and
 * theme dialogs, image upload, and child activities returning through onActivityResult. Most of
 * these write into user and call saveUser, whose reply replaces user and redraws. fullscreenloader
 * is shown while a blocking request is running.
 */
package com.almevo.ui.activites;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.controller.adapters.AdapterProfileTheme;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModalUserProfile;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.datamodals.responsemodal.GeneralResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.shop_setup.ActivityAboutShop;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import org.json.JSONObject;

/**
 * This Class is used to Edit MyProfile Section. This consists of Profile Image, Theme selection View and Edit Name and User Name Fields.
 * After the views are initialized the details of the user are loaded and set to the views.
 */
public class ActivityEditProfile extends ActivityBaseChooseImageDialog {

    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.top_done_button)
    Button topDoneButton;
    @Bind(R.id.custom_toolbar_inner)
    RelativeLayout customToolbarInner;
    @Bind(R.id.custom_toolbar_header)
    RelativeLayout customToolbarHeader;
    @Bind(R.id.cover_image)
    ImageView coverImage;
    @Bind(R.id.add_cover_photo_button)
    RelativeLayout addCoverPhotoButton;

    @Bind(R.id.add_profile_button)
    RelativeLayout addProfileButton;
    /**
     * Defaults to #e55b41 until the loaded user supplies a color that parses.
     */
    public String themeColorHex = "#e55b41";
    /**
     * Records the last profile image URL drawn by refreshViews or returned by an upload. It starts
     * empty.
     */
    String profileImageUrl = "";
    String coverImageUrl = "";
    @Bind(R.id.profile_image)
    RoundedImageView profileImage;
    @Bind(R.id.tv_name_value)
    TextView tvNameValue;
    @Bind(R.id.ll_name)
    LinearLayout llName;
    @Bind(R.id.tv_username_value)
    TextView tvUsernameValue;
    @Bind(R.id.ll_username)
    LinearLayout llUsername;
    @Bind(R.id.tv_city_value)
    TextView tvCityValue;
    @Bind(R.id.ll_city)
    LinearLayout llCity;
    @Bind(R.id.tv_about_me_value)
    TextView tvAboutMeValue;
    @Bind(R.id.about_title)
    TextView aboutTitle;
    @Bind(R.id.ll_aboutme)
    LinearLayout llAboutme;
    @Bind(R.id.ll_mobile)
    LinearLayout llMobile;
    @Bind(R.id.tv_email_value)
    TextView tvEmailValue;
    @Bind(R.id.ll_email)
    LinearLayout llEmail;
    @Bind(R.id.line_horizontal)
    LinearLayout lineHorizontal;
    @Bind(R.id.tv_gender_value)
    TextView tvGenderValue;
    @Bind(R.id.ll_gender)
    LinearLayout llGender;
    @Bind(R.id.tv_mobile_value)
    TextView tvMobileValue;
    @Bind(R.id.theme_color)
    RoundedImageView themeColor;
    @Bind(R.id.ll_theme)
    LinearLayout llTheme;
    @Bind(R.id.fullscreenloader)
    RelativeLayout fullscreenloader;
    @Bind(R.id.tv_tap_to_edit)
    TextView tvTapToEdit;
    /**
     * Assigned in viewInitialized. Every ApiClient.getService call and every saveUserProfile call
     * reads it, so no request can be made before viewInitialized has run.
     */
    SharedPrefUtils prefs;
    @Bind(R.id.image_holder_rl)
    RelativeLayout imageHolderRl;
    @Bind(R.id.top_image)
    ImageView topImage;
    @Bind(R.id.top_line)
    View topLine;
    @Bind(R.id.container_custom_toolbar_header)
    LinearLayout containerCustomToolbarHeader;
    @Bind(R.id.tv_business_mobile_value)
    TextView tvBusinessMobileValue;
    @Bind(R.id.ll_mobile_business)
    LinearLayout llMobileBusiness;

    /**
     * This Var user Holds the User Data when it is called from Another Activiyt. User Data is passed from Another Activity to this
     * Activity via Bundle Arguments.
     */
    User user;
    /**
     * Read from prefs under "USERID", with an empty string when the key is missing. It is the only
     * id used for the initial profile fetch; later calls use user.getId().
     */
    private String userId;
    /**
     * Chooses which image an upload result applies to. The add-cover and add-profile clicks set it
     * before the picker opens, and the upload callback in onImageSelected reads it when the URL
     * comes back.
     */
    boolean editingCover = false;
    boolean isBusy = false;

    /**
     * The base class inflates this layout for the activity.
     */
    @Override
    protected int contentViewId() {
        return R.layout.activity_edit_profile;
    }

    /**
     * Sizes the cover at two thirds of the screen width, in dp, with 32 dp more for the holder
     * around it. For example, 1080 px at density 3 gives dpWidth 360 and mHeight 240. Height is
     * then 272, so the holder is 816 px tall and the cover button 720 px.
     */
    @Override
    protected void viewInitialized() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = getResources().getDisplayMetrics().density;
        float dpWidth = outMetrics.widthPixels / density;
        int mHeight = (int) (dpWidth * 2 / 3);
        int Height = mHeight + 32;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (density * Height));
        RelativeLayout.LayoutParams layoutParamsCoverImage = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (density * mHeight));

        imageHolderRl.setLayoutParams(layoutParams);
        addCoverPhotoButton.setLayoutParams(layoutParamsCoverImage);

        prefs = SharedPrefUtils.getInstance(mContextActivity);
        // The analytics call is wrapped so that a tracking failure cannot stop the rest of the
        // screen setup.
        try {
            JSONObject properties = new JSONObject();
            CommonUtils.trackEvent(mContextActivity, properties, AnalyticsEvents.EDIT_PROFILE_OPENED);

        } catch (Exception e) {

        }

        backButton.setImageResource(R.drawable.x_icon_listing_29);

        // The loader stays up until the profile request answers; refreshViews or the error hooks
        // hide it.
        fullscreenloader.setVisibility(View.VISIBLE);
        userId = prefs.getValue("USERID", "");
        // The intent's user is only a fallback. It is drawn when the fetch returns an empty or
        // non-200 reply, and the fetch replaces it on success. Without extras, user stays null.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            String userInfo = b.getString("USER", "");
            user = JsonUtils.getGson().fromJson(userInfo, User.class);
        }

        // The fetch is started last because its callbacks read prefs, userId and user, all of
        // which are set above.
        setDialogClickListeners();

    }


    /**
     * Despite its name, this fetches the profile for userId. On success the response replaces
     * user, is stored in prefs and is drawn. On a non-200 or an empty reply the loader is hidden and
     * the user that came with the intent is drawn; without one the screen closes, since there is
     * nothing to show.
     */
    private void setDialogClickListeners() {
        // Each outcome is handled by one override: a 200 with a body, a 200 without one, or any
        // other status.
        ApiClient.getService(prefs).getUserProfile(userId).enqueue(new ApiCallback<ModalUserProfile>(mContextActivity, false, true, ApiConstants.GET_USER_PROFILE, "blocking") {
            @Override
            protected void onSuccessStatus200(ModalUserProfile body) {
                onProfileLoaded(body);
            }

            protected void onProfileLoaded(ModalUserProfile modalUserProfile) {
                // The callback can arrive after the screen is no longer shown, so views and user
                // are touched only while isOnScreen is true.
                if (isOnScreen) {
                    if (modalUserProfile.getUserProfileResponse() != null) {
                        user = modalUserProfile.getUserProfileResponse();
                        // The fresh profile is persisted here and again inside refreshViews, which
                        // saves whatever user holds.
                        CommonUtils.saveUserProfile(prefs, modalUserProfile.getUserProfileResponse());
                        refreshViews();
                    }
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen) {
                    fullscreenloader.setVisibility(View.GONE);
                    if (user == null) {
                        finish();
                    } else {
                        refreshViews();
                    }
                }
            }

            @Override
            protected void onSuccessStatusNon200(int statusCode, String message) {
                // The base class handles the error first; the screen-specific cleanup follows.
                super.onSuccessStatusNon200(statusCode, message);

                if (isOnScreen) {
                    // Clears the base class's in-progress flag so later requests are not treated
                    // as still running.
                    isOnProcess = false;
                    CommonUtils.showMessage(statusCode, message, mContextActivity);
                    fullscreenloader.setVisibility(View.GONE);
                    if (user == null) {
                        AppUtils.showToast(mContextActivity, message);
                        finish();
                    } else {
                        refreshViews();
                    }
                }
            }

        });

    }

    /**
     * Does nothing while user is null, so the loader stays visible in that case. Otherwise it
     * persists user to prefs and redraws every row from it. An image view is shown only for a URL
     * that is non-null and non-blank after trimming. Either image being present shows the
     * tap-to-edit hint.
     */
    private void refreshViews() {
        if (user != null) {
            CommonUtils.saveUserProfile(prefs, user);

            if (user.getProfileImageUrl() != null && user.getProfileImageUrl().trim().length() > 0) {
                profileImage.setVisibility(View.VISIBLE);
                profileImageUrl = user.getProfileImageUrl();
                ImageUtils.loadImage(mContextActivity, user.getProfileImageUrl(), profileImage);
                tvTapToEdit.setVisibility(View.VISIBLE);
            } else {
                profileImage.setVisibility(View.GONE);
            }
            if (user.getCoverImageUrl() != null && user.getCoverImageUrl().trim().length() > 0) {
                ImageUtils.loadImage(mContextActivity, user.getCoverImageUrl(), coverImage);
                coverImageUrl = user.getCoverImageUrl();
                coverImage.setVisibility(View.VISIBLE);
                tvTapToEdit.setVisibility(View.VISIBLE);
            } else {
                coverImage.setVisibility(View.GONE);
            }

            // The title and the about label switch between personal and shop wording by seller
            // status.
            if (user.getIsSeller() == false) {
                textHeadeTitle.setText("Edit Profile");
                aboutTitle.setText("About");
            } else {
                textHeadeTitle.setText("Edit Shop");
                aboutTitle.setText("About Shop");
            }


            tvNameValue.setText(user.getName());
            tvUsernameValue.setText(user.getUsername());
            tvCityValue.setText(user.getCity());
            // The summary is stored Base64-encoded and decoded for display. When it is empty, a
            // placeholder is shown in the dimmed color so it reads as a prompt, not as content.
            if (!AppUtils.isEmpty(user.getSummary())) {
                tvAboutMeValue.setText(CommonUtils.decodeBase64(user.getSummary()));
                tvAboutMeValue.setTextColor(getResources().getColor(R.color.black));
            } else {
                tvAboutMeValue.setText("Add your summary here");
                tvAboutMeValue.setTextColor(getResources().getColor(R.color.new_opacity_54));
            }
            // The mobile number is always shown behind a fixed "+91 - " prefix and is not editable
            // on this screen.
            tvMobileValue.setText("+91 - " + user.getMobileNumber());
            tvEmailValue.setText(user.getEmail());
            // "M" shows Male, any other non-null value shows Female, and null shows an empty
            // label.
            if (user.getGender() != null) {
                if (user.getGender().equals("M")) {
                    tvGenderValue.setText("Male");
                } else
                    tvGenderValue.setText("Female");

            } else {
                tvGenderValue.setText("");
            }

            // The loader is hidden before the color is parsed, so a failed parse below still
            // leaves the screen usable.
            fullscreenloader.setVisibility(View.GONE);

            // themeColorHex is assigned only after the color parses, so an unparsable color
            // string leaves it as it was. The parse exception is swallowed, and the swatch keeps
            // its previous background.
            try {
                if (!AppUtils.isEmpty(user.getColor())) {
                    themeColor.setBackground(createCircleDrawable(mContextActivity, 50, 50, Color.parseColor(user.getColor())));
                    themeColorHex = user.getColor();

                }
            } catch (Exception e) {

            }
            // Hides the hint that the two image branches above may have shown, but only when both
            // URLs are empty by AppUtils.isEmpty.
            if (AppUtils.isEmpty(user.getProfileImageUrl()) && AppUtils.isEmpty(user.getCoverImageUrl())) {
                tvTapToEdit.setVisibility(View.GONE);
            }

            // Only sellers see the business number row. An empty number shows a dimmed prompt in
            // place of the value.
            if (user.isSeller()) {
                llMobileBusiness.setVisibility(View.VISIBLE);
                if (!AppUtils.isEmpty(user.getBusinessPhoneNumber())) {
                    tvBusinessMobileValue.setText(user.getBusinessPhoneNumber());
                    tvBusinessMobileValue.setTextColor(getResources().getColor(R.color.black));
                } else {
                    tvBusinessMobileValue.setText("Add your business number here");
                    tvBusinessMobileValue.setTextColor(getResources().getColor(R.color.new_opacity_54));
                }
            } else {
                llMobileBusiness.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The base class calls this with the picked image; optionsSelected is not read here. A null
     * image or no network does nothing, the latter after CommonUtils notifies the user. Otherwise
     * the image is uploaded and the returned URL string is applied to the cover or the profile
     * according to editingCover.
     */
    @Override
    protected void onImageSelected(String optionsSelected, Uri selectedImage) {
        if (selectedImage != null) {
            if (CommonUtils.checkInternetAndNotify(mContextActivity)) {
                ActionCallbacks.ResponseCallback callback = new ActionCallbacks.ResponseCallback() {
                    @Override
                    public void onSuccessResponse(Object response) {
                        onImageUploaded((String) response);
                    }

                    public void onImageUploaded(String imageUrl) {
                        if (isOnScreen) {
                            // A null or blank URL counts as a failed upload and only shows a
                            // toast. The user is left unchanged.
                            if (imageUrl != null && imageUrl.trim().length() > 0) {
                                if (editingCover) {
                                    coverImageUrl = imageUrl;
                                    ImageUtils.loadImage(mContextActivity, coverImageUrl, coverImage);
                                    coverImage.setVisibility(View.VISIBLE);
                                    // Once an image is set, the add button stops taking clicks;
                                    // the image view has its own click case in onClick.
                                    addCoverPhotoButton.setClickable(false);
                                    // The new URL is written into user before saveUser, because
                                    // saveUser sends the whole user object.
                                    user.setCoverImageUrl(coverImageUrl);
                                    saveUser();
                                } else {
                                    profileImageUrl = imageUrl;
                                    ImageUtils.loadImage(mContextActivity, profileImageUrl, profileImage);
                                    profileImage.setVisibility(View.VISIBLE);
                                    addProfileButton.setClickable(false);
                                    user.setProfileImageUrl(profileImageUrl);
                                    saveUser();
                                }
                            } else {
                                AppUtils.showToast(mContextActivity, getResources().getString(R.string.image_upload_failed));
                            }
                        }
                    }
                };
                // The upload runs asynchronously, and the callback above handles its result.
                new AccountController.ImageUploadTask(mContextActivity, selectedImage, callback).execute();
            }
        }
    }

    /**
     * Handles four request codes. 102 copies only the returned summary into user and redraws
     * without saving. 103 and 104 replace user with the returned copy, then either delete the
     * matching image or save. 105 applies a chosen city and saves. Results other than RESULT_OK
     * are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 102) { // (about me)

                if (data != null) {
                    Bundle b2 = data.getExtras();
                    if (b2 != null) {
                        String userInfo = b2.getString("USER", "");
                        if (!AppUtils.isEmpty(userInfo)) {
                            // This local user shadows the field, which is why the field is reached
                            // as this.user below. Only the summary is taken from the returned
                            // copy.
                            User user = JsonUtils.getGson().fromJson(userInfo, User.class);
                            if (user != null) {
                                if (this.user != null) {
                                    this.user.setSummary(user.getSummary());
                                    refreshViews();
                                }
                            }
                        }

                    }
                }
            } else if (requestCode == 103 || requestCode == 104) { // (cover or profile image)

                if (data != null) {
                    Bundle b2 = data.getExtras();
                    if (b2 != null) {
                        String userInfo = b2.getString("USER", "");
                        boolean isDeleted = b2.getBoolean("isDeleted", false);
                        if (!AppUtils.isEmpty(userInfo)) {
                            // The whole user is replaced before the delete or save call, so those
                            // calls use the id and fields of the returned copy.
                            user = JsonUtils.getGson().fromJson(userInfo, User.class);
                            if (isDeleted) {
                                // 103 is the code the cover click starts the viewer with, and 104
                                // the code the profile click uses.
                                if (requestCode == 103) {
                                    deleteCoverImage();
                                } else {
                                    deleteProfileImage();
                                }
                            } else {
                                saveUser();
                            }

                        }


                    }
                }

            } else if (requestCode == 105) {

                if (data != null && data.getExtras() != null) {
                    Bundle bundle = data.getExtras();
                    // The city screen returns its name, id and selection type under these keys.
                    // The city is applied only when a name came back and a user is loaded.
                    String cityName = bundle.getString("MYCITY");
                    String cityId = bundle.getString("MYCITY_ID");
                    String selectedType = bundle.getString("TYPE");
                    try {
                        JSONObject properties = new JSONObject();
                        properties.put(AnalyticsKeys.SOURCE, 1);
                        properties.put(AnalyticsKeys.SELECTION_TYPE, selectedType);
                        CommonUtils.trackEvent(mContextActivity, properties, AnalyticsEvents.CITY_SELECTED);

                    } catch (Exception e) {
                    }

                    if (cityName != null && user != null) {
                        user.setCityId(cityId);
                        user.setCity(cityName);
                        saveUser();
                    }


                }
            }
        }
    }


    /**
     * Requires a non-null user, since user.getId() and the whole object form the request. On a 200
     * with a body, the reply replaces user and is persisted, tracked and redrawn, which also hides
     * the loader. An empty reply or an error only hides the loader. Edits already written into
     * user stay in memory.
     */
    private void saveUser() {

        fullscreenloader.setVisibility(View.VISIBLE);
        ApiClient.getService(prefs).updateUser(user.getId(), user).enqueue(new ApiCallback<User>(mContextActivity, false, true, ApiConstants.UPDATE_USER_PROFILE, "blocking") {
            @Override
            protected void onSuccessStatus200(User body) {
                onUserSaved(body);
            }

            protected void onUserSaved(User data) {
                // The reply replaces user only when a user was loaded. If the reply itself is
                // null, saving to prefs is skipped and refreshViews does nothing.
                if (isOnScreen && user != null) {
                    user = data;
                    if (user != null) {
                        CommonUtils.saveUserProfile(prefs, user);
                    }
                    CommonUtils.trackUserAttributes(data);

                    refreshViews();
                }


            }

            @Override
            protected void onSuccessStatus200Null() {

                if (isOnScreen) {
                    fullscreenloader.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onSuccessStatusNon200(int statusCode, String message) {
                super.onSuccessStatusNon200(statusCode, message);

                if (isOnScreen) {
                    isOnProcess = false;
                    CommonUtils.showMessage(statusCode, message, mContextActivity);
                    fullscreenloader.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Deletes the cover on the server for the current user's id. On success the screen is redrawn
     * from user as set in onActivityResult, and the reply body is not read. The loader is not
     * shown or hidden by this call.
     */
    private void deleteCoverImage() {

        ApiClient.getService(prefs).deleteCoverImage(user.getId()).enqueue(new ApiCallback<GeneralResponse>(mContextActivity, false, true, ApiConstants.DELETE_COVER_IMAGE, "blocking") {
            @Override
            protected void onSuccessStatus200(GeneralResponse body) {
                onCoverDeleted(body);
            }

            protected void onCoverDeleted(GeneralResponse data) {
                if (isOnScreen) {
                    refreshViews();
                }
            }

            // An empty success reply only clears the base class's in-progress flag; nothing is
            // redrawn.
            @Override
            protected void onSuccessStatus200Null() {
                isOnProcess = false;
            }

            @Override
            protected void onSuccessStatusNon200(int statusCode, String message) {
                super.onSuccessStatusNon200(statusCode, message);

                if (isOnScreen) {
                    isOnProcess = false;
                    CommonUtils.showMessage(statusCode, message, mContextActivity);
                }


            }
        });

    }

    /**
     * Same flow as deleteCoverImage for the profile image: the server call uses user.getId(), and
     * success redraws from the user copy set in onActivityResult.
     */
    private void deleteProfileImage() {
        ApiClient.getService(prefs).deleteProfileImage(user.getId()).enqueue(new ApiCallback<GeneralResponse>(mContextActivity, false, true, ApiConstants.DELETE_PROFILE_IMAGE, "blocking") {
            @Override
            protected void onSuccessStatus200(GeneralResponse generalResponse) {
                onProfileImageDeleted(generalResponse);
            }

            protected void onProfileImageDeleted(GeneralResponse generalResponse) {
                refreshViews();
            }

            @Override
            protected void onSuccessStatus200Null() {

            }

            @Override
            protected void onSuccessStatusNon200(int statusCode, String message) {
                super.onSuccessStatusNon200(statusCode, message);

                if (isOnScreen) {
                    isOnProcess = false;
                    CommonUtils.showMessage(statusCode, message, mContextActivity);
                }


            }
        });

    }

    /**
     * One handler serves every tappable view, and the binder's listeners are what invoke it.
     * Actions split three ways: choosing a new image, opening a child activity whose result comes
     * back through onActivityResult, or opening an in-place dialog that ends in saveUser.
     */
    @OnClick({R.id.back_button, R.id.add_cover_photo_button, R.id.add_profile_button, R.id.profile_image, R.id.ll_name, R.id.ll_username, R.id.ll_city, R.id.ll_aboutme, R.id.ll_theme, R.id.ll_email, R.id.ll_gender, R.id.ll_mobile_business, R.id.cover_image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.add_cover_photo_button:
                // editingCover must be set before the picker opens, because the later upload
                // callback reads it to choose which image to replace.
                editingCover = true;
                showImageDialog(false);
                break;
            case R.id.cover_image:
                // Tapping an existing cover opens the image screen with the current user as JSON
                // and "COVER". Its result returns as request 103.
                Intent coverIntent = new Intent(mContextActivity, ActivityUserProfileImage.class);
                Bundle coverBundle = new Bundle();
                coverBundle.putString("USER", JsonUtils.getGson().toJson(user));
                coverBundle.putString("PHOTO", "COVER");
                coverIntent.putExtras(coverBundle);
                startActivityForResult(coverIntent, 103);
                break;
            case R.id.add_profile_button:
                editingCover = false;
                showImageDialog(true);
                break;
            case R.id.profile_image:
                Intent profileIntent = new Intent(mContextActivity, ActivityUserProfileImage.class);
                Bundle profileBundle = new Bundle();
                profileBundle.putString("PHOTO", "PROFILE");
                profileBundle.putString("USER", JsonUtils.getGson().toJson(user));
                profileIntent.putExtras(profileBundle);
                // The profile image screen returns as request 104; onActivityResult uses that code
                // to pick the profile delete call.
                startActivityForResult(profileIntent, 104);
                break;
            case R.id.ll_name:
                // The argument selects the text field to edit: 0 name, 1 username, 2 email, 3
                // business number.
                startImageSource(0);
                break;
            case R.id.ll_username:
                startImageSource(1);
                break;
            case R.id.ll_city:
                // The city screen's result returns as request 105.
                switchActivity(ActivityCitySelection.class, 105);
                break;
            case R.id.ll_aboutme:
                Intent aboutIntent = new Intent(mContextActivity, ActivityAboutShop.class);
                Bundle aboutBundle = new Bundle();
                aboutBundle.putInt("MODE", 2);
                aboutBundle.putString(AnalyticsKeys.SCREEN_TITLE, "Edit Profile");
                aboutBundle.putString("USER", JsonUtils.getGson().toJson(user));
                // The about screen gets the user both as JSON and as a bare id, and its result
                // returns as request 102.
                aboutBundle.putString("USERID", user.getId());
                aboutIntent.putExtras(aboutBundle);
                startActivityForResult(aboutIntent, 102);
                break;
            case R.id.ll_theme:
                showThemeDialog();
                break;
            case R.id.ll_email:
                startImageSource(2);
                break;
            case R.id.ll_gender:
                showGenderDialog();
                break;
            case R.id.ll_mobile_business:
                startImageSource(3);
                break;

        }
    }

    /**
     * Builds a single-field edit dialog whose title, hint, input type and starting text depend on
     * mode. OK checks the network, then validates with validateInput. Only valid input is written
     * into user, after which the dialog closes and saveUser runs. Invalid input keeps the dialog
     * open with the error shown on inputLayout.
     */
    private void startImageSource(final int mode) {
        final Dialog dialogCustom = new Dialog(mContextActivity);
        dialogCustom.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCustom.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogCustom.setContentView(R.layout.dialog_edit_text_profile);
        TextView cancelButtonDialog = ButterKnife.findById(dialogCustom, R.id.button_cancel);
        TextView okButtonDialog = ButterKnife.findById(dialogCustom, R.id.button_proceed);
        TextView tvTitle = ButterKnife.findById(dialogCustom, R.id.tv_title);
        final EditText editText = ButterKnife.findById(dialogCustom, R.id.input_name);
        final TextInputLayout inputLayout = ButterKnife.findById(dialogCustom, R.id.input_layout_name);
        if (mode == 0) {
            tvTitle.setText("Edit Name");
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            editText.setHint("Name");
            editText.setText(user.getName());
            inputLayout.setHint("Name");
        } else if (mode == 1) {
            tvTitle.setText("Edit Username");
            editText.setHint("Username");
            editText.setText(user.getUsername());
            inputLayout.setHint("Username");
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (mode == 2) {
            tvTitle.setText("Edit Email ID");
            editText.setHint("Email ID");
            editText.setText(user.getEmail());
            inputLayout.setHint("Email ID");
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        } else if (mode == 3) {
            tvTitle.setText("Edit Business Number");
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
            editText.setHint("Business Number");
            editText.setText(user.getBusinessPhoneNumber());
            inputLayout.setHint("Business Number");

        }

        // Prefilled text puts the cursor at its end, so typing appends to the current value.
        if (editText.getText().toString().trim().length() > 0) {
            editText.setSelection(editText.getText().length());
        }

        editText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Any keystroke clears the previous validation error, so a message never stays on text
            // it no longer describes.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputLayout.setErrorEnabled(false);
                inputLayout.setError(null);

            }
        });
        okButtonDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CommonUtils.isNetworkAvailable(mContextActivity)) {
                    if (validateInput(mode, editText, inputLayout)) {

                        if (mode == 0) {
                            user.setName(editText.getText().toString());
                        } else if (mode == 1) {
                            user.setUsername(editText.getText().toString());
                        } else if (mode == 2) {
                            user.setEmail(editText.getText().toString());
                        } else if (mode == 3) {
                            user.setBusinessPhoneNumber(editText.getText().toString());
                        }

                        // The dialog is dismissed before the save starts, so the activity's loader
                        // is visible while the request runs.
                        dialogCustom.dismiss();

                        saveUser();
                    }
                } else {
                    AppUtils.showToast(mContextActivity, getResources().getString(R.string.no_internet_message));
                }
            }
        });
        cancelButtonDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCustom.dismiss();
            }
        });
        dialogCustom.show();
    }


    /**
     * Applies the rules for one mode, sets the error on inputLayout and returns false on failure.
     * Name: " Bob" fails on its leading space. "Al  " trims to length 2 and fails the minimum of
     * 4. More than 75 characters after trimming fails, then CommonUtils.isValidName has the last
     * word. Email must be non-blank after trimming and pass isValidEmail. Any mode outside 0 to 3
     * passes.
     */
    private boolean validateInput(int mode, EditText editText, TextInputLayout inputLayout) {
        if (mode == 0) {
            if (editText.getText().toString().length() > 0 && editText.getText().toString().charAt(0) == ' ') {
                inputLayout.setErrorEnabled(true);
                inputLayout.setError(getResources().getString(R.string.name_cannot_sart_with_whitespace));
                return false;
            } else if (editText.getText().toString().trim().length() < 4) {
                inputLayout.setErrorEnabled(true);
                inputLayout.setError(getResources().getString(R.string.name_should_be_atleast_four_characters));
                return false;
            } else if (editText.getText().toString().trim().length() > 75) {
                inputLayout.setErrorEnabled(true);
                inputLayout.setError(getResources().getString(R.string.name_should_be_max_seventy_five_characters));
                return false;
            } else if (!CommonUtils.isValidName(editText.getText().toString())) {
                inputLayout.setErrorEnabled(true);
                inputLayout.setError(getResources().getString(R.string.enter_valid_name));
                return false;
            } else {
                inputLayout.setErrorEnabled(false);
                return true;
            }

        } else if (mode == 2) {
            if (editText.getText().toString().trim().length() > 0 && CommonUtils.isValidEmail(editText.getText().toString().trim())) {
                return true;
            } else {
                inputLayout.setErrorEnabled(true);
                inputLayout.setError(getResources().getString(R.string.pls_enter_valid_mailid));
                return false;
            }
        } else if (mode == 1) {
            if (editText != null && editText.getText() != null) {
                boolean hasUpperCase = false;
                String usernameVal = editText.getText().toString().trim();

                // Username is checked after trimming. "john." fails for its final dot and "John"
                // for its capital letter before isValidUsername runs. A blank value asks for a
                // username.
                if (usernameVal != null && !usernameVal.equalsIgnoreCase("")) {
                    hasUpperCase = usernameVal.matches(".*[A-Z].*");
                    if (usernameVal.substring(usernameVal.length() - 1).equalsIgnoreCase(".")) {
                        inputLayout.setErrorEnabled(true);
                        inputLayout.setError("Username must not end with dot (.)");
                        return false;
                    } else if (hasUpperCase) {
                        inputLayout.setErrorEnabled(true);
                        inputLayout.setError(getResources().getString(R.string.username_must_be_in_lowercase));
                        return false;
                    } else if (!CommonUtils.isValidUsername(usernameVal)) {
                        inputLayout.setErrorEnabled(true);
                        inputLayout.setError(getResources().getString(R.string.username_is_not_correct));
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    inputLayout.setErrorEnabled(true);
                    inputLayout.setError(getResources().getString(R.string.pls_enter_user_name));
                    return false;
                }
            }
            // Reached only when editText or its text is null, in which case the username counts as
            // valid.
            return true;
        } else if (mode == 3) {
            if (editText != null && editText.getText() != null) {
                if (AppUtils.isEmpty(editText.getText().toString())) {
                    inputLayout.setErrorEnabled(true);
                    inputLayout.setError("Please add a phone number");
                    return false;
                } else {
                    // The length is counted untrimmed, so "12345" is rejected and "123456"
                    // accepted.
                    if (editText.getText().toString().length() < 6) {
                        inputLayout.setErrorEnabled(true);
                        inputLayout.setError("Please add a valid phone number");
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }
        return true;
    }


    /**
     * Opens a two-choice gender dialog and fully highlights the current choice: the man icon when
     * gender is "M", otherwise the woman icon. Each tap writes "M" or "F" into user at once and
     * dims the other icon to 0.4. OK then saves if the network is up, and cancel only closes the
     * dialog.
     */
    private void showGenderDialog() {
        final Dialog dialog = new Dialog(mContextActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_gender_selection);

        final ImageView manButton = ButterKnife.findById(dialog, R.id.gender_man);
        final ImageView womanButton = ButterKnife.findById(dialog, R.id.gender_woman);
        TextView okButton = ButterKnife.findById(dialog, R.id.button_proceed);
        TextView cancelButton = ButterKnife.findById(dialog, R.id.button_cancel);

        if (user.getGender() != null && user.getGender().equals("M")) {
            manButton.setAlpha(1f);
        } else {
            womanButton.setAlpha(1f);
        }
        manButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                womanButton.setAlpha(0.4f);
                manButton.setAlpha(1f);
                user.setGender("M");
            }
        });

        womanButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                womanButton.setAlpha(1f);
                manButton.setAlpha(0.4f);
                user.setGender("F");
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (CommonUtils.isNetworkAvailable(mContextActivity)) {
                    dialog.dismiss();
                    saveUser();
                } else {
                    AppUtils.showToast(mContextActivity, getResources().getString(R.string.no_internet_message));
                }


            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Opens a four-column grid of theme swatches. The adapter is given this activity, and
     * themeColorHex is public. Proceed reads themeColorHex at the moment it is tapped: it closes
     * the dialog, paints the swatch with that color, copies it into user and saves. Without a
     * network connection it shows a toast and the dialog stays open.
     */
    private void showThemeDialog() {
        final Dialog dialog = new Dialog(mContextActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_theme_color);
        RecyclerView recyclerViewDialog = ButterKnife.findById(dialog, R.id.recyclerView);
        TextView proceedTextView = ButterKnife.findById(dialog, R.id.button_proceed);
        TextView cancelTextView = ButterKnife.findById(dialog, R.id.button_cancel);
        recyclerViewDialog.setLayoutManager(new GridLayoutManager(mContextActivity, 4));
        recyclerViewDialog.setAdapter(new AdapterProfileTheme(mContextActivity, ActivityEditProfile.this));
        proceedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isNetworkAvailable(mContextActivity)) {
                    dialog.dismiss();
                    if (!AppUtils.isEmpty(themeColorHex)) {
                        themeColor.setBackground(createCircleDrawable(mContextActivity, 50, 50, Color.parseColor(themeColorHex)));
                        user.setColor(themeColorHex);
                        saveUser();
                    }
                } else {
                    AppUtils.showToast(mContextActivity, getResources().getString(R.string.no_internet_message));
                }
            }
        });
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns an oval filled with the given color whose intrinsic size is width by height. This
     * screen always passes 50 by 50, which gives the theme swatch a fixed size.
     */
    public ShapeDrawable createCircleDrawable(Context context, int width, int height, int color) {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.setIntrinsicHeight(height);
        circle.setIntrinsicWidth(width);
        circle.getPaint().setColor(color);
        return circle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
