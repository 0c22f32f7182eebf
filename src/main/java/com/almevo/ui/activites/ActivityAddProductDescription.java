/*
 * Edits a product description and returns it to the caller as a result. viewInitialized takes the
 * current text from the intent bundle and sets up hashtag links on the editor and the info text.
 * It then either focuses an empty editor with the keyboard shown, or hides the keyboard after a
 * short delay when there is existing text. The right header action stores the edited text under
 * KEY_DESCRIPTION_INFO in the launching intent and finishes with RESULT_OK; the left one finishes
 * without a result. A shared preference remembers whether the hashtag intro has been seen.
 */
package com.almevo.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.custom_views.simplelinkabletext.LinkSpanBuilder;
import com.almevo.ui.custom_views.simplelinkabletext.LinkableEditText;
import com.almevo.ui.custom_views.simplelinkabletext.LinkableTextHelper;
import com.almevo.ui.custom_views.simplelinkabletext.LinkableTextView;

public class ActivityAddProductDescription extends BaseActivity {
    /**
     * Defaults to empty, so a launch without the extra opens an empty editor with the keyboard up.
     */
    private String description = "";


    @Bind(R.id.iv_header_left)
    ImageView ivHeaderLeft;
    @Bind(R.id.tv_rlb_title)
    TextView tvRlbTitle;
    @Bind(R.id.tv_header_right)
    TextView tvHeaderRight;
    @Bind(R.id.custom_toolbar_header)
    RelativeLayout customToolbarHeader;
    @Bind(R.id.line_horizontal)
    LinearLayout lineHorizontal;
    @Bind(R.id.edt_description)
    LinkableEditText edt_description;
    @Bind(R.id.tv_tag_info)
    LinkableTextView tv_tag_info;
    @Bind(R.id.intro_lyt)
    View intro_lyt;


    @Override
    protected int contentViewId() {
        return R.layout.activity_add_product_description;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        if (intentBundle != null) {
            description = intentBundle.getString(ActivityAddProduct.descriptionKey, "");
        }
        setupViews();
        tvRlbTitle.setText("Description");
        tvHeaderRight.setVisibility(View.VISIBLE);
        ivHeaderLeft.setImageResource(R.drawable.feed_close);
        if (description != null) {
            edt_description.setText(description);
        }

        // Example: an empty description focuses the editor and asks for the soft keyboard. A
        // non-empty one posts hideKeyboard to run 200 ms later on this thread's looper, after
        // viewInitialized has returned.
        if (AppUtils.isEmpty(description)) {
            edt_description.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(mContextActivity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edt_description, InputMethodManager.SHOW_IMPLICIT);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideKeyboard();
                }
            }, 200);
        }
    }

    private void setupViews() {

        // The intro stays visible until a description containing a hashtag has been saved, which
        // sets this flag in onClick.
        if (SharedPrefUtils.getInstance(mContextActivity).getValue("IS_SEEN_HAS_TAG_FEATURE", false))
            intro_lyt.setVisibility(View.GONE);
        else
            intro_lyt.setVisibility(View.VISIBLE);

        LinkableTextHelper.applyLinks(this, edt_description, null, false, "Add Description", false, null);
        LinkableTextHelper.applyLinks(this, tv_tag_info, new LinkSpanBuilder.LinkClickListener() {
            @Override
            public void onClick(String text) {
            }
        }, false, "Add Description", true, null);
        tv_tag_info.setLinkableText("Start adding #hashtags to your posts and product description to help buyers discover you in more places").build();

        // These states are set now and again on each focus gain by the listener below, which keeps
        // the cursor shown while the editor has focus.
        edt_description.setCursorVisible(true);
        edt_description.setActivated(true);
        edt_description.setPressed(true);
        edt_description.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (edt_description.hasFocus()) {
                    edt_description.setCursorVisible(true);
                    edt_description.setActivated(true);
                    edt_description.setPressed(true);
                }
            }
        });
    }


    @OnClick({R.id.iv_header_left, R.id.tv_header_right})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.iv_header_left:
                finish();
                break;


            case R.id.tv_header_right:
                // The flag is only set here, never cleared, so once a hashtag is saved the intro
                // is hidden on later visits.
                if (LinkableTextHelper.containsHashTag(edt_description)) {
                    SharedPrefUtils.getInstance(mContextActivity).saveValue("IS_SEEN_HAS_TAG_FEATURE", true);
                }
                // The launching intent is reused as the result, so its original extras are
                // returned alongside the description.
                Intent intent = getIntent();
                intent.putExtra("KEY_DESCRIPTION_INFO", edt_description.getText().toString());
                setResult(RESULT_OK, intent);
                hideKeyboard();
                finish();
                break;

            default:
                break;
        }

    }

    /**
     * The null checks let the delayed call run without failing if the field or the service is
     * unavailable.
     */
    private void hideKeyboard() {
        if (edt_description != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(mContextActivity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(edt_description.getWindowToken(), 0);
            }
        }
    }

}
