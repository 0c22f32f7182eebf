/*
 * Runs a form that creates a new product listing or, when launched with a product id, edits an
 * existing one. Form state collects in requestProduct: loadProductDetails seeds it from the server
 * in edit mode, and onActivityResult writes in what the category (5), attribute (6), description
 * (7), photo edit (8) and delete reason (99) screens return. Images sit in imageAdapter as local
 * or already uploaded items. publishProduct validates the inputs, copies them into requestProduct
 * and passes it with the images to AccountController.ProductSaveTask; onBackPressed first runs
 * setDialogClickListeners to decide whether to confirm discarding.
 */
package com.almevo.ui.activites;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.hkm.soltag.TagContainerLayout;

import com.google.gson.Gson;
import com.almevo.R;
import com.almevo.chat_module_revamped.ui.activities.ActivityBaseReport;
import com.almevo.chat_module_revamped.ui.activities.ActivityChatMediaGallery;
import com.almevo.controller.adapters.ProductImagePagerAdapter;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.listeners.DialogClickListener;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.customcamera.activities.ActivityEdit;
import com.almevo.datamodals.AttrBute;
import com.almevo.datamodals.AttributeValues;
import com.almevo.datamodals.Category;
import com.almevo.datamodals.Image;
import com.almevo.datamodals.ModalProduct;
import com.almevo.datamodals.ParentCategory;
import com.almevo.datamodals.ProductSKU;
import com.almevo.datamodals.ProductSubAttribute;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.datamodals.requestmodals.ModalRequestAddProduct;
import com.almevo.datamodals.responsemodal.ModalSingleProductDetail;
import com.almevo.datamodals.searchmodals.PDPAttribute;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.Zendesk.ActivityZendeskArticleDetail;
import com.almevo.ui.activites.shop_setup.ActivityShopSetup;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;
import com.almevo.ui.custom_views.PrefixEditTexMine;
import com.almevo.ui.custom_views.simplelinkabletext.LinkSpanBuilder;
import com.almevo.ui.custom_views.simplelinkabletext.LinkableTextHelper;
import com.almevo.ui.custom_views.simplelinkabletext.LinkableTextView;
import com.almevo.ui.custom_views.viewpagerindicator.CirclePageIndicator;
import com.almevo.utility.AppConstants;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit.client.Response;

/**
 * Extends the image-choosing base activity, whose onImageSelected callback feeds picked photos
 * into the pager. It implements View.OnClickListener so the generated binder's listeners can call
 * onClick.
 */
public class ActivityAddProduct extends ActivityBaseChooseImageDialog implements View.OnClickListener {

    /**
     * Intent extra naming the product to edit; any value that is not blank switches the screen
     * into edit mode.
     */
    public static String productIdKey = "KEY_PRODUCT_ID";
    /**
     * Intent extra read into fromUpdate. After the first successful add it decides whether the
     * home screen opens and which screen name is passed to shop setup.
     */
    public static String fromUpdateKey = "KEY_FROM_UPDATE";
    /**
     * Extra under which the current description text is passed to the description screen.
     */
    public static String descriptionKey = "DESCRIPTION_ENTERED";
    public static String sizeChartUrlKey = "SIZE_CHART_URL";


    /**
     * Parent category id as set by populateCategory. Together with subCategoryId it gates opening
     * the attribute screen and is passed to that screen.
     */
    String categoryId = null;
    /**
     * Selected sub-category id from populateCategory; it stays null when the chosen category has
     * no selected sub-category.
     */
    String subCategoryId = null;
    /**
     * Parent category id of the loaded product in edit mode, used only to find that category in
     * the category list. publishProduct reads a local of the same name from requestProduct
     * instead.
     */
    String parentCategoryId = null;
    boolean fromUpdate = false;

    @Bind(R.id.tv_rlb_title)
    TextView tv_rlb_title;

    @Bind(R.id.btn_publish)
    ButtonLoadingIndicator btnPublish;

    @Bind(R.id.container_now_add_hastags)
    View container_now_add_hastags;

    @Bind(R.id.tv_header_right)
    TextView tvHeaderRight;

    @Bind(R.id.custom_toolbar_header)
    View custom_toolbar_header;

    @Bind(R.id.edt_name)
    TextInputEditText edtName;

    @Bind(R.id.tv_title_categorization)
    TextView tvTitleCategorization;

    @Bind(R.id.tv_category)
    TextView tvCategory;


    @Bind(R.id.iv_cat_icon)
    ImageView iv_cat_icon;

    @Bind(R.id.container_category_image_and_name)
    View container_category_image_and_name;

    @Bind(R.id.tv_title_product_attr)
    TextView tvTitleProductAttr;

    @Bind(R.id.tv_attr_title_name)
    TextView tvAttrTitleName;

    @Bind(R.id.container_attr_tag)
    TagContainerLayout containerAttrTag;

    @Bind(R.id.view_pager_product_image)
    ViewPager viewPagerProductImage;

    @Bind(R.id.add_images)
    TextView addImages;

    @Bind(R.id.container_catogrization)
    RelativeLayout containerCatogrization;

    @Bind(R.id.container_product_attr)
    RelativeLayout containerProductAttr;

    @Bind(R.id.tv_title_description)
    TextView tvTitleDescription;

    @Bind(R.id.tv_description)
    LinkableTextView tvDescription;

    @Bind(R.id.container_description)
    RelativeLayout containerDescription;

    @Bind(R.id.add_if_one_image_already_added)
    TextView addIfOneImageAlreadyAdded;

    @Bind(R.id.indicator)
    CirclePageIndicator mIndicator;

    @Bind(R.id.tv_delete_photo)
    TextView tvDeletePhoto;

    @Bind(R.id.tv_edit_photo)
    TextView tvEditPhoto;

    @Bind(R.id.tv_char_count)
    TextView tv_char_count;

    @Bind(R.id.bottom_sheet_edit_delete_photo)
    LinearLayout bottomSheetEditDeletePhoto;

    /**
     * Created in viewInitialized with editMode as an argument, so it must be built after the
     * intent has been read and editMode is settled.
     */
    ProductImagePagerAdapter imageAdapter;
    @Bind(R.id.iv_header_left)
    ImageView ivHeaderLeft;
    /**
     * Holds everything sent on save. Name and prices are copied in from the inputs only in
     * publishProduct, while category, attributes and description are written as soon as their
     * screens return.
     */
    private ModalRequestAddProduct requestProduct;

    @Bind(R.id.line_above_product_attr)
    View line_above_product_attr;

    @Bind(R.id.line_below_product_attr)
    View line_below_product_attr;

    @Bind(R.id.card_container_product_attr)
    View card_container_product_attr;

    @Bind(R.id.edt_selling_price)
    PrefixEditTexMine edtSellingPrice;


    @Bind(R.id.edt_maximum_price)
    PrefixEditTexMine edtMaximumPrice;

    @Bind(R.id.tv_char_hint)
    TextView tv_char_hint;

    @Bind(R.id.container_bottom_sheet_edit_delete_photo)
    View container_bottom_sheet_edit_delete_photo;


    @Bind(R.id.btn_deleteListing)
    ButtonLoadingIndicator btn_deleteListing;

    @Bind(R.id.tv_size_chart)
    TextView tvSizeChart;

    @Bind(R.id.size_chart_btn)
    TextView sizeChartBtn;


    @Bind(R.id.size_chart_ll)
    LinearLayout sizeChartLl;

    @Bind(R.id.size_chart_info_text)
    LinkableTextView sizeChartInfoText;

    SharedPrefUtils sharedPrefs;

    /**
     * Layout inflated for this screen; it must contain every id the generated view binder
     * requires.
     */
    @Override
    protected int contentViewId() {
        return R.layout.activity_add_product;
    }

