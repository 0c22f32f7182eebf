/*
 * Lets the user pick a category and one of its sub-categories, then returns the choice to the
 * calling activity as a result. viewInitialized reads any preselected parent and sub-category ids
 * from the intent bundle, sets up both lists and starts loading categories. The response callback
 * fills the category list; if a preselected parent is found, it marks that parent and its
 * sub-category and shows the sub-category list. Done takes the selected category from the adapter,
 * finds its selected sub-category and loads that sub-category's product attributes. Only then does
 * it set RESULT_OK with the category JSON, an attributes flag, the size chart URL and a
 * same-as-before flag.
 */
package com.almevo.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.adapters.AdapterCategoryAddProduct;
import com.almevo.controller.adapters.AdapterSubCategory;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.datamodals.AttrBute;
import com.almevo.datamodals.Category;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityAddProductCategory extends BaseActivity{

    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.top_image)
    ImageView topImage;
    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.top_done_button)
    Button topDoneButton;
    @Bind(R.id.line_horizontal)
    LinearLayout lineHorizontal;
    @Bind(R.id.recyclerView_category)
    RecyclerView recyclerViewCategory;
    @Bind(R.id.recyclerView_sub_category)
    RecyclerView recyclerViewSubCategory;
    @Bind(R.id.container_category_list)
    LinearLayout containerCategoryList;
    @Bind(R.id.tv_hint_select_cat)
    TextView tvHintSelectCat;
    @Bind(R.id.container_list_and_blank_msg)
    FrameLayout containerListAndBlankMsg;

    /**
     * Passed to both AccountController loads and never changed here, so categories and attributes
     * are always requested with refresh on.
     */
    private Boolean forceRefresh = true;
    /**
     * Backing lists handed to the two adapters at construction; later content changes go through
     * the adapters' removeAll and addtoData.
     */
    private ArrayList<Category> categories = new ArrayList<Category>();
    private ArrayList<Category> subCategories = new ArrayList<Category>();
    private AdapterCategoryAddProduct categoryAdapter;
    private AdapterSubCategory subCategoryAdapter;
    private ActionCallbacks.ResponseCallback<List<Category>> categoryCallback;
    /**
     * Ids from the launching intent, null when absent. They drive the preselection in
     * populateCategories and the same-as-previous comparison on done.
     */
    private String preselectedCategoryId;
    private String preselectedParentId;
    /**
     * Size chart image of the chosen sub-category, captured in onDoneClicked and sent back in the
     * result.
     */
    private String sizeChartUrl;


    @Override
    protected int contentViewId() {
        return R.layout.activity_category_add_prod;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        // Read before the load starts so that populateCategories can apply the preselection when
        // the response arrives.
        if (intentBundle != null){
            preselectedParentId = intentBundle.getString("INTENT_KEY_PRE_SELECTED_PARENT_CATEOGRY_ID",null);
            preselectedCategoryId = intentBundle.getString("INTENT_KEY_PRE_SELECTED_CATEOGRY_ID",null);
        }

        textHeadeTitle.setText("Category");
        topDoneButton.setText("Done");

        backButton.setVisibility(View.VISIBLE);
        topDoneButton.setVisibility(View.VISIBLE);
        setHintVisible(true);

        categoryCallback = new ActionCallbacks.ResponseCallback<List<Category>>() {
            @Override
            public void onSuccessResponse(List<Category> response) {
                onCategoriesLoaded(response);
            }

            public void onCategoriesLoaded(List<Category> categories) {
                // An empty or missing response leaves the list empty and only shows a toast.
                if (!AppUtils.isListEmpty(categories)){
                    populateCategories(categories);
                }else {
                    AppUtils.showToast(mContextActivity,R.string.msg_category_not_found);
                }
            }
        };

        categoryAdapter = new AdapterCategoryAddProduct(mContextActivity,categories);
        AppUtils.setupLinearLayout(mContextActivity,recyclerViewCategory,categoryAdapter);
        AccountController.loadCategories(mContextActivity,forceRefresh,categoryCallback);

        subCategoryAdapter = new AdapterSubCategory(mContextActivity,subCategories);
        AppUtils.setupLinearLayout(mContextActivity,recyclerViewSubCategory,subCategoryAdapter);

    }

    private void setHintVisible(boolean visible){
        if (visible){
            tvHintSelectCat.setVisibility(View.VISIBLE);
            recyclerViewSubCategory.setVisibility(View.GONE);
        }else {
            tvHintSelectCat.setVisibility(View.GONE);
            recyclerViewSubCategory.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Replaces the adapter's contents with the loaded list, then applies the preselection.
     * Example: with preselectedParentId "12" and preselectedCategoryId "45", the category whose id
     * equals "12" (ignoring case) is marked selected. Its first sub-category with id "45" is
     * marked too, and its sub-categories are shown. The method returns at the first matching
     * parent. With no preselected parent, the sub-category list stays hidden behind the hint.
     */
    private void populateCategories(List<Category> categories) {
        categoryAdapter.removeAll();
        categoryAdapter.addtoData(categories);

        if (!AppUtils.isEmpty(preselectedParentId)){
            for (Category cat: categories){
                if (preselectedParentId.equalsIgnoreCase(cat.getId())){
                    cat.setSelected(true);
                    List<Category> subCategories=  cat.getSubCategories();
                    // The sub-category is marked only when an id was preselected and the parent
                    // has sub-categories; the parent is shown either way.
                    if (!AppUtils.isEmpty(preselectedCategoryId) && !AppUtils.isListEmpty(subCategories)){
                        for (Category subCat:subCategories){
                            if (preselectedCategoryId.equalsIgnoreCase(""+subCat.getId())){
                                subCat.setSelected(true);
                                break;
                            }
                        }
                    }
                   showSubCategories(cat);
                    return;
                }
            }
        }
    }

    @OnClick({R.id.back_button,R.id.top_done_button})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.back_button:
                finish();
                break;

            case R.id.top_done_button:
                onDoneClicked();
                break;

            default:
                break;
        }
    }


    /**
     * Hides the hint and shows the sub-category list. For a null category the adapter is still
     * cleared before anything is added.
     */
    public void showSubCategories(Category category){
        setHintVisible(false);
        if (category != null){
            List<Category> subCategories = category.getSubCategories();
            populateSubCategories(subCategories);
        }else {
            populateSubCategories(null);
        }

    }

    private void populateSubCategories(List<Category> subCategories){
        subCategoryAdapter.removeAll();
        if (!AppUtils.isListEmpty(subCategories)){
            subCategoryAdapter.addtoData(subCategories);
        }
    }

    /**
     * Validates the selection and returns the result only after the attribute load answers. No
     * selected category, or no selected sub-category, shows a toast; a category without
     * sub-categories asks the user to choose another. Only the first selected sub-category counts.
     */
    private void onDoneClicked(){
        if (categoryAdapter == null){
            finish();
        }
        final Category selectedCategory = categoryAdapter.getSelectedCategory();
        if (selectedCategory == null){
            AppUtils.showToast(mContextActivity,R.string.msg_select_at_least_one_cateogory);
            return;
        }
        final String categoryId = selectedCategory.getId();
        List<Category> subCategoryList = selectedCategory.getSubCategories();
        if (!AppUtils.isListEmpty(subCategoryList)){
            String selectedSubCatId = null;
            for (Category cat:subCategoryList){
                if (cat.isSelected()){
                    sizeChartUrl = cat.getSizechartImage();
                    selectedSubCatId = cat.getId();
                    break;
                }
            }
            if (selectedSubCatId != null) {
                final String subCategoryId = selectedSubCatId;

                // The activity stays open while attributes load. finish happens inside the
                // callback, so nothing is returned unless a success response arrives.
                AccountController.loadProductAttributes(mContextActivity, "" + selectedSubCatId, forceRefresh, new ActionCallbacks.ResponseCallback<List<AttrBute>>() {
                    @Override
                    public void onSuccessResponse(List<AttrBute> response) {
                        onAttributesLoaded(response);
                    }

                    public void onAttributesLoaded(List<AttrBute> attributes) {
                        // The flag is true only for a non-empty attribute list, and the whole
                        // selected category object is serialized to JSON for the caller.
                        boolean isAttrAvialable = !AppUtils.isListEmpty(attributes);
                        Intent intent = new Intent();
                        String productInfo = JsonUtils.toJson(selectedCategory);
                        intent.putExtra("KEY_CATAGORY_INFO", productInfo);
                        intent.putExtra("KEY_IS_ATTR_AVIALABLE", isAttrAvialable);
                        intent.putExtra(ActivityAddProduct.sizeChartUrlKey,sizeChartUrl);
                        if (!AppUtils.isEmpty(categoryId)) {
                            // True only when both ids match the preselected ones ignoring case,
                            // e.g. "12"/"45" against preselected "12"/"45". When the activity was
                            // opened without them, equalsIgnoreCase(null) returns false. The extra
                            // is omitted when categoryId is empty.
                            boolean isSameAsPrevious = categoryId.equalsIgnoreCase(preselectedParentId) && ("" + subCategoryId).equalsIgnoreCase(preselectedCategoryId);
                            intent.putExtra("KEY_IS_SAME_AS_PREVIOUS_CAT", isSameAsPrevious);
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

            }else {
                AppUtils.showToast(mContextActivity,R.string.msg_select_at_least_one_sub_cateogory);
                return;
            }
        }else {
            AppUtils.showToast(mContextActivity, "Please choose another Category");
            return;
        }
    }

    public void onSubCategorySelected(Category category) {
    }


}
