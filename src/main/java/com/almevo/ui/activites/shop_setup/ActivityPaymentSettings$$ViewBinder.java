/*
 * Connects ActivityPaymentSettings to its layout through ButterKnife's ViewBinder contract. bind
 * finds each required view by resource id in the given source, casts it to the type of the
 * matching activity field and stores it there; unbind sets those fields back to null. Views whose
 * clicks the activity handles also get a DebouncingOnClickListener. All but one forward the
 * clicked view to the target's onClick(View); the guarantee layout calls the no-argument
 * onClick(). ButterKnife.bind(this) in the activity's onCreate drives bind, so the views can only
 * be found once the activity's content view exists.
 */
package com.almevo.ui.activites.shop_setup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

/**
 * T may be ActivityPaymentSettings or any subclass of it. Fields are assigned directly on the
 * target, so every field named here must stay non-private in the activity and keep a type that the
 * found view can be cast to.
 */
public class ActivityPaymentSettings$$ViewBinder<T extends ActivityPaymentSettings> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when source has no view with that id, so a
   * layout missing any of these ids stops binding at that view. The quoted description only feeds
   * that error message. source is the object searched for views, which is the activity when
   * ButterKnife.bind(this) is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every view that also needs a click listener, so the listener goes on the
    // same object that was stored in the field.
    View view;
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances.
    // After a handled click it ignores further clicks until the main thread re-enables it, which
    // keeps a fast double tap from firing two handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one expression. castView reports an error
    // naming the field if the view's class does not fit the field's declared type.
    target.textHeadeTitle = finder.castView(finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'"), R.id.text_heade_title, "field 'textHeadeTitle'");
    target.topDoneButton = finder.castView(finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton'"), R.id.top_done_button, "field 'topDoneButton'");
    target.customToolbarInner = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_inner, "field 'customToolbarInner'"), R.id.custom_toolbar_inner, "field 'customToolbarInner'");
    target.customToolbarHeader = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'"), R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    target.tvFreechargeStatus = finder.castView(finder.findRequiredView(source, R.id.tv_freecharge_status, "field 'tvFreechargeStatus'"), R.id.tv_freecharge_status, "field 'tvFreechargeStatus'");
    // The FreeCharge learn-more, connect and manage views all route to the same onClick(View). The
    // activity tells them apart by view id, so each id here must also appear in that method's
    // switch.
    view = finder.findRequiredView(source, R.id.button_freecharge_learnmore, "field 'buttonFreechargeLearnmore' and method 'onClick'");
    target.buttonFreechargeLearnmore = finder.castView(view, R.id.button_freecharge_learnmore, "field 'buttonFreechargeLearnmore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_freecharge_connect, "field 'buttonFreechargeConnect' and method 'onClick'");
    target.buttonFreechargeConnect = finder.castView(view, R.id.button_freecharge_connect, "field 'buttonFreechargeConnect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.freechargeSwitch = finder.castView(finder.findRequiredView(source, R.id.freecharge_switch, "field 'freechargeSwitch'"), R.id.freecharge_switch, "field 'freechargeSwitch'");
    target.tvFreechargeEmail = finder.castView(finder.findRequiredView(source, R.id.tv_freecharge_email, "field 'tvFreechargeEmail'"), R.id.tv_freecharge_email, "field 'tvFreechargeEmail'");
    target.tvFreechargePhone = finder.castView(finder.findRequiredView(source, R.id.tv_freecharge_phone, "field 'tvFreechargePhone'"), R.id.tv_freecharge_phone, "field 'tvFreechargePhone'");
    view = finder.findRequiredView(source, R.id.button_freecharge_manage, "field 'buttonFreechargeManage' and method 'onClick'");
    target.buttonFreechargeManage = finder.castView(view, R.id.button_freecharge_manage, "field 'buttonFreechargeManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.freechargeBotamLayout = finder.castView(finder.findRequiredView(source, R.id.freecharge_botam_layout, "field 'freechargeBotamLayout'"), R.id.freecharge_botam_layout, "field 'freechargeBotamLayout'");
    // The COD switch gets no click listener here; the activity attaches its own click and
    // checked-change listeners in viewInitialized.
    target.codSwitch = finder.castView(finder.findRequiredView(source, R.id.cod_switch, "field 'codSwitch'"), R.id.cod_switch, "field 'codSwitch'");
    target.serviceLayout = finder.castView(finder.findRequiredView(source, R.id.service_layout, "field 'serviceLayout'"), R.id.service_layout, "field 'serviceLayout'");
    target.codBotamLayout = finder.castView(finder.findRequiredView(source, R.id.cod_botam_layout, "field 'codBotamLayout'"), R.id.cod_botam_layout, "field 'codBotamLayout'");
    target.inputCodCharges = finder.castView(finder.findRequiredView(source, R.id.input_cod_charges, "field 'inputCodCharges'"), R.id.input_cod_charges, "field 'inputCodCharges'");
    target.inputLayoutCodCharges = finder.castView(finder.findRequiredView(source, R.id.input_layout_cod_charges, "field 'inputLayoutCodCharges'"), R.id.input_layout_cod_charges, "field 'inputLayoutCodCharges'");
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    // The proceed button's click reaches onClick(View), which validates and saves. The debounce is
    // one guard against a double submission; the activity's isOnProcess flag is a second one.
    view = finder.findRequiredView(source, R.id.button_proceed, "field 'buttonProceed' and method 'onClick'");
    target.buttonProceed = finder.castView(view, R.id.button_proceed, "field 'buttonProceed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGuarantee = finder.castView(finder.findRequiredView(source, R.id.tv_guarantee, "field 'tvGuarantee'"), R.id.tv_guarantee, "field 'tvGuarantee'");
    // This is the one view whose click goes to the no-argument onClick(), which logs a help event
    // and opens the guarantee article; the clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.garanti_layout, "field 'garantiLayout' and method 'onClick'");
    target.garantiLayout = finder.castView(view, R.id.garanti_layout, "field 'garantiLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // topLine is declared as a plain View in the activity, so it is stored straight from
    // findRequiredView with no cast.
    target.topLine = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.topImage = finder.castView(finder.findRequiredView(source, R.id.top_image, "field 'topImage'"), R.id.top_image, "field 'topImage'");
    target.tvSupport = finder.castView(finder.findRequiredView(source, R.id.tv_support, "field 'tvSupport'"), R.id.tv_support, "field 'tvSupport'");
    target.allIndiaImage = finder.castView(finder.findRequiredView(source, R.id.all_india_image, "field 'allIndiaImage'"), R.id.all_india_image, "field 'allIndiaImage'");
    view = finder.findRequiredView(source, R.id.all_india_layout, "field 'allIndiaLayout' and method 'onClick'");
    target.allIndiaLayout = finder.castView(view, R.id.all_india_layout, "field 'allIndiaLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.localImage = finder.castView(finder.findRequiredView(source, R.id.local_image, "field 'localImage'"), R.id.local_image, "field 'localImage'");
    target.tvLocal = finder.castView(finder.findRequiredView(source, R.id.tv_local, "field 'tvLocal'"), R.id.tv_local, "field 'tvLocal'");
    view = finder.findRequiredView(source, R.id.loacl_layout, "field 'loaclLayout' and method 'onClick'");
    target.loaclLayout = finder.castView(view, R.id.loacl_layout, "field 'loaclLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAllIndiaDiabled = finder.castView(finder.findRequiredView(source, R.id.tv_all_india_diabled, "field 'tvAllIndiaDiabled'"), R.id.tv_all_india_diabled, "field 'tvAllIndiaDiabled'");
    target.mycourierImage = finder.castView(finder.findRequiredView(source, R.id.mycourier_image, "field 'mycourierImage'"), R.id.mycourier_image, "field 'mycourierImage'");
    target.tvMycourier = finder.castView(finder.findRequiredView(source, R.id.tv_mycourier, "field 'tvMycourier'"), R.id.tv_mycourier, "field 'tvMycourier'");
    view = finder.findRequiredView(source, R.id.mycourier_hint_iv, "field 'mycourierHintIv' and method 'onClick'");
    target.mycourierHintIv = finder.castView(view, R.id.mycourier_hint_iv, "field 'mycourierHintIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mycourier_layout, "field 'mycourierLayout' and method 'onClick'");
    target.mycourierLayout = finder.castView(view, R.id.mycourier_layout, "field 'mycourierLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mycourierCountTv = finder.castView(finder.findRequiredView(source, R.id.mycourier_count_tv, "field 'mycourierCountTv'"), R.id.mycourier_count_tv, "field 'mycourierCountTv'");
    // castView takes its return type from the field being assigned, so this view is cast to
    // whatever the activity declares for tvMycourierEdit, a LinearLayout there.
    view = finder.findRequiredView(source, R.id.tv_mycourier_edit, "field 'tvMycourierEdit' and method 'onClick'");
    target.tvMycourierEdit = finder.castView(view, R.id.tv_mycourier_edit, "field 'tvMycourierEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The price-range switch only gets its field here; the activity sets its checked-change
    // listener itself.
    target.priceRangeSwitch = finder.castView(finder.findRequiredView(source, R.id.price_range_switch, "field 'priceRangeSwitch'"), R.id.price_range_switch, "field 'priceRangeSwitch'");
    view = finder.findRequiredView(source, R.id.price_range_hint_tv, "field 'priceRangeHintTv' and method 'onClick'");
    target.priceRangeHintTv = finder.castView(view, R.id.price_range_hint_tv, "field 'priceRangeHintTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputMinimumCharge = finder.castView(finder.findRequiredView(source, R.id.input_minimum_charge, "field 'inputMinimumCharge'"), R.id.input_minimum_charge, "field 'inputMinimumCharge'");
    target.inputLayoutMinimumCharge = finder.castView(finder.findRequiredView(source, R.id.input_layout_minimum_charge, "field 'inputLayoutMinimumCharge'"), R.id.input_layout_minimum_charge, "field 'inputLayoutMinimumCharge'");
    target.inputMaximumCharge = finder.castView(finder.findRequiredView(source, R.id.input_maximum_charge, "field 'inputMaximumCharge'"), R.id.input_maximum_charge, "field 'inputMaximumCharge'");
    target.inputLayoutMaximumCharge = finder.castView(finder.findRequiredView(source, R.id.input_layout_maximum_charge, "field 'inputLayoutMaximumCharge'"), R.id.input_layout_maximum_charge, "field 'inputLayoutMaximumCharge'");
    target.containerCustomToolbarHeader = finder.castView(finder.findRequiredView(source, R.id.container_custom_toolbar_header, "field 'containerCustomToolbarHeader'"), R.id.container_custom_toolbar_header, "field 'containerCustomToolbarHeader'");
    // This is the last lookup, so a failure anywhere earlier leaves this field and all later ones
    // unset.
    target.lytMycourierHint = finder.castView(finder.findRequiredView(source, R.id.lyt_mycourier_hint, "field 'lytMycourierHint'"), R.id.lyt_mycourier_hint, "field 'lytMycourierHint'");
  }

  /**
   * Clears every field that bind set, so the activity stops holding the views after unbinding. The
   * click listeners attached in bind are not removed here and still reference target. A field
   * added to bind needs a matching null assignment in this method.
   */
  @Override public void unbind(T target) {
    target.backButton = null;
    target.textHeadeTitle = null;
    target.topDoneButton = null;
    target.customToolbarInner = null;
    target.customToolbarHeader = null;
    target.tvFreechargeStatus = null;
    target.buttonFreechargeLearnmore = null;
    target.buttonFreechargeConnect = null;
    target.freechargeSwitch = null;
    target.tvFreechargeEmail = null;
    target.tvFreechargePhone = null;
    target.buttonFreechargeManage = null;
    target.freechargeBotamLayout = null;
    target.codSwitch = null;
    target.serviceLayout = null;
    target.codBotamLayout = null;
    target.inputCodCharges = null;
    target.inputLayoutCodCharges = null;
    target.topLayout = null;
    target.buttonProceed = null;
    target.tvGuarantee = null;
    target.garantiLayout = null;
    target.topLine = null;
    target.topImage = null;
    target.tvSupport = null;
    target.allIndiaImage = null;
    target.allIndiaLayout = null;
    target.localImage = null;
    target.tvLocal = null;
    target.loaclLayout = null;
    target.tvAllIndiaDiabled = null;
    target.mycourierImage = null;
    target.tvMycourier = null;
    target.mycourierHintIv = null;
    target.mycourierLayout = null;
    target.mycourierCountTv = null;
    target.tvMycourierEdit = null;
    target.priceRangeSwitch = null;
    target.priceRangeHintTv = null;
    target.inputMinimumCharge = null;
    target.inputLayoutMinimumCharge = null;
    target.inputMaximumCharge = null;
    target.inputLayoutMaximumCharge = null;
    target.containerCustomToolbarHeader = null;
    target.lytMycourierHint = null;
  }
}
