/*
 * Shows a paged list of the current user's orders, either orders placed or orders received, chosen
 * by the "MODE" argument. initViewHere prepares the list and empty state and starts the first
 * load; a scroll listener then asks for the next page near the end, using the id of the last
 * loaded order as the cursor. loadOrders picks the endpoint by mode, and the isOnProcess flag
 * keeps requests from overlapping; each callback appends the page to orders and pushes it to the
 * adapter. Tapping an order opens its details with request code 9, and the returned order is
 * merged back into the list.
 */
package com.almevo.ui.fragments.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.almevo.R;
import com.almevo.controller.adapters.checkout.AdapterOrders;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Order;
import com.almevo.datamodals.responsemodal.ModalGetOrder;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.ui.activites.ActivityWebView;
import com.almevo.ui.activites.checkout.ActivityOrderDetails;
import com.almevo.ui.custom_views.RotatingDotView;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.constants.AnalyticsKeys;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FragmentOrders extends BaseFragment {

    /**
     * Scroll metrics refreshed on each downward scroll; firstVisibleItem actually holds the last
     * visible position.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount;
    LinearLayoutManager layoutManager;
    SharedPrefUtils prefs;
    AdapterOrders adapter;
    int pageIndex = 0;
    @Bind(R.id.loadmore_lyt)
    LinearLayout loadmoreLyt;
    @Bind(R.id.lyt_empty)
    LinearLayout lytEmpty;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.rotate_progress)
    RotatingDotView rotateProgress;
    @Bind(R.id.empty_image)
    ImageView emptyImage;
    @Bind(R.id.empty_tv)
    TextView emptyTv;
    @Bind(R.id.empty_button)
    TextView emptyButton;
    /**
     * Null until the first page arrives, then grows page by page; the same list is handed to the
     * adapter on every update.
     */
    private List<Order> orders;
    /**
     * Cleared once a page comes back empty, after which scrolling stops asking for more; nothing
     * here sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * "BUYER" or "Orders Placed" loads placed orders, "Orders Received" loads received ones, and
     * any other value is sent to the server as a filter.
     */
    public String mode = "";
    /**
     * Paging cursor: empty asks for the first page, otherwise it holds the id of the last loaded
     * order.
     */
    String lastOrderId = "";
    /**
     * Index of the order last opened in details, used to place the returned order back into the
     * list.
     */
    int selectedPosition = 0;

    @Override
    protected int getLayoutid() {
        return R.layout.fragment_orders;
    }

    @Override
    protected void initViewHere(View view) {
        // The mode has to be read before setupEmptyState and the scroll listener, since both
        // depend on it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mode = bundle.getString("MODE");
        }

        rotateProgress.setVisibility(View.GONE);
        lytEmpty.setVisibility(View.GONE);
        prefs = SharedPrefUtils.getInstance(contextActivity);
        layoutManager = AppUtils.setupLinearLayout(contextActivity, recyclerView, null);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        setupEmptyState();
        // When the view is rebuilt but the fragment kept its adapter, the loaded list is attached
        // to the new RecyclerView; orders is non-null here because the adapter is only made after
        // orders is set.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            lytEmpty.setVisibility(orders.size() <= 0 ? View.VISIBLE : View.GONE);
        }

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Example: 5 children shown, last visible position 15, 20 items in all: 5 + 15
                    // = 20 ≥ 20, so the next page is fetched while items 16–19 are still off
                    // screen.
                    if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                        if (hasMore && !isOnProcess) {
                            if (orders != null && orders.size() > 0) {
                                // The cursor is set before loading, so if the response is later
                                // thrown away the next attempt asks for the same page.
                                lastOrderId = orders.get(orders.size() - 1).getId();
                            }
                            loadOrders();
                        }
                    }
                }
            }
        });
        // A view made again for a fragment that keeps its orders shows them as they are; asking
        // again with the same cursor would append the same page a second time.
        if (adapter == null) loadOrders();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void loadOrders() {
        boolean hasInternet = CommonUtils.isNetworkAvailable(contextActivity);
        // Without network, or while a request is in flight, it returns without touching any state,
        // so a later scroll can try again.
        if (!hasInternet || isOnProcess) return;
        isOnProcess = true;
        // The first page shows the central spinner, and later pages show the load-more footer at
        // the end of the list.
        if (lastOrderId.trim().length() <= 0) {
            rotateProgress.setVisibility(View.VISIBLE);
            loadmoreLyt.setVisibility(View.GONE);
        } else {
            loadmoreLyt.setVisibility(View.VISIBLE);
            rotateProgress.setVisibility(View.GONE);
        }

        Call<ModalGetOrder> call;
        String endpoint;

        //Purchases by you
        if (mode.equals("BUYER") || mode.equals("Orders Placed")) {
            endpoint = ApiConstants.GET_PLACED_ORDERS;
            // Pages hold 20 orders, and the user id comes from the "USERID" preference.
            call = ApiClient.getService(prefs).getBoughtOrders(prefs.getValue("USERID", ""), lastOrderId, 20);
        }
        //Orders received
        else if (mode.equals("Orders Received")) {
            endpoint = ApiConstants.GET_RECEIVED_ORDERS;
            call = ApiClient.getService(prefs).getSoldOrdersPage(prefs.getValue("USERID", ""), lastOrderId, 20);
        }
        //Any other mode is passed on as a filter
        else {
            endpoint = ApiConstants.GET_RECEIVED_ORDERS;
            call = ApiClient.getService(prefs).getSoldOrders(prefs.getValue("USERID", ""), lastOrderId, mode, 20);
        }

        call.enqueue(new ApiCallback(contextActivity, false, false, endpoint, "blocking") {
            @Override
            protected void onSuccessStatus200(Object response) {
                onOrdersLoaded((ModalGetOrder) response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // isOnProcess is reset even when the view is gone, so paging can resume; views are
                // only touched while isOnScreen, because they may already be unbound.
                super.onFailure(call, t);
                isOnProcess = false;
                if (isOnScreen) {
                    loadmoreLyt.setVisibility(View.GONE);
                    rotateProgress.setVisibility(View.GONE);
                }
            }

            protected void onOrdersLoaded(ModalGetOrder response) {
                isOnProcess = false;
                // Off screen, the page is dropped without being appended.
                if (!isOnScreen) return;
                if (response != null) {
                    rotateProgress.setVisibility(View.GONE);
                    loadmoreLyt.setVisibility(View.GONE);
                    // Both lists must be present even though only one is read; otherwise the page
                    // is ignored and only the spinners are hidden.
                    if (response != null && response.getSoldOrders() != null && response.getBoughtOrders() != null) {
                        if (mode.equals("BUYER") || mode.equals("Orders Placed")) {
                            if (response.getBoughtOrders() != null) {
                                // Only an empty page ends paging, so a short page (say 7 of 20)
                                // keeps hasMore true and one more request is needed to end it.
                                if (response.getBoughtOrders().size() == 0) {
                                    hasMore = false;
                                }
                                if (orders == null) {
                                    // Copying the first page into a new list lets later pages be
                                    // appended without changing the response's own list.
                                    orders = new ArrayList<>(response.getBoughtOrders());
                                } else {
                                    orders.addAll(response.getBoughtOrders());
                                }
                            }
                        } else {
                            if (response.getSoldOrders() != null) {
                                if (response.getSoldOrders().size() == 0) {
                                    hasMore = false;
                                }
                                if (orders == null) {
                                    orders = new ArrayList<>(response.getSoldOrders());
                                } else {
                                    orders.addAll(response.getSoldOrders());
                                }
                            }
                        }

                        if (orders != null) {
                            // The adapter is made only once, with this fragment passed in, and
                            // later pages hand it the same growing list again.
                            if (adapter == null) {
                                adapter = new AdapterOrders(contextActivity, FragmentOrders.this);
                                adapter.setOrders(orders);
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.setOrders(orders);
                            }
                            // The empty layout appears only when no orders have been loaded at
                            // all.
                            if (orders != null && orders.size() <= 0) {
                                lytEmpty.setVisibility(View.VISIBLE);
                            } else {
                                lytEmpty.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
                // An empty body only hides the spinners; hasMore and orders stay as they were, so
                // the next scroll asks for the same cursor.
                isOnProcess = false;
                if (isOnScreen) {
                    rotateProgress.setVisibility(View.GONE);
                    loadmoreLyt.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onSuccessStatusNon200(int code, String message) {
                super.onSuccessStatusNon200(code, message);
                isOnProcess = false;
                if (isOnScreen) {
                    rotateProgress.setVisibility(View.GONE);
                    loadmoreLyt.setVisibility(View.GONE);
                    CommonUtils.showMessage(code, message, contextActivity);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 9 matches the request started in openOrderDetails.
        if (getActivity() != null && requestCode == 9 && resultCode == getActivity().RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                String orderStr = data.getExtras().getString("ORDER");
                if (orderStr != null) {
                    Order order = JsonUtils.getGson().fromJson(orderStr, new TypeToken<Order>() {
                    }.getType());
                    // Only the rating flags and the payment, delivery and overall status are
                    // copied onto the existing item, and its other fields keep their list values;
                    // the size check skips the update if the list shrank.
                    if (order != null && orders != null && orders.size() > selectedPosition) {
                        Order ord = orders.get(selectedPosition);
                        ord.setBuyerRated(order.isBuyerRated());
                        ord.setSellerRated(order.isSellerRated());

                        ord.setPaymentStatus(order.getPaymentStatus());
                        ord.setDeliveryStatus(order.getDeliveryStatus());
                        ord.setStatus(order.getStatus());

                        orders.set(selectedPosition, ord);

                        if (adapter != null) {
                            // The adapter is handed the list again so the changed row is redrawn.
                            adapter.setOrders(orders);
                        }
                    }
                }
            }
        }
    }

    public void openOrderDetails(int position) {
        if (orders.size() > position) {
            selectedPosition = position;
            Bundle b = new Bundle();
            b.putString("ORDERID", orders.get(position).getId());
            b.putString(AnalyticsKeys.SOURCE_SCREEN, "Orders");
            Intent intent = new Intent(contextActivity, ActivityOrderDetails.class);
            intent.putExtras(b);
            startActivityForResult(intent, 9);
        }
    }

    /**
     * Only the exact mode "BUYER" gets the buyer message without the guide button; every other
     * mode, "Orders Placed" included, shows the guide button.
     */
    private void setupEmptyState() {
        if (mode.equals("BUYER")) {
            emptyImage.setImageResource(R.drawable.x_checkout_30);
            emptyButton.setVisibility(View.GONE);
            emptyTv.setText("Waiting for your first order.\nBuy something you love with QuickPay.\nBuyer Protection will keep you secure");
        } else {
            emptyButton.setVisibility(View.VISIBLE);
            emptyTv.setText("Go through Orders 101\nand learn how to get more orders");
            emptyImage.setImageResource(R.drawable.x_checkout_29);
        }
    }

    @OnClick(R.id.empty_button)
    public void onClick() {
        Intent intent = new Intent(contextActivity, ActivityWebView.class);
        intent.putExtra("TITLE", "Orders 101");
        // The guide link comes from a string resource, and the title shown in the web view is
        // fixed.
        intent.putExtra("LINKURL", getResources().getString(R.string.see_guide_link));
        startActivity(intent);
    }

    /**
     * Sends the order back as JSON under "ORDER" with RESULT_OK and closes the host activity,
     * using the same key and format that onActivityResult reads.
     */
    public void finishWithOrder(Order order) {
        if (getActivity() != null) {
            Bundle conData = new Bundle();
            conData.putString("ORDER", JsonUtils.getGson().toJson(order));
            Intent intent = new Intent();
            intent.putExtras(conData);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }
}
