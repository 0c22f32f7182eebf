/*
 * Shows the SKUs of one product in a list and sends their sold-out flags back to the server.
 * viewInitialized reads a JSON SKU list and a product id from the intent bundle, sets up the
 * toolbar and gives the list to an UpdateAvailabilityAdapter. The save button builds a payload
 * from the adapter's SKUs and sends it through patchProduct. The shared isOnProcess flag blocks a
 * second save until a response clears it. A non-null successful response returns RESULT_OK and
 * closes the screen.
 */
package com.almevo.ui.activites;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.almevo.R;
import com.almevo.controller.adapters.UpdateAvailabilityAdapter;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ProductSKU;
import com.almevo.datamodals.responsemodal.GeneralResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityUpdateAvailability extends BaseActivity {

    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.top_done_button)
    Button topDoneButton;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Starts as an empty list, so refreshAdapter has a list to check even when no bundle or no
     * "SKULLIST" entry arrives.
     */
    List<ProductSKU> skus = new ArrayList<>();
    /**
     * Bundle.getString returns null when "PRODUCTID" is absent, so this can become null; it is the
     * id passed to patchProduct.
     */
    String productId = "";
    UpdateAvailabilityAdapter adapter;
    SharedPrefUtils sharedPrefUtils;

    @Override
    protected int contentViewId() {
        return R.layout.activity_update_availability;
    }

    @Override
    protected void viewInitialized() {
        sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);
        CommonUtils.trackEvent(mContextActivity, new JSONObject(), AnalyticsEvents.AVAILABILITY_SCREEN_OPENED);
        if (intentBundle != null) {
            String skuString = intentBundle.getString("SKULLIST");
            productId = intentBundle.getString("PRODUCTID");
            if (skuString != null) {
                // The anonymous TypeToken subclass keeps the generic List<ProductSKU> type, so
                // Gson builds ProductSKU elements; a JSON array of two objects becomes a
                // two-element list.
                skus = JsonUtils.getGson().fromJson(skuString, new TypeToken<List<ProductSKU>>() {
                }.getType());
            }
        }

        // Gson can return null, for example for the JSON literal null, so the list is reset to
        // empty before use.
        if (skus == null) {
            skus = new ArrayList<>();
        }
        topDoneButton.setVisibility(View.VISIBLE);
        topDoneButton.setText(getResources().getString(R.string.save));
        textHeadeTitle.setText(getResources().getString(R.string.availability));
        backButton.setImageResource(R.drawable.x_icon_listing_29);
        AppUtils.setupLinearLayout(mContextActivity, recyclerView, null);
        refreshAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_button, R.id.top_done_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.top_done_button:
                submitAvailability();
                break;
        }
    }

    /**
     * Creates the adapter once, on the first call that has SKUs, and then pushes the list into it.
     * With an empty list no adapter is made, so the save step later skips the request.
     */
    private void refreshAdapter() {
        if (skus != null && skus.size() > 0) {
            if (adapter == null) {
                adapter = new UpdateAvailabilityAdapter(this, this);
                recyclerView.setAdapter(adapter);
            }
            adapter.setSkus(skus);
        }
    }

    private void submitAvailability() {
        // isOnProcess stays true from here until a callback below clears it, so taps on save are
        // ignored while a request is pending.
        if (!isOnProcess) {
            isOnProcess = true;
            HashMap<String, Object> params = new HashMap<>();
            List<HashMap<String, Object>> productSKUs = new ArrayList<>();
            // The payload is read from the adapter's list, so it carries whatever sold-out flags
            // the adapter holds at save time. Example: two SKUs give "productSKUs" = [{isSoldOut,
            // skuId}, {isSoldOut, skuId}].
            if (adapter != null && adapter.skus != null) {
                // If an element throws mid-loop, the exception is swallowed and the entries
                // already added are still sent.
                try {
                    for (int i = 0; i < adapter.skus.size(); i++) {
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("isSoldOut", adapter.skus.get(i).isSoldOut());
                        data.put("skuId", adapter.skus.get(i).getSkuId());
                        productSKUs.add(data);
                    }
                } catch (Exception e) {
                }
                params.put("productSKUs", productSKUs);


                Call<GeneralResponse> call2 = ApiClient.getService(sharedPrefUtils).patchProduct(productId, params);

                // ApiCallback sends the outcome to the hooks overridden below: success with a
                // body, success without one, a non-200 status, or a transport failure.
                call2.enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.UPDATE_AVAILABILITY_REQUEST, "blocking") {
                    @Override
                    protected void onSuccessStatus200(Object object) {
                        onSaveResponse((GeneralResponse) object);

                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);
                        // The flag is cleared only while isOnScreen is true; otherwise it is left
                        // set.
                        if (isOnScreen) {
                            isOnProcess = false;
                        }
                    }

                    protected void onSaveResponse(GeneralResponse serverResponse) {
                        // A null response leaves isOnProcess set and the screen open.
                        if (isOnScreen) {
                            if (serverResponse != null) {
                                CommonUtils.trackEvent(mContextActivity, new JSONObject(), AnalyticsEvents.AVAILABILITY_SAVED);
                                isOnProcess = false;
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    }

                    @Override
                    protected void onSuccessStatus200Null() {
                        if (isOnScreen) {
                            isOnProcess = false;
                        }
                    }

                    @Override
                    protected void onSuccessStatusNon200(int statusCode, String errorMessage) {
                        super.onSuccessStatusNon200(statusCode, errorMessage);
                        if (isOnScreen) {
                            isOnProcess = false;
                            CommonUtils.showMessage(statusCode,errorMessage,mContextActivity);
                        }
                    }
                });
            }
        }
    }

}
