/*
 * Lists the saved addresses of the user whose USERID is stored in shared preferences, and lets
 * that user select, add, edit or delete them. loadAddresses fetches the list from the server and
 * showAddresses hands it to the adapter. toggleSelection tracks one chosen index, and the done
 * button returns that address as JSON under the ADDRESS extra with RESULT_OK. Adding and editing
 * open ActivityAddNewAddress with request code 9; a RESULT_OK for that code reloads the list, and
 * so does a successful delete.
 */
package com.almevo.ui.activites.profile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.adapters.profile.AdapterUserAddress;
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
import com.almevo.ui.activites.shop_setup.ActivityAddNewAddress;
import com.almevo.ui.fragments.profile.EditDeleteAddressFragment;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityUserAddress extends BaseActivity {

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
    @Bind(R.id.custom_toolbar_inner)
    RelativeLayout customToolbarInner;
    @Bind(R.id.custom_toolbar_header)
    RelativeLayout customToolbarHeader;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    AdapterUserAddress adapter;
    SharedPrefUtils sharedPrefUtils;
    /**
     * Index of the chosen address in addresses, or -1 when none is chosen. It is not reset when
     * the list reloads, so the done button rechecks it against the list size.
     */
    public int selectedPosition = -1;
    /**
     * Null until the first successful load; after that it is never null, because a missing list
     * from the server is replaced by an empty one.
     */
    List<Address> addresses;

    @Override
    protected int contentViewId() {
        return R.layout.activity_user_address;
    }

    @Override
    protected void viewInitialized() {
        topDoneButton.setVisibility(View.GONE);
        customToolbarHeader.setBackgroundColor(Color.WHITE);
        // Must be assigned before loadAddresses, which reads the stored USERID through it.
        sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);
        backButton.setImageResource(R.drawable.x_icon_listing_29);
        textHeadeTitle.setText(getResources().getString(R.string.saved_address));
        loadAddresses();
        CommonUtils.trackEvent(mContextActivity, new JSONObject(), AnalyticsEvents.SAVED_ADDRESSES_VIEWED);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({
            R.id.back_button,
            R.id.top_done_button,
            R.id.select_address_lyt,

    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.top_done_button:
                // Example: with three addresses and selectedPosition 2, the third address is
                // serialized with Gson and returned. With selectedPosition -1, or 2 after a reload
                // left only two addresses, a toast asks the user to select one instead.
                if (!isOnProcess) {
                    if (selectedPosition > -1 && addresses.size() > selectedPosition) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ADDRESS", JsonUtils.getGson().toJson(addresses.get(selectedPosition)));
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {

                        AppUtils.showToast(mContextActivity, getResources().getString(R.string.pls_select_address));
                    }
                }
                break;
            case R.id.select_address_lyt:
                // Request code 9 is the one onActivityResult checks, so a successful save on the
                // new-address screen reloads the list.
                switchActivity(ActivityAddNewAddress.class, 9);
                break;
        }
    }


    private void loadAddresses() {
        // Each call fetches the whole list again and replaces addresses. It never sets isOnProcess
        // and only clears it on a non-200 reply.
        Call<ModalAddressList> call = ApiClient.getService(sharedPrefUtils).getAddresses(sharedPrefUtils.getValue("USERID", ""));
        call.enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.USER_ADDRESSES, "blocking") {
            @Override
            protected void onSuccessStatus200(Object response) {
                onAddressesLoaded((ModalAddressList) response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                if (isOnScreen) {
                }

            }

            protected void onAddressesLoaded(ModalAddressList response) {

                // Responses that arrive after the activity has left the screen are dropped, so the
                // list keeps its old contents.
                if (isOnScreen && response != null) {
                    addresses = response.getAddressess();
                    if (addresses == null) {
                        addresses = new ArrayList<>();
                    }
                    showAddresses();
                }

            }

            @Override
            protected void onSuccessStatus200Null() {

                if (isOnScreen) {

                }
            }

            @Override
            protected void onSuccessStatusNon200(int status, String messages) {
                super.onSuccessStatusNon200(status, messages);
                if (isOnScreen) {
                    isOnProcess = false;
                    CommonUtils.showMessage(status, messages, mContextActivity);
                }
            }
        });
    }

    public void showAddresses() {
        if (addresses != null) {
            // A new single-column layout manager is attached on every call, while the adapter is
            // created once and given the new list each time.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContextActivity, 1);
            recyclerView.setLayoutManager(gridLayoutManager);
            if (adapter == null) {
                adapter = new AdapterUserAddress(mContextActivity, this);
            }
            adapter.setAddresses(addresses);
            recyclerView.setAdapter(adapter);
        }
    }


    public void showAddressOptions(final int position) {
        // A position outside the current list opens no dialog.
        if (addresses != null && addresses.size() > position) {

            EditDeleteAddressFragment editDeleteAddressFragment = new EditDeleteAddressFragment(new DialogClickListener() {
                @Override
                public void clickonButton(boolean isCheck) {
                    // When the options dialog reports true, ActivityAddNewAddress opens with that
                    // address as JSON under ADDRESS and request code 9; when it reports false, a
                    // delete confirmation is shown.
                    if (isCheck) {
                        switchActivity(ActivityAddNewAddress.class, 9, new IntentArgsSetter() {
                            @Override
                            public void setArgsIntent(Intent intent) {
                                intent.putExtra("ADDRESS", JsonUtils.getGson().toJson(addresses.get(position)));
                            }
                        });
                    } else {
                        CommonUtils.showYesNoDialog(mContextActivity, getResources().getString(R.string.delete_address), getResources().getString(R.string.are_you_sure_delete_address),
                                getResources().getString(R.string.cancel), getResources().getString(R.string.delete), new DialogClickListener() {
                                    @Override
                                    public void clickonButton(boolean isCheck) {
                                        if (isCheck) {
                                            // The address is looked up by position when the user
                                            // confirms the delete, not when the dialog opened.
                                            deleteAddress(addresses.get(position).getId());
                                        }
                                    }
                                });
                    }
                }
            });
            editDeleteAddressFragment.show(getSupportFragmentManager(), editDeleteAddressFragment.getTag());
        }
    }

    public void toggleSelection(int position) {
        // Tapping the chosen position again clears it: starting from 2, toggleSelection(2) gives
        // -1 and toggleSelection(4) gives 4. The whole list is redrawn so that both the old and
        // the new rows update.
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

        // Cancelled or other results leave the list as it is.
        if (requestCode == 9 && resultCode == RESULT_OK) {
            loadAddresses();
        }
    }


    private void deleteAddress(String id) {
        // JSONObject.put declares JSONException; any failure while tracking is ignored, so the
        // delete request is still sent.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(AnalyticsKeys.SOURCE, "Saved Addresses");
            CommonUtils.trackEvent(mContextActivity, jsonObject, AnalyticsEvents.ADDRESS_DELETED);
        } catch (Exception e) {
        }
        Call<GeneralResponse> call = ApiClient.getService(sharedPrefUtils).deleteAddress(sharedPrefUtils.getValue("USERID", ""), id);
        call.enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.DELETE_ADDRESS, "blocking") {
            @Override
            protected void onSuccessStatus200(Object response) {
                onAddressDeleted((GeneralResponse) response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                if (isOnScreen) {
                }

            }

            protected void onAddressDeleted(GeneralResponse response) {

                // After a successful delete, the list is fetched again rather than edited in
                // place, so it matches the server.
                if (isOnScreen && response != null) {
                    loadAddresses();
                }

            }

            @Override
            protected void onSuccessStatus200Null() {

                if (isOnScreen) {

                }
            }

            @Override
            protected void onSuccessStatusNon200(int status, String messages) {
                super.onSuccessStatusNon200(status, messages);
                // isOnProcess is cleared and the server message is shown only while the activity
                // is on screen.
                if (isOnScreen) {
                    isOnProcess = false;
                    CommonUtils.showMessage(status, messages, mContextActivity);
                }
            }
        });
    }
}
