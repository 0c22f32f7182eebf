/*
 * Binds each view field of a ResponsivenessActivity to the view with the matching layout id
 * through ButterKnife's Finder, and clears them all again on unbind. bind looks each id up in the
 * source with findRequiredView, which is given a quoted field name to use in its error message,
 * then casts the view to the field's declared type with castView. unbind sets the same seventeen
 * fields to null so the activity stops referring to its views. Any new @Bind field in the activity
 * needs a matching lookup here and a matching null in unbind.
 */
package com.almevo.ui.activites.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

/**
 * The type parameter is bounded by ResponsivenessActivity, so this binder also accepts subclasses
 * of it, and it writes their package-visible fields directly.
 */
public class ResponsivenessActivity$$ViewBinder<T extends ResponsivenessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views and target receives them; the local view is reused as
   * scratch space for each id, and each lookup is followed immediately by the cast and assignment
   * for that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails, with an error naming the quoted field, if the layout has no view
    // with this id, so a missing id surfaces at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.cstmProgressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.cstmProgressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.imView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.timeView, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.timeView, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.openProfile, "field 'mOpenProfile'");
    target.mOpenProfile = finder.castView(view, R.id.openProfile, "field 'mOpenProfile'");
    view = finder.findRequiredView(source, R.id.donut_progress, "field 'mDonutProgress'");
    target.mDonutProgress = finder.castView(view, R.id.donut_progress, "field 'mDonutProgress'");
    view = finder.findRequiredView(source, R.id.upper_text_one, "field 'upperTextViewOne'");
    target.upperTextViewOne = finder.castView(view, R.id.upper_text_one, "field 'upperTextViewOne'");
    // The quoted name and the assigned field keep the capital U exactly as the activity declares
    // it, so renaming the field means changing both places.
    view = finder.findRequiredView(source, R.id.upper_text_two, "field 'UpperTextViewTwo'");
    target.UpperTextViewTwo = finder.castView(view, R.id.upper_text_two, "field 'UpperTextViewTwo'");
    view = finder.findRequiredView(source, R.id.down_text_one, "field 'lowerTextViewOne'");
    target.lowerTextViewOne = finder.castView(view, R.id.down_text_one, "field 'lowerTextViewOne'");
    view = finder.findRequiredView(source, R.id.down_text_two, "field 'lowerTextViewTwo'");
    target.lowerTextViewTwo = finder.castView(view, R.id.down_text_two, "field 'lowerTextViewTwo'");
    view = finder.findRequiredView(source, R.id.upper_linear_layout, "field 'upperLinearLayout'");
    target.upperLinearLayout = finder.castView(view, R.id.upper_linear_layout, "field 'upperLinearLayout'");
    view = finder.findRequiredView(source, R.id.lower_linear_layout_one, "field 'lowerLinearLayoutone'");
    target.lowerLinearLayoutone = finder.castView(view, R.id.lower_linear_layout_one, "field 'lowerLinearLayoutone'");
    view = finder.findRequiredView(source, R.id.lower_linear_layout_two, "field 'lowerLinearLayoutTwo'");
    target.lowerLinearLayoutTwo = finder.castView(view, R.id.lower_linear_layout_two, "field 'lowerLinearLayoutTwo'");
    view = finder.findRequiredView(source, R.id.message_title, "field 'messageTitle'");
    target.messageTitle = finder.castView(view, R.id.message_title, "field 'messageTitle'");
    view = finder.findRequiredView(source, R.id.button_search, "field 'buttonSearch'");
    target.buttonSearch = finder.castView(view, R.id.button_search, "field 'buttonSearch'");
    view = finder.findRequiredView(source, R.id.down_text_three, "field 'downTextThree'");
    target.downTextThree = finder.castView(view, R.id.down_text_three, "field 'downTextThree'");
    view = finder.findRequiredView(source, R.id.down_text_four, "field 'downTextFour'");
    target.downTextFour = finder.castView(view, R.id.down_text_four, "field 'downTextFour'");
    view = finder.findRequiredView(source, R.id.botam_lyt, "field 'botamLyt'");
    target.botamLyt = finder.castView(view, R.id.botam_lyt, "field 'botamLyt'");
  }

  /**
   * Nulls every field that bind assigned, in the same set, so none of them keeps the views
   * reachable after unbinding.
   */
  @Override public void unbind(T target) {
    target.mProgressBar = null;
    target.mImageView = null;
    target.mTextView = null;
    target.mOpenProfile = null;
    target.mDonutProgress = null;
    target.upperTextViewOne = null;
    target.UpperTextViewTwo = null;
    target.lowerTextViewOne = null;
    target.lowerTextViewTwo = null;
    target.upperLinearLayout = null;
    target.lowerLinearLayoutone = null;
    target.lowerLinearLayoutTwo = null;
    target.messageTitle = null;
    target.buttonSearch = null;
    target.downTextThree = null;
    target.downTextFour = null;
    target.botamLyt = null;
  }
}
