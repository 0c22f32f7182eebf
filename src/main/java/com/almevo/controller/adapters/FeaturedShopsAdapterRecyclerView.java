/*
 * Shows a list of shop cards for one section and opens a shop's profile when its card is tapped.
 * Each bind loads the cover and profile images, name, location and a rating that is hidden when
 * not positive, then stores the shop on the card as a tag along with its list position. The click
 * handler reads the shop back from that tag and starts the profile activity with the shop id and a
 * JSON string of analytics properties built from the section index, position and source.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.datamodals.ourpicks.Shop;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.utility.CommonUtils;

import java.util.List;

import org.json.JSONObject;

public class FeaturedShopsAdapterRecyclerView extends RecyclerView.Adapter{

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }
    /**
     * Scratch field overwritten on every bind; the click handler reads the view tag instead, since
     * by tap time this holds whichever shop was bound last.
     */
    Shop currentShop;
    private LayoutInflater inflater;
    String source = "";
    /**
     * Index of this section in its parent list, zero-based here and reported one-based in
     * analytics.
     */
    int index = 0;
    Context context;
    List<Shop> shops;

    public FeaturedShopsAdapterRecyclerView(Context context, List<Shop> mUsersList, String source,int position) {
        this.context = context;
        this.shops = mUsersList;
        // Taken once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
        this.source = source;
        this.index = position;
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    public void bindItem(ViewHolder holder, int position) {
        try {

            currentShop = shops.get(position);

            ImageUtils.loadTransformedMediumImage(context, currentShop.getImage(), holder.imageview,
                    currentShop.getTransImg());

            CommonUtils.loadProfileImage(holder.profileImage,holder.profileEmptyTv,currentShop.getName(),currentShop.getProfileImage(),currentShop.getId(),context,currentShop.getTransImg());

            holder.profileNameTv.setText(currentShop.getName());
            holder.cityTv.setText(currentShop.getLocation());


            // The rating goes through its string form and parseFloatSafe and is then formatted to
            // one decimal, so a rating of 3 shows as 3.0.
            holder.ratingTv.setText(String.format("%.1f", CommonUtils.parseFloatSafe(String.valueOf(currentShop.getRating()))));

            // A rating that isn't positive hides the text view; a positive one shows it and lets
            // setRatingView restyle it, parsing the same value again as a double.
            if(CommonUtils.parseFloatSafe(String.valueOf(currentShop.getRating()))>0){
                holder.ratingTv.setVisibility(View.VISIBLE);
                CommonUtils.setRatingView(Double.parseDouble(String.valueOf(currentShop.getRating())), holder.ratingTv, context);
            }else{
                holder.ratingTv.setVisibility(View.GONE);
            }

            holder.parentLyt.setTag(currentShop);
            // The list position is stored on the shop itself so the click handler can report it
            // later.
            currentShop.setOrder(position);

            holder.parentLyt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Shop uObject = (Shop) v.getTag();
                        // A card with no tag set does nothing when tapped.
                        if (uObject != null) {
                            Bundle _bundle = new Bundle();
                            _bundle.putString("SELECTDUSERID", uObject.getId());
                            // If building the analytics JSON fails, the profile still opens, just
                            // without the JSONOBJ extra.
                            try {
                                JSONObject customProperties = new JSONObject();
                                customProperties.put(AnalyticsKeys.SECTION,"Our Picks");
                                customProperties.put(AnalyticsKeys.CARD_TYPE,"Shop Card");
                                customProperties.put(AnalyticsKeys.CARD_CATEGORY,"Others");
                                // Both counts are shifted to start at 1: with index 0 and a shop
                                // at position 2, SECTION_INDEX is 1 and POSITION is 3.
                                customProperties.put(AnalyticsKeys.SECTION_INDEX,index+1);
                                customProperties.put(AnalyticsKeys.POSITION,uObject.getOrder()+1);
                                customProperties.put(AnalyticsKeys.SOURCE,source);
                                _bundle.putString("JSONOBJ", customProperties.toString());
                            }catch (Exception e){
                            }
                            Intent _intent = new Intent(context, ActivityProfile.class);
                            _intent.putExtras(_bundle);
                            context.startActivity(_intent);
                        }
                    }catch (Exception e){
                    }

                }
            });
        } catch (Exception e) {
            // A failure while binding stops the rest of this row's setup and is only printed; the
            // row keeps whatever the earlier steps already set.
            e.printStackTrace();

        }catch (StackOverflowError e){
            e.printStackTrace();

        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.profile_image)
        RoundedImageView profileImage;
        @Bind(R.id.profile_empty_tv)
        TextView profileEmptyTv;
        @Bind(R.id.profile_name_tv)
        TextView profileNameTv;
        @Bind(R.id.city_tv)
        TextView cityTv;
        @Bind(R.id.rating_tv)
        TextView ratingTv;
        @Bind(R.id.imageview)
        ImageView imageview;
        @Bind(R.id.parent_lyt)
        LinearLayout parentLyt;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fields are bound in the constructor, so the holder is ready as soon as
            // inflateViewHolder returns it.
            ButterKnife.bind(this,itemView);
        }
    }
	
	public ViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        // Uses the inflater from the constructor with attachToRoot false; viewType is ignored, so
        // every row uses the same card layout.
        View mView = inflater.inflate(R.layout.featured_shopos_layout, parent, false);
        return new ViewHolder(mView);
    }


}
