/*
 * Lets the seller choose between all-India and local coverage, either for delivery or, when
 * "ISCOD" is true, for cash on delivery. viewInitialized reads "ISCOD", "SERVICE" and "CD_SERVICE"
 * from intentBundle, sets the wording, and derives the initial choice. The allIndia flag holds the
 * only selection state. updateSelection mirrors it into the two row icons, and Proceed returns it
 * as a ShippingType string under "SERVICE".
 */
package com.almevo.ui.activites.shop_setup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.CommonUtils.ShippingType;

public class ActivitySelfManageServicable extends BaseActivity {

    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.top_done_button)
    Button topDoneButton;


    @Bind(R.id.all_india_image)
    ImageView allIndiaImage;

    @Bind(R.id.all_india_layout)
    LinearLayout allIndiaLayout;

    @Bind(R.id.local_image)
    ImageView localImage;

    @Bind(R.id.tv_local)
    TextView tvLocal;
    @Bind(R.id.loacl_layout)
    LinearLayout loaclLayout;

    @Bind(R.id.button_proceed)
    Button buttonProceed;

    @Bind(R.id.tv_support)
    TextView tv_support;
    @Bind(R.id.tv_all_india_diabled)
    TextView tvAllIndiaDiabled;


    /**
     * True selects all India and false selects local. It defaults to all India.
     */
    boolean allIndia = true;
    SharedPrefUtils prefs;

    boolean isCod = false;
    /**
     * Read only in COD mode, where a LOCAL value locks the screen to local.
     */
    String codService;
    @Override
    protected int contentViewId() {
        return R.layout.activity_selfmanage_serviceble;
    }

    @Override
    protected void viewInitialized() {
        // Without an intent bundle, the defaults apply: delivery mode with all India selected.
        if (intentBundle != null) {
            isCod = intentBundle.getBoolean("ISCOD");
            String selectedService = intentBundle.getString("SERVICE");
            codService = intentBundle.getString("CD_SERVICE");
            if (selectedService != null) {
                // Any "SERVICE" value that ShippingType.LOCAL does not match leaves all India
                // selected.
                if (ShippingType.LOCAL.matches(selectedService)) {
                    allIndia = false;
                }
            }
        }
        // prefs must be ready before the local label below reads "MYCITY" from it.
        prefs = SharedPrefUtils.getInstance(mContextActivity);
        backButton.setImageResource(R.drawable.x_icon_listing_29);
        if (isCod) {
            tv_support.setText(this.getResources().getString(R.string.where_do_you_want_to_support_cod));
            textHeadeTitle.setText(this.getResources().getString(R.string.cod_preferences));
        } else {
            tv_support.setText(this.getResources().getString(R.string.where_do_you_want_to_support_delivery));
            textHeadeTitle.setText("Delivery Preference");
        }


        // The stored city name is placed inside the label's parentheses.
        tvLocal.setText("Local (" + prefs.getValue("MYCITY", "") + ")");
        // The icons are drawn for the initial choice here. The COD check below may redraw them.
        updateSelection();
        // In COD mode, a LOCAL "CD_SERVICE" disables the All India row. This stops taps on it
        // and moves the selection to Local.
        if(isCod&&codService!=null){
            if(ShippingType.LOCAL.matches(codService)){
                allIndia = false;
                updateSelection();
                allIndiaLayout.setEnabled(false);
                // The row is dimmed to 40% opacity to show that it is disabled, and
                // tvAllIndiaDiabled explains why.
                allIndiaLayout.setAlpha(0.4f);
                tvAllIndiaDiabled.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_button, R.id.button_proceed, R.id.all_india_layout, R.id.loacl_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;

            case R.id.all_india_layout:
                // This is reachable only while the row is enabled.
                allIndia = true;
                updateSelection();
                break;
            case R.id.loacl_layout:
                allIndia = false;
                updateSelection();
                break;

            case R.id.button_proceed:
                Bundle bundle = new Bundle();
                // The result uses the same "SERVICE" key and ShippingType values that
                // viewInitialized reads, so feeding it back in restores the same choice.
                if (allIndia) {
                    bundle.putString("SERVICE", ShippingType.ALLINDIA.toString());
                } else {
                    bundle.putString("SERVICE", ShippingType.LOCAL.toString());
                }
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }

    }

    /**
     * The two drawables are swapped so that only the chosen row shows x_icon_shop_setup30. Every
     * change to allIndia must be followed by this call for the screen to stay in step.
     */
    private void updateSelection() {
        if (allIndia) {
            allIndiaImage.setImageResource(R.drawable.x_icon_shop_setup30);
            localImage.setImageResource(R.drawable.x_icon_shop_setup29);
        } else {
            localImage.setImageResource(R.drawable.x_icon_shop_setup30);
            allIndiaImage.setImageResource(R.drawable.x_icon_shop_setup29);
        }
    }

}