    /**
     * Set only when the intent carries a non-blank product id. It decides the labels, whether
     * images are required on save and which result is returned.
     */
    private boolean editMode = false;
    private String productId;
    /**
     * Attribute id from the last populateAttributes call. The attribute screen receives the
     * current SKU selections only when this is set.
     */
    private Integer selectedAttrId = null;
    /**
     * Product as loaded from the server; setDialogClickListeners compares the form against it to
     * detect edits.
     */
    private ModalProduct productDetail;
    private boolean hasAttributes = false;

    /**
     * Analytics referrer; trackCategoryScreen rewrites any case of "other" to "Others", so the
     * intent default "Other" and this default are reported alike.
     */
    private String referrer = "Others";
    private String fromWhere = "";
    /**
     * Size-chart image URL of the current category or sub-category. A non-empty value makes
     * populateAttributes show the size-chart row and link.
     */
    private String sizeChartImageUrl = "";


    /**
     * Set by picking an image, by returning from the attribute screen and by the comparison in
     * setDialogClickListeners. When true, going back asks before discarding.
     */
    private boolean hasUnsavedChanges = false;

    /**
     * Puts the form into its add-mode state first, then reads the intent. If a product id is
     * present it switches to edit mode and starts loading, so every later step here sees the final
     * editMode.
     */
    @Override
    protected void viewInitialized() {
        setShowHint(true);

        sharedPrefs = SharedPrefUtils.getInstance(mContextActivity);


        requestProduct = new ModalRequestAddProduct();
        // The fixed hint shows until a name is typed; the text watcher below swaps it for the live
        // character count.
        tv_char_hint.setVisibility(View.VISIBLE);
        tv_char_count.setVisibility(View.INVISIBLE);

        // The attribute section stays hidden until a category with attributes is picked or a
        // loaded product's attributes are populated.
        card_container_product_attr.setVisibility(View.GONE);
        line_below_product_attr.setVisibility(View.GONE);
        line_above_product_attr.setVisibility(View.GONE);

        // The description preview is clipped to three lines with an ellipsis; the full text is
        // edited on the description screen.
        tvDescription.setEllipsize(TextUtils.TruncateAt.END);
        tvDescription.setMaxLines(3);
        LinkableTextHelper.applyLinks(this, tvDescription, null, false, "Add Product", true, null);


        tv_rlb_title.setText("New Product");
        btn_deleteListing.setVisibility(View.GONE);

        custom_toolbar_header.setBackgroundColor(getResources().getColor(R.color.white));
        tvHeaderRight.setTextColor(getResources().getColor(R.color.color_orange_chat));
        tvHeaderRight.setText("TIPS");
        tvHeaderRight.setVisibility(View.VISIBLE);


        // The cast assumes the button's parent is a FrameLayout; any other parent would throw
        // ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) addIfOneImageAlreadyAdded.getLayoutParams();

        int height = layoutParams.height;
        // The top margin is the screen width minus half the button's height, which puts the
        // button's centre one screen width below the parent's top; the right margin is 16dp. For a
        // 1080 px screen and a 120 px button the top margin is 1080 - 60 = 1020 px. This holds
        // only for a fixed height, since a negative layout constant would be halved as well.
        layoutParams.setMargins(0, AppUtils.getScreenWidth(mContextActivity) - (height / 2), (int) AppUtils.dpToPixels(mContextActivity, 16), 0);
        addIfOneImageAlreadyAdded.setLayoutParams(layoutParams);


        btnPublish.setButtonText("PROCEED");

        edtSellingPrice.setTag("Rs ");
        edtMaximumPrice.setTag("Rs ");


        // The intent bundle may be absent in add mode; every field then keeps its default.
        if (intentBundle != null) {
            productId = intentBundle.getString(productIdKey, "");
            fromUpdate = intentBundle.getBoolean(fromUpdateKey);

            referrer = intentBundle.getString("KEY_REFFRER", "Other");
            fromWhere = intentBundle.getString("KEY_FROM_WHERE", "");

            // A blank id such as " " trims to length 0 and keeps add mode. For any other value the
            // labels and delete button switch at once, while the product is fetched asynchronously
            // and the form is filled later by bindProduct.
            if (!(productId == null || productId.trim().length() <= 0)) {
                tv_rlb_title.setText("Edit Product");
                editMode = true;
                loadProductDetails(productId);
                btnPublish.setButtonText("SAVE");
                btn_deleteListing.setVisibility(View.VISIBLE);
                btn_deleteListing.setSecondaryStyle();
                btn_deleteListing.setButtonText("DELETE PRODUCT");
                container_now_add_hastags.setVisibility(View.GONE);


            }
        }


        // Passes false because no description exists yet, so the promotion shows unless it has
        // already been seen. bindProduct calls this again once a loaded description is known.
        updateHashTagVisibility(false);
        trackCategoryScreen();

        // These views are shown only when populateCategory, populateAttributes or a description
        // result has something to display.
        container_category_image_and_name.setVisibility(View.GONE);
        tvAttrTitleName.setVisibility(View.GONE);
        containerAttrTag.setVisibility(View.GONE);
        tvDescription.setVisibility(View.GONE);

        imageAdapter = new ProductImagePagerAdapter(mContextActivity, editMode);
        viewPagerProductImage.setAdapter(imageAdapter);

        addIfOneImageAlreadyAdded.setVisibility(View.GONE);

        // Keeps the counter under the name field in step with the text; a 12-character name shows
        // "12/140".
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing the field brings back the hint in the neutral colour, which also undoes
                // the red colour publishProduct sets for a name that is too short.
                if (s.length() == 0) {

                    tv_char_hint.setVisibility(View.VISIBLE);
                    tv_char_count.setVisibility(View.INVISIBLE);
                    tv_char_hint.setTextColor(getResources().getColor(R.color.opacity_26));

                } else {
                    int len = edtName.getText().length();
                    tv_char_hint.setVisibility(View.INVISIBLE);
                    tv_char_count.setVisibility(View.VISIBLE);
                    tv_char_count.setText(len + "/140");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The indicator follows the pager's pages and is set to the first page before any image
        // exists.
        mIndicator.setFillColor(getResources().getColor(R.color.red_color));
        mIndicator.setViewPager(viewPagerProductImage);
        mIndicator.notifyDataSetChanged();
        mIndicator.setCurrentItem(0);

        // Onboarding opens once and only in add mode; the flag is flipped before launching, so
        // later visits skip it.
        if (!editMode) {
            if (sharedPrefs.getValue("ADDPRODUCTFIRST", true)) {
                sharedPrefs.saveValue("ADDPRODUCTFIRST", false);
                switchActivity(ActivityAddProductOnboarding.class, false);

            }
        }

        // These two flags are written every time the screen opens, in either mode.
        sharedPrefs.saveValue("SELECTED_SHOP_SETIP", true);

        sharedPrefs.saveValue("APPUPDATEDNEWVERSION", false);

    }

    /**
     * Logs the add-product open event in add mode only; edit mode logs its own event after the
     * product loads. Exceptions are caught so analytics cannot stop the screen from opening.
     */
    private void trackCategoryScreen() {
        try {
            if (!editMode) {

                if(referrer != null && referrer.equalsIgnoreCase("other"))
                {
                    referrer = "Others";
                }

                AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.ADD_PRODUCT_OPENED)
                        .put(AnalyticsKeys.REFERRER, referrer)
                        .track();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the product by id. On a 200 with a product it fills the form and requestProduct; on
     * a 200 without one it shows a toast and leaves the empty form. Two further lookups started
     * inside the result, for the category's attributes and for the category list, complete the
     * attribute and category sections.
     */
    private void loadProductDetails(String productId) {
        ApiClient.getService(SharedPrefUtils.getInstance(mContextActivity)).getProduct(productId).enqueue(new ApiCallback<ModalProduct>(mContextActivity, true, false, ApiConstants.PRODUCT_DETAIL, "blocking", true) {
            @Override
            protected void onSuccessStatus200(ModalProduct d) {
                bindProduct(d);
            }

            // Server values are copied into requestProduct, so a save with no edits sends them
            // back as they were.
            protected void bindProduct(ModalProduct product) {
                final Gson g = JsonUtils.getGson();
                g.toJson(product);

                // Kept as the baseline for the unsaved-changes comparison on back.
                productDetail = product;
                final Product p = product.getProduct();

                // A response whose product is null is handled like an empty success.
                if (p != null) {

                    try {

                        // The edit analytics event needs a fromWhere value; failures are ignored
                        // so they cannot block filling the form.
                        if (editMode && !AppUtils.isEmpty(fromWhere)) {
                            AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.EDIT_PRODUCT_OPENED)
                                    .put(AnalyticsKeys.FROM_WHERE, fromWhere)
                                    .put(AnalyticsKeys.MODERATION_STATUS, p.getModerationStatus())
                                    .track();
                        }
                    } catch (Exception e) {

                    }


                    final List<Image> images = p.getImages();
                    String name = p.getName();
                    String mrp = p.getMrp();
                    String applicablePrice = p.getApplicablePrice();
                    String description = p.getDescription();

                    final ParentCategory parentCategory = p.getParentCategory();
                    final Category category = p.getCategory();

                    // This is a provisional size chart from the category. populateCategory later
                    // replaces it with the selected sub-category's chart, or with null if that has
                    // none.
                    if (category != null) {
                        sizeChartImageUrl = category.getSizechartImage();
                    }
                    String userId = SharedPrefUtils.getInstance(mContextActivity).getValue("USERID", "");
                    requestProduct.setUserId(userId);
                    requestProduct.setPrice(mrp);
                    requestProduct.setApplicablePrice(applicablePrice);
                    requestProduct.setName(name);


                    // Ids are stored as strings, so a parent id of 7 becomes "7". Without a parent
                    // id the category list lookup below is skipped.
                    if (parentCategory != null) {
                        Integer id = parentCategory.getId();
                        String name1 = parentCategory.getName();

                        if (id != null) {
                            parentCategoryId = id + "";
                            requestProduct.setParentCategoryId(parentCategoryId);
                        }
                    }


                    final String cId = category.getId() + "";
                    requestProduct.setCategoryId(cId);
                    requestProduct.setDescription(description);


                    // A loaded product already has images, so the button for adding more replaces
                    // the first-image button.
                    addIfOneImageAlreadyAdded.setVisibility(View.VISIBLE);
                    addImages.setVisibility(View.GONE);

                    tvDescription.setVisibility(View.VISIBLE);
                    tvDescription.setLinkableText(description).build();


                    edtName.setText(name);

                    // Hides the hashtag promotion when a description exists; otherwise it shows
                    // unless it was already seen.
                    updateHashTagVisibility(!AppUtils.isEmpty(description));

                    if (AppUtils.isEmpty(description)) {
                        tvDescription.setVisibility(View.GONE);
                    } else {
                        tvDescription.setVisibility(View.VISIBLE);
                    }

                    // A parsed MRP of 0 leaves the MRP field empty, consistent with MRP being
                    // optional. The selling price is always shown, even when it parses to 0.
                    edtMaximumPrice.setText((CommonUtils.parseIntViaDouble(mrp) == 0) ? "" : Integer.toString(CommonUtils.parseIntViaDouble(mrp)));
                    edtSellingPrice.setText(Integer.toString(CommonUtils.parseIntViaDouble(applicablePrice)));


                    // Builds a comma-joined list of attribute names and skips empty ones: the
                    // names "Size", "" and "Colour" give "Size,Colour".
                    String attrNames = "";
                    final List<PDPAttribute> attributeList = p.getAttributeList();

                    if (!AppUtils.isEmpty(attributeList)) {
                        for (PDPAttribute attribute : attributeList) {
                            String attrName = attribute.getName();
                            if (!AppUtils.isEmpty(attrName)) {
                                attrNames = AppUtils.isEmpty(attrNames) ? attrName : attrNames + "," + attrName;
                            }
                        }
                    }

                    tvAttrTitleName.setVisibility(View.VISIBLE);
                    tvAttrTitleName.setText(attrNames);

                    final List<ProductSKU> skuList = p.getSkuList();


                    // Loads the attribute definitions for this category so the product's SKU
                    // values can be shown as selected tags.
                    AccountController.loadProductAttributes(mContextActivity, cId + "", false, new ActionCallbacks.ResponseCallback<List<AttrBute>>() {
                        @Override
                        public void onSuccessResponse(List<AttrBute> list) {
                            applyAttributes(list);
                        }

                        public void applyAttributes(List<AttrBute> list) {
                            // Nothing is shown when the product itself has no attributes.
                            if (AppUtils.isEmpty(attributeList)) {
                                return;
                            }


                            for (AttrBute byId : list) {
                                for (PDPAttribute attribute : attributeList) {
                                    // Ids are compared as strings, ignoring case, so a numeric id
                                    // 3 on one side and "3" on the other match.
                                    if (byId != null && ("" + byId.getAttributeId()).equalsIgnoreCase("" + attribute.getId())) {
                                        final List<ProductSubAttribute> subAttributes = new ArrayList<>();

                                        // Each SKU contributes only the first of its attribute
                                        // values, marked selected; SKUs with no values are
                                        // skipped. Integer.parseInt throws on a value id that is
                                        // not numeric.
                                        for (ProductSKU productSKU : skuList) {

                                            final ProductSubAttribute subAttribute = new ProductSubAttribute();
                                            List<AttributeValues> attributeValues = productSKU.getAttributeValues();

                                            if (!AppUtils.isEmpty(attributeValues)) {
                                                AttributeValues attributeValue = attributeValues.get(0);

                                                if (attributeValue != null) {
                                                    subAttribute.setId(Integer.parseInt(attributeValue.getId()));
                                                    subAttribute.setValue(attributeValue.getValue());
                                                    subAttribute.setSelected(true);

                                                    subAttributes.add(subAttribute);
                                                }
                                            }
                                        }


                                        // populateAttributes then replaces requestProduct's SKU
                                        // list with one rebuilt from these values, in which each
                                        // SKU carries only a value id.
                                        byId.setValues(subAttributes);

                                        populateAttributes(byId);

                                    }
                                }
                            }

                        }
                    });
                    // Starts from the server's SKU list; whichever runs last, this line or the
                    // attribute callback, decides the list that is saved.
                    requestProduct.setProductSKUs(skuList);

                    hasAttributes = !AppUtils.isEmpty(skuList);

                    // The category list is searched for the product's parent category, so
                    // populateCategory can show its name, icon and selected sub-category.
                    if (!AppUtils.isEmpty(parentCategoryId)) {
                        AccountController.loadCategories(mContextActivity, false, new ActionCallbacks.ResponseCallback<List<Category>>() {
                            @Override
                            public void onSuccessResponse(List<Category> list) {
                                selectCategory(list);
                            }

                            public void selectCategory(List<Category> list) {
                                if (!AppUtils.isEmpty(list)) {

                                    for (Category parentCategory1 : list) {

                                        // getId is compared with the string form of
                                        // parentCategoryId; only the first matching parent that
                                        // has sub-categories is used.
                                        if (parentCategory1 != null && parentCategoryId.equalsIgnoreCase(parentCategory1.getId())
                                                && parentCategory1.getSubCategories() != null) {
                                            // The sub-category is flagged as selected before
                                            // populateCategory runs, because populateCategory
                                            // finds the sub-category by that flag.
                                            for (Category category1 : parentCategory1.getSubCategories()) {
                                                if (cId.equalsIgnoreCase(category1.getId() + "")) {
                                                    category1.setSelected(true);
                                                    break;
                                                }
                                            }

                                            populateCategory(parentCategory1);
                                            break;
                                        }
                                    }
                                }
                            }
                        });

                    }


                    // Loaded images enter the pager as remote items (local false) carrying the
                    // server image id, which deleteCurrentImage later sends to remove them.
                    for (Image image : images) {
                        imageAdapter.addItem(new ProductImagePagerAdapter.ImageItem(image.getOriginal(), false, "" + image.getId()));
                    }

                } else {
                    onSuccessStatus200Null();
                }
            }


            // Also reached from bindProduct when the response holds no product; the form then
            // stays empty.
            @Override
            protected void onSuccessStatus200Null() {
                AppUtils.showToast(mContextActivity, "Not a valid product to edit");
            }
        });
    }

    @OnClick({R.id.view_pager_product_image, R.id.container_bottom_sheet_edit_delete_photo, R.id.iv_header_left,
            R.id.btn_publish, R.id.container_card_view_cat, R.id.container_description,
            R.id.btn_deleteListing, R.id.container_catogrization, R.id.tv_edit_photo, R.id.tv_delete_photo, R.id.add_images, R.id.add_if_one_image_already_added, R.id.container_product_attr, R.id.card_container_product_attr, R.id.size_chart_btn, R.id.tv_header_right, R.id.container_attr_tag})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.view_pager_product_image:
            case R.id.add_images:
            case R.id.add_if_one_image_already_added:

                // At most 10 images are allowed. With 9 the chooser opens and a tenth can be
                // added; with 10 only the toast shows. The count logged is the count before
                // adding.
                if (imageAdapter != null && imageAdapter.getCount() < 10) {
                    showImageDialog(true);

                    try {
                        AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.ADD_IMAGES_CLICKED)
                                .setCount(imageAdapter.getCount())
                                .track();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    AppUtils.showToast(mContextActivity, "Only 10 images allowed");

                }

                break;

            case R.id.container_catogrization:
            case R.id.container_card_view_cat:
                // Opens the category picker with request code 5 and preselects the ids already in
                // requestProduct; both may be null for a new product.
                switchActivity(ActivityAddProductCategory.class, 5, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        if (requestProduct != null) {

                            String selectedSubCategoryId = requestProduct.getCategoryId();
                            String topCategory = requestProduct.getParentCategoryId();

                            intent.putExtra("INTENT_KEY_PRE_SELECTED_PARENT_CATEOGRY_ID", topCategory);
                            intent.putExtra("INTENT_KEY_PRE_SELECTED_CATEOGRY_ID", selectedSubCategoryId);
                        }
                    }
                });
                break;
            case R.id.container_product_attr:
            case R.id.card_container_product_attr:

