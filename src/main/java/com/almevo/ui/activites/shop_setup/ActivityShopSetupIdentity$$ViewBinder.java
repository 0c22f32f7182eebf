/*
 * Wires the shop identity screen's views into the activity's fields and routes taps to the
 * activity's single onClick handler. bind finds each required view by id in the given source,
 * casts it to the field's type and stores it. Four of those views also get a debouncing click
 * listener. unbind clears all eight fields.
 */
package com.almevo.ui.activites.shop_setup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;

public class ActivityShopSetupIdentity$$ViewBinder<T extends com.almevo.ui.activites.shop_setup.ActivityShopSetupIdentity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a click listener, because the listener is
    // set on the same view that was just found and cast.
    View view;
    // The description names both the field and the click method, so a missing view reports
    // everything that depended on it.
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // DebouncingOnClickListener forwards to doClick, which passes the tapped view to the
    // activity's onClick; that handler tells the buttons apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Display-only views are found and cast in one expression and get no listener.
    target.textHeadeTitle = finder.castView(finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'"), R.id.text_heade_title, "field 'textHeadeTitle'");
    target.coverImage = finder.castView(finder.findRequiredView(source, R.id.cover_image, "field 'coverImage'"), R.id.cover_image, "field 'coverImage'");
    view = finder.findRequiredView(source, R.id.add_cover_photo_button, "field 'addCoverPhotoButton' and method 'onClick'");
    target.addCoverPhotoButton = finder.castView(view, R.id.add_cover_photo_button, "field 'addCoverPhotoButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_profile_button, "field 'addProfileButton' and method 'onClick'");
    target.addProfileButton = finder.castView(view, R.id.add_profile_button, "field 'addProfileButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.profileImage = finder.castView(finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'"), R.id.profile_image, "field 'profileImage'");
    view = finder.findRequiredView(source, R.id.button_proceed, "field 'buttonProceed' and method 'onClick'");
    target.buttonProceed = finder.castView(view, R.id.button_proceed, "field 'buttonProceed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.parentLayout = finder.castView(finder.findRequiredView(source, R.id.parent_layout, "field 'parentLayout'"), R.id.parent_layout, "field 'parentLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field set in bind drops the activity's references to those views; the views
    // and their listeners are not otherwise touched.
    target.backButton = null;
    target.textHeadeTitle = null;
    target.coverImage = null;
    target.addCoverPhotoButton = null;
    target.addProfileButton = null;
    target.profileImage = null;
    target.buttonProceed = null;
    target.parentLayout = null;
  }
}
