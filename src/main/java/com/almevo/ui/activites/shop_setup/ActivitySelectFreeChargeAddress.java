/*
 * Lists the user's saved addresses in a single column, lets the user pick one, and returns it to
 * the caller as Gson JSON under "ADDRESS". viewInitialized starts the GET_ADDRESS_LIST request.
 * Its callback stores the list, turns selectedAddressId back into selectedPosition, and hands the
 * list to the adapter through showAddresses. toggleSelection and showEditDeleteDialog take a row
 * position and work against the same addresses list. Adding or editing opens ActivityAddNewAddress
 * with request code 9, and onActivityResult reloads the list. A delete also reloads it after
 * carrying the selection over by id.
 */
package com.almevo.ui.activites.shop_setup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.adapters.shop_setup.AdapterParclledAddress;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.DialogClickListener;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Address;
import com.almevo.datamodals.responsemodal.GeneralResponse;
import com.almevo.datamodals.responsemodal.ModalAddressList;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.fragments.profile.EditDeleteAddressFragment;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivitySelectFreeChargeAddress extends BaseActivity {

    @Bind(R.id.back_button)
    ImageButton backButton;


    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;

    @Bind(R.id.top_done_button)
    Button topDoneButton;


    @Bind(R.id.select_address_lyt)
    LinearLayout selectAddressLyt;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    AdapterParclledAddress adapter;
    SharedPrefUtils prefs;
    /**
     * Index into addresses, or -1 for no selection. It is only valid against the list it was
     * chosen from, so every reload re-derives it from selectedAddressId.
     */
    public int selectedPosition = -1;
    /**
     * Null until the first successful load. Each reload replaces it with the server's new list.
     */
    List<Address> addresses;
    /**
     * Id to select after the next load. It is set from the add/edit result and by a successful
     * delete, and stays in place across later reloads.
     */
    String selectedAddressId = "";

    @Override
    protected int contentViewId() {
        return R.layout.activity_select_parclled_address;
    }

    @Override
    protected void viewInitialized() {
        // prefs must be set before loadAddresses, which reads the user id from it.
        prefs = SharedPrefUtils.getInstance(mContextActivity);
        backButton.setImageResource(R.drawable.x_icon_listing_29);
        textHeadeTitle.setText(getResources().getString(R.string.select_address));
        loadAddresses();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_button, R.id.top_done_button, R.id.select_address_lyt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.top_done_button:
                // While isOnProcess is set, taps on Done are ignored.
                if (!isOnProcess) {
                    // Both bounds are checked because the list can shrink after a reload. For
                    // example, selectedPosition 3 with two addresses shows the toast instead of
                    // returning.
                    if (selectedPosition > -1 && addresses.size() > selectedPosition) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ADDRESS", JsonUtils.getGson().toJson(addresses.get(selectedPosition)));
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        AppUtils.showToast(mContextActivity, getResources().getString(R.string.pls_select_address));
                    }
                }

                break;
            case R.id.select_address_lyt:
                // Request code 9 is the one that onActivityResult checks before reloading.
                switchActivity(ActivityAddNewAddress.class, 9);
                break;
        }

    }


    private void loadAddresses() {
        // Each handler below checks isOnScreen before it touches fields or views, so a response
        // that arrives after the screen is gone changes nothing.
        ApiCallback apiCallback = new ApiCallback(mContextActivity, true, true, ApiConstants.GET_ADDRESS_LIST, "blocking") {
            @Override
            protected void onSuccessStatus200(Object webApiData) {
                onAddressesReceived((ModalAddressList) webApiData);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                if (isOnScreen) {
                }
            }

            protected void onAddressesReceived(ModalAddressList data) {
                if (isOnScreen) {
                    if (data != null) {
                        // The whole list is replaced, so any earlier index no longer refers to the
                        // same address.
                        addresses = data.getAddressess();

                        // The loop does a linear search for the pending id. For example, id "a7"
                        // at index 2 sets selectedPosition to 2. If the id is not found,
                        // selectedPosition keeps its previous value. If the id appears twice, the
                        // last match wins.
                        if (selectedAddressId != null && selectedAddressId.length() > 0) {
                            for (int i = 0; i < data.getAddressess().size(); i++) {
                                Address address = data.getAddressess().get(i);
                                if (address.getId().equals(selectedAddressId)) {
                                    selectedPosition = i;
                                }
                            }
                        }
                        // This runs only for a non-null response. Otherwise the previous list and
                        // adapter stay as they were.
                        showAddresses();
                    }
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen) {

                }
            }

            @Override
            protected void onSuccessStatusNon200(int statusCode, String message) {
                // On a non-200 status, isOnProcess is cleared and the server's message is shown.
                super.onSuccessStatusNon200(statusCode, message);
                if (isOnScreen) {
                    isOnProcess = false;
                    CommonUtils.showMessage(statusCode, message, mContextActivity);
                }
            }
        };

        // The user id comes from prefs under "USERID". The response is delivered asynchronously to
        // apiCallback.
        ApiClient.getService(prefs).getAddresses(prefs.getValue("USERID", ""))
                .enqueue(apiCallback);
    }


    public void showAddresses() {
        // Before the first load this does nothing, so the Done button stays in its layout state.
        if (addresses != null) {
            // A span count of 1 makes the grid a single-column list.
            GridLayoutManager layoutManager = new GridLayoutManager(mContextActivity, 1);
            recyclerView.setLayoutManager(layoutManager);

            topDoneButton.setVisibility(View.VISIBLE);
            // The adapter is created once and reused. Each reload only swaps its data and
            // reattaches it.
            if (adapter == null) {
                adapter = new AdapterParclledAddress(mContextActivity, this);
            }
            adapter.setAddresses(addresses);
            recyclerView.setAdapter(adapter);
        }
    }


    /**
     * Tapping the selected row clears it, and tapping any other row moves the selection. For
     * example, with 2 selected, tapping 2 gives -1 and tapping 4 gives 4. Every row is then
     * redrawn so the marks follow the new position.
     */
    public void toggleSelection(int position) {
        if (selectedPosition == position) {
            selectedPosition = -1;
        } else {
            selectedPosition = position;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the add/edit address screen
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null)
                selectedAddressId = data.getExtras().getString("ADDRESS_ID");

            loadAddresses();

        }
    }


    public void showEditDeleteDialog(final int position) {
        // Only the upper bound is checked here. The dialog is shown only when addresses is loaded.
        if (addresses != null && addresses.size() > position) {
            EditDeleteAddressFragment fragment = new EditDeleteAddressFragment(new DialogClickListener() {
                @Override
                public void clickonButton(boolean isEdit) {
                    // True means Edit, which reopens ActivityAddNewAddress with request code 9.
                    // False asks for confirmation before deleting.
                    if (isEdit) {
                        switchActivity(ActivityAddNewAddress.class, 9, new IntentArgsSetter() {
                            @Override
                            public void setArgsIntent(Intent intent) {
                                // The address at position is serialized when the intent is built,
                                // so the edit screen receives that row's current data.
                                intent.putExtra("ADDRESS", JsonUtils.getGson().toJson(addresses.get(position)));
                            }
                        });
                    } else {
                        CommonUtils.showYesNoDialog(mContextActivity, getResources()
                                .getString(R.string.delete_address), getResources()
                                .getString(R.string.are_you_sure_delete_address), getResources()
                                .getString(R.string.cancel), getResources()
                                .getString(R.string.delete), new DialogClickListener() {
                            @Override
                            public void clickonButton(boolean yes) {
                                if (yes) {
                                    // The id is read at confirmation time from the list as it is
                                    // then.
                                    deleteAddress(addresses.get(position).getId());
                                }
                            }
                        });
                    }


                }
            });
            fragment.show(getSupportFragmentManager(), fragment.getTag());

        }

    }

    private void deleteAddress(String addresId) {
        // Any exception from building or sending the analytics event is ignored, so the delete
        // request is still sent.
        try {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put(AnalyticsKeys.SOURCE, "FreeCharge");
            CommonUtils.trackEvent(mContextActivity, jsonObject1, AnalyticsEvents.DELETE_ADDRESS);
        } catch (Exception e) {
        }

        ApiCallback apiCallback = new ApiCallback(mContextActivity, true, true, ApiConstants.DELETE_ADDRESS, "blocking") {
            @Override
            protected void onSuccessStatus200(Object webApiData) {
                onDeleteResponse((GeneralResponse) webApiData);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                if (isOnScreen) {
                }
            }

            protected void onDeleteResponse(GeneralResponse data) {
                if (isOnScreen) {
                    // After a successful delete the list is reloaded; the selection is kept by id, so
                    // it still names the same address (or none, when that one was deleted).
                    if (data != null) {
                        // For example, with [A, B, C], C selected at index 2, and A deleted,
                        // selectedAddressId becomes C's id. After the reload C is found again at
                        // index 1.
                        if (selectedPosition > -1 && selectedPosition < addresses.size()
                                && !addresses.get(selectedPosition).getId().equals(addresId)) {
                            selectedAddressId = addresses.get(selectedPosition).getId();
                        }
                        // The stale index is dropped. The reload then re-resolves the selection
                        // from selectedAddressId.
                        selectedPosition = -1;
                        loadAddresses();
                    }
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen) {

                }
            }

            @Override
            protected void onSuccessStatusNon200(int statusCode, String message) {
                super.onSuccessStatusNon200(statusCode, message);
                if (isOnScreen) {
                    // As with the list request, a non-200 status clears isOnProcess and shows the
                    // server's message.
                    isOnProcess = false;
                    CommonUtils.showMessage(statusCode, message, mContextActivity);
                }
            }
        };

        // The request sends both the user id from prefs and the address id. The answer comes back
        // to apiCallback, whose success path reloads the list.
        ApiClient.getService(prefs).deleteAddress(prefs.getValue("USERID", ""), addresId)
                .enqueue(apiCallback);

    }


}
