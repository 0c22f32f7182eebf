/*
 * Fills a list with Zendesk help-center search results. BaseListAdapter asks for the row layout
 * and a holder, then hands each row's data object to setValuesOnView. That method casts the object
 * to SearchArticle and sets the title, a category and section line, the row spacing and a tap
 * handler. A tap asks the owning search activity to open the article detail screen, with the
 * article id and the category name as extras.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.Zendesk.ActivityZendeskArticleDetail;
import com.almevo.ui.activites.Zendesk.ActivityZendeskSearchArticle;
import com.zendesk.sdk.model.helpcenter.SearchArticle;

import java.util.ArrayList;

public class AdapterZendeskSuggestedArticles extends BaseListAdapter {

    /**
     * Used both to read dimension resources and to switch screens, so it must be non-null before
     * any row is bound.
     */
    ActivityZendeskSearchArticle activity;

    public AdapterZendeskSuggestedArticles(Context context, ArrayList<SearchArticle> list, ActivityZendeskSearchArticle activity) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    protected int getChildLayoutID() {
        return R.layout.view_zendesk_search_article;
    }

    @Override
    protected BaseViewHolder createViewHolder(View v) {
        return newViewHolder(v);
    }

    @Override
    protected void setValuesOnView(BaseViewHolder holder_, Object data, int position) {
        // Both casts assume the base class passes this adapter's own holder and an element of the
        // SearchArticle list given to the constructor; anything else throws ClassCastException.
        ViewHolder holder = (ViewHolder) holder_;
        SearchArticle searchArticle = (SearchArticle) data;
        bindArticle(holder, searchArticle, position);
    }

    protected ViewHolder newViewHolder(View rowView) {
        return new ViewHolder(rowView);
    }

    protected void bindArticle(ViewHolder holder, final SearchArticle article, final int position) {
        // A null entry leaves the row's views untouched.
        if (article != null) {
            // Width fills the parent and height is fixed at the dp_56 dimension in pixels. A new
            // params object is built on each bind, so margins are never shared between rows.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.dp_56));
            holder.articleName.setText(article.getArticle().getTitle());
            // The origin line is the category name, two spaces, a bullet, two spaces and the
            // section name, for example "Billing  •  Payments".
            holder.articleOrigin.setText(article.getCategory().getName() + "  •  " + article.getSection().getName());
            // The last row also gets a bottom margin
            if (position == mDataList.size() - 1) {
                // With ten articles, position 9 gets dp_16 above and below, while positions 0 to 8
                // get dp_16 above and none below.
                layoutParams.setMargins(0, activity.getResources().getDimensionPixelSize(R.dimen.dp_16), 0, activity.getResources().getDimensionPixelSize(R.dimen.dp_16));
                holder.articleBody.setLayoutParams(layoutParams);
            } else {
                layoutParams.setMargins(0, activity.getResources().getDimensionPixelSize(R.dimen.dp_16), 0, 0);
                holder.articleBody.setLayoutParams(layoutParams);
            }
            // The listener captures the article from this call, so each rebind replaces it and a
            // tap opens the article the row currently shows.
            holder.articleBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // switchActivity receives the extras as a callback rather than as a ready
                    // Intent, so they are written into whichever Intent it builds for
                    // ActivityZendeskArticleDetail.
                    activity.switchActivity(ActivityZendeskArticleDetail.class, Boolean.FALSE, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent intent) {
                            // Both values come from the article captured at bind time: its id and
                            // its category's name.
                            intent.putExtra("ARTICLEID", article.getArticle().getId());
                            intent.putExtra("CATEGORYNAME", article.getCategory().getName());
                        }
                    });
                }
            });
        }
    }

    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.article_origin)
        TextView articleOrigin;
        @Bind(R.id.article_name)
        TextView articleName;
        @Bind(R.id.article_body)
        LinearLayout articleBody;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
