/*
 * Shows delivery vendors for the user's chosen city in a list. On setup it records an analytics
 * event, reads the saved city name and id, and fetches vendors only when a city name is stored.
 * Tapping the city label opens city selection, and the result replaces cityId and fetches again.
 * Each successful response is flattened into one list, with a header row before the national
 * vendors and another before the local ones. refreshList hands that list to a single reused
 * adapter and toggles the empty layout. Failed or non-200 responses close the screen.
 */
package com.almevo.ui.activites;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.adapters.AdapterDeliverHelp;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.DeliveryHelp;
import com.almevo.datamodals.responsemodal.DeliveryHelpModal;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.custom_views.ListSpacingDecoration;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityDeliveryHelp extends BaseActivity {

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
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.empty_image)
    ImageView emptyImage;
    @Bind(R.id.empty_tv)
    TextView emptyTv;
    @Bind(R.id.lyt_empty)
    LinearLayout lytEmpty;
    SharedPrefUtils sharedPrefUtils;
    /**
     * Rebuilt from scratch on each successful response, and null until the first one arrives.
     */
    List<DeliveryHelp> deliveryHelps;
    AdapterDeliverHelp deliveryHelpAdapter;
    /**
     * Sent as the city filter in fetchDeliveryHelp. It is set from shared preferences on setup and
     * from the city selection result afterward.
     */
    String cityId = "";
    String source = "";


    @Override
    protected int contentViewId() {
        return R.layout.activity_delivery_help;
    }

    @Override
    protected void viewInitialized() {
        sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);
        if (intentBundle != null) {
            source = intentBundle.getString(AnalyticsKeys.SOURCE);
        }
        // A missing or whitespace-only source, such as "  ", falls back to "Order" before it is
        // tracked.
        if (source == null || source.trim().length() <= 0)
            source = "Order";

        try {
            JSONObject j = new JSONObject();
            j.put(AnalyticsKeys.SOURCE, source);
            CommonUtils.trackEvent(mContextActivity, j, AnalyticsEvents.DELIVERY_HELP);
        } catch (Exception e) {

        }

        customToolbarInner.setBackgroundColor(Color.WHITE);
        cityId = sharedPrefUtils.getValue("MYCITY_ID", "");
        String name = sharedPrefUtils.getValue("MYCITY", "");
        if (name != null && name.trim().length() > 0) {
            tvCity.setText(name);
        }
        textHeadeTitle.setText(getResources().getString(R.string.delivery_help));
        AppUtils.setupLinearLayout(mContextActivity, recyclerView, null);
        recyclerView.addItemDecoration(new ListSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.story_divider_space), false, true));
        // Without a stored city name no request is made, so the list has no adapter until a city
        // is picked.
        if (name != null && name.trim().length() > 0) {
            fetchDeliveryHelp();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void fetchDeliveryHelp() {
        // The user id comes from shared preferences and defaults to an empty string. The last
        // argument is always the fixed string "name".
        ApiClient.getService(sharedPrefUtils).getDeliveryVendors(cityId, sharedPrefUtils.getValue("USERID", ""), "name").enqueue(new ApiCallback<DeliveryHelpModal>(mContextActivity, true, true, ApiConstants.DELIVERY_HELP, "blocking") {
            @Override
            protected void onSuccessStatus200(DeliveryHelpModal data) {
                populateList(data);
            }


            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                // After the base handling, the screen closes unless isOnScreen is false. The same
                // check guards populateList and the other handlers below.
                if (!isOnScreen) return;
                finish();
            }

            protected void populateList(DeliveryHelpModal deliveryHelpModal) {
                if (!isOnScreen) return;
                if (deliveryHelpModal == null) return;
                if (deliveryHelpModal == null) return;
                // With 2 national and 3 local vendors, the list becomes 7 rows: a "PAN-INDIA
                // SERVICE" header, the 2 national entries, a "WITHIN-CITY SERVICE" header, then
                // the 3 local ones. A null or empty group adds neither its header nor any rows, so
                // two empty groups give an empty list.
                deliveryHelps = new ArrayList<>();
                if (deliveryHelpModal.getNational() != null && deliveryHelpModal.getNational().size() > 0) {
                    DeliveryHelp deliveryHelp = new DeliveryHelp();
                    deliveryHelp.setHeader(true);
                    deliveryHelp.setName("PAN-INDIA SERVICE");
                    deliveryHelps.add(deliveryHelp);
                    deliveryHelps.addAll(deliveryHelpModal.getNational());
                }
                if (deliveryHelpModal.getLocal() != null && deliveryHelpModal.getLocal().size() > 0) {
                    DeliveryHelp deliveryHelp = new DeliveryHelp();
                    deliveryHelp.setHeader(true);
                    deliveryHelp.setName("WITHIN-CITY SERVICE");
                    deliveryHelps.add(deliveryHelp);
                    deliveryHelps.addAll(deliveryHelpModal.getLocal());
                }
                refreshList();
            }

            @Override
            protected void onSuccessStatus200Null() {
                if (!isOnScreen) return;
                finish();
            }


            @Override
            protected void onSuccessStatusNon200(int responseCode, String message) {
                super.onSuccessStatusNon200(responseCode, message);
                if (!isOnScreen) return;
                // Resets isOnProcess, then shows the server's message with its response code and
                // closes the screen.
                isOnProcess = false;
                CommonUtils.showMessage(responseCode, message, mContextActivity);
                finish();
            }
        });
    }

    private void refreshList() {
        // The adapter is built and attached only on the first refresh. Later fetches, such as
        // after a city change, pass the new list to the same adapter.
        if (deliveryHelpAdapter == null) {
            deliveryHelpAdapter = new AdapterDeliverHelp(this);
            deliveryHelpAdapter.setItems(deliveryHelps);
            recyclerView.setAdapter(deliveryHelpAdapter);
        } else {
            deliveryHelpAdapter.setItems(deliveryHelps);
        }

        // The empty layout shows exactly when the rebuilt list has no rows, for example when both
        // vendor groups came back empty.
        if (deliveryHelps != null && deliveryHelps.size() > 0) {
            lytEmpty.setVisibility(View.GONE);
        } else {
            lytEmpty.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.back_button, R.id.tv_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.tv_city:
                // Request code 3 is the value that onActivityResult matches to read the picked
                // city.
                switchActivity(ActivityCitySelection.class, 3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled selection, or one returned without extras, leaves the current city and list
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3:
                    if (data != null) {
                        if (data.getExtras() != null) {
                            Bundle extras = data.getExtras();
                            // Reads the picked city under the same keys, MYCITY and MYCITY_ID,
                            // that setup reads from shared preferences. The new id drives the
                            // refetch that follows.
                            String cityName = extras.getString("MYCITY");
                            TextView tv = tvCity;
                            AppUtils.setText(cityName, tv);
                            cityId = extras.getString("MYCITY_ID");
                            fetchDeliveryHelp();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
