/*
 * Shows the checkout step where the buyer picks a delivery address for the current seller before
 * going on to payment. initViewHere shows the total price and starts loadAddresses. The load
 * callback rebuilds the addresses list with serviceable entries first, restores an earlier
 * selection by id and passes the list to showAddresses. selectAddress and showAddressOptions act
 * on a position in that list; the options sheet opens the add/edit screen (request code 9) or
 * confirms a delete, and both paths end in a new loadAddresses. Proceed copies the chosen Address
 * into the shared ActivityCheckout and asks it to show the payment step.
 */
package com.almevo.ui.fragments.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.adapters.checkout.AdapterDeliveryAddress;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.DialogClickListener;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Address;
import com.almevo.datamodals.responsemodal.GeneralResponse;
import com.almevo.datamodals.responsemodal.GetCheckoutAddress;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.ui.activites.checkout.ActivityCheckout;
import com.almevo.ui.activites.shop_setup.ActivityAddNewAddress;
import com.almevo.ui.fragments.profile.EditDeleteAddressFragment;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class FragmentCheckoutAddress extends BaseFragment {


  @Bind(R.id.appbar)
  AppBarLayout appbar;


  @Bind(R.id.recyclerView)
  RecyclerView recyclerView;
  @Bind(R.id.price_tv)
  TextView priceTv;
  /**
   * Index into addresses of the chosen row, or -1 for none. It only ever points at a serviceable
   * address, because selectAddress refuses the others and preselection searches only the
   * serviceable group, which sits at the front of addresses.
   */
  public int selectedPosition = -1;
  List<Address> addresses;
  AdapterDeliveryAddress adapter;
  ActivityCheckout checkoutActivity;
  SharedPrefUtils sharedPrefs;
  /**
   * Id returned by the add/edit address screen. The next address load uses it and then resets it
   * to empty, so it preselects only once.
   */
  String selectedAddressId = "";
  @Override
  protected int getLayoutid() {
    return R.layout.fragment_checkout_address;
  }

  @Override
  protected void initViewHere(View v) {
    // contextActivity must be an ActivityCheckout or this cast throws. The fragment reads product,
    // quantity, sellerId and jsonObject from it and writes the chosen address back to it.
    checkoutActivity = (ActivityCheckout) contextActivity;
    sharedPrefs = SharedPrefUtils.getInstance(contextActivity);
    // Price is unit price times quantity. The price string is parsed, multiplied, turned back into
    // a string and formatted: a price of "250" with quantity 3 gives formatPrice("750.0").
    priceTv.setText("Price : " + CommonUtils.formatPrice("" + CommonUtils.parseDoubleSafe(checkoutActivity.product.getApplicablePrice()) * checkoutActivity.quantity));

    loadAddresses();
  }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = super.onCreateView(inflater, container, savedInstanceState);
    // Binds the annotated fields to the view that the base class returned; onDestroyView unbinds
    // them again.
    ButterKnife.bind(this, v);
    return v;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  @OnClick({R.id.select_address_lyt, R.id.proceed_b})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.select_address_lyt:
        // Request code 9 is shared with the edit path in showAddressOptions, and onActivityResult
        // uses it to pick up the returned address id and reload.
        startActivityForResult(new Intent(contextActivity, ActivityAddNewAddress.class), 9);
        break;
      case R.id.proceed_b:
        if (selectedPosition > -1) {
          // The size check keeps selectedPosition a valid index before the get below.
          if (checkoutActivity != null && addresses != null && addresses.size() > selectedPosition) {
            try {
              // Sends the checkout's shared jsonObject, which carries the address counts that the
              // last successful load put into it.
              CommonUtils.trackEvent(contextActivity, checkoutActivity.jsonObject, AnalyticsEvents.CHECKOUT_ADDRESS_SELECTED);
            } catch (Exception e) {
              // analytics failures are ignored
            }

            checkoutActivity.address = addresses.get(selectedPosition);

            checkoutActivity.showPaymentStep();
          }
        } else {
          AppUtils.showToast(contextActivity, getResources().getString(R.string.pls_select_address));
        }
        break;
    }
  }

  private void loadAddresses() {
    // Requests this user's addresses for the checkout's seller, reading the user id from shared
    // preferences.
    Call<GetCheckoutAddress> call = ApiClient.getService(sharedPrefs).getSellerAddress(sharedPrefs.getValue("USERID", ""),
            checkoutActivity.sellerId);
    call.enqueue(new ApiCallback(contextActivity, true, true, ApiConstants.CHECKOUT_ADDRESS_API, "blocking") {
      @Override
      protected void onSuccessStatus200(Object getCheckoutAddress) {
        // Only a 200 with a body reaches the rebuild logic; the other callbacks just report.
        onAddressesLoaded((GetCheckoutAddress) getCheckoutAddress);
      }

      @Override
      protected void onSuccessStatus200Null() {
        if (FragmentCheckoutAddress.this.isOnScreen) {

        }
      }

      @Override
      public void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        if (FragmentCheckoutAddress.this.isOnScreen) {

        }
      }

      @Override
      protected void onSuccessStatusNon200(int status_code, String status_message) {
        super.onSuccessStatusNon200(status_code, status_message);
        if (FragmentCheckoutAddress.this.isOnScreen) {
          // Clears the base-class busy flag and then shows the server's status message.
          FragmentCheckoutAddress.this.isOnProcess = false;
          CommonUtils.showMessage(status_code, status_message, FragmentCheckoutAddress.this.contextActivity);
        }
      }

      protected void onAddressesLoaded(GetCheckoutAddress getCheckoutAddress) {
        // Responses that arrive after the fragment has left the screen are dropped, so no views
        // are touched once they may be unbound.
        if (FragmentCheckoutAddress.this.isOnScreen) {
          if (getCheckoutAddress != null) {
            // An id from the add/edit screen takes priority; otherwise the currently selected
            // row's id is kept. For example, with row 2 selected and no new id, row 2's id is
            // remembered, and if it comes back at serviceable index 0, selectedPosition becomes 0.
            String keepId = selectedAddressId;
            if ((keepId == null || keepId.length() == 0) && addresses != null && selectedPosition > -1 && addresses.size() > selectedPosition) {
              keepId = addresses.get(selectedPosition).getId();
            }
            // Resetting here means selectedAddressId serves a single load only.
            selectedAddressId = "";
            selectedPosition = -1;
            addresses = new ArrayList<>();
            if (getCheckoutAddress.getServiceableAt() != null && getCheckoutAddress.getServiceableAt().size() > 0) {
              // The first entry of each group is flagged as head, and every entry is tagged
              // serviceable or not. selectAddress later reads that tag.
              getCheckoutAddress.getServiceableAt().get(0).setHead(true);
              for (int i = 0; i < getCheckoutAddress.getServiceableAt().size(); i++) {
                getCheckoutAddress.getServiceableAt().get(i).setServiceable(true);
              }
              // Preselection looks only at serviceable addresses. If the id is not found,
              // nothing is selected.
              if (keepId != null && keepId.length() > 0) {
                for (int i = 0; i < getCheckoutAddress.getServiceableAt().size(); i++) {
                  if (keepId.equals(getCheckoutAddress.getServiceableAt().get(i).getId())) {
                    // There is no break, so if the id occurred twice, the last match would win.
                    selectedPosition = i;
                  }
                }
              }
              // Serviceable addresses are added first, so the index found above is the same index
              // in addresses.
              addresses.addAll(getCheckoutAddress.getServiceableAt());
            }
            if (getCheckoutAddress.getNotServiceableAt() != null && getCheckoutAddress.getNotServiceableAt().size() > 0) {
              getCheckoutAddress.getNotServiceableAt().get(0).setHead(true);
              for (int i = 0; i < getCheckoutAddress.getNotServiceableAt().size(); i++) {
                getCheckoutAddress.getNotServiceableAt().get(i).setServiceable(false);
              }
              addresses.addAll(getCheckoutAddress.getNotServiceableAt());
            }

            try {
              JSONObject jsonObject = checkoutActivity.jsonObject;
              // The counts go into the checkout's shared jsonObject, so later events that send it,
              // such as the proceed event, carry them as well. A missing group counts as 0.
              if (getCheckoutAddress.getServiceableAt() != null) {
                jsonObject.put(AnalyticsKeys.SERVICEABLE_ADDRESS_COUNT, getCheckoutAddress.getServiceableAt().size());

              } else {
                jsonObject.put(AnalyticsKeys.SERVICEABLE_ADDRESS_COUNT, 0);

              }
              if (getCheckoutAddress.getNotServiceableAt() != null) {
                jsonObject.put(AnalyticsKeys.NON_SERVICEABLE_ADDRESS_COUNT, getCheckoutAddress.getNotServiceableAt().size());

              } else {
                jsonObject.put(AnalyticsKeys.NON_SERVICEABLE_ADDRESS_COUNT, 0);
              }
              CommonUtils.trackEvent(FragmentCheckoutAddress.this.contextActivity, jsonObject, AnalyticsEvents.CHECKOUT_ADDRESS_LOADED);
            } catch (Exception e) {
              // analytics failures are ignored
            }
            showAddresses();
          }
        }
      }



    });
  }

  public void showAddresses() {
    if (addresses != null) {
      // A one-column grid lays rows out as a vertical list. The layout manager and adapter are set
      // again on every load, while the adapter object is created once and reused.
      GridLayoutManager layoutManager = new GridLayoutManager(contextActivity, 1);
      recyclerView.setLayoutManager(layoutManager);
      if (adapter == null) {
        adapter = new AdapterDeliveryAddress(contextActivity, this);
      }
      adapter.setAddresses(addresses);
      recyclerView.setAdapter(adapter);
    }
  }

  public void selectAddress(int position) {
    // Only serviceable rows can be chosen. Tapping the selected row again clears the selection, so
    // tapping row 1 twice goes from 1 to -1.
    if (addresses.size() > position && addresses.get(position).isServiceable()) {
      if (selectedPosition == position) {
        selectedPosition = -1;
      } else {
        selectedPosition = position;
      }
      if (adapter != null) {
        // Redraws every row so that both the old and the new selection update.
        adapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a RESULT_OK from the add/edit screen (code 9) triggers a reload; a cancelled screen
    // leaves the list and selection as they are.
    if (getActivity() != null && requestCode == 9) {
      if (resultCode == Activity.RESULT_OK) {
        if (data != null && data.getExtras() != null) {
          // The next load preselects this id; if the id is missing, the current selection's id is
          // kept instead.
          selectedAddressId = data.getExtras().getString("ADDRESS_ID");
        }
        loadAddresses();
      }
    }
  }

  private void deleteAddress(String id) {
    try {
      // The delete event is recorded before the request is sent, so it is logged whatever the
      // server answers.
      JSONObject jsonObject = new JSONObject();
      jsonObject.put(AnalyticsKeys.SOURCE_SCREEN, "Checkout Delivery");
      CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.ADDRESS_DELETED);
    } catch (Exception e) {
      // analytics failures are ignored
    }
    // On a 200 with a body the list reloads, and the reload resolves the selection again by id, so
    // a deleted address that was selected ends up unselected.
    Call<GeneralResponse> call = ApiClient.getService(sharedPrefs).deleteAddress(sharedPrefs.getValue("USERID", ""), id);

    call.enqueue(new ApiCallback(contextActivity, true, true, ApiConstants.DELETE_ADDRESS_API, "blocking") {
      @Override
      protected void onSuccessStatus200(Object generalResponse) {
        onAddressDeleted((GeneralResponse) generalResponse);
      }

      @Override
      protected void onSuccessStatus200Null() {
        if (FragmentCheckoutAddress.this.isOnScreen) {

        }
      }

      @Override
      public void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        if (FragmentCheckoutAddress.this.isOnScreen) {

        }
      }

      @Override
      protected void onSuccessStatusNon200(int status_code, String status_message) {
        super.onSuccessStatusNon200(status_code, status_message);
        if (FragmentCheckoutAddress.this.isOnScreen) {
          FragmentCheckoutAddress.this.isOnProcess = false;
          CommonUtils.showMessage(status_code, status_message, FragmentCheckoutAddress.this.contextActivity);
        }
      }

      protected void onAddressDeleted(GeneralResponse generalResponse) {
        if (FragmentCheckoutAddress.this.isOnScreen) {
          if (generalResponse != null) {
            loadAddresses();
          }
        }
      }

    });
  }

  public void showAddressOptions(final int position) {
    // The position is checked when the sheet opens, but the handlers read addresses.get(position)
    // at click time from whatever list is current then.
    if (addresses != null && addresses.size() > position) {
      EditDeleteAddressFragment baseBottomSheetDialogFragment = new EditDeleteAddressFragment(new DialogClickListener() {
        @Override
        public void clickonButton(boolean isAllGood) {
          // true means edit: the address is serialized with Gson into the ADDRESS extra and the
          // screen opens with request code 9. false leads to a delete confirmation.
          if (isAllGood) {
            Intent intent = new Intent(contextActivity, ActivityAddNewAddress.class);
            intent.putExtra("ADDRESS", JsonUtils.getGson().toJson(addresses.get(position)));
            startActivityForResult(intent, 9);
          } else {
            CommonUtils.showYesNoDialog(contextActivity, getResources().getString(R.string.delete_address), getResources().getString(R.string.are_you_sure_delete_address), getResources().getString(R.string.cancel), getResources().getString(R.string.delete), new DialogClickListener() {
              @Override
              public void clickonButton(boolean isAllGood) {
                // A true result from the yes/no dialog sends the delete request for that row's id.
                if (isAllGood) {
                  deleteAddress(addresses.get(position).getId());
                }
              }
            });
          }
        }
      });
      baseBottomSheetDialogFragment.show(checkoutActivity.getSupportFragmentManager(), baseBottomSheetDialogFragment.getTag());
    }
  }
}
