/*
 * Lets the user file a support request through the Zendesk SDK, either about one order (MODE 1) or
 * as a general issue picked from category and reason lists. viewInitialized reads the launch
 * extras, fills either the order card or the category picker, and prefills the email and query
 * fields. onClick then drives the pickers, three image slots and submission. On submit,
 * validateForm checks the inputs, the screen is locked behind a loader, uploadImage uploads each
 * attached image in turn, and submitRequest sends the ticket with the collected upload tokens. The
 * gallery list, the chosen indices and the token list are the state shared across these callbacks.
 */
package com.almevo.ui.activites.Zendesk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.chat_module_revamped.database.Modal.ModalLocalGallery;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.listeners.OnDomainSelectedListener;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.customcamera.utils.BitmapDecoder;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Order;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityGallery;
import com.almevo.ui.activites.ActivityZoomCrop;
import com.almevo.ui.custom_views.PrefixEditTexMine;
import com.almevo.ui.custom_views.ProgressWheel;
import com.almevo.ui.custom_views.SquareImageView;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.model.request.UploadResponse;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.network.UploadProvider;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Inherits showImagePickerDialog, pickerType, cropMode, switchActivity, isOnScreen and
 * isOnProcess, which are used below; openGallery, openImageCropper and onImageSelected override
 * hooks of the picker flow.
 */
public class ActivityReportIssue extends ActivityImageDialogIssueCreation {

    @Bind(R.id.back_button)
    ImageButton backButton;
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
    @Bind(R.id.product_image)
    RoundedImageView productImage;
    @Bind(R.id.product_name_tv)
    TextView productNameTv;
    @Bind(R.id.order_number_tv)
    TextView orderNumberTv;
    @Bind(R.id.order_price_tv)
    TextView orderPriceTv;
    @Bind(R.id.product_layout)
    LinearLayout productLayout;
    @Bind(R.id.input_email)
    PrefixEditTexMine inputEmail;
    @Bind(R.id.input_layout_email)
    TextInputLayout inputLayoutEmail;
    @Bind(R.id.tv_category)
    TextView tvCategory;
    @Bind(R.id.tv_select_category)
    TextView tvSelectCategory;
    @Bind(R.id.select_category_btn)
    LinearLayout selectCategoryBtn;
    @Bind(R.id.category_layout)
    LinearLayout categoryLayout;
    @Bind(R.id.tv_reason)
    TextView tvReason;
    @Bind(R.id.tv_select_reason)
    TextView tvSelectReason;
    @Bind(R.id.select_reason_btn)
    LinearLayout selectReasonBtn;
    @Bind(R.id.reason_layout)
    LinearLayout reasonLayout;
    @Bind(R.id.query_tv)
    TextView queryTv;
    @Bind(R.id.input_review)
    EditText inputReview;
    @Bind(R.id.comments_layout)
    LinearLayout commentsLayout;
    @Bind(R.id.first_product_img)
    SquareImageView firstProductImg;
    @Bind(R.id.product_image1_delete)
    ImageButton productImage1Delete;
    @Bind(R.id.first_products_lyt)
    RelativeLayout firstProductsLyt;
    @Bind(R.id.second_product_img)
    SquareImageView secondProductImg;
    @Bind(R.id.product_image2_delete)
    ImageButton productImage2Delete;
    @Bind(R.id.second_products_lyt)
    RelativeLayout secondProductsLyt;
    @Bind(R.id.third_product_img)
    SquareImageView thirdProductImg;
    @Bind(R.id.product_image3_delete)
    ImageButton productImage3Delete;
    @Bind(R.id.third_products_lyt)
    RelativeLayout thirdProductsLyt;
    @Bind(R.id.images_lyt)
    LinearLayout imagesLyt;
    @Bind(R.id.submit_tv)
    TextView submitTv;
    @Bind(R.id.progress)
    ProgressWheel progress;
    @Bind(R.id.fullscreenloader)
    RelativeLayout fullscreenloader;
    @Bind(R.id.input_review_layout)
    TextInputLayout inputReviewLayout;

