/*
 * Lists help-center articles, one row per Article, and opens the article detail screen when a row
 * is tapped. setValuesOnView casts the raw item to Article and passes it to bindArticle.
 * bindArticle sets the title, hides the divider on the last row, and wires a click that asks the
 * owning ActivityZendeskArticles to switch screens. The intent extras are filled in the
 * IntentArgsSetter callback, where an analytics event for the click is also handed to
 * AppUtils.runTask.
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
import com.almevo.ui.activites.Zendesk.ActivityZendeskArticleDetail;
import com.almevo.ui.activites.Zendesk.ActivityZendeskArticles;
import com.zendesk.sdk.model.helpcenter.Article;

import java.util.ArrayList;

/**
 * Extends the raw BaseListAdapter, so items arrive as Object and are cast in setValuesOnView.
 */
public class AdapterZendeskArticles extends BaseListAdapter {

    ActivityZendeskArticles articlesActivity;

    @Override
    protected BaseViewHolder createViewHolder(View convertView) {
        return createHolder(convertView);
    }

    @Override
    protected void setValuesOnView(BaseViewHolder holder, Object object, int position) {
        // The list must hold only Article objects; any other type fails this cast.
        bindArticle((ViewHolder) holder, (Article) object, position);
    }

    public AdapterZendeskArticles(Context context, ArrayList<Article> categories, ActivityZendeskArticles articles) {
        super(context, categories);
        this.articlesActivity = articles;


    }

    @Override
    protected int getChildLayoutID() {
        return R.layout.view_zendesk_articles;
    }

    protected ViewHolder createHolder(View convertView) {
        return new ViewHolder(convertView);
    }


    /**
     * A null item skips all binding. With four articles, position 3 equals size minus one, so that
     * row's divider is hidden.
     */
    protected void bindArticle(final ViewHolder holder, final Article obj, int position) {
        if (obj != null) {
            holder.articleName.setText(obj.getName());
            // no divider under the last article
            if (position == mDataList.size() - 1)
                holder.lineHorizontal.setVisibility(View.GONE);
            else
                holder.lineHorizontal.setVisibility(View.VISIBLE);
            holder.articleBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    articlesActivity.switchActivity(ActivityZendeskArticleDetail.class, false, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent intent) {
                            // The analytics call is wrapped in a Task passed to AppUtils.runTask,
                            // separate from filling the intent.
                            AppUtils.runTask(new ActionCallbacks.Task() {
                                @Override
                                public void runIt() {
                                    AnalyticsTracker.forEvent(context, AnalyticsEvents.HELP_CONTENT_CLICKED)
                                    .put(AnalyticsKeys.CONTENT_TYPE, "Article")
                                    .put(AnalyticsKeys.CONTENT_TITLE, obj.getTitle())
                                    .track();
                                }
                            });
                            // The detail screen gets the article id and the category name, read
                            // from the owning activity at tap time.
                            intent.putExtra("ARTICLEID", obj.getId());
                            intent.putExtra("CATEGORYNAME", articlesActivity.categoryName);
                        }
                    });
                }
            });
        }
    }

    /**
     * The binder in this package assigns these package-private fields directly.
     */
    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.line_horizontal)
        LinearLayout lineHorizontal;
        @Bind(R.id.article_body)
        LinearLayout articleBody;
        @Bind(R.id.article_name)
        TextView articleName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
