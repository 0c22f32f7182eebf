/*
 * Shows a list of shops as rows with a profile picture, name, @handle, a follow toggle and a
 * remove button, for a section of the profile screen. The caller supplies the list through
 * setShops, and RecyclerView then drives onCreateViewHolder and onBindViewHolder, which delegate
 * to createHolder and bindHolder. Each bound row stores its position as a tag on its clickable
 * views; the listeners read that tag at click time to act on the shop. Follow toggles update the
 * shop's flag and call the account controller, a row click opens that shop's profile, and remove
 * drops the shop from the shared list, hiding the section once it is empty.
 */
package com.almevo.controller.adapters.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.StringCallback;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.FeedUser;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.utility.CommonUtils;

import java.util.List;

import org.json.JSONObject;

public class AdapterSimilarShops extends RecyclerView.Adapter<AdapterSimilarShops.SimpleViewHolder> {

    /**
     * The caller's own list, not a copy; the remove button deletes entries from it directly.
     */
    private List<FeedUser> shops;
    private Context context;
    /**
     * Holds whichever shop was bound most recently; the click listeners do not use it and look
     * shops up by tag instead.
     */
    FeedUser currentShop;
    /**
     * Created on the first follow or remove click and reused for every later one.
     */
    AccountController followController;
    BaseActivity baseActivity;
    SharedPrefUtils prefUtils;
    /**
     * Passed unchanged to every follow, unfollow and remove request.
     */
    boolean isSignedIn;
    /**
     * Notified when removals leave the list empty, so the section can be hidden.
     */
    ActivityProfile profileActivity;

    StringCallback followCallback = new StringCallback() {
        @Override
        public void onResult(String data) {

        }
    };
    int listType = 0;

    boolean isSimilar;