    /**
     * A category index i selects row i of reasonsByCategory as reasons; the category callback
     * ignores an index that has no row.
     */
    String[] categories;
    String[] reasons;
    String[][] reasonsByCategory;

    /**
     * mode 1 means the screen is about the order passed in ORDER; any other value, including the
     * default 0 when no extras arrive, is the general issue flow.
     */
    Order order;
    int mode;
    /**
     * A single Toast reused by showToast, so repeated character warnings update one message.
     */
    Toast toast;
    SharedPrefUtils prefs;
    /**
     * Both Zendesk providers are read from ZendeskConfig.INSTANCE once, when the activity object
     * is created. createRequest is one object reused across submit attempts, and submitRequest
     * overwrites its attachments, email, description and tags on each attempt.
     */
    UploadProvider uploadProvider = ZendeskConfig.INSTANCE.provider().uploadProvider();
    RequestProvider requestProvider = ZendeskConfig.INSTANCE.provider().requestProvider();
    CreateRequest createRequest = new CreateRequest();
    String selectedReason;
    String selectedCategory;

    /**
     * -1 means no choice yet. The indices are passed to the selection dialogs as the current pick,
     * and choosing a new category sets reasonIndex back to -1.
     */
    int categoryIndex = -1, reasonIndex = -1;
    /**
     * attachmentTokens is null until the first upload of a submit succeeds; the token for image i
     * is stored at position i.
     */
    List<String> attachmentTokens;
    /**
     * The ordered list behind the preview slots: entry 0 shows in the first slot, entry 1 in the
     * second and entry 2 in the third.
     */
    private ArrayList<ModalLocalGallery> galleryImages = new ArrayList<>();
    /**
     * Read from the PAGE extra in the general flow; the value orderRejected triggers the preset
     * category and reason.
     */
    String page;

    @Override
    protected int contentViewId() {
        return R.layout.activity_report_issue;
    }

