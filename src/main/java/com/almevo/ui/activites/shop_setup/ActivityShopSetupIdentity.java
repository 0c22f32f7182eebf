/*
 * Shop setup step where the user sets a profile image and a cover image, then moves on to the next
 * setup screen. On start it fetches the user profile and shows any images already stored. Tapping
 * an add button either opens the image chooser or, when that image already exists, an edit/delete
 * dialog. The isCoverPhotoFlow flag, set on each tap, tells the later upload, delete and dialog
 * callbacks which of the two images they act on. Proceed sends both URLs to the server, and when
 * the next screen returns RESULT_OK for request code 99 this screen closes with the same result.
 */
package com.almevo.ui.activites.shop_setup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.listeners.DialogClickListener;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModalOtpVerification;
import com.almevo.datamodals.ModalUserProfile;
import com.almevo.datamodals.responsemodal.GeneralResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityBaseChooseImageDialog;
import com.almevo.ui.fragments.profile.EditDeleteAddressFragment;
import com.almevo.utility.CommonUtils;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityShopSetupIdentity extends ActivityBaseChooseImageDialog {

    /**
     * Filled by ButterKnife.bind in onCreate through the generated ViewBinder, matched by these
     * ids.
     */
    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.cover_image)
    ImageView coverImage;
    @Bind(R.id.add_cover_photo_button)
    RelativeLayout addCoverPhotoButton;
    @Bind(R.id.add_profile_button)
    ImageButton addProfileButton;
    @Bind(R.id.profile_image)
    RoundedImageView profileImage;
    @Bind(R.id.button_proceed)
    Button buttonProceed;
    @Bind(R.id.parent_layout)
    RelativeLayout parentLayout;

    //general
    SharedPrefUtils sharedPrefs;

    //data-holder
    String profileImageUrl = "", coverImageUrl = "";
    /**
     * Set by the last tap on an add button and read later by onImageSelected, removeImage and the
     * edit/delete dialog; true means the cover image, false the profile image. The two URL fields
     * above hold the current server URLs, where an empty string means no image, which is what
     * makes a tap open the chooser directly.
     */
    boolean isCoverPhotoFlow = false;

    /**
     * Both come from the launching intent and are passed on unchanged to the next screen;
     * shopSetupData is also sent as an analytics property. Bundle.getString gives null when the
     * key is missing.
     */
    boolean isShopSetupFlow = false;
    String shopSetupData = "";

    @Override
    protected int contentViewId() {
        return R.layout.activity_shopsetup_identity;
    }

    @Override
    protected void viewInitialized() {
        CommonUtils.trackLegacyAction(AnalyticsEvents.SHOP_IDENTITY);

        // Without extras the fields keep their defaults of false and an empty string.
        if (intentBundle != null) {
            isShopSetupFlow = intentBundle.getBoolean("SHOPSETUPFLOW");
            shopSetupData = intentBundle.getString(AnalyticsKeys.SHOP_SETUP_DATA);
        }

        // Must be set before loadProfile, which reads the user id from it and hands it to
        // ApiClient.getService.
        sharedPrefs = SharedPrefUtils.getInstance(mContextActivity);
        backButton.setImageResource(R.drawable.x_icon_listing_29);
        textHeadeTitle.setText("Shop Identity");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        double width = displayMetrics.widthPixels * 0.667;

        loadProfile();
    }

    // initialize view.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the click listeners that call onClick.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.button_proceed, R.id.back_button, R.id.add_cover_photo_button, R.id.add_profile_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_proceed:
                // isOnProcess stays true while a save or delete request is in flight, so repeated
                // taps on proceed do nothing until a callback clears it.
                if (!isOnProcess) {
                    if (CommonUtils.isNetworkAvailable(mContextActivity)) {
                        //go to next flow
                        saveShopIdentity();
                    } else {
                        AppUtils.showToast(mContextActivity, getResources().getString(R.string.no_internet_message));
                    }

                }
                break;
            case R.id.back_button:
                finish();
                break;
            case R.id.add_cover_photo_button:
                // The flag is set before either dialog opens, because the chosen image, the dialog
                // choice and the delete call all read it afterwards. With no cover URL yet the
                // chooser opens directly; otherwise the user first picks edit or delete.
                isCoverPhotoFlow = true;
                if (coverImageUrl == null || coverImageUrl.trim().length() <= 0)
                    showImageDialog(false);
                else
                    setDialogClickListeners();
                break;
            case R.id.add_profile_button:
                // Same as the cover case, except the chooser is called with true.
                isCoverPhotoFlow = false;
                if (profileImageUrl == null || profileImageUrl.trim().length() <= 0)
                    showImageDialog(true);
                else
                    setDialogClickListeners();
                break;
            default:
                break;
        }
    }


    private void loadProfile() {

        // The request is queued and the callbacks below run when it ends. A network failure, a
        // non-200 status or an empty 200 body each close the screen if it is still showing.
        Call<ModalUserProfile> resultCall = ApiClient.getService(sharedPrefs).getUserProfile(sharedPrefs.getValue("USERID", ""));
        resultCall.enqueue(new ApiCallback<ModalUserProfile>(mContextActivity, true, true, ApiConstants.GET_USER_PROFILE, "blocking") {
            @Override
            protected void onSuccessStatus200(ModalUserProfile response) {
                showProfile(response);
            }

            @Override
            public void onFailure(Call<ModalUserProfile> call, Throwable t) {
                super.onFailure(call, t);
                if (isOnScreen) {
                    finish();
                }
            }

            @Override
            protected void onSuccessStatusNon200(int statusCode, String errorBody) {
                super.onSuccessStatusNon200(statusCode, errorBody);
                if (isOnScreen) {
                    // Clears the busy flag before showing the server message and closing.
                    isOnProcess = false;
                    CommonUtils.showMessage(statusCode, errorBody, mContextActivity);
                    finish();
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen) {
                    finish();
                }
            }

            protected void showProfile(ModalUserProfile modalUserProfile) {
                if (isOnScreen) {
                    // Only non-blank URLs are taken. A blank one leaves the field as an empty
                    // string and the view's visibility unchanged, so a later tap on that add
                    // button opens the chooser directly.
                    if (modalUserProfile != null && modalUserProfile.getUserProfileResponse() != null) {

                        if (modalUserProfile.getUserProfileResponse().getProfileImageUrl() != null && modalUserProfile.getUserProfileResponse().getProfileImageUrl().trim().length() > 0) {
                            profileImage.setVisibility(View.VISIBLE);
                            profileImageUrl = modalUserProfile.getUserProfileResponse().getProfileImageUrl();
                            ImageUtils.loadImage(mContextActivity, modalUserProfile.getUserProfileResponse().getProfileImageUrl(), profileImage);
                        }
                        if (modalUserProfile.getUserProfileResponse().getCoverImageUrl() != null && modalUserProfile.getUserProfileResponse().getCoverImageUrl().trim().length() > 0) {
                            ImageUtils.loadImage(mContextActivity, modalUserProfile.getUserProfileResponse().getCoverImageUrl(), coverImage);
                            coverImage.setVisibility(View.VISIBLE);
                            coverImageUrl = modalUserProfile.getUserProfileResponse().getCoverImageUrl();
                        }

                    }

                }
            }
        });
    }

    //upload file
    @Override
    protected void onImageSelected(String imagePath, Uri imageUri) {
        // Nothing is uploaded without a URI or a passing internet check.
        if (imageUri != null && CommonUtils.checkInternetAndNotify(mContextActivity)) {

            ActionCallbacks.ResponseCallback responseCallback = new ActionCallbacks.ResponseCallback() {
                @Override
                public void onSuccessResponse(Object response) {
                    // The upload task hands back the uploaded image URL as an Object, cast to
                    // String here.
                    handleImageUrl((String)response);
                }

                public void handleImageUrl(String imageUrl) {
                    if (imageUrl != null && imageUrl.trim().length() > 0) {
                        // isCoverPhotoFlow is read when the upload finishes, not when it started.
                        if (isCoverPhotoFlow) {
                            coverImageUrl = imageUrl;
                            coverImage.setVisibility(View.VISIBLE);
                            ImageUtils.loadImage(mContextActivity, coverImageUrl, coverImage);
                        } else {
                            profileImageUrl = imageUrl;
                            profileImage.setVisibility(View.VISIBLE);
                            ImageUtils.loadImage(mContextActivity, profileImageUrl, profileImage);
                        }
                    } else {
                        // A null or blank URL counts as a failed upload and leaves both stored
                        // URLs as they were.
                        AppUtils.showToast(mContextActivity, getResources().getString(R.string.image_upload_failed));
                    }
                }
            };
            new AccountController.ImageUploadTask(mContextActivity, imageUri,responseCallback).execute();
        }
    }


    //user profile
    private void saveShopIdentity() {
        if (!isOnProcess) {
            // Set before the request is queued; the failure callbacks and a non-null success clear
            // it while the screen is showing, which re-enables proceed.
            isOnProcess = true;

            // Both URLs are always sent, so an image removed through removeImage goes up as an
            // empty string.
            HashMap<String, Object> paramsHashMap = new HashMap<>();
            paramsHashMap.put("profileImageUrl", profileImageUrl);
            paramsHashMap.put("coverImageUrl", coverImageUrl);

            Call<ModalOtpVerification> resultCall = ApiClient.getService(sharedPrefs).submitUserVerification(sharedPrefs.getValue("USERID", ""), paramsHashMap);
            resultCall.enqueue(new ApiCallback<ModalOtpVerification>(mContextActivity, true, true, ApiConstants.UPDATE_USER_PROFILE, "blocking") {
                @Override
                protected void onSuccessStatus200(ModalOtpVerification response) {
                    handleSaveResponse(response);
                }

                @Override
                public void onFailure(Call<ModalOtpVerification> call, Throwable t) {
                    super.onFailure(call, t);
                    if (isOnScreen) {
                        isOnProcess = false;
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int statusCode, String errorBody) {
                    super.onSuccessStatusNon200(statusCode, errorBody);
                    if (isOnScreen) {
                        isOnProcess = false;
                        CommonUtils.showMessage(statusCode, errorBody, mContextActivity);
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    if (isOnScreen) {
                        isOnProcess = false;
                    }
                }

                protected void handleSaveResponse(ModalOtpVerification modalUserProfile) {
                    if (isOnScreen) {
                        if (modalUserProfile != null) {
                            isOnProcess = false;
                            // Analytics errors are swallowed so that navigation to the next step
                            // still happens.
                            try {
                                JSONObject properties = new JSONObject();
                                properties.put(AnalyticsKeys.SHOP_SETUP_DATA, shopSetupData);
                                CommonUtils.trackEvent(mContextActivity, properties, AnalyticsEvents.SHOP_IDENTITY);
                            } catch (Exception e) {
                            }
                            // Request code 99 is what onActivityResult checks to close this screen
                            // once the next step reports success. The flow flag and setup data are
                            // forwarded unchanged.
                            switchActivity(ActivityShopSetupIdentityTheamColor.class, 99, new IntentArgsSetter() {
                                @Override
                                public void setArgsIntent(Intent v) {
                                    Bundle b = new Bundle();
                                    b.putBoolean("SHOPSETUPFLOW", isShopSetupFlow);
                                    b.putString(AnalyticsKeys.SHOP_SETUP_DATA, shopSetupData);
                                    v.putExtras(b);
                                }
                            });
                            // Applied right after starting the next activity, so it sets the
                            // animation of that transition.
                            overridePendingTransition(R.anim.slide_in_up, R.anim.stay);


                        }

                    }
                }
            });
        }

    }

    private void removeImage() {
        if (!isOnProcess) {
            isOnProcess = true;

            Call<GeneralResponse> resultCall = null;
            // The endpoint depends on which add button opened the dialog; both take only the user
            // id.
            if (isCoverPhotoFlow) {
                resultCall = ApiClient.getService(sharedPrefs).deleteCoverImage(sharedPrefs.getValue("USERID", ""));
            } else {
                resultCall = ApiClient.getService(sharedPrefs).deleteProfileImage(sharedPrefs.getValue("USERID", ""));
            }
            resultCall.enqueue(new ApiCallback<GeneralResponse>(mContextActivity, true, true, ApiConstants.REMOVE_IMAGE, "blocking") {
                @Override
                protected void onSuccessStatus200(GeneralResponse response) {
                    handleRemoveResponse(response);
                }

                @Override
                public void onFailure(Call<GeneralResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    if (isOnScreen) {
                        isOnProcess = false;
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int statusCode, String errorBody) {
                    super.onSuccessStatusNon200(statusCode, errorBody);
                    if (isOnScreen) {
                        isOnProcess = false;
                        CommonUtils.showMessage(statusCode, errorBody, mContextActivity);
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    if (isOnScreen) {
                        isOnProcess = false;
                    }
                }

                protected void handleRemoveResponse(GeneralResponse generalResponse) {
                    if (isOnScreen) {
                        if (generalResponse != null) {
                            // On success the URL is emptied and the view hidden. The next tap on
                            // that add button then goes straight to the chooser instead of the
                            // edit/delete dialog.
                            isOnProcess = false;
                            if (isCoverPhotoFlow) {
                                coverImageUrl = "";
                                coverImage.setVisibility(View.GONE);
                                ImageUtils.loadImage(mContextActivity, coverImageUrl, coverImage);
                            } else {
                                profileImageUrl = "";
                                profileImage.setVisibility(View.GONE);
                                ImageUtils.loadImage(mContextActivity, profileImageUrl, profileImage);
                            }
                        }
                    }
                }
            });
        }

    }


    public void setDialogClickListeners() {
        // The right button reopens the chooser for the same image with the same boolean its add
        // button uses. The left button deletes that image through removeImage.
        EditDeleteAddressFragment editDeleteAddressFragment = new EditDeleteAddressFragment(new DialogClickListener() {
            @Override
            public void clickonButton(boolean isRightButton) {
                if (isRightButton) {
                    if (isCoverPhotoFlow) {
                        showImageDialog(false);

                    } else {
                        showImageDialog(true);
                    }
                } else {
                    removeImage();
                }
            }
        });
        Bundle args = new Bundle();
        // The positive label is the edit text and the negative label the delete text.
        args.putString("postive", getResources().getString(R.string.edit_photo));
        args.putString("nagtive", getResources().getString(R.string.delete_photo));
        editDeleteAddressFragment.setArguments(args);
        editDeleteAddressFragment.show(getSupportFragmentManager(), editDeleteAddressFragment.getTag());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        // 99 is the request code used when starting the next step. Only a RESULT_OK reply passes
        // the result back and closes this screen; any other result leaves the user here.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
