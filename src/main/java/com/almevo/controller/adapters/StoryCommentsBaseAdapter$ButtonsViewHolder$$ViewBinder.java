/*
 * Binds the four views of a ButtonsViewHolder from a row by resource id, and clears them again on
 * unbind. bind looks up each id in the source and casts it to the field's declared type, and
 * unbind nulls every field so the holder keeps no view references.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class StoryCommentsBaseAdapter$ButtonsViewHolder$$ViewBinder<T extends StoryCommentsBaseAdapter.ButtonsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        // findRequiredView and castView fail with an exception if the id is missing or the view
        // has another class; the quoted field name is only the description used in that error.
        holder.lytChatWithSeller = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.lyt_chat_with_seller, "field 'lytChatWithSeller'"), R.id.lyt_chat_with_seller,
                "field 'lytChatWithSeller'");
        holder.lytSeeCompleteShop = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.lyt_see_complete_shop, "field 'lytSeeCompleteShop'"), R.id.lyt_see_complete_shop,
                "field 'lytSeeCompleteShop'");
        holder.lytSeeHowPostPerformed = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.lyt_see_how_post_performed, "field 'lytSeeHowPostPerformed'"), R.id.lyt_see_how_post_performed,
                "field 'lytSeeHowPostPerformed'");
        holder.seecomplete_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.seecomplete_tv,
                "field 'seecomplete_tv'"), R.id.seecomplete_tv, "field 'seecomplete_tv'");
    }

    @Override
    public void unbind(T holder) {
        holder.lytChatWithSeller = null;
        holder.lytSeeCompleteShop = null;
        holder.lytSeeHowPostPerformed = null;
        holder.seecomplete_tv = null;
    }
}
