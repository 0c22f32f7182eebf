/*
 * Renders a list of analytics section rows, choosing one of three layouts by each row's type
 * string. getItemViewType turns DOUBLE, SINGLE and GRAPH into codes 1 to 3, and onCreateViewHolder
 * inflates the matching holder. onBindViewHolder then passes the row to the bind helper of
 * BaseAdapterShopAnalyticsSection for that code.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.almevo.R;
import com.almevo.datamodals.ShopAnalyticsSectionRow;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseViewHolder;

import java.util.ArrayList;

/**
 * Adapter to show shop analytics section
 */

public class ShopAnalyticsAdapter extends BaseAdapterShopAnalyticsSection {

    private final Context context;
    private final ArrayList<ShopAnalyticsSectionRow> rows;

    public ShopAnalyticsAdapter(Context context, ArrayList<ShopAnalyticsSectionRow> rows) {
        super(context);

        this.context = context;
        // A null list becomes an empty one, so getItemCount and lookups never see null.
        this.rows = (rows == null) ? new ArrayList<ShopAnalyticsSectionRow>() : rows;
    }

    /**
     * Codes 1, 2 and 3 must match getItemViewType (DOUBLE, SINGLE, GRAPH). Any other code gets
     * an empty holder that shows nothing.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

        BaseViewHolder holder = null;

        switch (type) {
            case 1:
                holder = new HolderSectionRowDouble(inflateRow(R.layout.adp_analyics_section_row_double, parent));
                break;

            case 2:
                holder = new HolderSectionRowSingle(inflateRow(R.layout.adp_analyics_section_row_single, parent));
                break;
            case 3:
                holder = new HolderSectionRowGraph(inflateRow(R.layout.adp_analyics_section_row_graph, parent));
                break;

        }

        if (holder == null) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {

        // Row to bind data to
        final ShopAnalyticsSectionRow sectoinRow = rows.get(position);

        // Null rows are skipped and their holder stays unbound.
        if (h != null && sectoinRow != null) {

            // Each cast matches the holder class that onCreateViewHolder made for the same code.
            switch (h.getItemViewType()) {
                case 1:
                    bindDoubleRow((HolderSectionRowDouble) h, sectoinRow);
                    break;

                case 2:
                    bindSingleRow((HolderSectionRowSingle) h, sectoinRow);
                    break;

                case 3:
                    bindGraphRow((HolderSectionRowGraph) h, sectoinRow);
                    break;

                default:
                    // no-op
            }

        }

    }

    @Override
    public int getItemViewType(int position) {
        ShopAnalyticsSectionRow sectoinRow = rows.get(position);

        if (sectoinRow != null) {

            String type = sectoinRow.getType();
            if (!AppUtils.isEmpty(type)) {

                // The string switch compares exactly, so a lowercase "double" falls through to the
                // base class code.
                switch (type) {
                    case "DOUBLE":
                        return 1;

                    case "SINGLE":
                        return 2;

                    case "GRAPH":
                        return 3;


                }

            }
        }
        // Null, blank or unknown types fall back to the base class's code.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Utility method which actually inflates views
     */
    public View inflateRow(int layout, ViewGroup parent) {
        // attachToRoot is false so the RecyclerView adds the view itself, while the parent still
        // supplies the layout params.
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }
}