    /**
     * Extras are read first because the layout choices below depend on mode and order. In mode 1,
     * ORDER is parsed from JSON into an Order and two analytics events are queued; otherwise PAGE
     * is read and the category and reason arrays are loaded. Without extras, mode stays 0 and the
     * arrays stay unloaded.
     */
    @Override
    protected void viewInitialized() {
        prefs = SharedPrefUtils.getInstance(mContextActivity);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mode = bundle.getInt("MODE", 0);
            if (mode == 1) {
                // An absent ORDER extra gives Gson an empty string, which it turns into null; the
                // later check on order and its id decides whether the order card shows.
                String data = bundle.getString("ORDER", "");
                order = JsonUtils.getGson().fromJson(data, Order.class);
                final String referrer = bundle.getString("REFERRER", "");
                AppUtils.runTask(new ActionCallbacks.Task() {
                    @Override
                    public void runIt() {
                        AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.REPORT_ISSUE_FROM_ORDER)
                                .put(AnalyticsKeys.SOURCE, referrer).track();
                    }
                });
                AppUtils.runTask(new ActionCallbacks.Task() {
                    @Override
                    public void runIt() {
                        AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.REPORT_ISSUE_OPENED)
                                .put(AnalyticsKeys.CATEGORY, "Order").put(AnalyticsKeys.SOURCE, "Order").track();
                    }
                });
            } else {
                page = bundle.getString("PAGE","");
                AppUtils.runTask(new ActionCallbacks.Task() {
                    @Override
                    public void runIt() {
                        AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.REPORT_ISSUE_OPENED)
                                .put(AnalyticsKeys.CATEGORY, "Others").put(AnalyticsKeys.SOURCE, "Help").track();
                    }
                });
                loadIssueCategories();
            }
        }
        textHeadeTitle.setText("Report Issue");
        if (mode == 1) {
            // The order card shows only for an order with a non-empty id, and the category picker
            // is hidden because order reasons come from the buyer or seller list instead. Example:
            // id 123 gives the label Order # 123, and the price label is Total followed by
            // whatever formatPrice returns.
            if (order != null && !AppUtils.isEmpty(order.getId())) {

                productLayout.setVisibility(View.VISIBLE);
                categoryLayout.setVisibility(View.GONE);

                AppUtils.setTextOrHide(order.getOrderProductDetails().getProductName(), productNameTv);
                orderNumberTv.setText("Order # " + order.getId());
                orderPriceTv.setText("Total " + CommonUtils.formatPrice(order.getOrderPrice()));

                ImageUtils.loadImageWithOptions(mContextActivity,
                        order.getOrderProductDetails().getProductImage(),
                        productImage);

            } else {
                // Without a usable order, only the product card is hidden; categoryLayout keeps
                // the visibility set in the layout.
                productLayout.setVisibility(View.GONE);
            }
        } else {

            productLayout.setVisibility(View.GONE);
            categoryLayout.setVisibility(View.VISIBLE);

            // Preselect the category and reason for a rejected order
            if("orderRejected".equals(page)){
                // A non-null page means extras were present in the general flow, so
                // reasonsByCategory is already loaded when row 3 is read. Both indices are set so
                // the dialogs open with these items marked, and both labels are set so
                // validateForm sees real choices instead of the placeholders.
                reasons = reasonsByCategory[3];
                reasonIndex = -1;
                categoryIndex = 3;
                selectedCategory = "Buyer Help - Need help with placing order/payments";
                tvSelectCategory.setText(selectedCategory);
                reasonIndex = 4;
                selectedReason = "Suspicious activity detected on my account";
                tvSelectReason.setText(selectedReason);
            }

        }

        setupEmailField();
        setupReviewField();
    }

    /**
     * Loads the general category list and the eight reason arrays in matching order, so row i of
     * reasonsByCategory belongs to entry i of categories.
     */
    private void loadIssueCategories() {
        categories = getResources().getStringArray(R.array.general_issue_categories);
        reasonsByCategory = new String[][]{
                getResources().getStringArray(R.array.general_issue_reasons_1),
                getResources().getStringArray(R.array.general_issue_reasons_2),
                getResources().getStringArray(R.array.general_issue_reasons_3),
                getResources().getStringArray(R.array.general_issue_reasons_4),
                getResources().getStringArray(R.array.general_issue_reasons_5),
                getResources().getStringArray(R.array.general_issue_reasons_6),
                getResources().getStringArray(R.array.general_issue_reasons_7),
                getResources().getStringArray(R.array.general_issue_reasons_8)
        };
    }

    /**
     * Clears the email error as soon as the user types, so an error set by validateForm lasts only
     * until the next edit. The field is filled from the saved USEREMAIL with the cursor placed
     * after it, or otherwise from CommonUtils.getAccountEmail. The soft keyboard is then hidden
     * for the email field's window.
     */
    private void setupEmailField() {

        inputEmail.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                inputLayoutEmail.setErrorEnabled(false);
                inputLayoutEmail.setError(null);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

        if (!AppUtils.isEmpty(prefs.getValue("USEREMAIL", "")))
        {
            inputEmail.setText(prefs.getValue("USEREMAIL", ""));
            inputEmail.setSelection(prefs.getValue("USEREMAIL", "").length());
        }else {
            inputEmail.setText(CommonUtils.getAccountEmail(mContextActivity));
        }
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.hideSoftInputFromWindow(inputEmail.getWindowToken(), 0);
    }

    /**
     * Clears the query error on each edit and warns near the limit. The subtraction runs before
     * the string concatenation, so 1480 typed characters show 20 characters left and 1476 show 24;
     * at 1475 or fewer, no toast appears.
     */
    private void setupReviewField() {

        inputReview.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                inputReviewLayout.setErrorEnabled(false);
                inputReviewLayout.setError(null);

                // Warn once the query gets close to the 1500 character limit
                if (s != null) {
                    if (s.toString().length() > 1475) {
                        showToast(1500 - s.toString().length() + " characters left");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the binder's bind so every @Bind field is filled and the listed clicks reach
        // onClick; any use of these fields before this call would see null.
        ButterKnife.bind(this);
    }

    /**
     * Reuses one Toast. When the current one is on screen its text is swapped in place; otherwise
     * a fresh Toast replaces it, so fast typing near the limit does not queue a toast per
     * keystroke. Exceptions from getView or show are swallowed, which leaves no toast rather than
     * a crash.
     */
    public void showToast(String text) {
        if (toast == null)
            toast = Toast.makeText(mContextActivity, text,
                    Toast.LENGTH_SHORT);
        try {
            if (toast.getView().isShown()) {
                toast.setText(text);
            } else {
                toast = Toast.makeText(mContextActivity, text,
                        Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
        }
        try {
            toast.show();
        } catch (Exception e) {
        }

    }

    /**
     * Checks every rule without stopping at the first failure, so all errors appear at once, and
     * returns true only if each rule passes. A missing choice is detected when its label still
     * reads the placeholder Select Category or Select Reason. In mode 1 only the reason is
     * checked, because no category picker is shown.
     */
    private boolean validateForm() {
        boolean result = true;
        // The email is trimmed before the emptiness and format checks; an empty or invalid value
        // puts the error on inputLayoutEmail.
        if ((inputEmail.getText().toString().trim().length() > 0) && (CommonUtils.isValidEmail(inputEmail.getText().toString().trim()))) {

        } else {
            result = false;
            inputLayoutEmail.setErrorEnabled(true);
            inputLayoutEmail.setError(getResources().getString(R.string.pls_enter_valid_mailid));
        }

        if (mode == 1)
        {
            if (tvSelectReason.getText().equals("Select Reason"))
            {
                AppUtils.showToast(mContextActivity, "Please select a reason");
                result = false;
            }
        }else {
            if (tvSelectCategory.getText().equals("Select Category"))
            {
                AppUtils.showToast(mContextActivity, "Please select a category");
                result = false;
            }else {
                if (tvSelectReason.getText().equals("Select Reason"))
                {
                    AppUtils.showToast(mContextActivity, "Please select a reason");
                    result = false;
                }
            }
        }

        if (AppUtils.isEmpty(inputReview.getText().toString())) {

            result = false;
            inputReviewLayout.setErrorEnabled(true);
            inputReviewLayout.setError("Please enter your query");

        }

        return result;
    }

    /**
     * One handler for every tap wired by the binder, told apart by view id.
     */
    @OnClick({R.id.back_button, R.id.select_category_btn, R.id.select_reason_btn, R.id.first_products_lyt,
            R.id.product_image1_delete, R.id.second_products_lyt, R.id.product_image2_delete, R.id.third_products_lyt,
            R.id.product_image3_delete, R.id.submit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:

                finish();
                break;

            case R.id.select_category_btn:

                CommonUtils.showListSelectionDialog(mContextActivity, "Select Category",
                        getResources().getStringArray(R.array.general_issue_categories), categoryIndex, new OnDomainSelectedListener() {
                            @Override
                            public void onSelected(String result, int index) {
                                // The guard ignores a null result and any index without a reason
                                // row. A new category replaces reasons, clears reasonIndex and
                                // resets the reason label to the placeholder, so a reason from
                                // another category cannot carry into the request.
                                if (result != null && reasonsByCategory != null && reasonsByCategory.length > index) {

                                    reasons = reasonsByCategory[index];
                                    categoryIndex = index;
                                    reasonIndex = -1;
                                    selectedCategory = result;
                                    tvSelectCategory.setText(selectedCategory);
                                    tvSelectReason.setText("Select Reason");
                                }
                            }
                        });

                break;

            case R.id.select_reason_btn:

                // In mode 1 the reason list depends on the viewer's role: when the saved USERID
                // equals the order's seller id the seller list is shown, otherwise the buyer list.
                if (mode == 1 && order != null)
                {

                    CommonUtils.showListSelectionDialog(mContextActivity, "Select Reason",
                            order.getSellerId().equals(prefs.getValue("USERID", "")) ?
                                    getResources().getStringArray(R.array.order_issue_reasons_seller) :
                                    getResources().getStringArray(R.array.order_issue_reasons_buyer),
                            reasonIndex, new OnDomainSelectedListener() {
                                @Override
                                public void onSelected(String result, int index) {
                                    if (result != null) {
                                        reasonIndex = index;
                                        selectedReason = result;
                                        tvSelectReason.setText(selectedReason);
                                    }
                                }
                            });

                }else {
                    // In the general flow, reasons come from the chosen category, so the dialog
                    // opens only after a category has set categoryIndex.
                    if (categoryIndex > -1) {
                        CommonUtils.showListSelectionDialog(mContextActivity, "Select Reason", reasons,
                                reasonIndex, new OnDomainSelectedListener() {
                                    @Override
                                    public void onSelected(String result, int index) {
                                        if (result != null) {
                                            reasonIndex = index;
                                            selectedReason = result;
                                            tvSelectReason.setText(selectedReason);
                                        }
                                    }
                                });
                    } else {
                        AppUtils.showToast(mContextActivity, "Select a Category First");
                    }
                }

                break;

            // Slot n opens the picker only while fewer than n images are attached. With one image,
            // the first slot ignores taps while the second and third open the picker; new images
            // are appended, not placed in the tapped slot.
            case R.id.first_products_lyt:

                if (galleryImages.size() <= 0)
                    showImagePickerDialog(false, this);
                break;
            // Delete buttons remove by position; removeImage ignores an index past the end of the
            // list.
            case R.id.product_image1_delete:


                removeImage(0);
                break;

            case R.id.second_products_lyt:

                if (galleryImages.size() <= 1)
                    showImagePickerDialog(false, this);
                break;
            case R.id.product_image2_delete:

                removeImage(1);
                break;
            case R.id.third_products_lyt:

                if (galleryImages.size() <= 2)
                    showImagePickerDialog(false, this);
                break;
            case R.id.product_image3_delete:

                removeImage(2);
                break;

            case R.id.submit_tv:

                if (validateForm()) {

                    // The server-side email is updated only when none is saved locally; that call
                    // runs alongside the Zendesk request and is not awaited.
                    if (!(prefs.getValue("USEREMAIL", "") != null && prefs.getValue("USEREMAIL", "").length() > 0)) {
                        updateUserEmail(inputEmail.getText().toString().trim());
                    }

                    // The Zendesk identity is anonymous, built from the saved USER_NAME and the
                    // entered email, and is set on ZendeskConfig before any upload or request.
                    Identity identity = new AnonymousIdentity.Builder()
                            .withNameIdentifier(prefs.getValue("USER_NAME", ""))
                            .withEmailIdentifier(inputEmail.getText().toString())
                            .build();
                    ZendeskConfig.INSTANCE.setIdentity(identity);
                    // The loader is shown and the window is made not touchable to block further
                    // taps; the error and success callbacks clear the flag again.
                    fullscreenloader.setVisibility(View.VISIBLE);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                    // Tokens from an earlier attempt are dropped, so a retry uploads every image
                    // again. With images, the chain starts at index 0 and ends in submitRequest;
                    // without images, the request is sent at once.
                    attachmentTokens = null;
                    if (!AppUtils.isListEmpty(galleryImages)) {
                        uploadImage(0);
                    } else {
                        submitRequest();
                    }
                }

                break;
        }
    }

    @Override
    public void openGallery() {
        // Uses request code 45, which onActivityResult matches. REMAININGIMAGES is 3 minus the
        // attached count, e.g. 2 with one image attached.
        switchActivity(ActivityGallery.class, 45, new IntentArgsSetter() {
            @Override
            public void setArgsIntent(Intent intent) {
                intent.putExtra("ZENDESKREQUEST", true);
                intent.putExtra("REMAININGIMAGES", (3 - galleryImages.size()));
            }
        });
    }

    @Override
    public void openImageCropper() {
        // pickerType serves as both the request code and an extra, and cropMode fills both crop
        // extras; onActivityResult handles this result only when that request code is 2.
        switchActivity(ActivityZoomCrop.class, pickerType, new IntentArgsSetter() {
            @Override
            public void setArgsIntent(Intent intent) {
                intent.putExtra("INTENT_KEY_OPEN_CAMERA_GALLERY_FB_IG", pickerType);
                intent.putExtra("INTENT_KEY_CROP_MODE", cropMode);
                intent.putExtra("INTENT_KEY_IS_CROP_NEEDED", cropMode);

            }
        });
    }

    /**
     * Removing from an ArrayList shifts later entries down, so after removing index 0 of three
     * images, the old second and third move into slots one and two on refresh.
     */
    private void removeImage(int index) {
        if (galleryImages != null && galleryImages.size() > index)
        {
            galleryImages.remove(index);
            refreshImagePreviews();
        }
    }

    // Uploads the images one after another, then creates the request
    private void uploadImage(final int index) {

        // Each call uploads galleryImages[index] and, on success, calls itself for index + 1 until
        // the last image, then calls submitRequest. With three images, tokens land at 0, 1 and 2,
        // and submitRequest runs after the third. The image URI is resolved to a file through
        // BitmapDecoder and then wrapped as a java.net.URI to build the File.
        File file = null;
        try {
            file = new File(new URI(BitmapDecoder.getFileFromUri(mContextActivity,
                    Uri.parse(galleryImages.get(index).getImageUriAsString())).toString()));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (file != null) {

            // Each attachment is sent with the image/jpeg type under the file's own name.
            uploadProvider.uploadAttachment(file.getName(), file,
                    "image/jpeg", new ZendeskCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            onUploadComplete((UploadResponse) o);
                        }

                        public void onUploadComplete(UploadResponse response) {
                            // Results are dropped once the activity is off screen. add(index, ...)
                            // works because uploads run strictly in order, so the list size equals
                            // index when each token arrives.
                            if (isOnScreen) {
                                if (attachmentTokens != null) {
                                    attachmentTokens.add(index, response.getToken());
                                } else {
                                    attachmentTokens = new ArrayList<>();
                                    attachmentTokens.add(index, response.getToken());
                                }
                                if (index + 1 == galleryImages.size()) {
                                    submitRequest();
                                } else {
                                    uploadImage(index + 1);
                                }
                            }
                        }

                        @Override
                        public void onError(ErrorResponse response) {
                            // On failure the chain stops, the loader is hidden and touches are
                            // allowed again so the user can retry; tokens already gathered are
                            // discarded on the next submit.
                            if (isOnScreen) {
                                fullscreenloader.setVisibility(View.GONE);
                                AppUtils.showToast(mContextActivity, response.getReason());
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            }
                        }
                    });
        }
    }

    /**
     * Fills the shared createRequest from the current form and sends it. Attachments are set to
     * null when no tokens were gathered, so tokens from an earlier attempt on the same object are
     * not sent again.
     */
    private void submitRequest() {
        if (!AppUtils.isListEmpty(attachmentTokens)) {
            createRequest.setAttachments(attachmentTokens);
        } else {
            createRequest.setAttachments(null);
        }
        // The description joins labeled parts with a blank-line separator: for example Query :
        // Broken box, then Reason : Item damaged, with a Category part between them in the general
        // flow.
        String query = "Query : " + inputReview.getText().toString();
        String reason = "Reason : " + tvSelectReason.getText().toString();

        createRequest.setEmail(inputEmail.getText().toString());

        // Order tickets are tagged Order and carry the user and order ids in the subject; general
        // tickets are tagged Support and carry only the user id.
        if (mode == 1) {

            if (order != null) {
                createRequest.setSubject("Support for User Id - "
                        + prefs.getValue("USERID", "")
                        + " regarding Order Id - "
                        + order.getId());
            }

            createRequest.setTags(Arrays.asList("Order"));
            createRequest.setDescription(query + "\n \n" + reason);

        } else {

            createRequest.setSubject("Support for User Id - "
                    + prefs.getValue("USERID", ""));

            String category = "Category : " + tvSelectCategory.getText().toString();

            createRequest.setDescription(query + "\n \n" + category + "\n \n" + reason);
            createRequest.setTags(Arrays.asList("Support"));
        }

        requestProvider.createRequest(createRequest, new ZendeskCallback() {
            @Override
            public void onSuccess(Object o) {
                onRequestCreated((CreateRequest) o);
            }

            @Override
            public void onError(ErrorResponse response) {
                if (isOnScreen) {
                    fullscreenloader.setVisibility(View.GONE);
                    AppUtils.showToast(mContextActivity, response.getReason());
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }

            public void onRequestCreated(CreateRequest request) {
                // Analytics run inside a try so a tracking failure cannot stop the screen from
                // closing; the category attribute is Others for mode 0 and Order otherwise.
                // RESULT_OK tells the caller the ticket was created.
                try {
                    JSONObject attributes = new JSONObject();
                    attributes.put(AnalyticsKeys.CATEGORY,mode == 0 ? "Others" : "Order");
                    CommonUtils.trackEvent(mContextActivity, attributes, AnalyticsEvents.REPORT_ISSUE_SUBMITTED);
                    CommonUtils.trackLegacyAction(AnalyticsEvents.REPORT_ISSUE_SUBMITTED);
                } catch (Exception e) {
                }
                if (isOnScreen) {
                    fullscreenloader.setVisibility(View.GONE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * Handles only successful results. Code 45 appends the gallery picks, decoded from a JSON list
     * of ModalLocalGallery; code 2 passes the crop result URI to onImageSelected. A missing or
     * empty gallery list leaves the images unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            if (requestCode == 45) {
                if (data != null) {
                    String items = data.getStringExtra("KEY_SELECTED_GALLERY_IMAGES");
                    if (items != null) {
                        Type feedDetails = new TypeToken<List<ModalLocalGallery>>() {
                        }.getType();
                        ArrayList<ModalLocalGallery> addProductGalleryImages = JsonUtils.getGson().fromJson(items, feedDetails);
                        if (!AppUtils.isListEmpty(addProductGalleryImages)) {
                            galleryImages.addAll(addProductGalleryImages);
                            refreshImagePreviews();
                        }
                    }
                }
            } else {
                if (requestCode == 2) {
                    if (data != null) {
                        String resultat = data.getStringExtra("INTENT_KEY_ON_RESULT_URI");
                        onImageSelected(resultat, Uri.parse(resultat == null ? "" : resultat));
                    }
                }
            }
        }
    }

    /**
     * Wraps the URI in a ModalLocalGallery, stores its string form for previews and uploads, and
     * appends it, so the new image fills the next free slot.
     */
    @Override
    protected void onImageSelected(String path, Uri uri) {
        if (uri != null) {

            ModalLocalGallery database = new ModalLocalGallery(uri);
            database.setImageUriAsString(uri.toString());

            galleryImages.add(database);
            refreshImagePreviews();
        }
    }

    /**
     * Redraws all slots from galleryImages: every slot is hidden first, then entry i shows in slot
     * i with its delete button, and only the first three entries get a slot. Images use INVISIBLE
     * rather than GONE, so empty slots keep their space while their delete buttons disappear.
     */
    private void refreshImagePreviews() {
        String camImage = "No Image";
        if (!AppUtils.isListEmpty(galleryImages)) {
            firstProductImg.setVisibility(View.INVISIBLE);
            secondProductImg.setVisibility(View.INVISIBLE);
            thirdProductImg.setVisibility(View.INVISIBLE);

            productImage1Delete.setVisibility(View.GONE);
            productImage2Delete.setVisibility(View.GONE);
            productImage3Delete.setVisibility(View.GONE);

            for (int i = 0; i < galleryImages.size(); i++) {

                // An entry without a URI string is passed to loadCameraImage as the literal No
                // Image.
                if (AppUtils.isEmpty(galleryImages.get(i).getImageUriAsString())) {
                    camImage = "No Image";
                } else {
                    camImage = galleryImages.get(i).getImageUriAsString();
                }

                // Local file URIs are loaded by their path
                if (camImage.contains("file:///")) {
                    Uri mFilePath = Uri.parse(camImage);
                    if (mFilePath != null) {
                        String filePath = mFilePath.getPath();
                        if (!AppUtils.isEmpty(filePath)) {
                            camImage = filePath;
                        }
                    }
                }

                if (i == 0) {
                    firstProductImg.setVisibility(View.VISIBLE);
                    productImage1Delete.setVisibility(View.VISIBLE);
                    ImageUtils.loadCameraImage(mContextActivity, camImage, firstProductImg);
                } else if (i == 1) {
                    secondProductImg.setVisibility(View.VISIBLE);
                    productImage2Delete.setVisibility(View.VISIBLE);
                    ImageUtils.loadCameraImage(mContextActivity, camImage, secondProductImg);
                } else if (i == 2) {
                    thirdProductImg.setVisibility(View.VISIBLE);
                    productImage3Delete.setVisibility(View.VISIBLE);
                    ImageUtils.loadCameraImage(mContextActivity, camImage, thirdProductImg);
                }

            }
        } else {
            firstProductImg.setVisibility(View.INVISIBLE);
            secondProductImg.setVisibility(View.INVISIBLE);
            thirdProductImg.setVisibility(View.INVISIBLE);

            productImage1Delete.setVisibility(View.GONE);
            productImage2Delete.setVisibility(View.GONE);
            productImage3Delete.setVisibility(View.GONE);
        }
    }


    /**
     * Sends the email as the only field of a user update for the saved USERID; a blank email sends
     * nothing. On a 200 response the email is saved as USEREMAIL, which stops later submits from
     * repeating the update and prefills the field next time, and the returned user profile is
     * stored when present.
     */
    private void updateUserEmail(final String email) {
        if (email.trim().length() > 0) {
            final HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("email", email);
            ApiClient.getService(prefs).updateUserFields(prefs.getValue("USERID", ""), hashMap)
                    .enqueue(new ApiCallback(mContextActivity, true, true,
                            ApiConstants.REQUEST_TAG,
                            "blocking") {

                        @Override
                        protected void onSuccessStatus200(Object data) {
                            onUserReceived((User) data);
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // A failed call keeps the base handling and clears isOnProcess while
                            // on screen; the email is not saved, so the next submit tries the
                            // update again.
                            super.onFailure(call, t);
                            if (isOnScreen) {
                                isOnProcess = false;
                            }
                        }

                        protected void onUserReceived(User userObject) {
                            if (isOnScreen) {
                                prefs.saveValue("USEREMAIL", email);
                                if (userObject != null) {
                                    CommonUtils.saveUserProfile(prefs, userObject);
                                    CommonUtils.trackUserAttributes(userObject);
                                }
                            }
                        }

                        @Override
                        protected void onSuccessStatusNon200(int statusCode, String message) {
                            super.onSuccessStatusNon200(statusCode, message);
                        }

                        @Override
                        protected void onSuccessStatus200Null() {
                        }

                    });
        }
    }
}
