/*
 * Feeds the search screen's discover list, where each item's class picks its row: ModalCategories
 * items become category rows, HomeResponse items become our-picks rows, and anything else becomes
 * an end-of-list row. getItemViewType maps those classes to view types 0, 3 and -1.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the data to
 * bindCategories or bindOurPicks.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.almevo.R;
import com.almevo.datamodals.Category;
import com.almevo.datamodals.ModalCategories;
import com.almevo.datamodals.ourpicks.HomeResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.ui.fragments.FragmentSearch;

import java.util.ArrayList;
import java.util.List;

public class SearchDiscoverAdapter extends DiscoverBaseAdapter {

    FragmentSearch searchFragment;

    public SearchDiscoverAdapter(Context context, List<Object> objects, FragmentSearch fragment) {
        super(context, objects);
        this.searchFragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            // Only the types 0, 3 and -1 that getItemViewType produces get a holder here.
            case -1: // end of list
                view = inflateItem(R.layout.adapter_view_feed_finished, parent);
                viewHolder = new GenericViewHolder(view);
                break;
            case 0:
                view = inflateItem(R.layout.adapter_category_explore, parent);
                viewHolder = new CategoryListViewHolder(view);
                break;
            case 3:
                view = inflateItem(R.layout.adapter_our_picks, parent);
                viewHolder = new OurPicksViewHolder(view);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The end-of-list row has nothing to bind, and a null or empty list returns early too.
        if (items == null || items.size() == 0 || holder == null || (holder.getItemViewType() == -1)) {
            return;
        }
        switch (holder.getItemViewType()) {
            case 0:
                ArrayList<Category> topCategories = new ArrayList<>();

                // categories are the leading items of the list
                for (int i = 0; i < items.size(); i++) {
                    // Collection stops at the first item that is not ModalCategories, so a
                    // category row merges every leading category item. For example, items
                    // [ModalCategories(a, b), ModalCategories(c), HomeResponse] give [a, b, c],
                    // and each of the first two rows binds that same merged list.
                    if (items.get(i) instanceof ModalCategories) {
                        ModalCategories modalCategories = new ModalCategories();
                        modalCategories = (ModalCategories) items.get(i);
                        topCategories.addAll(modalCategories.getCategories());
                    } else {
                        break;
                    }
                }

                bindCategories((CategoryListViewHolder) holder, topCategories, searchFragment);
                break;
            case 3:
                HomeResponse homeResponse = (HomeResponse) items.get(position);

                // A HomeResponse with an empty groups list is skipped, so bindOurPicks only
                // receives non-empty groups.
                if (homeResponse != null && homeResponse.getGroups().size() != 0) {
                    bindOurPicks((OurPicksViewHolder) holder, homeResponse.getGroups());
                }
                break;

        }

    }

    @Override
    public int getItemCount() {
        return AppUtils.isEmpty(items) ?
                0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list maps every position to -1, the end-of-list type.
        if (items != null) {
            if (items.get(position) instanceof ModalCategories) {
                return 0;
            } else if (items.get(position) instanceof HomeResponse) {
                return 3;
            }

        }
        return -1;
    }

}
