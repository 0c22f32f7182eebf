/*
 * Renders search autocomplete suggestions as list rows and turns a tap on a row into navigation.
 * getChildLayoutID names the row layout, createViewHolder wraps a row view, and setValuesOnView
 * routes each Suggestion to bindSuggestion. bindSuggestion picks one of five row styles by
 * resource type (category, query, shop, staticQuery, staticShop). It wires a click that writes
 * tracking fields on the owning ActivitySearch and then calls an open method, which records the
 * search and starts a listing or profile screen. The activity's searchInProgress flag, read and
 * cleared here, decides which shop row carries the section header.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.datamodals.Suggestion;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.ui.activites.ActivityListing;
import com.almevo.ui.activites.ActivitySearch;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class AdapterSuggestion extends BaseListAdapter<BaseViewHolder, Suggestion> {

    /**
     * The search screen that owns this adapter. bindSuggestion reads and clears its
     * searchInProgress flag, and the click handlers write its searchSource, trendPosition and
     * trendQuery fields.
     */
    ActivitySearch searchActivity;

    @Override
    protected BaseViewHolder createViewHolder(View convertView) {
        return createHolder(convertView);
    }

    @Override
    protected void setValuesOnView(BaseViewHolder holder, Suggestion object, int position) {
        bindSuggestion((ViewHolder) holder, object, position);
    }

    /**
     * The context and the list go to BaseListAdapter; the context and mDataList fields used below
     * are inherited from it.
     */
    public AdapterSuggestion(Context context, ArrayList<Suggestion> suggestions, ActivitySearch searchActivity) {
        super(context, suggestions);
        this.searchActivity = searchActivity;
    }

    @Override
    protected int getChildLayoutID() {
        return R.layout.view_auto_suggest_item;
    }

    protected ViewHolder createHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * Every branch sets the row height and the visibility of the header, icons, subtitle, result
     * count, shop image block, rating and divider, so a recycled row keeps none of these from an
     * earlier type. The resource type must be non-null because equals is called on it. A type that
     * matches none of the five strings leaves the row untouched.
     */
    protected void bindSuggestion(final ViewHolder holder, final Suggestion obj, final int position) {

        if (obj.getResourceType().equals("category")) {
            // Category rows are 56dp tall. getDimension returns pixels as a float, and the cast
            // drops the fraction.
            setLayoutHeight(holder.resultLl, (int) context.getResources().getDimension(R.dimen.dp_56));
            holder.header.setVisibility(View.GONE);
            holder.hintDrawableLeft.setVisibility(View.VISIBLE);
            holder.hintDrawableLeft.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_search_black));
            holder.hintName.setText(obj.getText());
            holder.hintNameSub.setVisibility(View.VISIBLE);
            // The subtitle is "in " plus the title, so a title of Shoes shows "in Shoes".
            holder.hintNameSub.setText("in " + obj.getTitle());
            holder.hintDrawableRight.setVisibility(View.GONE);
            holder.resultValueTv.setVisibility(View.VISIBLE);
            // The count is joined as text, so 12 gives "12 Results".
            holder.resultValueTv.setText(obj.getDocumentCount() + " Results");
            holder.shopDrawableRl.setVisibility(View.GONE);
            holder.ratingTv.setVisibility(View.GONE);


            // no divider right before a shop row
            if (mDataList.size() > position + 1) {
                if (mDataList.get(position + 1).getResourceType().equals("shop") || mDataList.get(position + 1).getResourceType().equals("staticShop")) {
                    holder.lineView.setVisibility(View.GONE);
                } else {
                    holder.lineView.setVisibility(View.VISIBLE);
                }
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
            holder.resultLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // trendPosition is one-based: a tap on the row at index 2 records "3". No
                    // searchSource is set here because openAggregateListing sets its own.
                    searchActivity.trendPosition = String.valueOf(position + 1);
                    openAggregateListing(obj);
                }
            });
        } else if (obj.getResourceType().equals("query")) {
            // Query rows are 48dp, shorter than category and shop rows, and show only the text
            // beside a search icon.
            setLayoutHeight(holder.resultLl, (int) context.getResources().getDimension(R.dimen.dp_48));
            holder.header.setVisibility(View.GONE);
            holder.hintDrawableLeft.setVisibility(View.VISIBLE);
            holder.hintDrawableLeft.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_search_black));
            holder.hintName.setText(obj.getText());
            holder.hintNameSub.setVisibility(View.GONE);
            holder.hintDrawableRight.setVisibility(View.GONE);
            holder.resultValueTv.setVisibility(View.GONE);
            holder.shopDrawableRl.setVisibility(View.GONE);
            holder.ratingTv.setVisibility(View.GONE);
            // Same divider rule as the category branch. For rows [query, shop], the query at index
            // 0 sees size 2 > 1 and a shop next, so its divider is hidden. The last row has no
            // next item and keeps its divider.
            if (mDataList.size() > position + 1) {
                if (mDataList.get(position + 1).getResourceType().equals("shop") || mDataList.get(position + 1).getResourceType().equals("staticShop")) {
                    holder.lineView.setVisibility(View.GONE);
                } else {
                    holder.lineView.setVisibility(View.VISIBLE);
                }
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }


            holder.resultLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchActivity.searchSource = "Autocomplete";
                    searchActivity.trendPosition = String.valueOf(position + 1);
                    openQueryListing(obj);
                }
            });

        } else if (obj.getResourceType().equals("shop")) {
            setLayoutHeight(holder.resultLl, (int) context.getResources().getDimension(R.dimen.dp_56));

            // only the first shop row shows the section header
            if (searchActivity.searchInProgress) {
                holder.header.setVisibility(View.VISIBLE);
                // Clearing the shared flag right after showing the header makes later shop or
                // staticShop rows hide it, until something sets the flag to true again.
                searchActivity.searchInProgress = false;
            } else {
                holder.header.setVisibility(View.GONE);
            }
            holder.hintDrawableLeft.setVisibility(View.GONE);
            holder.hintName.setText(obj.getText());
            holder.hintNameSub.setVisibility(View.VISIBLE);
            holder.hintNameSub.setText("@" + obj.getTitle());
            holder.hintDrawableRight.setVisibility(View.GONE);
            holder.resultValueTv.setVisibility(View.GONE);
            holder.shopDrawableRl.setVisibility(View.VISIBLE);
            holder.ratingTv.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.VISIBLE);

            CommonUtils.loadProfileImage(holder.shopDrawableLeft, holder.sellerNameEmptyTv, obj.getText(),
                    obj.getImageUrl(), obj.getResourceId(), context, obj.getTransImg());
            // The rating string is turned into a double by parseDoubleOrZero before setRatingView
            // draws it into ratingTv.
            CommonUtils.setRatingView(CommonUtils.parseDoubleOrZero(obj.getRating()), holder.ratingTv, context);

            holder.resultLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchActivity.searchSource = "Autocomplete";
                    searchActivity.trendPosition = String.valueOf(position + 1);
                    // openShopProfile copies trendPosition into its analytics payload, so
                    // trendPosition has to be set first.
                    openShopProfile(obj);
                }
            });
        } else if (obj.getResourceType().equals("staticQuery")) {

            setLayoutHeight(holder.resultLl, (int) context.getResources().getDimension(R.dimen.dp_48));
            holder.header.setVisibility(View.GONE);
            holder.hintDrawableLeft.setVisibility(View.VISIBLE);
            holder.hintDrawableLeft.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_search_black));
            // The typed text is HTML-escaped before it is wrapped in a colored font tag, so
            // characters such as < or & show literally instead of being read as markup.
            // String.valueOf turns a null text into "null".
            holder.hintName.setText(Html.fromHtml("Search for <font color=#ea5b42>" + TextUtils.htmlEncode(String.valueOf(obj.getText())) +"</font>"));
            holder.hintNameSub.setVisibility(View.GONE);
            holder.hintDrawableRight.setVisibility(View.GONE);
            holder.resultValueTv.setVisibility(View.GONE);
            holder.shopDrawableRl.setVisibility(View.GONE);
            holder.ratingTv.setVisibility(View.GONE);

            if (mDataList.size() > position + 1) {
                if (mDataList.get(position + 1).getResourceType().equals("shop") || mDataList.get(position + 1).getResourceType().equals("staticShop")) {
                    holder.lineView.setVisibility(View.GONE);
                } else {
                    holder.lineView.setVisibility(View.VISIBLE);
                }
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }

            holder.resultLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fallback rows report their own searchSource label but open the same plain
                    // query listing as query rows.
                    searchActivity.searchSource = "Fallback Autocomplete";
                    searchActivity.trendPosition = String.valueOf(position + 1);
                    openQueryListing(obj);
                }
            });
        } else if (obj.getResourceType().equals("staticShop")) {
            setLayoutHeight(holder.resultLl, (int) context.getResources().getDimension(R.dimen.dp_56));

            // Shares searchInProgress with the shop branch, so whichever of the two row types is
            // bound first after the flag is set gets the header.
            if (searchActivity.searchInProgress) {
                holder.header.setVisibility(View.VISIBLE);
                searchActivity.searchInProgress = false;
            } else {
                holder.header.setVisibility(View.GONE);
            }
            holder.hintDrawableLeft.setVisibility(View.VISIBLE);
            holder.hintDrawableLeft.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_search_black));
            // Escaped the same way as staticQuery, with " in Shops" appended after the colored
            // text.
            holder.hintName.setText(Html.fromHtml("Search for <font color=#ea5b42>" + TextUtils.htmlEncode(String.valueOf(obj.getText())) +"</font>" + " in Shops"));
            holder.hintNameSub.setVisibility(View.GONE);
            holder.hintDrawableRight.setVisibility(View.GONE);
            holder.resultValueTv.setVisibility(View.GONE);
            holder.shopDrawableRl.setVisibility(View.GONE);
            holder.ratingTv.setVisibility(View.GONE);

            holder.lineView.setVisibility(View.VISIBLE);


            holder.resultLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchActivity.searchSource = "Fallback Autocomplete";
                    searchActivity.trendPosition = String.valueOf(position + 1);
                    // The tap goes through openQueryListing, like staticQuery, so it starts
                    // ActivityListing with resourceType "query".
                    openQueryListing(obj);
                }
            });
        }
    }


    /**
     * Sets the row to full width and the given pixel height. The cast needs the row to already
     * carry LinearLayout.LayoutParams, and setLayoutParams is called so the changed size is
     * applied.
     */
    void setLayoutHeight(LinearLayout linearLayout, int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        linearLayout.setLayoutParams(layoutParams);
    }


    /**
     * Called only from category rows. It overwrites searchSource with the aggregate label and
     * keeps the trendPosition set by the click listener. It then records the event and the recent
     * entry, and starts ActivityListing with the category's text, title and id.
     */
    void openAggregateListing(Suggestion obj) {
        searchActivity.searchSource = "Aggregate Autocomplete";
        searchActivity.trendQuery = obj.getText();
        searchActivity.sendSearchEvent(false);
        searchActivity.addRecentSearch(obj);
        Intent i = new Intent(context, ActivityListing.class);
        Bundle b = new Bundle();
        b.putString("resourceType", "category");
        b.putString("query", obj.getText());
        b.putString("categoryName", obj.getTitle());
        b.putString("categoryId", String.valueOf(obj.getResourceId()));
        i.putExtras(b);
        context.startActivity(i);
    }

    /**
     * Serves query, staticQuery and staticShop rows. All three end up in recent searches; the
     * fallback types are added only after being relabelled.
     */
    void openQueryListing(Suggestion obj) {
        if (obj.getResourceType().equals("query"))
            searchActivity.addRecentSearch(obj);
        else if (obj.getResourceType().equals("staticQuery") || obj.getResourceType().equals("staticShop")) {
            // fallback suggestions are stored as plain queries
            obj.setResourceType("query");
            searchActivity.addRecentSearch(obj);
        }
        searchActivity.trendQuery = obj.getText();
        searchActivity.sendSearchEvent(false);
        Intent i = new Intent(context, ActivityListing.class);
        Bundle b = new Bundle();
        b.putString("resourceType", "query");
        b.putString("query", obj.getText());
        i.putExtras(b);
        context.startActivity(i);
    }

    /**
     * Opens ActivityProfile for the tapped shop. It passes the shop's resource id and a JSON
     * string of analytics properties built from fixed labels and the one-based trendPosition.
     */
    void openShopProfile(Suggestion obj) {
        searchActivity.trendQuery = obj.getText();
        searchActivity.sendSearchEvent(false);
        searchActivity.addRecentSearch(obj);
        Intent i = new Intent(context, ActivityProfile.class);
        i.putExtra("resourceType", "shop");
        i.putExtra("SELECTDUSERID", obj.getResourceId());
        // If building the JSON throws, the JSONOBJ extra is left out and the profile still opens.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(AnalyticsKeys.SOURCE, "Search");
            jsonObject.put(AnalyticsKeys.SEARCH_SOURCE, "Autocomplete");
            jsonObject.put(AnalyticsKeys.CLICK_TARGET, "Thumbnail");
            jsonObject.put(AnalyticsKeys.IS_SPONSORED, false);
            jsonObject.put(AnalyticsKeys.POSITION, searchActivity.trendPosition);
            i.putExtra("JSONOBJ", jsonObject.toString());
        } catch (Exception e) {
        }
        context.startActivity(i);
    }

    /**
     * The fields are package-private so AdapterSuggestion$ViewHolder$$ViewBinder, in the same
     * package, can assign them directly.
     */
    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.seller_name_empty_tv)
        TextView sellerNameEmptyTv;
        @Bind(R.id.shop_drawable_left)
        RoundedImageView shopDrawableLeft;
        @Bind(R.id.rating_tv)
        TextView ratingTv;
        @Bind(R.id.shop_drawable_rl)
        RelativeLayout shopDrawableRl;
        @Bind(R.id.result_ll)
        LinearLayout resultLl;
        @Bind(R.id.header)
        TextView header;
        @Bind(R.id.hint_drawable_left)
        ImageView hintDrawableLeft;
        @Bind(R.id.hint_name)
        TextView hintName;
        @Bind(R.id.hint_name_sub)
        TextView hintNameSub;
        @Bind(R.id.hint_drawable_right)
        ImageView hintDrawableRight;
        @Bind(R.id.result_value_tv)
        TextView resultValueTv;
        @Bind(R.id.line_view)
        View lineView;

        public ViewHolder(View itemView) {
            super(itemView);
        }


    }
}
