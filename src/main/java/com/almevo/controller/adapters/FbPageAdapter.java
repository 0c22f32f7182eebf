/*
 * Lists the user's Facebook pages and lets one be connected to the account. Each row shows the
 * page name and a mark that depends on the page id saved in shared preferences and on the hosting
 * activity's profileSelected flag. Tapping a row sends the page id and token to the server; on
 * success the adapter records the page in preferences, updates the activity's flags and profile
 * mark, and refreshes every row so only the newly saved page shows as selected. Other outcomes
 * hide the loader, log the result and may close the activity.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.facebook.FacebookPage;
import com.almevo.datamodals.responsemodal.GeneralResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.socialintegration.utils.SocialIntegrationUtils;
import com.almevo.ui.activites.ActivityConnectFacebook;
import com.almevo.utility.CommonUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class FbPageAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows always come from inflateViewHolder, so this cast holds for every view type.
        bindViewHolder((SimpleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    private List<FacebookPage> pages;
    private Context context;

    /**
     * Loaded once in the constructor; it is read when marking rows and written when a connection
     * succeeds.
     */
    public SharedPrefUtils prefUtils;
    ActivityConnectFacebook activity;

    public FbPageAdapter(Context context, List<FacebookPage> pages, ActivityConnectFacebook activity) {
        this.pages = pages;
        this.context = context;
        this.prefUtils = SharedPrefUtils.getInstance(this.context);
        this.activity = activity;
    }

    public SimpleViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_item_fb_page, parent, false);

        return new SimpleViewHolder(itemView);
    }

    public void bindViewHolder(final SimpleViewHolder holder, final int position) {
        holder.pageName.setText(pages.get(position).getName());
        // A row counts as the saved page when its id equals the stored FBPAGEID value.
        if (prefUtils.getValue("FBPAGEID", "").equals(pages.get(position).getId())) {
            // Even for the saved page, the row is marked only while the activity's profile isn't
            // selected; otherwise it gets the same icon as every unsaved row.
            if (!activity.profileSelected) {

                // the saved page is selected, so mark it instead of the profile
                holder.checkStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.x_icon_more_36));
                activity.fbProfileCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.x_icon_shop_setup24));

            } else {
                holder.checkStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.x_icon_shop_setup24));
            }

        } else {
            holder.checkStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.x_icon_shop_setup24));
        }

        // The listener keeps the position from bind time, so a tap connects the page that was at
        // that index when the row was bound.
        holder.pageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectPage(pages.get(position), holder);
            }
        });
    }

    private void connectPage(final FacebookPage page, final SimpleViewHolder holder) {
        // The loader shown here is hidden again on each outcome of the callback below, including a
        // transport failure.
        activity.fullscreenloader.setVisibility(View.VISIBLE);
        final HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("fbPageId", page.getId());
        requestData.put("fbPageToken", page.getAccess_token());
        // The request is queued and answered later in one of four ways: a 200 with a body, a 200
        // without one, another status, or a failure before any response.
        ApiClient.getService(prefUtils).connectFacebookPage(activity.userId, requestData).enqueue(new ApiCallback(context, false, true, ApiConstants.CONNECT_FB_PAGE_API, "blocking") {
            @Override
            protected void onSuccessStatus200(Object data) {
                handleResponse((GeneralResponse) data);
            }

            @Override
            protected void onSuccessStatus200Null() {
                // A success without a body is handled as a disconnect: the activity is closed and
                // the result is logged with an empty code.
                activity.fullscreenloader.setVisibility(View.GONE);
                activity.disconnectAndFinish();
                SocialIntegrationUtils.logConnectResult(context, "Connect Facebook Page", "");

            }

            @Override
            protected void onSuccessStatusNon200(int statusCode, String errorMsg) {
                super.onSuccessStatusNon200(statusCode, errorMsg);
                CommonUtils.showMessage(statusCode, errorMsg, context);
                activity.fullscreenloader.setVisibility(View.GONE);
                SocialIntegrationUtils.logConnectResult(context, "Connect Facebook Page", String.valueOf(statusCode));
                // Only status 454 also closes the activity; other error codes leave the page list
                // open after the message.
                if (statusCode == 454) {
                    activity.disconnectAndFinish();
                }
            }

            protected void handleResponse(final GeneralResponse data) {
                // The click event is handed to AppUtils.runTask rather than sent inline; its
                // source screen is the post label when the activity's mode is 0 and a fixed
                // shop-setup label otherwise.
                AppUtils.runTask(new ActionCallbacks.Task() {
                    @Override
                    public void runIt() {
                        AnalyticsTracker.forEvent(context, AnalyticsEvents.CONNECT_FB_PAGE_CLICK)
                                .put(AnalyticsKeys.SOURCE_SCREEN,activity.mode==0?activity.getPostLabel():"Shop Setup Basic Details")
                                .put(AnalyticsKeys.PAGE_NAME,page.getName())
                                .put(AnalyticsKeys.PAGE_ID,page.getId())
                                .track();

                    }
                });
                // a page is selected now, so clear the profile mark
                activity.fullscreenloader.setVisibility(View.GONE);
                activity.fbProfileCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.x_icon_shop_setup24));
                // With profileSelected false, the refresh below makes bindViewHolder mark the
                // saved page row; needsResult is left for the activity to read.
                activity.profileSelected = false;
                activity.needsResult = true;

                // This check runs before ISFBPAGECONNECTED is saved as true below, so the
                // connected event fires only when a page was already connected before this one;
                // moving the saves above it would fire it on every success.
                if (prefUtils.getValue("ISFBPAGECONNECTED", false)) {
                    AppUtils.runTask(new ActionCallbacks.Task() {
                        @Override
                        public void runIt() {
                            AnalyticsTracker.forEvent(context, AnalyticsEvents.FB_PAGE_CONNECTED)
                                    .put(AnalyticsKeys.SECTION, activity.mode == 0 ? activity.getPostLabel() : "Shop Setup Basic Details")
                                    .put(AnalyticsKeys.PAGE_NAME, page.getName())
                                    .put(AnalyticsKeys.PAGE_ID, page.getId())
                                    .track();
                        }

                    });

                }

                // The saved FBPAGEID is what bindViewHolder compares against, so after these
                // writes only this page's row matches.
                prefUtils.saveValue("FBPAGENAME", page.getName());
                prefUtils.saveValue("ISFBPAGECONNECTED", true);
                prefUtils.saveValue("FBPAGEID", page.getId());
                prefUtils.saveValue("FBPAGETOKEN", page.getAccess_token());
                holder.checkStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.x_icon_more_36));
                // Rebinding every row clears the mark on the previously saved page and marks this
                // one from the new preferences.
                FbPageAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                activity.fullscreenloader.setVisibility(View.GONE);
                SocialIntegrationUtils.logConnectResult(context, "Connect Facebook Page", "");
            }
        });

    }

    @Override
    public int getItemCount() {
        // The page list must be non-null; the adapter reads the reference it was given.
        return pages.size();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.page_name)
        TextView pageName;
        @Bind(R.id.line_horizontal)
        LinearLayout lineHorizontal;
        @Bind(R.id.page_button)
        LinearLayout pageButton;
        @Bind(R.id.check_status)
        ImageView checkStatus;

        /**
         * Fields are bound in the constructor, so each holder is ready as soon as
         * inflateViewHolder returns it.
         */
        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
