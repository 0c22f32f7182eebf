/*
 * Connects ActivityEditProfile's layout to the activity. For each required view id, bind looks the
 * view up through the Finder, casts it to the field's declared type and assigns it on the target.
 * For the tappable views it also attaches a listener that passes the click to target.onClick.
 * unbind later sets every one of those fields back to null. bind has to run before the activity
 * reads any bound field, and after unbind the fields are null again while the views keep their
 * listeners.
 */
package com.almevo.ui.activites;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;

/**
 * T is bounded by ActivityEditProfile, so the same binder can also fill a subclass. Every field is
 * written through target, so the activity's bound fields must be visible to this package.
 */
public class ActivityEditProfile$$ViewBinder<T extends ActivityEditProfile> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails as soon as an id is absent from source, and the quoted description
   * names the field and method for that failure. A layout that drops any of these ids therefore
   * breaks at bind time instead of leaving a null field. castView checks the found view against
   * the field's type in the same way.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every id that needs both a field and a click handler, so the listener
    // goes on exactly the instance that castView stored on the target.
    View view;
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has
    // finished being dispatched. The real work happens in doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this method calls the one target.onClick, which picks its action by
        // v.getId(). A new clickable id needs both a block like this one and a case in that
        // switch.
        target.onClick(v);
      }
    });
    // Views without a click handler are looked up and cast in a single expression, because nothing
    // else needs the raw view.
    target.textHeadeTitle = finder.castView(finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'"), R.id.text_heade_title, "field 'textHeadeTitle'");
    target.topDoneButton = finder.castView(finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton'"), R.id.top_done_button, "field 'topDoneButton'");
    target.customToolbarInner = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_inner, "field 'customToolbarInner'"), R.id.custom_toolbar_inner, "field 'customToolbarInner'");
    target.customToolbarHeader = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'"), R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    view = finder.findRequiredView(source, R.id.cover_image, "field 'coverImage' and method 'onClick'");
    target.coverImage = finder.castView(view, R.id.cover_image, "field 'coverImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.add_cover_photo_button, "field 'addCoverPhotoButton' and method 'onClick'");
    target.addCoverPhotoButton = finder.castView(view, R.id.add_cover_photo_button, "field 'addCoverPhotoButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.add_profile_button, "field 'addProfileButton' and method 'onClick'");
    target.addProfileButton = finder.castView(view, R.id.add_profile_button, "field 'addProfileButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage' and method 'onClick'");
    target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNameValue = finder.castView(finder.findRequiredView(source, R.id.tv_name_value, "field 'tvNameValue'"), R.id.tv_name_value, "field 'tvNameValue'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onClick'");
    target.llName = finder.castView(view, R.id.ll_name, "field 'llName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUsernameValue = finder.castView(finder.findRequiredView(source, R.id.tv_username_value, "field 'tvUsernameValue'"), R.id.tv_username_value, "field 'tvUsernameValue'");
    view = finder.findRequiredView(source, R.id.ll_username, "field 'llUsername' and method 'onClick'");
    target.llUsername = finder.castView(view, R.id.ll_username, "field 'llUsername'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCityValue = finder.castView(finder.findRequiredView(source, R.id.tv_city_value, "field 'tvCityValue'"), R.id.tv_city_value, "field 'tvCityValue'");
    view = finder.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onClick'");
    target.llCity = finder.castView(view, R.id.ll_city, "field 'llCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAboutMeValue = finder.castView(finder.findRequiredView(source, R.id.tv_about_me_value, "field 'tvAboutMeValue'"), R.id.tv_about_me_value, "field 'tvAboutMeValue'");
    target.aboutTitle = finder.castView(finder.findRequiredView(source, R.id.about_title, "field 'aboutTitle'"), R.id.about_title, "field 'aboutTitle'");
    view = finder.findRequiredView(source, R.id.ll_aboutme, "field 'llAboutme' and method 'onClick'");
    target.llAboutme = finder.castView(view, R.id.ll_aboutme, "field 'llAboutme'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llMobile gets a field but no listener, so taps on the mobile row never reach onClick.
    target.llMobile = finder.castView(finder.findRequiredView(source, R.id.ll_mobile, "field 'llMobile'"), R.id.ll_mobile, "field 'llMobile'");
    target.tvEmailValue = finder.castView(finder.findRequiredView(source, R.id.tv_email_value, "field 'tvEmailValue'"), R.id.tv_email_value, "field 'tvEmailValue'");
    view = finder.findRequiredView(source, R.id.ll_email, "field 'llEmail' and method 'onClick'");
    target.llEmail = finder.castView(view, R.id.ll_email, "field 'llEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lineHorizontal = finder.castView(finder.findRequiredView(source, R.id.line_horizontal, "field 'lineHorizontal'"), R.id.line_horizontal, "field 'lineHorizontal'");
    target.tvGenderValue = finder.castView(finder.findRequiredView(source, R.id.tv_gender_value, "field 'tvGenderValue'"), R.id.tv_gender_value, "field 'tvGenderValue'");
    view = finder.findRequiredView(source, R.id.ll_gender, "field 'llGender' and method 'onClick'");
    target.llGender = finder.castView(view, R.id.ll_gender, "field 'llGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMobileValue = finder.castView(finder.findRequiredView(source, R.id.tv_mobile_value, "field 'tvMobileValue'"), R.id.tv_mobile_value, "field 'tvMobileValue'");
    target.themeColor = finder.castView(finder.findRequiredView(source, R.id.theme_color, "field 'themeColor'"), R.id.theme_color, "field 'themeColor'");
    view = finder.findRequiredView(source, R.id.ll_theme, "field 'llTheme' and method 'onClick'");
    target.llTheme = finder.castView(view, R.id.ll_theme, "field 'llTheme'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fullscreenloader = finder.castView(finder.findRequiredView(source, R.id.fullscreenloader, "field 'fullscreenloader'"), R.id.fullscreenloader, "field 'fullscreenloader'");
    target.tvTapToEdit = finder.castView(finder.findRequiredView(source, R.id.tv_tap_to_edit, "field 'tvTapToEdit'"), R.id.tv_tap_to_edit, "field 'tvTapToEdit'");
    target.imageHolderRl = finder.castView(finder.findRequiredView(source, R.id.image_holder_rl, "field 'imageHolderRl'"), R.id.image_holder_rl, "field 'imageHolderRl'");
    target.topImage = finder.castView(finder.findRequiredView(source, R.id.top_image, "field 'topImage'"), R.id.top_image, "field 'topImage'");
    // topLine's field is a plain View, so the found view is stored directly without a cast.
    target.topLine = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.containerCustomToolbarHeader = finder.castView(finder.findRequiredView(source, R.id.container_custom_toolbar_header, "field 'containerCustomToolbarHeader'"), R.id.container_custom_toolbar_header, "field 'containerCustomToolbarHeader'");
    target.tvBusinessMobileValue = finder.castView(finder.findRequiredView(source, R.id.tv_business_mobile_value, "field 'tvBusinessMobileValue'"), R.id.tv_business_mobile_value, "field 'tvBusinessMobileValue'");
    // The business number row is wired like the other editable rows; refreshViews hides it for
    // users who are not sellers.
    view = finder.findRequiredView(source, R.id.ll_mobile_business, "field 'llMobileBusiness' and method 'onClick'");
    target.llMobileBusiness = finder.castView(view, R.id.ll_mobile_business, "field 'llMobileBusiness'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Drops the target's references to the bound views, in the same order bind set them. Any code
   * that reads these fields afterwards gets null.
   */
  @Override
  public void unbind(T target) {
    target.backButton = null;
    target.textHeadeTitle = null;
    target.topDoneButton = null;
    target.customToolbarInner = null;
    target.customToolbarHeader = null;
    target.coverImage = null;
    target.addCoverPhotoButton = null;
    target.addProfileButton = null;
    target.profileImage = null;
    target.tvNameValue = null;
    target.llName = null;
    target.tvUsernameValue = null;
    target.llUsername = null;
    target.tvCityValue = null;
    target.llCity = null;
    target.tvAboutMeValue = null;
    target.aboutTitle = null;
    target.llAboutme = null;
    target.llMobile = null;
    target.tvEmailValue = null;
    target.llEmail = null;
    target.lineHorizontal = null;
    target.tvGenderValue = null;
    target.llGender = null;
    target.tvMobileValue = null;
    target.themeColor = null;
    target.llTheme = null;
    target.fullscreenloader = null;
    target.tvTapToEdit = null;
    target.imageHolderRl = null;
    target.topImage = null;
    target.topLine = null;
    target.containerCustomToolbarHeader = null;
    target.tvBusinessMobileValue = null;
    target.llMobileBusiness = null;
  }
}
