/*
 * Lists recent search suggestions of three kinds (category, query and shop) and opens the matching
 * screen when one is tapped. bindSuggestion styles each row by the suggestion's resource type and
 * attaches click handlers. A tap moves the suggestion to the front of mDataList and stores its
 * 1-based position in activity.trendPosition. It then calls one of the open methods, which set the
 * activity's trendQuery and searchSource, call sendSearchEvent(false), start the next activity and
 * refresh the list. The adapter and ActivitySearch share these public activity fields.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.datamodals.Suggestion;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.ui.activites.ActivityListing;
import com.almevo.ui.activites.ActivitySearch;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdapterRecentSearch extends BaseListAdapter {

    ActivitySearch activity;


    /**
     * dataList must really be an ArrayList; any other List implementation fails this cast with
     * ClassCastException.
     */
    public AdapterRecentSearch(Context context, List<Suggestion> dataList, ActivitySearch activity) {
        super(context, (ArrayList) dataList);
        this.activity = activity;
    }

    @Override
    protected BaseViewHolder createViewHolder(View convertView) {
        return newViewHolder(convertView);
    }

    @Override
    protected void setValuesOnView(BaseViewHolder holder, Object object, int position) {
        // The cast assumes every item is a Suggestion.
        bindSuggestion((ViewHolder) holder, (Suggestion) object, position);
    }

    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.hint_drawable_left)
        ImageView hintDrawableLeft;
        @Bind(R.id.shop_drawable_left)
        RoundedImageView shopDrawableLeft;
        @Bind(R.id.hint_name)
        TextView hintName;
        @Bind(R.id.hint_name_sub)
        TextView hintNameSub;
        @Bind(R.id.hint_drawable_right)
        ImageView hintDrawableRight;
        @Bind(R.id.result_ll)
        LinearLayout resultLl;
        @Bind(R.id.line_view)
        View lineView;
        @Bind(R.id.seller_name_empty_tv)
        TextView sellerNameEmptyTv;
        @Bind(R.id.shop_drawable_rl)
        RelativeLayout shopDrawableRl;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    protected int getChildLayoutID() {
        return R.layout.view_item_recent_search;
    }

    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * The type is compared with equals on the getResourceType result, so a null type throws
     * NullPointerException. Any type other than the three handled leaves the reused row's views
     * and listeners as they were set last time.
     */
    protected void bindSuggestion(ViewHolder holder, final Suggestion suggestion, final int position) {
        if (suggestion.getResourceType().equals("category")) {
            // Category rows are 56dp tall and show an "in <title>" subtitle; the right icon and
            // shop image are hidden.
            setLayoutHeight(holder.resultLl, (int) context.getResources().getDimension(R.dimen.dp_56));
            holder.hintDrawableLeft.setVisibility(View.VISIBLE);
            holder.hintDrawableLeft.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_search_black));
            holder.hintName.setText(suggestion.getText());
            holder.hintNameSub.setVisibility(View.VISIBLE);
            holder.hintNameSub.setText("in " + suggestion.getTitle());

            holder.hintDrawableRight.setVisibility(View.GONE);
            holder.shopDrawableRl.setVisibility(View.GONE);


            // position is captured when the row is bound. For [a, b, c, d], tapping d at position
            // 3 reorders the list to [d, a, b, c] and sets trendPosition to "4". The list redraws
            // only when openCategorySearch calls notifyDataSetChanged.
            holder.resultLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDataList.remove(position);
                    mDataList.add(0,suggestion);
                    activity.trendPosition=String.valueOf(position+1);
                    openCategorySearch(suggestion);

                }
            });

        } else if (suggestion.getResourceType().equals("query")) {
            // Query rows are 48dp tall with no subtitle. They show the right icon, which copies
            // the text into the search bar.
            setLayoutHeight(holder.resultLl, (int) context.getResources().getDimension(R.dimen.dp_48));
            holder.hintDrawableLeft.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_search_black));
            holder.hintName.setText(suggestion.getText());
            holder.hintNameSub.setVisibility(View.GONE);
            holder.hintDrawableLeft.setVisibility(View.VISIBLE);
            holder.hintDrawableRight.setVisibility(View.VISIBLE);
            holder.shopDrawableRl.setVisibility(View.GONE);
            holder.hintDrawableRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If building or sending the analytics object fails, the error is ignored and
                    // the text is still copied. The position is sent 1-based.
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put(AnalyticsKeys.ACTION, "Move Query To Search Bar");
                        obj.put(AnalyticsKeys.POSITION, position + 1);
                        CommonUtils.trackEvent(context, obj, AnalyticsEvents.SEARCH_EVENT);
                    } catch (Exception e) {

                    }
                    activity.searchBar.setText(suggestion.getText());
                }
            });
            holder.resultLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the same move-to-front and position bookkeeping as for category
                    // rows, before openQuerySearch runs.
                    mDataList.remove(position);
                    mDataList.add(0,suggestion);
                    activity.trendPosition=String.valueOf(position+1);
                    openQuerySearch(suggestion);

                }
            });

        } else if (suggestion.getResourceType().equals("shop")) {

            // Shop rows are 56dp tall. They hide the left search icon, show the shop image
            // container and an "@<title>" subtitle.
            setLayoutHeight(holder.resultLl, (int) context.getResources().getDimension(R.dimen.dp_56));

            holder.hintDrawableLeft.setVisibility(View.GONE);
            holder.hintName.setText(suggestion.getText());
            holder.hintNameSub.setVisibility(View.VISIBLE);
            holder.hintNameSub.setText("@" + suggestion.getTitle());
            holder.hintDrawableRight.setVisibility(View.GONE);
            holder.shopDrawableRl.setVisibility(View.VISIBLE);

            CommonUtils.loadProfileImage(holder.shopDrawableLeft, holder.sellerNameEmptyTv, suggestion.getText(), suggestion.getImageUrl(),
                    suggestion.getResourceId(), context, suggestion.getTransImg());
            holder.resultLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the same move-to-front and position bookkeeping, before the shop
                    // profile opens.
                    mDataList.remove(position);
                    mDataList.add(0,suggestion);
                    activity.trendPosition=String.valueOf(position+1);
                    openShopProfile(suggestion);

                }
            });


        }
    }

    /**
     * The cast requires the row's parent to be a LinearLayout; other LayoutParams types throw
     * ClassCastException.
     */
    void setLayoutHeight(LinearLayout linearLayout, int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
// Sets the height in pixels and stretches the width to the parent
        params.height = height;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        linearLayout.setLayoutParams(params);

    }

    /**
     * The activity fields are set before sendSearchEvent(false) is called. The listing then
     * receives the query text, category name and the resource id as a string under fixed bundle
     * keys.
     */
    void openCategorySearch(Suggestion suggestion) {
        activity.trendQuery=suggestion.getText();
        activity.searchSource="Recent Searches";
        activity.sendSearchEvent(false);
        Intent intent = new Intent(context, ActivityListing.class);
        Bundle bundle = new Bundle();
        bundle.putString("resourceType", "category");
        bundle.putString("query", suggestion.getText());
        bundle.putString("categoryName", suggestion.getTitle());
        bundle.putString("categoryId", String.valueOf(suggestion.getResourceId()));
        intent.putExtras(bundle);
        context.startActivity(intent);
        // The refresh after starting the listing redraws the list with the tapped suggestion now
        // first.
        notifyDataSetChanged();

    }

    /**
     * Query searches pass only resourceType and query to the listing.
     */
    void openQuerySearch(Suggestion suggestion) {
        activity.trendQuery=suggestion.getText();
        activity.searchSource="Recent Searches";
        activity.sendSearchEvent(false);
        Intent intent = new Intent(context, ActivityListing.class);
        Bundle bundle = new Bundle();
        bundle.putString("resourceType", "query");
        bundle.putString("query", suggestion.getText());
        intent.putExtras(bundle);
        context.startActivity(intent);
        notifyDataSetChanged();
    }

    /**
     * The profile gets the resource id under SELECTDUSERID and, if the JSON builds, an analytics
     * object as a string under JSONOBJ. Its position comes from trendPosition, which the click
     * handler set just before. If building the JSON fails, JSONOBJ is left out and the profile
     * still opens.
     */
    void openShopProfile(Suggestion suggestion) {
        activity.trendQuery=suggestion.getText();
        activity.searchSource="Recent Searches";
        activity.sendSearchEvent(false);
        Intent intent = new Intent(context, ActivityProfile.class);
        intent.putExtra("resourceType", "shop");
        intent.putExtra("SELECTDUSERID", suggestion.getResourceId());
        try{
            JSONObject obj=new JSONObject();
            obj.put(AnalyticsKeys.SOURCE,"Search");
            obj.put(AnalyticsKeys.SECTION,"Recent Searches");
            obj.put(AnalyticsKeys.CLICK_TYPE , "Thumbnail");
            obj.put(AnalyticsKeys.IS_TRENDING,false);
            obj.put(AnalyticsKeys.POSITION,activity.trendPosition);
            intent.putExtra("JSONOBJ",obj.toString());
        }catch(Exception e){

        }
        context.startActivity(intent);
        notifyDataSetChanged();
    }
}
