/*
 * A KYC upload row with a photo, a name and an action icon, backed by a KycImagePicker.
 * setActivity must run first: it stores the mode, the linked ViewTextLineError (dependent) and the
 * KYCDetailsView, and it creates the picker, without which launchPicker does nothing. A tap starts
 * picking only when the dependent already has a selection. The host forwards permission and
 * activity results here, and a result whose INTENT_KEY_IS_KYC_MODE matches this row's mode stores
 * the image path and redraws the row as filled. setUpdefault(true) puts the placeholder back and
 * clears the stored image, which hasValue reports on.
 */
package com.almevo.ui.custom_views.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.StyleAttrs;
import com.almevo.kyc.KYCDetailsView;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.ImageUtils;

public class WidgetKycImageNameButtonError extends LinearLayout {

    @Bind(R.id.iv_photo)
    RoundedImageView ivPhoto;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_action)
    ImageView ivAction;
    @Bind(R.id.container_product_selected_info)
    RelativeLayout containerProductSelectedInfo;
    @Bind(R.id.tv_error)
    TextView tvError;

    private Context context;
    private String name, errorText;
    private int actionIconDefault, actionIconFilled, photoPlaceholder;
    private boolean errorVisible;
    private KycImagePicker imagePicker;
    /**
     * -1 until setActivity runs; onActivityResult ignores any result whose mode extra is -1.
     */
    private int activityMode = -1;
    /**
     * Defaults to true, so each pick opens the attestation notice first unless
     * setIsInfoDialogNeeded(false) is called.
     */
    private boolean isInfoDialogNeeded = true;
    private String selectedImage;
    private boolean isFrontCamNeeded = false;
    private ViewTextLineError dependent;
    private KYCDetailsView kycListener;
    private boolean hasIndependentOption = false;

    public WidgetKycImageNameButtonError(Context context) {
        super(context);
        init(context, null);
    }

    public WidgetKycImageNameButtonError(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WidgetKycImageNameButtonError(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public String getSelectedImage() {
        return selectedImage;
    }

    public void setSelectedImage(String selectedImage) {
        this.selectedImage = selectedImage;
    }

    void init(Context context, AttributeSet attrs) {
        this.context = context;
        boolean isDefault = false;

        TypedArray a =
                context.obtainStyledAttributes(attrs, StyleAttrs.ChatViewStyleable.widget_kyc_image_name_button, 0, 0);
        // attribute indices within the widget_kyc_image_name_button styleable
        try {
            name = a.getString(1);
            errorText = a.getString(0);
            // isDefault defaults to true, so a row with no attribute starts with the placeholder
            // photo and the default icon.
            isDefault = a.getBoolean(2, true);
            actionIconDefault = a.getResourceId(4, 0);
            actionIconFilled = a.getResourceId(5, 0);
            photoPlaceholder = a.getResourceId(6, 0);
            errorVisible = a.getBoolean(3, false);
        } catch (Exception e) {

        } finally {
            a.recycle();
        }

        LayoutInflater.from(context).inflate(R.layout.widget_kyc_image_name_button, this);
        ButterKnife.bind(this);
        // Called after bind because it writes to the bound views. At this point dependent and
        // selectedImage are both null, so isDefault=false only switches the icon to the filled
        // one.
        setUpdefault(isDefault);
        setError(errorText);
        setErrorVisible(errorVisible);
    }

    public void setActivity(BaseActivity activity, int activityMode, ViewTextLineError dependent, KYCDetailsView kycListener) {
        this.activityMode = activityMode;
        this.dependent = dependent;
        this.kycListener = kycListener;
        // The picker is built once with the first non-null activity; later calls update the mode,
        // the dependent and the listener but keep that activity.
        if (activity != null && imagePicker == null)
            imagePicker = new KycImagePicker(activity, activityMode);
    }

    public void setUpdefault(boolean isDefault) {
        if (isDefault) {
            // true clears selectedImage and restores the placeholder photo, the attribute name and
            // the default icon.
            ivPhoto.setImageResource(photoPlaceholder);
            tvName.setText(name);
            ivAction.setImageResource(actionIconDefault);
            selectedImage = null;
        } else {
            if (!AppUtils.isEmpty(selectedImage)) {
                if (selectedImage.contains("file:///")) {
                    Uri imageUri = Uri.parse(selectedImage);
                    if (imageUri != null) {
                        String imagePath = imageUri.getPath();
                        if (!AppUtils.isEmpty(imagePath))
                            ImageUtils.loadCameraImage(context, imagePath, ivPhoto);
                    }
                } else {
                    ImageUtils.loadCameraImage(context, selectedImage, ivPhoto);
                }
                setErrorVisible(false);
            }

            // The name mirrors the dependent's current option, which can be null.
            if (dependent != null)
                tvName.setText(dependent.getSelectedOption());

            ivAction.setImageResource(actionIconFilled);
        }
    }

    public void setError(String errorText) {
        tvError.setText(errorText);
    }

    public void setErrorVisible(boolean isVisible) {
        tvError.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @OnClick({R.id.container_product_selected_info, R.id.iv_action})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.container_product_selected_info:
                // An unchosen dependent shows its own error instead of starting the picker.
                if (dependent != null && AppUtils.isEmpty(dependent.getSelectedOption())) {
                    dependent.setErrorVisible(true);
                } else {
                    launchPicker();
                }
                break;
            case R.id.iv_action:
                // The icon clears the row when an image is stored, and always clears it when there
                // is no dependent; otherwise it acts like the container tap.
                if (!AppUtils.isEmpty(selectedImage) || dependent == null)
                    setUpdefault(true);
                else {
                    if (AppUtils.isEmpty(dependent.getSelectedOption())) {
                        dependent.setErrorVisible(true);
                    } else {
                        launchPicker();
                    }
                }
                break;
        }
    }

    public void launchPicker() {
        if (imagePicker != null) {
            imagePicker.pickImage(activityMode, isInfoDialogNeeded, isFrontCamNeeded);

            // The mode is handed to KYCDetailsView as the permission request code.
            if (kycListener != null)
                kycListener.setPermissionRequestCode(activityMode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (imagePicker != null)
            imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent is ignored, so a result without an intent changes nothing.
        if (imagePicker != null && data != null) {

            int imageMode = data.getIntExtra("INTENT_KEY_IS_KYC_MODE", -1);

            // only handle results that belong to this widget's mode
            if (imageMode != -1 && activityMode == imageMode) {
                // The picker is told about the result before the result code is checked, so its
                // perform() call happens even when the result is not RESULT_OK.
                imagePicker.onActivityResult(requestCode, resultCode, data);
                switch (resultCode) {
                    case Activity.RESULT_OK:

                        switch (requestCode) {
                            // 90 is the request code launchCrop uses. An empty path leaves the
                            // stored image and the row as they were.
                            case 90:
                                String imagePath = data.getStringExtra("INTENT_KEY_ON_RESULT_URI");
                                if (!AppUtils.isEmpty(imagePath)) {
                                    selectedImage = imagePath;
                                    Uri imageUri = Uri.parse(imagePath != null ? imagePath : "");
                                    setUpdefault(false);
                                }
                                break;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Only turns the error on, and only when showError is true and no image is stored; it never
     * hides it.
     */
    public boolean hasValue(boolean showError) {
        boolean hasValue = true;
        if (AppUtils.isEmpty(selectedImage))
            hasValue = false;

        if (!hasValue && showError)
            setErrorVisible(showError);

        return hasValue;
    }

    /**
     * Passed on to the dependent, whose getSelectedOption then returns this string, so the tap
     * check in onClick is satisfied without a list choice.
     */
    public void setIndependentOption(boolean hasIndependentOption, String independentOption) {
        this.hasIndependentOption = hasIndependentOption;
        if (dependent != null)
            dependent.setIndependentOption(hasIndependentOption, independentOption);
    }

    /**
     * Read on the next launchPicker; a pick already in progress is not affected.
     */
    public void setIsInfoDialogNeeded(boolean needed) {
        isInfoDialogNeeded = needed;
    }

    public void setIsFrontCamNeeded(boolean needed) {
        isFrontCamNeeded = needed;
    }
}
