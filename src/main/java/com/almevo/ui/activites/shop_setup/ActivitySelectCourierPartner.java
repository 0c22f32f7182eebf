/*
 * Lets the user pick courier vendors from a searchable list and returns the chosen ones as a JSON
 * result. viewInitialized logs an analytics event, seeds selectedVendors and allVendors from a
 * JSON list in the intent, and points the adapter at displayedVendors. It then installs a search
 * watcher and starts loadVendors, whose response replaces allVendors. The watcher rebuilds
 * displayedVendors from allVendors as a header row plus matching vendors, and toggleSelection
 * works on those displayed positions. Proceed drains selectedVendors into the activity result,
 * while clear, a network failure or an empty response closes the screen without one.
 */
package com.almevo.ui.activites.shop_setup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.almevo.R;
import com.almevo.controller.adapters.shop_setup.AdapterSelectCourierPartners;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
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

import org.json.JSONObject;

import retrofit2.Call;

public class ActivitySelectCourierPartner extends BaseActivity {

    @Bind(R.id.clear_b)
    ImageButton clearB;
    @Bind(R.id.search_et)
    EditText searchEt;
    @Bind(R.id.search_iv)
    ImageButton searchIv;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.button_proceed)
    Button buttonProceed;

    Vendor headVendor;
    SharedPrefUtils prefs;
    /**
     * Scratch list of search matches, rebuilt on every text change.
     */
    ArrayList<Vendor> filteredVendors = new ArrayList<>();
    List<Vendor> displayedVendors = new ArrayList<>();
    /**
     * Holds the chosen vendors keyed by getId(). The map is kept across searches, so a vendor
     * stays chosen while it is filtered out of view.
     */
    public HashMap<String, Vendor> selectedVendors = new HashMap<>();
    /**
     * The search runs over this list. It holds the intent's list at first and the server's vendor
     * list once loaded.
     */
    List<Vendor> allVendors = new ArrayList<>();

    AdapterSelectCourierPartners adapter;

    @Override
    protected int contentViewId() {
        return R.layout.activity_select_courier_partner;
    }

    @Override
    protected void viewInitialized() {


        CommonUtils.trackEvent(mContextActivity, new JSONObject(), AnalyticsEvents.COURIER_PARTNER_SCREEN);
        if (intentBundle != null) {
            String data = intentBundle.getString("SELECTEDVENDIORS");
            if (data != null && data.trim().length() > 0) {
                allVendors = JsonUtils.getGson().fromJson(data, new TypeToken<List<Vendor>>() {
                }.getType());
                if (allVendors != null && allVendors.size() > 0) {
                    for (int i = 0; i < allVendors.size(); i++) {
                        // The containsKey check keeps the first vendor seen when two share an id.
                        if (!selectedVendors.containsKey(allVendors.get(i).getId()))
                            selectedVendors.put(allVendors.get(i).getId(), allVendors.get(i));
                    }
                }
            }
        }


        prefs = SharedPrefUtils.getInstance(mContextActivity);


        adapter = new AdapterSelectCourierPartners(mContextActivity);
        adapter.setVendors(displayedVendors);

        AppUtils.setupLinearLayout(mContextActivity, recyclerview, adapter);

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                filteredVendors.clear();
                // A blank or whitespace-only query shows every vendor. Otherwise the test is a
                // case-insensitive substring match against the trimmed name. The query is
                // lowercased but not trimmed, so "ex" matches "Blue Express" while " ex" with a
                // leading space does not match "Express".
                if (s.toString().trim().length() > 0) {
                    for (int i = 0; i < allVendors.size(); i++) {
                        if (allVendors.get(i).getName().toString().toLowerCase().trim().contains(s.toString().toLowerCase())) {
                            filteredVendors.add(allVendors.get(i));
                        }
                    }
                } else {
                    filteredVendors.addAll(allVendors);
                }


                headVendor = new Vendor();
                headVendor.setName("SELECT COURIER PARTNER(S)");
                headVendor.setHead(true);

                // displayedVendors is rebuilt from scratch, so positions passed to toggleSelection
                // refer to the filtered rows, with the header at index 0.
                displayedVendors.clear();
                displayedVendors.add(headVendor);
                displayedVendors.addAll(filteredVendors);

                adapter.setVendors(displayedVendors);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        loadVendors();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.clear_b, R.id.button_proceed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_b:

                // Clear closes the screen without setting a result.
                finish();
                break;
            case R.id.button_proceed:

                // The keyboard is hidden before either outcome, including the toast for an empty
                // selection.
                AppUtils.hideKeyboard(mContextActivity, searchEt);

                if (selectedVendors != null && selectedVendors.size() > 0) {
                    List<Vendor> vendors = new ArrayList<>();
                    // Each entry is copied out and then removed, so selectedVendors is empty
                    // afterwards. The result follows HashMap iteration order, not the on-screen
                    // order.
                    Iterator<HashMap.Entry<String, Vendor>> mapIterator = selectedVendors.entrySet().iterator();

                    while (mapIterator.hasNext()) {
                        HashMap.Entry<String, Vendor> pairs = mapIterator.next();

                        vendors.add(selectedVendors.get(pairs.getKey()));

                        mapIterator.remove();
                    }

                    Bundle bundle = new Bundle();
                    // Uses the same key and JSON list format that viewInitialized reads from the
                    // intent.
                    bundle.putString("SELECTEDVENDIORS", JsonUtils.getGson().toJson(vendors));

                    Intent intent = new Intent();
                    intent.putExtras(bundle);

                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    AppUtils.showToast(mContextActivity, "Please select at least one courier partner");
                }
                break;
        }
    }

    private void loadVendors() {

        ApiCallback callback = new ApiCallback(mContextActivity, true, true, ApiConstants.COURIER_VENDORS, "blocking") {
            @Override
            protected void onSuccessStatus200(Object response) {
                onVendorsLoaded((GetVendorsList) response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);

                // Closes on a network failure, but only while isOnScreen is set.
                if (isOnScreen)
                    finish();

            }

            protected void onVendorsLoaded(GetVendorsList data) {

                if (isOnScreen)
                    if (data != null) {
                        // Clearing drops the intent-supplied vendors from the search source; their
                        // ids stay in selectedVendors.
                        allVendors.clear();
                        if (data.getVendorList() != null && data.getVendorList().size() > 0) {
                            allVendors.addAll(data.getVendorList());

                            for (int i = 0; i < allVendors.size(); i++) {
                                // A vendor the server flags as selected joins the selection only
                                // if its id is not already chosen, so the intent's copy is kept.
                                if (allVendors.get(i).isSelected() && !selectedVendors.containsKey(allVendors.get(i).getId()))
                                    selectedVendors.put(allVendors.get(i).getId(), allVendors.get(i));
                            }
                        }

                        headVendor = new Vendor();
                        headVendor.setName("SELECT COURIER PARTNER(S)");
                        headVendor.setHead(true);

                        // The list is shown unfiltered. Any text already in the search box is not
                        // applied until it changes again.
                        displayedVendors.clear();
                        displayedVendors.add(headVendor);
                        displayedVendors.addAll(allVendors);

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
                    // Clears the in-progress flag before showing the server's message and closing.
                    isOnProcess = false;
                    CommonUtils.showMessage(code, message, mContextActivity);
                    finish();
                }
            }

        };

        // Requests vendors for the stored USERID, or an empty string when none is stored, with
        // true as the second argument.
        ApiClient.getService(prefs).getVendorList(prefs.getValue("USERID", ""), true).enqueue(callback);
    }


    // Toggles the selection of the vendor at the given position; the header row is ignored.
    public void toggleSelection(int position) {
        // Positions at or beyond the current list size are ignored.
        if (displayedVendors.size() > position)
            if (!displayedVendors.get(position).isHead()) {
                if (selectedVendors.containsKey(displayedVendors.get(position).getId())) {
                    selectedVendors.remove(displayedVendors.get(position).getId());
                } else {
                    selectedVendors.put(displayedVendors.get(position).getId(), displayedVendors.get(position));
                }
                // Passes the same list again so the adapter can redraw after the selection map
                // changed. The Vendor's isSelected flag is left untouched.
                adapter.setVendors(displayedVendors);
            }
    }

}
