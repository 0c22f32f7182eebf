/*
 * Supplies a RecyclerView adapter base with three row holders for shop analytics sections, plus
 * helpers that fill those holders from a ShopAnalyticsSectionRow. A subclass creates the holders
 * and calls bindSingleRow, bindDoubleRow or bindGraphRow. Each helper takes the row's components
 * or its graph and passes every view to that model object, which writes the text, icons,
 * visibility and dialogs itself. The stored Context is used only for chart drawing, and that
 * drawing is scheduled through AppUtils.runTask rather than run inline. A null holder, a null row
 * or an empty component list leaves the views as they were.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.datamodals.ComponentAnalytics;
import com.almevo.datamodals.Graph;
import com.almevo.datamodals.ShopAnalyticsSectionRow;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.mpChartingLib.charts.BarChart;
import com.almevo.mpChartingLib.charts.LineChart;

import java.util.List;

public abstract class BaseAdapterShopAnalyticsSection extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Kept for the adapter's lifetime; its only use here is as the Context passed to
     * Graph.uiGraph.
     */
    private final Context context;

    public BaseAdapterShopAnalyticsSection(Context context) {
        this.context = context;
    }

    /**
     * Holder for a row that shows one statistic; the matching ViewBinder sets its fields from the
     * row view by id.
     */
    protected class HolderSectionRowSingle extends BaseViewHolder {
        @Bind(R.id.line_horizontal)
        LinearLayout lineHorizontal;
        @Bind(R.id.tv_stat_name)
        TextView tvStatName;
        @Bind(R.id.tv_stat_period)
        TextView tvStatPeriod;
        @Bind(R.id.tv_stat_value)
        TextView tvStatValue;
        @Bind(R.id.iv_stat_value_change)
        ImageView ivStatValueChange;
        @Bind(R.id.tv_stat_value_change)
        TextView tvStatValueChange;
        @Bind(R.id.iv_stat_help)
        ImageView ivStatHelp;

        public HolderSectionRowSingle(View itemView) {
            super(itemView);
        }
    }


    /**
     * Holder for a chart row; it carries both a bar chart and a line chart, and the two are handed
     * to Graph.uiGraph together.
     */
    protected class HolderSectionRowGraph extends BaseViewHolder {
        @Bind(R.id.tv_stat_name)
        TextView tvStatName;
        @Bind(R.id.iv_help)
        ImageView ivHelp;
        @Bind(R.id.bar_chart)
        BarChart barChart;
        @Bind(R.id.line_chart)
        LineChart lineChart;

        public HolderSectionRowGraph(View itemView) {
            super(itemView);
        }
    }


    /**
     * Holder for a row with two statistics: fields ending in 1 take the first component and fields
     * ending in 2 take the second.
     */
    protected class HolderSectionRowDouble extends BaseViewHolder {
        @Bind(R.id.tv_stat_name_1)
        TextView tvStatName1;
        @Bind(R.id.tv_stat_value_1)
        TextView tvStatValue1;
        @Bind(R.id.iv_stat_value_change_1)
        ImageView ivStatValueChange1;
        @Bind(R.id.tv_stat_value_change_1)
        TextView tvStatValueChange1;
        @Bind(R.id.tv_stat_period_1)
        TextView tvStatPeriod1;
        @Bind(R.id.line_horizontal)
        LinearLayout lineHorizontal;
        @Bind(R.id.tv_stat_name_2)
        TextView tvStatName2;
        @Bind(R.id.tv_stat_value_2)
        TextView tvStatValue2;
        @Bind(R.id.iv_stat_value_change_2)
        ImageView ivStatValueChange2;
        @Bind(R.id.tv_stat_value_change_2)
        TextView tvStatValueChange2;
        @Bind(R.id.tv_stat_period_2)
        TextView tvStatPeriod2;
        @Bind(R.id.iv_stat_help_1)
        ImageView iv_stat_help_1;
        @Bind(R.id.iv_stat_help_2)
        ImageView iv_stat_help_2;

        public HolderSectionRowDouble(View itemView) {
            super(itemView);
        }
    }

    /**
     * Shows only the first component, and any further entries are ignored. A null holder or data,
     * or an empty component list, returns without touching the views, so a recycled holder keeps
     * what it showed for its previous row.
     */
    protected void bindSingleRow(final HolderSectionRowSingle holder, ShopAnalyticsSectionRow data) {
        if (holder == null || data == null) {
            return;
        }

        final List<ComponentAnalytics> components = data.getComponents();

        if (AppUtils.isEmpty(components)) {
            return;
        }


        // get(0) cannot go out of range because the empty check passed; a null first entry skips
        // all view updates.
        ComponentAnalytics component1 = components.get(0);
        if (component1 != null) {

            component1.uiStatName(holder.tvStatName);
            component1.uiStatPeriod(holder.tvStatPeriod);
            component1.uiStatValue(holder.tvStatValue);
            component1.uiStatChange(holder.tvStatValueChange);
            component1.uiStatChangeType(holder.ivStatValueChange);
            component1.uiStathelpIconMessage(holder.ivStatHelp);

            component1.uiStatChangeMessageDialog(holder.tvStatValueChange, holder.ivStatValueChange);
            component1.uiStatChangeTypeAndValueVisblity(holder.ivStatValueChange, holder.tvStatValueChange);
        }

    }


    /**
     * Sets the title and help icon at once but hands chart drawing to AppUtils.runTask as a task.
     * A null holder, a null row or a null graph returns before any view is changed.
     */
    protected void bindGraphRow(final HolderSectionRowGraph holder, ShopAnalyticsSectionRow data) {
        if (holder == null || data == null) {
            return;
        }
        final Graph graph = data.getGraph();
        if (graph == null) {
            return;
        }


        graph.uiStatName(holder.tvStatName);
        graph.uiStathelpIconMessage(holder.ivHelp);
        // The anonymous task reads holder and graph when it runs, which is why both are declared
        // final.
        AppUtils.runTask(new ActionCallbacks.Task() {


            @Override
            public void runIt() {
                // context comes from the adapter field; the bar chart goes first and the line
                // chart last, and both are always passed.
                graph.uiGraph(holder.barChart, context,holder.lineChart);
            }
        });
    }

    /**
     * Fills the views ending in 1 from component 0, and the views ending in 2 from component 1
     * when one exists. For example, a list of one leaves the second set of views unchanged, while
     * a list of three fills both sets and ignores the third entry.
     */
    protected void bindDoubleRow(HolderSectionRowDouble holder, ShopAnalyticsSectionRow data) {
        if (holder == null || data == null) {
            return;
        }

        final List<ComponentAnalytics> components = data.getComponents();
        if (AppUtils.isEmpty(components)) {
            return;
        }
        ComponentAnalytics component1 = components.get(0);
        if (component1 != null) {
            component1.uiStatPeriod(holder.tvStatPeriod1);
            component1.uiStatValue(holder.tvStatValue1);
            component1.uiStatChange(holder.tvStatValueChange1);
            component1.uiStatChangeType(holder.ivStatValueChange1);
            component1.uiStatName(holder.tvStatName1);
            component1.uiStathelpIconMessage(holder.iv_stat_help_1);
            component1.uiStatChangeMessageDialog(holder.tvStatValueChange1, holder.ivStatValueChange1);
            component1.uiStatChangeTypeAndValueVisblity(holder.ivStatValueChange1, holder.tvStatValueChange1);

        }

        // The size check guards get(1); with exactly one component this block is skipped, and a
        // null second entry is skipped as well.
        if (components.size() > 1) {
            ComponentAnalytics component2 = components.get(1);
            if (component2 != null) {
                component2.uiStatName(holder.tvStatName2);
                component2.uiStatPeriod(holder.tvStatPeriod2);
                component2.uiStatValue(holder.tvStatValue2);
                component2.uiStatChange(holder.tvStatValueChange2);
                component2.uiStatChangeType(holder.ivStatValueChange2);
                component2.uiStathelpIconMessage(holder.iv_stat_help_2);

                component2.uiStatChangeMessageDialog(holder.tvStatValueChange2, holder.ivStatValueChange2);
                component2.uiStatChangeTypeAndValueVisblity(holder.ivStatValueChange2, holder.tvStatValueChange2);

            }
        }


    }

}
