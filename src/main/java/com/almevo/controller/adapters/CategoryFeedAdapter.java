/*
 * Maps a mixed items list to three row kinds. ModalCategories items become a category list,
 * Recommendation items become a recommended-shops strip, and anything else becomes the
 * feed-finished row. getItemViewType picks the code, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder hands the data to the bind helpers of CategoryBaseAdapter.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.almevo.R;
import com.almevo.datamodals.Category;
import com.almevo.datamodals.ModalCategories;
import com.almevo.datamodals.Recommendation;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to Show Category Page UI.
 */
public class CategoryFeedAdapter extends CategoryBaseAdapter {

    /**
     * @param ctx   Context
     * @param items List to show on categories page
     */
    public CategoryFeedAdapter(Context ctx, List<Object> items) {
        super(ctx, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        BaseViewHolder holder = null;

        // Codes must match getItemViewType: 0 for categories, 2 for recommended shops, -1 for the
        // finished row.
        switch (type) {

            case 0:
                holder = new CategoryListViewHolder(inflate2(R.layout.adapter_category, parent));
                break;
            case 2:
                holder = new RecommendedShopsViewHolder(inflate2(R.layout.adapter_shop_featured_category, parent));
                break;
            case -1:
                holder = new SimpleViewHolder(inflate2(R.layout.adapter_view_feed_finished, parent));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The -1 row has nothing to bind, so it stays as inflated.
        if (items != null && items.size() != 0 && holder != null && holder.getItemViewType() != -1) {

            switch (holder.getItemViewType()) {
                case 0:
                    ArrayList<Category> catList = new ArrayList<>();
                    // Categories of all leading ModalCategories items are merged into one list,
                    // and the loop stops at the first item of another kind. For items [cats A,
                    // cats B, recommendation, cats C] the list holds A and B but not C, and every
                    // category row binds that same merged list.
                    for (int i = 0; i < items.size(); i++) {

                        if (items.get(i) instanceof ModalCategories) {
                            ModalCategories o1 = new ModalCategories();
                            o1 = (ModalCategories) items.get(i);
                            if (!AppUtils.isEmpty(o1.getCategories())) {
                                catList.addAll(o1.getCategories());
                            }
                        } else {
                            break;
                        }
                    }
                    bindCategoryList((CategoryListViewHolder) holder, catList);
                    break;

                case 2:
                    // The item at this position is cast to Recommendation; getItemViewType returns
                    // 2 only for that class.
                    Object obj = items.get(position);
                    if (obj != null) {
                        Recommendation recommendation = (Recommendation) obj;
                        // A recommendation with no shops leaves the holder unbound.
                        if (recommendation != null && recommendation.getShops().size() != 0) {
                            bindRecommendedShops((RecommendedShopsViewHolder) holder, recommendation.getShops());
                        }
                    }

                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return AppUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // A null items list yields -1, though getItemCount then reports 0.
        if (items != null) {
            if (items.get(position) instanceof ModalCategories) {
                return 0;
            }
            else if (items.get(position) instanceof Recommendation) {
                return 2;
            }

        }

        return -1;
    }


}
