/*
 * Lists help-center sections, one row per Section, and opens a section's article list when its row
 * is tapped. setValuesOnView casts each raw item to Section and hands it to bindSection.
 * bindSection fills the name and the optional description, sets row spacing by position, and wires
 * the click. The click asks the owning ActivityZendeskSections to switch to
 * ActivityZendeskArticles, fills the intent with the section id and the activity's categoryName,
 * and hands an analytics event to AppUtils.runTask.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.Zendesk.ActivityZendeskArticles;
import com.almevo.ui.activites.Zendesk.ActivityZendeskSections;
import com.zendesk.sdk.model.helpcenter.Section;

import java.util.ArrayList;

/**
 * Raw BaseListAdapter: items come in as Object, and the list must hold only Section objects for
 * the cast in setValuesOnView.
 */
public class AdapterZendeskSections extends BaseListAdapter {

    ActivityZendeskSections sectionsActivity;

    @Override
    protected BaseViewHolder createViewHolder(View convertView) {
        return createHolder(convertView);
    }

    @Override
    protected void setValuesOnView(BaseViewHolder holder, Object object, int position) {
        bindSection((ViewHolder) holder, (Section) object, position);
    }

    public AdapterZendeskSections(Context context, ArrayList<Section> categories, ActivityZendeskSections sections) {
        super(context, categories);
        this.sectionsActivity = sections;

    }

    @Override
    protected int getChildLayoutID() {
        return R.layout.view_zendesk_sections;
    }

    protected ViewHolder createHolder(View convertView) {
        return new ViewHolder(convertView);
    }


    protected void bindSection(final ViewHolder holder, final Section obj, int position) {
        if (obj != null) {
            // A new params object is built on every bind, so margins from an earlier position
            // never carry over to a recycled row.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.sectionName.setText(obj.getName());
            // A description that AppUtils.isEmpty judges empty hides the view, so it takes no
            // space.
            if (!AppUtils.isEmpty(obj.getDescription())) {
                holder.sectionDescription.setVisibility(View.VISIBLE);
                holder.sectionDescription.setText(obj.getDescription());
            } else
                holder.sectionDescription.setVisibility(View.GONE);

            // extra top margin on the first item, extra bottom margin on the last one
            if (position == 0) {
                // With five sections, index 0 gets a 16dp top margin, indexes 1 to 3 get 10dp on
                // top, and index 4 gets 10dp on top and 16dp below. With only one section, the
                // position 0 branch matches first, so no bottom margin is added.
                layoutParams.setMargins(0, sectionsActivity.getResources().getDimensionPixelSize(R.dimen.dp_16),
                        0, 0);
                holder.sectionsBody.setLayoutParams(layoutParams);
            } else if (position == mDataList.size() - 1) {
                layoutParams.setMargins(0, sectionsActivity.getResources().getDimensionPixelSize(R.dimen.dp_10),
                        0, sectionsActivity.getResources().getDimensionPixelSize(R.dimen.dp_16));
                holder.sectionsBody.setLayoutParams(layoutParams);
            } else {
                layoutParams.setMargins(0, sectionsActivity.getResources().getDimensionPixelSize(R.dimen.dp_10),
                        0, 0);
                holder.sectionsBody.setLayoutParams(layoutParams);
            }

            holder.sectionsBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sectionsActivity.switchActivity(ActivityZendeskArticles.class, false, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent intent) {
                            // The analytics event records the section name and is passed to
                            // AppUtils.runTask before the extras are added.
                            AppUtils.runTask(new ActionCallbacks.Task() {
                                @Override
                                public void runIt() {
                                    AnalyticsTracker.forEvent(context, AnalyticsEvents.HELP_CONTENT_CLICKED)
                                            .put(AnalyticsKeys.CONTENT_TYPE, "Section")
                                            .put(AnalyticsKeys.CONTENT_TITLE, obj.getName())
                                            .track();
                                }
                            });

                            // ActivityZendeskArticles receives the section id and the category
                            // name, read from the owning activity at tap time.
                            intent.putExtra("SECTIONID", obj.getId());
                            intent.putExtra("CATEGORYNAME", sectionsActivity.categoryName);

                        }
                    });
                }
            });
        }
    }

    /**
     * Package-private fields let the binder in this package assign them directly.
     */
    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.section_name)
        TextView sectionName;
        @Bind(R.id.section_description)
        TextView sectionDescription;
        @Bind(R.id.sections_body)
        LinearLayout sectionsBody;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
