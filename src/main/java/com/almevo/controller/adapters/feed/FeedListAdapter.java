/*
 * Turns each Feed in the list into one of a set of numeric view types based on its verb string,
 * builds the holder class and layout for that type, and hands binding to per-type bind methods
 * inherited from FeedBaseAdapter. RecyclerView passes the number from getItemViewType to
 * onCreateViewHolder. onBindViewHolder then reads it back from the holder, so the cast in each
 * branch matches the holder that was built. All three methods share one numbering, so a new verb
 * needs a matching case in each of them. getFeeds exposes the same list for sticky-header use.
 */
package com.almevo.controller.adapters.feed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.almevo.R;
import com.almevo.datamodals.Feed;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.controller.stickyheader.interfaces.StickyHeaderSource;
import com.almevo.ui.fragments.FragmentFeed;

import java.util.List;

public class FeedListAdapter extends FeedBaseAdapter implements StickyHeaderSource {

    /**
     * Passes every argument unchanged to FeedBaseAdapter, which holds the feeds list and the
     * activity used by the bind calls below; this class declares no fields of its own.
     */
    public FeedListAdapter(Context context, List<Feed> feeds, BaseActivity activity, boolean peekHeightNeeded, int peekHeightMultiplier, FragmentFeed peekHeightHolder, RecyclerView recView, int contentSpaceId) {
        super(context,feeds,activity,peekHeightNeeded,peekHeightMultiplier,peekHeightHolder,recView,contentSpaceId);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type numbers must match those produced by getItemViewType. Types 1 and 2 share one
        // holder class and layout, as do 3 and 5, and onBindViewHolder also sends each pair to a
        // single bind method.
        switch (viewType){
            // -1 is returned when the list or the item is missing
            case -1:
                // Type -1 gets a FeedCreateProductHolder on the feature-product layout, and
                // onBindViewHolder then leaves it unbound.
                holder = new FeedCreateProductHolder(createView(R.layout.adapter_view_feed_feature_product,parent));
                break;
            case 0:
                // Type 0 uses the same holder class as -1 but with a different layout, and unlike
                // -1 it is bound.
                holder = new FeedCreateProductHolder(createView(R.layout.feed_iteam_added_product,parent));
                break;
            case 1:
            case 2:
                holder = new FeedFeatureProductViewHolder(createView(R.layout.feed_iteam_added_product,parent));
                break;
            case 3:
            case 5:
                holder = new FeedStoryViewHolder(createView(R.layout.adapter_view_feed_story,parent));
                break;
            case 4:
                holder = new FeedSuggestViewHolder(createView(R.layout.feed_iteam_suggested,parent));
                break;
            case 6:
                holder = new FeedLoadingProductHolder(createView(R.layout.feed_loading_view,parent));
                break;
            case 7:
                holder = new FeedCardHolder(createView(R.layout.adapter_view_feed_cards_iteam_new,parent));
                break;
            case 8:
                holder = new FeedPlaceholderHolder(createView(R.layout.infinite_loader,parent));
                break;
            case 9:
                holder = new FeedNewPostHolder(createView(R.layout.adapter_view_feed_new_post,parent));
                break;
            case 10:
                holder = new FeedOKGotItHolder(createView(R.layout.adapter_view_feed_ok_got_it,parent));
                break;
            case 11:
                holder = new FeedHeaderHolder(createView(R.layout.view_feed_header,parent));
                break;
            case 12:
                holder = new FeedTitleHeaderHolder(createView(R.layout.view_feed_title_header,parent));
                break;

            case 13:
                holder = new FeedSelectInterestHolder(createView(R.layout.adapter_view_feed_select_interest,parent));
                break;
            // Any type not listed, including a value returned by the superclass fallback in
            // getItemViewType, produces null here.
            default :
                holder = null;
                break;

        }



        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Repeats getItemCount's empty check. A null feed at this position, or a null holder,
        // leaves the row as it is.
        if (AppUtils.isEmpty(feeds)) return;
        Feed feed = feeds.get(position);
        if (feed == null || holder == null) return;
        // Reads the type from the holder instead of recomputing it from the feed, so every cast
        // below matches the class that onCreateViewHolder created for that number.
        int feedType = holder.getItemViewType();
        // Rows typed -1 have no data to bind.
        if (feedType == -1) {
            return;
        }

        if (feedType == 1 || feedType == 2) {
            bindFeatureProductHolder((FeedFeatureProductViewHolder) holder, feed, position);


        } else if (feedType == 3 || feedType == 5) {
            bindStoryHolder((FeedStoryViewHolder) holder, feed, position);

        } else if (feedType == 4) {
            bindSuggestHolder((FeedSuggestViewHolder) holder, feed, position);

        } else if (feedType == 8) {
            bindPlaceholderHolder((FeedPlaceholderHolder) holder, feed, position);
        } else if (feedType == 7) {
            // The card binder is the only one that also receives the activity.
            bindCardHolder((FeedCardHolder) holder, feed, position, activity);

        } else if (feedType == 0) {
            bindCreateProductHolder((FeedCreateProductHolder) holder, feed, position);

        } else if (feedType == 6) {
            bindLoadingProductHolder((FeedLoadingProductHolder) holder, feed, position);

        } else if (feedType == 9) {
            bindNewPostHolder((FeedNewPostHolder) holder, feed, position);

        }
        else if (feedType == 10) {
            bindOkGotItHolder((FeedOKGotItHolder) holder, feed, position);

        }
        else if (feedType == 11) {
            bindHeaderHolder((FeedHeaderHolder) holder, feed, position);

        }
        else if (feedType == 12) {
            bindTitleHeaderHolder((FeedTitleHeaderHolder) holder, feed, position);

        }
        else if (feedType == 13) {
            bindSelectInterestHolder((FeedSelectInterestHolder) holder, feed, position);

        }
    }

