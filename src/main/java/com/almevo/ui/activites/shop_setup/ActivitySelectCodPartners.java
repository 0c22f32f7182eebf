/*
 * Lets the user pick one or more cash-on-delivery courier vendors and returns them as a JSON
 * result. viewInitialized seeds selectedVendors, keyed by vendor id, from a JSON list passed in
 * the intent. It then points the adapter at displayedVendors and starts loadVendors, whose
 * response fills displayedVendors with a header row followed by the vendors. toggleSelection flips
 * a row's membership in selectedVendors, and the proceed button drains that map into the activity
 * result.
 */
package com.almevo.ui.activites.shop_setup;

import android.content.Intent;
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
import com.almevo.controller.adapters.shop_setup.AdapterCodPartners;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Vendor;
import com.almevo.datamodals.responsemodal.GetVendorsList;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;

public class ActivitySelectCodPartners extends BaseActivity {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.button_proceed)
    Button buttonProceed;
    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;


    Vendor headVendor;
    SharedPrefUtils prefs;


    AdapterCodPartners adapter;


    /**
     * These are the rows given to the adapter. Once vendors are loaded, index 0 is the header
     * Vendor, so positions passed to toggleSelection count it.
     */
    List<Vendor> displayedVendors = new ArrayList<>();
    /**
     * Holds the chosen vendors keyed by getId(), with one entry per id.
     */
    public HashMap<String, Vendor> selectedVendors = new HashMap<>();
    List<Vendor> vendorList = new ArrayList<>();
    ArrayList<Vendor> allVendors = new ArrayList<>();

    @Override
    protected int contentViewId() {
        return R.layout.activity_select_cod_partners;
    }

    @Override
    protected void viewInitialized() {

        if (intentBundle != null) {
            String data = intentBundle.getString("SELECTEDVENDIORS");
            // A missing or whitespace-only extra leaves the selection empty.
            if (data != null && data.trim().length() > 0) {
                // The anonymous TypeToken subclass carries the generic List<Vendor> type, so Gson
                // builds Vendor elements rather than maps.
                vendorList = JsonUtils.getGson().fromJson(data, new TypeToken<List<Vendor>>() {
                }.getType());
                if (vendorList != null && vendorList.size() > 0) {
                    for (int i = 0; i < vendorList.size(); i++) {
                        // Seeds the selection from the list passed in. If two vendors share an id,
                        // the later one is kept.
                        selectedVendors.put(vendorList.get(i).getId(), vendorList.get(i));
                    }
                }
            }
        }


        textHeadeTitle.setText("COD Courier Partners");
        backButton.setImageResource(R.drawable.x_icon_listing_29);
        prefs = SharedPrefUtils.getInstance(mContextActivity);

        adapter = new AdapterCodPartners(mContextActivity);
        adapter.setVendors(displayedVendors);

        AppUtils.setupLinearLayout(mContextActivity, recyclerview, adapter);

        loadVendors();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.button_proceed)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_proceed:
                // With nothing selected, a toast is shown and the screen stays open.
                if (selectedVendors != null && selectedVendors.size() > 0) {

                    List<Vendor> vendors = new ArrayList<>();
                    // Each entry is copied into the list and then removed, so selectedVendors is
                    // empty afterwards. The result follows HashMap iteration order, not the
                    // on-screen order.
                    Iterator<HashMap.Entry<String, Vendor>> mapIterator = selectedVendors.entrySet().iterator();

                    while (mapIterator.hasNext()) {
                        HashMap.Entry<String, Vendor> pairs = mapIterator.next();

                        vendors.add(selectedVendors.get(pairs.getKey()));

                        mapIterator.remove();
                    }

                    Bundle bundle = new Bundle();
                    // Written under the same key that viewInitialized reads, as a JSON array of
                    // the chosen Vendor objects.
                    bundle.putString("SELECTEDVENDIORS", JsonUtils.getGson().toJson(vendors));

                    Intent intent = new Intent();
                    intent.putExtras(bundle);

                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    AppUtils.showToast(mContextActivity, "Please select atleast one courier partner");
                }
                break;
        }
    }

    private void loadVendors() {

        ApiCallback callback = new ApiCallback(mContextActivity, true, true, ApiConstants.COD_VENDORS, "blocking") {
            @Override
            protected void onSuccessStatus200(Object response) {
                onVendorsLoaded((GetVendorsList) response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);

                // A network failure closes the screen without setting a result, but only while
                // isOnScreen is set.
                if (isOnScreen)
                    finish();

            }

            protected void onVendorsLoaded(GetVendorsList data) {

                // Nothing is shown unless the activity is still on screen and the body parsed to a
                // non-null object.
                if (isOnScreen)
                    if (data != null) {
                        // Clearing vendorList drops the intent-supplied entries, which are already
                        // held in selectedVendors.
                        vendorList.clear();
                        if (data.getSelectedVendorList() != null && data.getSelectedVendorList().size() > 0) {
                            // Server-selected vendors lead the list and the other vendors are
                            // appended after them. For example, selected [A, B] and others [C]
                            // give rows [header, A, B, C].
                            vendorList = data.getSelectedVendorList();

                            if (vendorList != null && vendorList.size() > 0) {

                                for (int i = 0; i < vendorList.size(); i++) {
                                    // A vendor the server flags as selected is added only when its
                                    // id is not already chosen, so the intent's copy wins.
                                    if (vendorList.get(i).isSelected() && !selectedVendors.containsKey(vendorList.get(i).getId()))
                                        selectedVendors.put(vendorList.get(i).getId(), vendorList.get(i));
                                }

                            }
                        }
                        if (data.getVendorList() != null && data.getVendorList().size() > 0) {
                            vendorList.addAll(data.getVendorList());
                        }

                        headVendor = new Vendor();
                        headVendor.setName("Which courier partners do you use for\nCash on Delivery orders?");
                        headVendor.setHead(true);

                        // The header goes first; its isHead flag makes toggleSelection skip it.
                        displayedVendors.add(headVendor);
                        displayedVendors.addAll(vendorList);

                        adapter.setVendors(displayedVendors);


                    }


            }

            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen) {
                    finish();
                }

            }

            @Override
            protected void onSuccessStatusNon200(int code, String message) {
                super.onSuccessStatusNon200(code, message);
                if (isOnScreen) {
                    // Clears the in-progress flag before the error message is shown and the screen
                    // closes.
                    isOnProcess = false;
                    CommonUtils.showMessage(code, message, mContextActivity);
                    finish();
                }
            }

        };

        // Requests vendors for the stored USERID, or an empty string when none is stored, with
        // false as the second argument. The result arrives on the callback above.
        ApiClient.getService(prefs).getVendorList(prefs.getValue("USERID", ""), false).enqueue(callback);
    }

    // Toggles the selection of the vendor at the given position; the header row is ignored.
    public void toggleSelection(int position) {
        if (displayedVendors.size() > position)
            if (!displayedVendors.get(position).isHead()) {
                // Selection is tracked only in selectedVendors, keyed by id. The Vendor's own
                // isSelected flag is not changed here.
                if (selectedVendors.containsKey(displayedVendors.get(position).getId())) {
                    selectedVendors.remove(displayedVendors.get(position).getId());
                } else {
                    selectedVendors.put(displayedVendors.get(position).getId(), displayedVendors.get(position));
                }
                // The same list is passed again so the adapter can redraw the rows after the map
                // changed.
                adapter.setVendors(displayedVendors);
            }
    }

    @OnClick(R.id.back_button)
    public void onClick() {
        // Closes without calling setResult, so the back button returns no selection.
        finish();
    }
}
