/*
 * Screen for choosing products for a post, built on an inherited base that supplies the views,
 * product list, search, category filter and tooltip logic. viewInitialized reads the mode and the
 * add-to-post flag from the intent, sets the initial visibility, wires the keyboard search action,
 * loads products and the category filter, and schedules the first-visit tooltip. onClick first
 * shows tooltip 3, then dispatches on the clicked view's id. The base calls back through
 * showSelectedCategory and onProductSelected.
 */
package com.almevo.post.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModalUserProducts;

/**
 * @Description : ActivityPickProductsPost allows user to select products for a post.
 */
public class ActivityPickProductsPost extends PostFilterToolTipUtils
{
    private SharedPrefUtils sharedPrefs;
    /**
     * Set to true whenever a search is submitted, either by the keyboard search action or by the
     * search button while the bar is open.
     */
    boolean searchSubmitted = false;


    @Override
    protected int contentViewId() {
        return R.layout.activity_pickproduct_post;
    }

    @Override
    protected void viewInitialized()
    {
        // Without extras, modeType and isAddProductToPost keep their inherited values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            modeType  =(bundle.getString("MODE_TYPE"));
            isAddProductToPost  = bundle.getBoolean("isAddProductToPost");
        }
        // The title is replaced only when not adding products to an existing post.
        if(!isAddProductToPost){
            title_Tv.setText("Select Product");
        }
        container_title_dropdown_text.setVisibility(View.VISIBLE);
        searchBar.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        sharedPrefs = SharedPrefUtils.getInstance(mContextActivity);
        proceedInterests.setButtonText("DONE");
        lyt_empty.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        setupProductList();
        // Only IME_ACTION_SEARCH is handled; other actions return false, so default editor
        // handling still runs.
        searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    handleSearch(true, searchBar);
                    searchSubmitted = true;
                    handled = true;
                }
                return handled;
            }
        });
        // This overrides the earlier "DONE", so the button ends up reading "Next".
        proceedInterests.setButtonText("Next");
        textMessages.setText("Tap to select");
        loadProductData();
        setupCategoryFilter();
        // The flag is read before scheduling, so the runnable sees the value from screen start.
        final boolean isPickShown = SharedPrefUtils.getInstance(mContextActivity).getBoolean("IS_PICK_PRODUCT_POST_SHOWN", false);
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                // Tooltip 1 appears only while the flag is unset; saving true afterwards skips it
                // on later launches. It runs 150 ms after viewInitialized.
                if(!isPickShown) {
                    showToolTip(1);
                    SharedPrefUtils.getInstance(mContextActivity).saveValue("IS_PICK_PRODUCT_POST_SHOWN", true);
                }
            }
        }, 150L);
    }

    @OnClick({R.id.search_button, R.id.text_messages, R.id.proceed_interests, R.id.close_button, R.id.title_tv, R.id.container_tool_tip_layout, R.id.tv_okey_education_dialog, R.id.tv_selected_category, R.id.iv_down})
    public void onClick(View paramView)
    {
        // This runs for every click before dispatch, so the tooltip-dismiss cases below call
        // showToolTip(3) a second time.
        showToolTip(3);
        switch (paramView.getId())
        {
            case R.id.search_button:
                closeButton.setImageResource(R.drawable.x_icon_shop_setup13);
                // The first press opens the search bar in place of the title; a press while it is
                // open submits the search.
                if (searchBar.getVisibility() == View.VISIBLE) {
                    handleSearch(true, searchBar);
                    searchSubmitted = true;
                    break;
                }
                container_title_dropdown_text.setVisibility(View.GONE);
                searchBar.setVisibility(View.VISIBLE);
                showSoftKeyboard();
                break;
            case R.id.text_messages:
                // Visible list gives bool1 true, which is passed to toggleSelectedProducts;
                // selectedProductsShown then stores the inverse, false.
                boolean bool1 = selected_products_recycler_view.getVisibility() == View.VISIBLE;
                toggleSelectedProducts(bool1);
                boolean bool2 = bool1 ;
                if (bool2) {
                    bool2 = false;
                } else {
                    bool2 = true;
                }
                selectedProductsShown = bool2;
                return;
            case R.id.proceed_interests:
                onProceedClicked();
                break;
            case R.id.close_button:
                // With search open, close resets the bar and calls handleSearch(false) to restore
                // results; only when the bar is hidden does it finish the activity.
                if (searchBar.getVisibility() == View.VISIBLE) {
                    container_title_dropdown_text.setVisibility(View.VISIBLE);
                    searchBar.setVisibility(View.GONE);
                    searchBar.setText("");
                    handleSearch(false, searchBar);
                    break;
                }
                finish();
                break;
            // Title, category label and arrow all show tooltip 2.
            case R.id.title_tv:
            case R.id.tv_selected_category:
            case R.id.iv_down:
                showToolTip(2);
                break;
            case R.id.container_tool_tip_layout:
                showToolTip(3);
                break;
            case R.id.tv_okey_education_dialog:
                showToolTip(3);
        }
    }

    /**
     * @Description : This method allow to show soft keyboard for search bar.
     */
    private void showSoftKeyboard() {
        // A view must be focusable in touch mode for requestFocus to take effect in touch mode,
        // and the soft keyboard needs the focused view.
        searchBar.setFocusableInTouchMode(true);
        searchBar.requestFocus();
        final InputMethodManager inputMethodManager = (InputMethodManager) mContextActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(searchBar, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected void showSelectedCategory(String category) {
        tv_selected_category.setText(category);
    }
    @Override
    protected void onProductSelected(ModalUserProducts productsObj) {
        // Called by the base for a tapped product; selection itself stays in the inherited
        // selectProduct.
        selectProduct(productsObj);
    }
}