    @Override
    public int getItemCount() {
        // When AppUtils.isEmpty reports the list empty, zero rows are reported, so RecyclerView
        // asks for no types or bindings.
        if (AppUtils.isEmpty(feeds))
            return 0;
        return feeds.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning -1 here pairs with the -1 case in onCreateViewHolder.
        if (AppUtils.isEmpty(feeds))
            return -1;

        Feed feed = feeds.get(position);
        int feedType = -1;
        if (feed == null) return feedType;

        // Verbs map to fixed numbers by exact, case-sensitive match. For example, verb "SUGGESTED"
        // gives 4, which onCreateViewHolder turns into a FeedSuggestViewHolder on
        // feed_iteam_suggested and onBindViewHolder sends to bindSuggestHolder.
        switch (feed.getVerb()) {
            case "FEATURE_PRODUCT":
                feedType = 1;
                break;
            case "SUGGESTED":
                feedType = 4;
                break;
            case "FAVORITE_PRODUCT":
                feedType = 2;
                break;
            case "FAVORITE_STORY":
                feedType = 5;
                break;
            case "CARDS":
                feedType = 7;
                break;
            case "BOTTOMLOADING":
                feedType = 8;
                break;
            case "CREATE_PRODUCT":
                feedType = 0;
                break;

            case "POST_STORY":
                feedType = 3;
                break;
            case "LOADING":
                feedType = 6;
                break;
            case "NEW_POST":
                feedType = 9;
                break;
            case "OK_GOT_IT":
                feedType = 10;
                break;
            case "FEED_HEADER":
                feedType = 11;
                break;
            case "FEED_TITLE_HEADER":
                feedType = 12;
                break;
            case "SELECT_INTEREST":
                feedType = 13;
                break;
            default:
                // An unrecognised verb takes whatever type the superclass reports for this
                // position.
                feedType = super.getItemViewType(position);
                break;

        }



        return feedType;
    }

    @Override
    public List<Feed> getFeeds() {
        return this.feeds;
    }
}