                // Attributes depend on the chosen category, so both ids set by populateCategory
                // must be present first.
                if (AppUtils.isEmpty(categoryId) || subCategoryId == null) {
                    AppUtils.showToast(mContextActivity, "Please select a category first.");
                    return;
                }
                switchActivity(ActivityAddProductAttrs.class, 6, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {

                        intent.putExtra("CATGEORY_ID_FOR_ATTR", categoryId);
                        intent.putExtra("SUB_CATGEORY_ID_FOR_ATTR", subCategoryId);
                        // Current selections are sent as SKU JSON only once an attribute has been
                        // picked and at least one SKU exists.
                        if (selectedAttrId != null && requestProduct != null) {
                            List<ProductSKU> subAttributeIdTobeSelected = requestProduct.getProductSKUs();
                            if (!AppUtils.isEmpty(subAttributeIdTobeSelected)) {
                                final Gson g = JsonUtils.getGson();
                                String selectedSubAttr = g.toJson(subAttributeIdTobeSelected);

                                intent.putExtra("SELECTED_ATTR_ID", selectedAttrId);
                                intent.putExtra("SELECTED_SUB_ATTR_VALUES", selectedSubAttr);
                            }
                        }

                    }
                });

                break;

            case R.id.size_chart_btn:
                // Shows the single size-chart image in the media gallery, starting at position 0.
                if (sizeChartImageUrl != null) {
                    switchActivity(ActivityChatMediaGallery.class, false, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent intent) {
                            ArrayList<String> services = new ArrayList<>();
                            services.add(sizeChartImageUrl);

                            intent.putStringArrayListExtra(
                                    "INTENT_KEY_IMAGES",
                                    services);
                            intent.putExtra("INTENT_KEY_SELECTED_POS", 0);
                            intent.putExtra("TITLE", "Size Chart");

                        }
                    });
                }

                break;

            case R.id.container_description:
                // Uses request code 7; the current preview text is sent under both keys.
                switchActivity(ActivityAddProductDescription.class, 7, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("KEY_DESCRIPTION_INFO", tvDescription.getText().toString());
                        intent.putExtra(descriptionKey, tvDescription.getText().toString());
                    }
                });
                break;

            case R.id.btn_publish:
                publishProduct();
                break;

            case R.id.btn_deleteListing:
                // First step of deleting: opens the reason screen, whose reason comes back under
                // request code 99.
                deleteProduct(false, null);
                break;

            case R.id.container_bottom_sheet_edit_delete_photo:
                // Toggles the edit/delete sheet; tapping its container while it is shown hides it.
                if (container_bottom_sheet_edit_delete_photo.getVisibility() == View.GONE) {
                    container_bottom_sheet_edit_delete_photo.setVisibility(View.VISIBLE);


                } else {
                    container_bottom_sheet_edit_delete_photo.setVisibility(View.GONE);
                }
                break;

            case R.id.tv_edit_photo:
                container_bottom_sheet_edit_delete_photo.setVisibility(View.GONE);
                // Opens the photo editor for the image on the current pager page with request code
                // 8; the result only redraws the pager.
                switchActivity(ActivityEdit.class, 8, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        int currentItem = viewPagerProductImage.getCurrentItem();
                        ProductImagePagerAdapter.ImageItem item = imageAdapter.getItemAt(currentItem);
                        intent.putExtra("INTENT_KEY_EDIT_IMAGE_URI", item.uri);
                    }
                });

                break;
            case R.id.tv_delete_photo:
                container_bottom_sheet_edit_delete_photo.setVisibility(View.GONE);
                // The sheet is hidden before deleting, so it does not stay open over a changed
                // pager.
                deleteCurrentImage();
                break;
            case R.id.iv_header_left:
                // Goes through onBackPressed, so the header back button gets the same
                // unsaved-changes check as the system back key.
                onBackPressed();
                break;

            case R.id.tv_header_right:
                // Opens a web page of listing tips whose address comes from a string resource.
                Intent intent = new Intent(mContextActivity, ActivityWebView.class);
                intent.putExtra("TITLE", "Tips for good product");
                intent.putExtra("LINKURL", getResources().getString(R.string.tips_link));

                startActivity(intent);
                break;
        }
    }

    /**
     * Runs in two passes. Called unconfirmed, it only launches the reason screen; onActivityResult
     * then calls it again with confirmed true and the returned reason. With a reason it sends the
     * delete request and, on success, returns RESULT_OK and closes the screen.
     */
    private void deleteProduct(boolean confirmed, final String reason) {
        if (!confirmed) {
            switchActivity(ActivityBaseReport.class, 99, new IntentArgsSetter() {
                @Override
                public void setArgsIntent(Intent intent) {
                    intent.putExtra("INTENT_KEY_REPORT_MODE", ActivityBaseReport.REPORT_MODE_DELETE_PRODUCT);
                }
            });
            return;
        }

        // Without a product id there is nothing to delete; the delete button is only shown in edit
        // mode, where the id is set.
        if (productId == null) {
            return;
        }

        // An empty reason sends nothing and keeps the screen open.
        if (AppUtils.isEmpty(reason)) {
            AppUtils.showToast(mContextActivity, "Please select a reason.");
        } else {

            HashMap<String, String> body = new HashMap<>();
            body.put("reason", reason);
            ApiClient.getService(SharedPrefUtils.getInstance(mContextActivity)).deleteProduct(productId, body).enqueue(new ApiCallback<Response>(mContextActivity, true, true, ApiConstants.PRODUCT_DELETE, "blocking", true) {
                // An empty success does nothing, so the screen stays open.
                @Override
                protected void onSuccessStatus200Null() {
                }

                @Override
                protected void onSuccessStatus200(Response d) {
                    onDeleted(d);
                }

                protected void onDeleted(Response response) {
                    AppUtils.showToast(mContextActivity, "Deleted Successfully.");
                    // RESULT_OK tells the caller the product is gone before this screen finishes.
                    setResult(RESULT_OK);

                    try {
                        AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.PRODUCT_DELETED).track();
                    } catch (Exception e) {

                    }

                    finish();
                }
            });

        }
    }

    /**
     * Removes the image on the current pager page. In edit mode an uploaded image is deleted on
     * the server first and removed from the pager only after a success; a local image, or any
     * image in add mode, is removed at once.
     */
    private void deleteCurrentImage() {

        // The position is captured now, so the asynchronous callback removes this index even if
        // the pager has moved since.
        final int position = viewPagerProductImage.getCurrentItem();
        ProductImagePagerAdapter.ImageItem item = imageAdapter.getItemAt(position);


        if (item != null) {
            if (editMode && !item.local) {

                // An uploaded image with no caption, or with no product id, is neither deleted nor
                // removed.
                if (item != null && item.caption != null) {
                    if (!AppUtils.isEmpty(productId)) {
                        ApiClient.getService(SharedPrefUtils.getInstance(mContextActivity)).deleteProductImage(productId, item.caption).enqueue(new ApiCallback<Response>(mContextActivity, true, false, ApiConstants.PRODUCT_DETAIL, "blocking", true) {
                            @Override
                            protected void onSuccessStatus200(Response response) {
                                onImageDeleted(response);
                            }

                            protected void onImageDeleted(Response response) {
                                imageAdapter.removeItem(position);
                            }

                            @Override
                            protected void onSuccessStatus200Null() {
                                imageAdapter.removeItem(position);
                            }
                        });
                    }
                }
            } else {
                // Local images exist only on the device, so dropping them from the adapter is
                // enough.
                imageAdapter.removeItem(position);
            }
        }
    }


    /**
     * Validates in order the name, selling price, MRP, category, sub-category and, in add mode,
     * images, stopping at the first failure with a toast. It then copies the inputs into
     * requestProduct and runs ProductSaveTask. The callback decides where the user goes next and
     * closes this screen on success.
     */
    private void publishProduct() {
        final String name = edtName.getText().toString();

        // The trimmed name needs at least 10 characters: "Blue shirt" passes, while "  Shirt   "
        // (5 after trimming) fails and turns the hint red.
        if (AppUtils.isEmpty(name) || name.trim().length() < 10) {
            tv_char_hint.setVisibility(View.VISIBLE);
            tv_char_count.setVisibility(View.INVISIBLE);
            tv_char_hint.setTextColor(getResources().getColor(R.color.error_red));
            AppUtils.showToast(mContextActivity, "Please enter a valid name");

            return;
        }

        // The selling price must lie between 10 and 200000 inclusive: 9 fails, 10 and 200000 pass,
        // and 200001 fails.
        final String sellingPrice = edtSellingPrice.getValue().toString();
        int selling = CommonUtils.parseIntSafe(sellingPrice);

        if (AppUtils.isEmpty(sellingPrice)) {
            AppUtils.showToast(mContextActivity, "Please enter selling price");
            return;
        } else if (selling < 10) {
            AppUtils.showToast(mContextActivity, "Price cannot be less than Rs 10");
            return;
        } else if (selling > 200000) {
            AppUtils.showToast(mContextActivity, "Selling price cannot be more than Rs 200000");
            return;
        }


        final String maxPrice = edtMaximumPrice.getValue().toString();


        // MRP is optional; when given it must be at least the selling price and at most 200000.
        // Selling 500 with MRP 400 fails and MRP 500 passes. The selling-price comparison runs
        // before the upper bound.
        if (!AppUtils.isEmpty(maxPrice)) {

            int max = CommonUtils.parseIntSafe(maxPrice);
            if (selling > max) {
                AppUtils.showToast(mContextActivity, "Selling price cannot be more than MRP");
                return;

            } else if (max > 200000) {
                AppUtils.showToast(mContextActivity, "MRP cannot be more than Rs 200000");
                return;
            }
        }


        // The category ids come from requestProduct, set by populateCategory or by the loaded
        // product, not from the fields of the same names.
        final String parentCategoryId = requestProduct.getParentCategoryId();
        if (AppUtils.isEmpty(parentCategoryId)) {
            AppUtils.showToast(mContextActivity, R.string.msg_select_at_least_one_cateogory);
            return;
        }

        final String subCategoryId = requestProduct.getCategoryId();
        if (AppUtils.isEmpty(subCategoryId)) {
            AppUtils.showToast(mContextActivity, R.string.msg_select_at_least_one_sub_cateogory);
            return;
        }

        final String description = requestProduct.getDescription();

        final List<ProductImagePagerAdapter.ImageItem> items;

        // A new product needs at least one image. An edit sends the list from getLocalItems and
        // has no minimum.
        if (!editMode) {
            items = imageAdapter.getItems();
            if (AppUtils.isEmpty(items)) {
                AppUtils.showToast(mContextActivity, "Please add atleast 1 photo.");
                return;
            }
        } else {
            items = imageAdapter.getLocalItems();
        }

        // An empty MRP is stored as an empty price string.
        requestProduct.setName(name);
        requestProduct.setApplicablePrice(sellingPrice);
        requestProduct.setPrice(maxPrice);
        requestProduct.setParentCategoryId(parentCategoryId);
        requestProduct.setCategoryId(subCategoryId);

        String userId = SharedPrefUtils.getInstance(mContextActivity).getValue("USERID", "");
        requestProduct.setUserId(userId);

        // Raw ResponseCallback typed for ModalSingleProductDetail. A null result means the save
        // failed; it only shows a toast and leaves the form as it is.
        ActionCallbacks.ResponseCallback callback = new ActionCallbacks.ResponseCallback<ModalSingleProductDetail>() {
            @Override
            public void onSuccessResponse(ModalSingleProductDetail modalSingleProductDetail) {
                onProductSaved(modalSingleProductDetail);
            }

            public void onProductSaved(final ModalSingleProductDetail d) {
                if (d != null) {

                    // For a new product RESULT_OK is set first. The next screen then depends on
                    // whether this is the first product ever added and whether the user is already
                    // marked as a seller.
                    if (!editMode) {

                        setResult(RESULT_OK);

                        // The first-add flag flips once; with fromUpdate set, the home screen is
                        // opened before the branch below launches its own screen.
                        if (sharedPrefs.getValue("IS_ADDING_PRODUCT_FIRST_TIME", true)) {
                            sharedPrefs.saveValue("IS_ADDING_PRODUCT_FIRST_TIME", false);

                            if (fromUpdate) {
                                switchActivity(ActivityHome.class, false);
                            }

                            // A user not yet marked as a seller is marked, the seller attribute is
                            // sent, and shop setup opens with a screen name chosen by fromUpdate.
                            if (!sharedPrefs.getValue("isSeller", false)) {
                                sharedPrefs.saveValue("isSeller", true);


                                JSONObject attributes = new JSONObject();
                                try {

                                    attributes.put(AnalyticsKeys.IS_SELLER, true);
                                    CommonUtils.sendUserAttributes(attributes);
                                } catch (Exception e) {

                                }

                                switchActivity(ActivityShopSetup.class, true, new IntentArgsSetter() {
                                    @Override
                                    public void setArgsIntent(Intent intent) {
                                        if (fromUpdate) {
                                            intent.putExtra(AnalyticsKeys.SCREEN_NAME, "Welcome");
                                        } else {
                                            intent.putExtra(AnalyticsKeys.SCREEN_NAME, "Shop Setup");
                                        }


                                    }
                                });


                            } else {

                                // An existing seller goes to the new product's page with fixed
                                // analytics context, followed by the share screen when the
                                // response holds a product.
                                sharedPrefs.saveValue("isSeller", true);

                                switchActivity(ActivitySinglelProduct.class, false, new IntentArgsSetter() {
                                    @Override
                                    public void setArgsIntent(Intent intent) {

                                        Product product = d.getProduct();

                                        try {
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put(AnalyticsKeys.SCREEN_NAME, "Add Product");
                                            jsonObject.put(AnalyticsKeys.SOURCE, "Others");
                                            jsonObject.put(AnalyticsKeys.SUB_SOURCE, "Others");

                                            intent.putExtra("JSONOBJ", jsonObject.toString());
                                        } catch (Exception e) {

                                        }


                                        if (product != null) {
                                            intent.putExtra("PRODUCTID", product.getId());
                                        }
                                    }
                                });

                                if (d.getProduct() != null) {
                                    showShareSuccess(d.getProduct());
                                }

                            }
                        } else {
                            // Later adds skip the first-time handling and go straight to the
                            // product page and the share screen.
                            sharedPrefs.saveValue("isSeller", true);
                            switchActivity(ActivitySinglelProduct.class, false, new IntentArgsSetter() {
                                @Override
                                public void setArgsIntent(Intent intent) {

                                    Product product = d.getProduct();
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put(AnalyticsKeys.SCREEN_NAME, "Add Product");
                                        jsonObject.put(AnalyticsKeys.SOURCE, "Others");
                                        jsonObject.put(AnalyticsKeys.SUB_SOURCE, "Others");

                                        intent.putExtra("JSONOBJ", jsonObject.toString());
                                    } catch (Exception e) {

                                    }

                                    if (product != null) {
                                        intent.putExtra("PRODUCTID", product.getId());
                                    }
                                }
                            });

                            if (d.getProduct() != null) {
                                showShareSuccess(d.getProduct());
                            }


                        }
                    } else {

                        // A successful edit returns the launching intent, or a new one if none
                        // exists, flagged as successfully edited.
                        final Intent intent = getIntent() != null ? getIntent() : new Intent();
                        intent.putExtra("IS_SUCCESS_FULLY_EDITED", true);
                        setResult(RESULT_OK, intent);
                    }


                    // Analytics for both modes are wrapped, so a failure there cannot stop the
                    // finish below.
                    if (editMode) {

                        try {

                            if (!AppUtils.isEmpty(fromWhere)) {
                                Product product = d.getProduct();
                                AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.PRODUCT_EDITED)
                                        .put(AnalyticsKeys.FROM_WHERE, fromWhere)
                                        .put(AnalyticsKeys.MODERATION_STATUS, product.getModerationStatus())
                                        .track();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            // The image count comes from requestProduct.getImages(); if that is
                            // null the exception is swallowed and neither event is sent.
                            AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.PRODUCT_ADDED)
                                    .put(AnalyticsKeys.IMAGE_COUNT, requestProduct.getImages().size())
                                    .track();

                            AnalyticsTracker.forEvent(mContextActivity, null)
                                    .put(AnalyticsKeys.IS_SELLER, true)
                                    .track();

                        } catch (Exception e) {

                        }


                    }


                    // Every non-null save result closes this screen, after any next screen has
                    // been launched.
                    finish();

                } else {
                    AppUtils.showToast(mContextActivity, "Product upload failed! Retry");
                }

            }

        };

        // The save task receives the request, the image items chosen above, the callback, the mode
        // and the product id.
        new AccountController.ProductSaveTask(mContextActivity, requestProduct, items, callback, editMode, productId).execute();

    }


    /**
     * Dispatches child-screen results by request code, but only for RESULT_OK. A cancel does
     * nothing, and any other result code shows the image-file error toast. The keyboard is hidden
     * first for every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideKeyboard();
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // Category result: resets the size chart, shows or hides the attribute section
                    // and, when the category changed, drops earlier attribute choices before
                    // populating the new category.
                    case 5: {
                        String categoryString = data.getStringExtra(
                                "KEY_CATAGORY_INFO");

                        boolean hasAttributes = data.getBooleanExtra(
                                "KEY_IS_ATTR_AVIALABLE", false);

                        boolean isSameAsPreviousCat = data.getBooleanExtra(
                                "KEY_IS_SAME_AS_PREVIOUS_CAT", false);

                        this.hasAttributes = hasAttributes;
                        // Cleared so a category without a chart does not keep the previous one;
                        // the parsed category and populateCategory may set it again.
                        this.sizeChartImageUrl = null;

                        if (hasAttributes) {
                            card_container_product_attr.setVisibility(View.VISIBLE);
                            line_below_product_attr.setVisibility(View.VISIBLE);
                            line_above_product_attr.setVisibility(View.VISIBLE);


                            // A different category invalidates the old attribute title and tags;
                            // picking the same category again keeps them.
                            if (!isSameAsPreviousCat) {
                                tvAttrTitleName.setText("");
                                tvAttrTitleName.setVisibility(View.GONE);
                                containerAttrTag.setVisibility(View.GONE);
                            }


                        } else {


                            card_container_product_attr.setVisibility(View.GONE);
                            line_below_product_attr.setVisibility(View.GONE);
                            line_above_product_attr.setVisibility(View.GONE);
                        }


                        // Old SKUs are cleared for a changed category even when it has no
                        // attributes, so stale values are not saved.
                        if (!isSameAsPreviousCat) {
                            requestProduct.setProductSKUs(new ArrayList<ProductSKU>());
                            containerAttrTag.removeAllTags();
                        }


                        // The category arrives as JSON and is parsed with Gson; an empty string
                        // leaves the displayed category as it was.
                        if (!AppUtils.isEmpty(categoryString)) {
                            final Category category = new Gson().fromJson(categoryString, Category.class);
                            if (category != null) {
                                sizeChartImageUrl = category.getSizechartImage();
                            }
                            populateCategory(category);
                        }
                    }
                    break;
                    case 6: {
                        // Hidden first; populateAttributes shows it again when a size-chart URL is
                        // known. A non-empty result also marks the form as changed.
                        sizeChartLl.setVisibility(View.GONE);
                        String attrsString = data.getStringExtra(
                                "KEY_ATTR_INFO");
                        if (!AppUtils.isEmpty(attrsString)) {

                            final Gson g = new Gson();
                            final AttrBute attributes = g.fromJson(attrsString, AttrBute.class);
                            populateAttributes(attributes);

                            hasUnsavedChanges = true;
                        }
                    }
                    break;
                    case 7: {

                        // Visibility follows the returned text: empty hides the preview and
                        // anything else shows it. requestProduct takes the text back from the view
                        // after it is built, so the saved description matches the preview.
                        tvDescription.setVisibility(View.GONE);
                        String descriptionTxt = data.getStringExtra(
                                "KEY_DESCRIPTION_INFO");

                        if (!AppUtils.isEmpty(descriptionTxt)) {
                            tvDescription.setVisibility(View.VISIBLE);
                        }
                        tvDescription.setLinkableText(descriptionTxt).build();
                        requestProduct.setDescription(tvDescription.getText().toString());

                        updateHashTagVisibility(!AppUtils.isEmpty(descriptionTxt));
                    }
                    break;
                    case 8: {
                        // The editor's output is not read here; the pager is just redrawn.
                        imageAdapter.notifyDataSetChanged();
                    }
                    break;
                    case 99: {

                        // Second pass of deleteProduct with the chosen reason; a missing intent
                        // gives a null reason, which only shows a toast.
                        deleteProduct(true, data != null ? data.getStringExtra("reason") : null);
                    }
                    break;
                }
                break;
            case RESULT_CANCELED:
                break;
            default: {
                AppUtils.showToast(mContextActivity, "Error while opening the image file. Please try again.");

            }
        }

    }

    /**
     * With a description the promotion is hidden; without one it shows unless the seen flag is
     * true. Nothing here sets that flag.
     */
    private void updateHashTagVisibility(boolean isDescriptionTaagPresent) {
        boolean isHashTagPromotionViewed = SharedPrefUtils.getInstance(mContextActivity).getValue("IS_SEEN_HAS_TAG_FEATURE",
                false);

        if (!isDescriptionTaagPresent) {
            if (isHashTagPromotionViewed) {
                container_now_add_hastags.setVisibility(View.GONE);
            } else {
                container_now_add_hastags.setVisibility(View.VISIBLE);
            }
        } else {
            container_now_add_hastags.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the base class with the picked file. It adds the file as a local image, moves the
     * pager to it and marks the form as changed.
     */
    @Override
    protected void onImageSelected(String fileName, Uri uri) {

        hasUnsavedChanges = true;

        // Local items carry the uri string and no server id.
        ProductImagePagerAdapter.ImageItem item = new ProductImagePagerAdapter.ImageItem(uri.toString(), true, null);

        imageAdapter.addItem(item);
        // Jumps to the new last page: with three images the pager moves to index 2.
        viewPagerProductImage.setCurrentItem(imageAdapter.getCount() - 1);
        addIfOneImageAlreadyAdded.setVisibility(View.VISIBLE);
        addImages.setVisibility(View.GONE);

        JSONObject jsonObject = new JSONObject();

        try {

            // Logs the source only when the base class has recorded one; failures are ignored.
            if (selectedSource != null) {
                AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.IMAGE_SELECTED)
                        .put(AnalyticsKeys.SOURCE, selectedSource)
                        .track();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Uses the MRP field's window token; hiding by window token closes the soft keyboard for the
     * window whichever field had focus.
     */
    private void hideKeyboard() {
        if (edtMaximumPrice != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(edtMaximumPrice.getWindowToken(), 0);
            }
        }
    }

    /**
     * Shows a parent category and its first selected sub-category and writes their ids into
     * requestProduct and the fields. Both fields are reset first, so a null category, or one with
     * no selected sub-category, leaves subCategoryId null and blocks the attribute screen.
     */
    private void populateCategory(Category c) {
        this.categoryId = null;
        this.subCategoryId = null;


        if (c != null) {

            container_category_image_and_name.setVisibility(View.VISIBLE);

            String categoryName;
            String subCategoryName;
            String subCategoryId;
            String sizechartImage;

            // The parent id goes into categoryId and into the request's parent id; the
            // sub-category id goes into the request's category id.
            this.categoryId = c.getId();
            categoryName = c.getName();
            tvCategory.setText(categoryName);
            ImageUtils.loadImage(mContextActivity, c.getIconImage() + "", iv_cat_icon);


            requestProduct.setParentCategoryId(c.getId());
            List<Category> subCategories = c.getSubCategories();

            // The first selected sub-category wins. If none is selected, the request keeps its
            // previous category id and the size-chart URL is left unchanged.
            for (Category subCategory : subCategories) {
                if (subCategory != null && subCategory.isSelected()) {
                    subCategoryName = subCategory.getName();
                    subCategoryId = subCategory.getId();
                    sizechartImage = subCategory.getSizechartImage();


                    // A sub-category without a chart clears the URL, which keeps the size-chart
                    // row hidden.
                    if (!AppUtils.isEmpty(sizechartImage)) {
                        sizeChartImageUrl = sizechartImage;
                    } else {
                        sizeChartImageUrl = null;
                    }


                    this.subCategoryId = subCategoryId;
                    // The label becomes "parent - sub", for example "Fashion - Shirts".
                    tvCategory.setText(tvCategory.getText() + " - " + subCategoryName);

                    requestProduct.setCategoryId(subCategoryId + "");
                    break;
                }
            }
        }
    }

    /**
     * Shows one attribute and its selected values as tags, and rebuilds requestProduct's SKU list
     * with one SKU per selected value holding just that value's id. A null attribute changes
     * nothing.
     */
    private void populateAttributes(AttrBute attribute) {

        if (attribute != null) {
            card_container_product_attr.setVisibility(View.VISIBLE);
            line_below_product_attr.setVisibility(View.VISIBLE);
            line_above_product_attr.setVisibility(View.VISIBLE);


            tvAttrTitleName.setVisibility(View.VISIBLE);
            containerAttrTag.setVisibility(View.VISIBLE);

            tvAttrTitleName.setText(attribute.getDisplayName());
            selectedAttrId = attribute.getAttributeId();

            List<ProductSubAttribute> values = attribute.getValues();
            final List<ProductSKU> productSKUList = new ArrayList<>();
            ArrayList<String> selectedItemTitles = new ArrayList<>();
            // Only selected values count: S (id 11, selected), M (not selected) and L (id 13,
            // selected) give the tags S and L and two SKUs with ids "11" and "13".
            for (ProductSubAttribute value : values) {
                if (value != null && value.isSelected()) {
                    selectedItemTitles.add(value.getValue());

                    ProductSKU productSKU = new ProductSKU();
                    List<AttributeValues> attributeValuesList = new ArrayList<>();

                    AttributeValues attributeValues = new AttributeValues();

                    attributeValues.setId(value.getId() + "");
                    attributeValuesList.add(attributeValues);

                    productSKU.setAttributeValues(attributeValuesList);
                    productSKUList.add(productSKU);
                }
            }
            // Old tags are removed before the new set is applied, and the SKU list is replaced
            // rather than merged.
            containerAttrTag.removeAllTags();
            containerAttrTag.setTags(selectedItemTitles);
            requestProduct.setProductSKUs(productSKUList);


            // The size-chart row and its help link appear only when the current category has a
            // chart URL.
            if (!AppUtils.isEmpty(sizeChartImageUrl)) {
                sizeChartLl.setVisibility(View.VISIBLE);

                String simpleTextToSet = "If you wish to add your own size chart, please do so by logging into MyShop. See How";

                sizeChartInfoText.setLinkableText(simpleTextToSet);

                // Only the "See How" part of the text becomes a link; tapping it opens the help
                // article screen with a fixed article id.
                LinkSpanBuilder sizeChartLink = new LinkSpanBuilder("See How")
                        .setTextStyle(LinkSpanBuilder.LinkStyle.BOLD)
                        .setUnderlined(false)
                        .setTextColor(Color.parseColor("#ea5b42"))
                        .setClickListener(new LinkSpanBuilder.LinkClickListener() {
                            @Override
                            public void onClick(String link) {
                                switchActivity(ActivityZendeskArticleDetail.class, false, new IntentArgsSetter() {
                                    @Override
                                    public void setArgsIntent(Intent intent) {

                                        intent.putExtra("ARTICLEID", 213887669L);
                                        intent.putExtra("CATEGORYNAME", "Size Chart");
                                    }
                                });
                            }
                        });

                sizeChartInfoText.addLink(sizeChartLink);
                sizeChartInfoText.build();
            } else {
                sizeChartLl.setVisibility(View.GONE);

            }

            Log.i("Request", new Gson().toJson(requestProduct));
        }
    }

    /**
     * Toggles the edit/delete sheet for one image. In edit mode an uploaded image is refused when
     * it is the only uploaded one, so the product keeps at least one server image. The edit action
     * appears only for local images.
     */
    public void showImageOptions(int position, ProductImagePagerAdapter.ImageItem imageItem) {

        if (container_bottom_sheet_edit_delete_photo.getVisibility() == View.GONE) {
            if (!imageItem.local && editMode && imageAdapter.hasSingleRemoteImage()) {
                AppUtils.showToast(mContextActivity, "Last uploaded image can't delete.");
                return;
            }

            container_bottom_sheet_edit_delete_photo.setVisibility(View.VISIBLE);


            if (imageItem.local) {
                tvEditPhoto.setVisibility(View.VISIBLE);
            } else {
                tvEditPhoto.setVisibility(View.GONE);
            }


        } else {
            // A call while the sheet is open just closes it.
            container_bottom_sheet_edit_delete_photo.setVisibility(View.GONE);

        }
    }

    /**
     * INVISIBLE keeps the indicator's space in the layout, so the pager does not shift.
     */
    public void setIndicatorHidden(boolean isHidden) {
        if (isHidden) {
            mIndicator.setVisibility(View.INVISIBLE);
        } else {
            mIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the share message and product URL for the saved product and opens the share screen
     * with them.
     */
    private void showShareSuccess(final Product product) {
        final Bundle bb = new Bundle();

        // A slug that is not blank is appended after a slash: id "123" with slug "red-shirt" gives
        // PRODUCT_BASE_URL + "123/red-shirt"; without a slug the URL ends at the id.
        String slug = product.getUrlSlug() != null && product.getUrlSlug().trim().length() > 0 ? "/" + product.getUrlSlug() : "";
        String shareTxt = String.format(mContextActivity.getResources().getString(R.string.share_string_product), product.getName(),
                product.getSellerInfo().getName(), CommonUtils.formatPrice(product.getApplicablePrice()));

        String longUrl = AppConstants.PRODUCT_BASE_URL + product.getId() + slug;


        bb.putString("NAME", shareTxt);
        bb.putString("URL", longUrl);
        bb.putBoolean("isFromAddProduct", false);
        bb.putBoolean("self", true);
        bb.putInt("pagemode", 4);
        bb.putString("page", "Moderation Success");
        bb.putString("type", "Product");
        bb.putString("eventID", product.getId());
        if (product.getImages() != null && product.getImages().size() > 0) {
            bb.putString("image", product.getImages().get(0).getMedium());
        }
        bb.putString("TITLE", "Share Product");
        bb.putString("copyText", String.format(mContextActivity.getResources().getString(R.string.share_string_insta_extra), product.getSellerInfo().getName()));
        // Bundle.putString replaces the earlier "page" value, so the share screen receives
        // "Product Add Success".
        bb.putString("page", "Product Add Success");


        Intent intent = new Intent(mContextActivity, ActivityShareProductSuccess.class);
        intent.putExtras(bb);
        startActivity(intent);
    }

    /**
     * With changes it asks for confirmation and finishes only on the positive button; otherwise it
     * finishes straight away.
     */
    @Override
    public void onBackPressed() {
        setDialogClickListeners();
        if (hasUnsavedChanges) {
            CommonUtils.showYesNoDialog(mContextActivity, "", "Discard Product? All your changes will be lost",
                    "CANCEL", "DISCARD", new DialogClickListener() {
                        @Override
                        public void clickonButton(boolean isPositive) {
                            if (isPositive) {
                                finish();
                            } else {


                            }
                        }
                    });

        } else {
            finish();
        }


    }

    // Marks the form as changed when it differs from the empty form or from the loaded product
    void setDialogClickListeners()

    {

        // Runs here on the main thread, so onBackPressed reads the flag after the comparison.
        new ActionCallbacks.Task() {
            @Override
            public void runIt() {
                // Once the flag is true nothing here clears it, so changes recorded by image
                // selection or the attribute screen always survive.
                if (!hasUnsavedChanges) {
                    // Add mode: any typed name or price counts as a change; with all three empty,
                    // a description or category already in the request still counts.
                    if (!editMode) {
                        if (AppUtils.isEmpty(edtName.getText().toString())
                                && AppUtils.isEmpty(edtSellingPrice.getValue().toString())
                                && AppUtils.isEmpty(edtMaximumPrice.getValue().toString())) {

                            if (requestProduct != null) {
                                String disc = requestProduct.getDescription();
                                String parentCat = requestProduct.getParentCategoryId();
                                String cat = requestProduct.getCategoryId();
                                if (!AppUtils.isEmpty(disc) || !AppUtils.isEmpty(parentCat) || !AppUtils.isEmpty(cat)) {
                                    hasUnsavedChanges = true;
                                }
                            }

                        } else {
                            hasUnsavedChanges = true;
                        }
                    } else {
                        // Edit mode compares against productDetail; before the product has loaded
                        // there is no baseline and the flag stays false.
                        if (productDetail != null && requestProduct != null) {
                            Product p = productDetail.getProduct();
                            if (p != null) {
                                final List<Image> images = p.getImages();
                                String name = p.getName();

                                // Prices are compared as ints from parseIntViaDouble on both
                                // sides, so the server text and the typed text are compared in the
                                // same parsed form.
                                int mrp = CommonUtils.parseIntViaDouble(p.getMrp());
                                int applicablePrice = CommonUtils.parseIntViaDouble(p.getApplicablePrice());
                                String description1 = p.getDescription();

                                ParentCategory parentCategory = p.getParentCategory();
                                Category category = p.getCategory();

                                String parentTopCat2 = parentCategory != null ? parentCategory.getId() + "" : "";
                                String cat2 = category != null ? category.getId() + "" : "";

                                String name_ = edtName.getText().toString();
                                int sp = CommonUtils.parseIntViaDouble(edtSellingPrice.getValue().toString());
                                int mp = CommonUtils.parseIntViaDouble(edtMaximumPrice.getValue().toString());
                                String description_ = requestProduct.getDescription();
                                String parentTopCat = requestProduct.getParentCategoryId();
                                String cat = requestProduct.getCategoryId();

                                // The name must match exactly, the description uses the null-safe
                                // TextUtils.equals, and the category ids are compared as strings;
                                // images and attribute values are not compared here.
                                if (applicablePrice != sp
                                        || mrp != mp
                                        || !name_.equals(name)
                                        || !TextUtils.equals(description_, description1)
                                        || !parentTopCat2.equals(parentTopCat)
                                        || !cat2.equals(cat)
                                ) {
                                    hasUnsavedChanges = true;
                                }
                            } else {
                                hasUnsavedChanges = false;
                            }
                        } else {
                            hasUnsavedChanges = false;
                        }
                    }
                }
            }
        }.runIt();
    }

    /**
     * ButterKnife.bind runs after the base onCreate, and the view fields stay null until it
     * returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }
}
