package com.almevo.post.activities;

import android.widget.EditText;

import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.datamodals.ModalUserProducts;
import com.almevo.modules.com.appbase.AppUtils;

import retrofit2.Call;

/**
 * The product picker's screen logic between ActivityPostProductDataManagement (selection, filters,
 * requests) and ActivityPickProductsPost (the screen): the flags from the caller's extras, the
 * tooltip stages, search, and running the product requests.
 */
public abstract class PostFilterToolTipUtils extends ActivityPostProductDataManagement {

    /** "MODE_SINGLE" or "MODE_MULTIPLE", from the extra MODE_TYPE. */
    protected String modeType;
    /** True when the picked products make a new product post (extra isAddProductToPost). */
    protected boolean isAddProductToPost;
    protected boolean selectedProductsShown;

    protected abstract void showSelectedCategory(String category);

    protected abstract void onProductSelected(ModalUserProducts productsObj);

    @Override
    protected void setTitle(String s) {
        showSelectedCategory(s);
    }

    /** Hands the caller's flags to the selection logic and sets the lists up. */
    protected void setupProductList() {
        if (modeType != null) selectionMode = modeType;
        isProductPost = isAddProductToPost;
        initRecyclerViews();
    }

    protected void loadProductData() {
        loadFilterCategories();
    }

    protected void setupCategoryFilter() {
        setEducationStage(3);
    }

    protected void showToolTip(int stage) {
        setEducationStage(stage);
    }

    protected void toggleSelectedProducts(boolean shown) {
        updateSelectedVisibility(shown);
    }

    protected void onProceedClicked() {
        finishWithSelection();
    }

    /** A page of products came back: it goes into the grid. */
    protected void selectProduct(ModalUserProducts productsObj) {
        onProductsLoaded(productsObj);
    }

    /** Searches the user's products for the bar's text, or goes back to the first filter. */
    protected void handleSearch(boolean search, EditText bar) {
        AppUtils.hideKeyboard(mContextActivity, bar);
        resetPaging();
        if (search) {
            requestProducts(searchFilter, bar.getText().toString());
        } else {
            selectDefaultCategory();
        }
    }

    @Override
    protected void loadProducts(Call<ModalUserProducts> promise, String newType) {
        filterType = newType;
        promise.enqueue(new ApiCallback<ModalUserProducts>(mContextActivity, pageNumber == 0, true, ApiConstants.USER_PRODUCTS, "async") {
            @Override
            protected void onSuccessStatus200(ModalUserProducts response) {
                onProductSelected(response);
            }

            @Override
            protected void onSuccessStatus200Null() {
                onProductsLoaded(null);
            }

            @Override
            protected void onSuccessStatusNon200(int statusCode, String message) {
                isOnProcess = false;
                super.onSuccessStatusNon200(statusCode, message);
            }

            @Override
            public void onFailure(Call<ModalUserProducts> call, Throwable t) {
                isOnProcess = false;
                super.onFailure(call, t);
            }
        });
    }
}
