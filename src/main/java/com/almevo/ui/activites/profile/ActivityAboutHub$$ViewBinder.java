/*
 * Connects an ActivityAboutHub to its views. bind looks up fourteen required views by id and
 * assigns each to the field of the same name. It also sends debounced clicks on the shop-policies
 * row to onClick and on the edit button to onClickEdit_button. unbind nulls all fourteen fields so
 * the activity no longer holds the views.
 */
package com.almevo.ui.activites.profile;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityAboutHub$$ViewBinder<T extends ActivityAboutHub> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with its quoted description when the id is absent from the
    // source, so every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.message_title, "field 'messageTitle'");
    target.messageTitle = finder.castView(view, R.id.message_title, "field 'messageTitle'");
    view = finder.findRequiredView(source, R.id.button_search, "field 'buttonSearch'");
    target.buttonSearch = finder.castView(view, R.id.button_search, "field 'buttonSearch'");
    view = finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout'");
    target.tvAbout = finder.castView(view, R.id.tv_about, "field 'tvAbout'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_joinedon, "field 'tvJoinedon'");
    target.tvJoinedon = finder.castView(view, R.id.tv_joinedon, "field 'tvJoinedon'");
    view = finder.findRequiredView(source, R.id.line_social, "field 'lineSocial'");
    // lineSocial is declared as a plain View, so the found view is assigned directly without
    // castView; lineShoppolicies and edit_button are handled the same way below.
    target.lineSocial = view;
    view = finder.findRequiredView(source, R.id.tv_facebbok, "field 'tvFacebbok'");
    target.tvFacebbok = finder.castView(view, R.id.tv_facebbok, "field 'tvFacebbok'");
    view = finder.findRequiredView(source, R.id.tv_twiter, "field 'tvTwiter'");
    target.tvTwiter = finder.castView(view, R.id.tv_twiter, "field 'tvTwiter'");
    view = finder.findRequiredView(source, R.id.lyt_social, "field 'lytSocial'");
    target.lytSocial = finder.castView(view, R.id.lyt_social, "field 'lytSocial'");
    view = finder.findRequiredView(source, R.id.line_shoppolicies, "field 'lineShoppolicies'");
    target.lineShoppolicies = view;
    view = finder.findRequiredView(source, R.id.lyt_shoppolicies, "field 'lytShoppolicies' and method 'onClick'");
    target.lytShoppolicies = finder.castView(view, R.id.lyt_shoppolicies, "field 'lytShoppolicies'");
    // The listener attaches to the shop-policies row found just above. view is then reassigned for
    // the next lookup, so the registration has to stay directly after the lookup it belongs to.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.about_lyt, "field 'aboutLyt'");
    target.aboutLyt = finder.castView(view, R.id.about_lyt, "field 'aboutLyt'");
    view = finder.findRequiredView(source, R.id.top_lyt, "field 'topLyt'");
    target.topLyt = finder.castView(view, R.id.top_lyt, "field 'topLyt'");
    view = finder.findRequiredView(source, R.id.edit_button, "field 'edit_button' and method 'onClickEdit_button'");
    target.edit_button = view;
    // This handler is always attached, but whether the edit button is visible is decided by the
    // activity at runtime.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit_button();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.messageTitle = null;
    target.buttonSearch = null;
    target.tvAbout = null;
    target.tvCity = null;
    target.tvJoinedon = null;
    target.lineSocial = null;
    target.tvFacebbok = null;
    target.tvTwiter = null;
    target.lytSocial = null;
    target.lineShoppolicies = null;
    target.lytShoppolicies = null;
    target.aboutLyt = null;
    target.topLyt = null;
    target.edit_button = null;
  }
}