    /**
     * The context has to be an ActivityProfile, since it is cast to one unconditionally;
     * baseActivity is set only when the context is a BaseActivity.
     */
    public AdapterSimilarShops(Context context, boolean isSimilar, boolean isSignedIn, int type) {
        this.context = context;
        this.listType = type;
        this.isSimilar = isSimilar;
        if (this.context instanceof BaseActivity) {
            baseActivity = (BaseActivity) this.context;
        }
        profileActivity = (ActivityProfile) this.context;
        prefUtils = SharedPrefUtils.getInstance(context);
        this.isSignedIn = isSignedIn;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder viewHolder, final int position) {
        bindHolder(viewHolder, position);
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_thumb_feed_item_header)
        RoundedImageView ivThumbFeedItemHeader;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.user_name_tv)
        TextView userNameTv;
        @Bind(R.id.follow_tv)
        TextView followTv;
        @Bind(R.id.container_product)
        LinearLayout containerProduct;
        @Bind(R.id.text_empty_profile_pic)
        TextView textEmptyProfilePic;
        @Bind(R.id.button_remove)
        ImageButton buttonRemove;

        /**
         * @param view holder view
         */
        public SimpleViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

        }

    }

    /**
     * attachToRoot is false because RecyclerView adds the row view to its parent itself; passing
     * the parent still lets the row's layout params resolve against it.
     */
    public SimpleViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_iteam_similar_shops, parent, false);

        return new SimpleViewHolder(v);
    }

    public void bindHolder(final SimpleViewHolder feedHolder, final int position) {
        // The list must have been set with setShops before RecyclerView binds any row.
        currentShop = shops.get(position);
        feedHolder.nameTv.setText(currentShop.getName());
        // A handle such as jane is shown as @jane; without a handle the text is cleared so a
        // recycled row does not keep the previous shop's handle.
        if (currentShop.getUsername() != null) {
            feedHolder.userNameTv.setText("@" + currentShop.getUsername());
        } else {
            feedHolder.userNameTv.setText("");
        }
        CommonUtils.loadProfileImage(feedHolder.ivThumbFeedItemHeader,
                feedHolder.textEmptyProfilePic, currentShop.getName(),
                currentShop.getProfileImageUrl(), currentShop.getId(),
                context, currentShop.getTransImg());


        // Both branches set background, label and colour, so a recycled row never keeps the other
        // state's styling.
        if (currentShop.isFollowing()) {
            CommonUtils.setBackgroundResourceCompat(feedHolder.followTv, R.drawable.rounded_corner_unfollow, context);
            feedHolder.followTv.setText(context.getResources().getString(R.string.following));
            feedHolder.followTv.setTextColor(context.getResources().getColor(
                    R.color.opacity_26));
        } else {
            CommonUtils.setBackgroundResourceCompat(feedHolder.followTv, R.drawable.rounded_corner_follow, context);
            feedHolder.followTv.setText(context.getResources().getString(R.string.follow));
            feedHolder.followTv.setTextColor(Color.WHITE);
        }

        // The tag is refreshed on every bind, so after rows are recycled or shifted the listener
        // acts on the row's current position rather than the one it had when first created.
        feedHolder.followTv.setTag(position);
        feedHolder.followTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followController == null) {
                    followController = new AccountController();
                }
                // Nothing happens unless CommonUtils.requireSignIn returns true.
                if (CommonUtils.requireSignIn(false, context)) {
                    int pos = (int) v.getTag();
                    // Guards against a stale tag pointing past the end of the list after removals.
                    if (shops.size() > pos) {
                        if (CommonUtils.checkInternetAndNotify(context)) {
                            JSONObject events = new JSONObject();
                            try {
                                events.put(AnalyticsKeys.SCREEN_NAME, "Profile");
                                events.put(AnalyticsKeys.SECTION_NAME, "Similar Shops");
                                events.put(AnalyticsKeys.CLICK_TYPE, "Button");
                                // Analytics positions are 1-based: the first row reports 1. This
                                // uses the position captured at bind time, not the tag read on
                                // click.
                                events.put(AnalyticsKeys.POSITION, position + 1);
                            } catch (Exception e) {
                            }

                            // The flag is flipped locally before the request is sent, and
                            // notifyDataSetChanged below rebinds the row so the button shows the
                            // new state at once.
                            if (shops.get(pos).isFollowing()) {
                                shops.get(pos).setFollowing(false);
                                followController.unfollowUser(isSignedIn, context, shops.get(pos).getId(), prefUtils, followCallback, events);
                            } else {
                                shops.get(pos).setFollowing(true);
                                followController.followUser(isSignedIn, context, shops.get(pos).getId(), prefUtils, followCallback, events);
                            }
                            notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        feedHolder.containerProduct.setTag(position);
        feedHolder.containerProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                if (shops.size() > pos) {
                    // The opened profile screen reads the shop id from SELECTDUSERID and the
                    // serialized analytics object from JSONOBJ; if building the JSON fails, only
                    // the id is passed.
                    Bundle b = new Bundle();
                    try {
                        JSONObject events = new JSONObject();
                        events.put(AnalyticsKeys.SCREEN_NAME, "Profile");
                        events.put(AnalyticsKeys.SECTION_NAME, "Similar Shops");
                        events.put(AnalyticsKeys.CLICK_TYPE, "Others");
                        events.put(AnalyticsKeys.FLAG, false);
                        events.put(AnalyticsKeys.POSITION, pos + 1);
                        b.putString("JSONOBJ", events.toString());
                    } catch (Exception e) {
                    }
                    b.putString("SELECTDUSERID",
                            shops.get(pos).getId());
                    Intent intent = new Intent(context,
                            ActivityProfile.class);
                    intent.putExtras(b);
                    context.startActivity(intent);

                }

            }
        });


        // Unlike the follow button, removal does not require sign-in, only connectivity.
        feedHolder.buttonRemove.setTag(position);
        feedHolder.buttonRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (followController == null) {
                        followController = new AccountController();
                    }
                    int pos = (int) v.getTag();
                    if (shops.size() > pos) {
                        if (CommonUtils.checkInternetAndNotify(context)) {
                            JSONObject analyticsObj = new JSONObject();
                            try {
                                analyticsObj.put(AnalyticsKeys.SCREEN_NAME, "Profile");
                                analyticsObj.put(AnalyticsKeys.SECTION_NAME, "Similar Shops");
                                analyticsObj.put(AnalyticsKeys.POSITION, pos + 1);
                                // The removal event is tracked before the request, so it is logged
                                // even if the request later fails.
                                CommonUtils.trackEvent(context, analyticsObj, AnalyticsEvents.SHOP_REMOVED);
                            } catch (Exception e) {
                            }
                            followController.performResourceAction(isSignedIn, context, shops.get(pos).getId(), prefUtils, followCallback);
                            // The shop is removed from the shared list right after the request is
                            // started, without waiting for its result.
                            shops.remove(pos);
                            // Once the last shop is gone the profile screen is told to hide this
                            // section.
                            if(shops.size() <= 0){
                                if(profileActivity != null){
                                    profileActivity.hideMoreShops();
                                }
                            }
                            notifyItemRemoved(pos);
                            // The full refresh follows notifyItemRemoved because every later row's
                            // tags still hold old positions; removing index 1 of three rows shifts
                            // the old index 2 to 1, and only a rebind rewrites its tags.
                            notifyDataSetChanged();
                        }
                    }
                }
                catch (Exception e){}

            }
        });
    }

    @Override
    public int getItemCount() {
        // Requires setShops to have been called; the count always reflects the list's current
        // size, including removals.
        return shops.size();
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setShops(final List<FeedUser> shops) {
        this.shops = shops;


        notifyDataSetChanged();
    }
}
