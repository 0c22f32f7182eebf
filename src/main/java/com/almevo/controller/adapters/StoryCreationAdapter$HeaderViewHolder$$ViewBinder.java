/*
 * Connects each view field of the story header holder to the view with the matching id inside the
 * source view, using ButterKnife's Finder, and sets every one of those fields back to null on
 * unbind. Each lookup uses findRequiredView, which fails with the quoted field description when
 * the layout lacks that id. castView then gives the view the declared type of the target field.
 * bind must run before the holder reads its fields, and once unbind has run they stay null until
 * the holder is bound again.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

/**
 * Covers eighteen fields of HeaderViewHolder, and the same eighteen appear in bind and unbind. A
 * field added to the holder with a new id needs a matching lookup here and a matching null
 * assignment below.
 */
public class StoryCreationAdapter$HeaderViewHolder$$ViewBinder<T extends StoryCreationAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup, because each view is needed only long enough to cast
    // it and assign it.
    View view;
    // The description string appears only in error messages, so a missing or wrongly typed view
    // can be traced back to the field that asked for it.
    view = finder.findRequiredView(source, R.id.input_story_text, "field 'inputStoryText'");
    target.inputStoryText = finder.castView(view, R.id.input_story_text, "field 'inputStoryText'");
    view = finder.findRequiredView(source, R.id.topics_whats_tv, "field 'topicsWhatsTv'");
    target.topicsWhatsTv = finder.castView(view, R.id.topics_whats_tv, "field 'topicsWhatsTv'");
    view = finder.findRequiredView(source, R.id.b_add_topics, "field 'bAddTopics'");
    target.bAddTopics = finder.castView(view, R.id.b_add_topics, "field 'bAddTopics'");
    view = finder.findRequiredView(source, R.id.tag_container_layout, "field 'tagContainerLayout'");
    target.tagContainerLayout = finder.castView(view, R.id.tag_container_layout, "field 'tagContainerLayout'");
    view = finder.findRequiredView(source, R.id.b_add_topics1, "field 'bAddTopics1'");
    target.bAddTopics1 = finder.castView(view, R.id.b_add_topics1, "field 'bAddTopics1'");
    view = finder.findRequiredView(source, R.id.edit_topics_lyt, "field 'editTopicsLyt'");
    target.editTopicsLyt = finder.castView(view, R.id.edit_topics_lyt, "field 'editTopicsLyt'");
    view = finder.findRequiredView(source, R.id.iv_story_banner, "field 'ivStoryBanner'");
    target.ivStoryBanner = finder.castView(view, R.id.iv_story_banner, "field 'ivStoryBanner'");
    view = finder.findRequiredView(source, R.id.button_edit_image, "field 'buttonEditImage'");
    target.buttonEditImage = finder.castView(view, R.id.button_edit_image, "field 'buttonEditImage'");
    view = finder.findRequiredView(source, R.id.button_tag_product, "field 'buttonTagProduct'");
    target.buttonTagProduct = finder.castView(view, R.id.button_tag_product, "field 'buttonTagProduct'");
    view = finder.findRequiredView(source, R.id.remove_taged_product, "field 'removeTagedProduct'");
    target.removeTagedProduct = finder.castView(view, R.id.remove_taged_product, "field 'removeTagedProduct'");
    view = finder.findRequiredView(source, R.id.taged_product_layout, "field 'tagedProductLayout'");
    target.tagedProductLayout = finder.castView(view, R.id.taged_product_layout, "field 'tagedProductLayout'");
    view = finder.findRequiredView(source, R.id.product_image, "field 'productImage'");
    target.productImage = finder.castView(view, R.id.product_image, "field 'productImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.top_lyt, "field 'topLyt'");
    target.topLyt = finder.castView(view, R.id.top_lyt, "field 'topLyt'");
    view = finder.findRequiredView(source, R.id.image_layout, "field 'imageLayout'");
    target.imageLayout = finder.castView(view, R.id.image_layout, "field 'imageLayout'");
    view = finder.findRequiredView(source, R.id.add_image_lyt, "field 'addImageLyt'");
    target.addImageLyt = finder.castView(view, R.id.add_image_lyt, "field 'addImageLyt'");
    view = finder.findRequiredView(source, R.id.image_topic_plus, "field 'image_topic_plus'");
    target.image_topic_plus = finder.castView(view, R.id.image_topic_plus, "field 'image_topic_plus'");
  }

  /**
   * Clearing the fields means a holder that outlives its views does not keep them alive through
   * these references.
   */
  @Override
  public void unbind(T target) {
    target.inputStoryText = null;
    target.topicsWhatsTv = null;
    target.bAddTopics = null;
    target.tagContainerLayout = null;
    target.bAddTopics1 = null;
    target.editTopicsLyt = null;
    target.ivStoryBanner = null;
    target.buttonEditImage = null;
    target.buttonTagProduct = null;
    target.removeTagedProduct = null;
    target.tagedProductLayout = null;
    target.productImage = null;
    target.tvName = null;
    target.tvPrice = null;
    target.topLyt = null;
    target.imageLayout = null;
    target.addImageLyt = null;
    target.image_topic_plus = null;
  }
}
