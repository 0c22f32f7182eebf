/*
 * Wires a card holder to its layout: bind finds the swipe deck and card-count views under source
 * and stores them in the holder, and unbind nulls both so the holder no longer keeps those views.
 */
package com.almevo.controller.adapters.feed;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class FeedBaseAdapter$FeedCardHolder$$ViewBinder<T extends FeedBaseAdapter.FeedCardHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_deck, "field 'swipeDeck'");
    target.swipeDeck = finder.castView(view, R.id.swipe_deck, "field 'swipeDeck'");
    view = finder.findRequiredView(source, R.id.tv_card_count, "field 'tv_card_count'");
    target.tv_card_count = finder.castView(view, R.id.tv_card_count, "field 'tv_card_count'");
  }

  @Override public void unbind(T target) {
    target.swipeDeck = null;
    target.tv_card_count = null;
  }
}
