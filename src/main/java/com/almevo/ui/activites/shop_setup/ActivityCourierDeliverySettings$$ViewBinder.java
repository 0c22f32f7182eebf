/*
 * Binds the courier delivery settings screen's views into the activity's fields by id and casts
 * each to its field's declared type. Clickable views get debounced listeners that all call the
 * activity's single onClick dispatcher. Each view is looked up, stored on the target and given a
 * listener before the next lookup reuses the local variable. unbind later drops the field
 * references.
 */
package com.almevo.ui.activites.shop_setup;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;
import com.almevo.ui.custom_views.PrefixEditTexMine;

/**
 * The type parameter lets the same binder fill ActivityCourierDeliverySettings or any subclass by
 * writing straight into its package-visible fields.
 */
public class ActivityCourierDeliverySettings$$ViewBinder<T extends ActivityCourierDeliverySettings> implements ButterKnife.ViewBinder<T>{

    /**
     * The binder holds no state, so one instance can bind any number of targets.
     */
    public ActivityCourierDeliverySettings$$ViewBinder(){

    }

    /**
     * Looks up each view in source through finder, which fails with the quoted description when an
     * id is missing from the layout or the view has the wrong class. The view is then stored on
     * target, and some views also get a listener.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source){
        View view;
        // back_button is one of eight ids whose clicks reach target.onClick. The description names
        // both the field and the method, so a lookup failure says which of the two needed the
        // view.
        view = (View) finder.findRequiredView(source, R.id.back_button, "field \'backButton\' and method \'onClick\'");
        target.backButton = (ImageButton)finder.castView(view, R.id.back_button, "field \'backButton\'");
        // DebouncingOnClickListener drops a click that arrives before an earlier debounced click
        // has been handled, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // These are display-only views: they are bound and cast, with no listener.
        view = (View) finder.findRequiredView(source, R.id.text_heade_title, "field \'textHeadeTitle\'");
        target.textHeadeTitle = (TextView)finder.castView(view, R.id.text_heade_title, "field \'textHeadeTitle\'");
        view = (View) finder.findRequiredView(source, R.id.top_done_button, "field \'topDoneButton\'");
        target.topDoneButton = (Button)finder.castView(view, R.id.top_done_button, "field \'topDoneButton\'");
        view = (View) finder.findRequiredView(source, R.id.tv_hint_courier_service, "field \'tvHintCourierService\'");
        target.tvHintCourierService = (TextView)finder.castView(view, R.id.tv_hint_courier_service, "field \'tvHintCourierService\'");

        view = (View) finder.findRequiredView(source, R.id.tv_courier_help, "field \'tvCourierHelp\' and method \'onClick\'");
        target.tvCourierHelp = (TextView)finder.castView(view, R.id.tv_courier_help, "field \'tvCourierHelp\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

         // inputCharges is cast to the custom PrefixEditTexMine, so the view with this id in the
         // layout must be that class or a subclass, or castView fails.
         view= (View) finder.findRequiredView(source, R.id.input_charges, "field \'inputCharges\'");
        target.inputCharges = (PrefixEditTexMine)finder.castView(view, R.id.input_charges, "field \'inputCharges\'");
        view = (View) finder.findRequiredView(source, R.id.input_layout_charges, "field \'inputLayoutCharges\'");
        target.inputLayoutCharges = (TextInputLayout)finder.castView(view, R.id.input_layout_charges, "field \'inputLayoutCharges\'");
        view = (View) finder.findRequiredView(source, R.id.free_shipping_switch, "field \'freeShippingSwitch\'");
        target.freeShippingSwitch = (SwitchCompat)finder.castView(view, R.id.free_shipping_switch, "field \'freeShippingSwitch\'");

        // onClick treats this id as the save action and also guards it against running while a
        // request is already in progress.
        view = (View) finder.findRequiredView(source, R.id.button_proceed, "field \'buttonProceed\' and method \'onClick\'");
        target.buttonProceed = (Button)finder.castView(view, R.id.button_proceed, "field \'buttonProceed\'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // topLayout is the scroll container that the activity keeps hidden until the delivery
        // preference has loaded.
        view = (View) finder.findRequiredView(source, R.id.top_lyt, "field \'topLayout\'");
        target.topLayout = (ScrollView)finder.castView(view, R.id.top_lyt, "field \'topLayout\'");
        view = (View) finder.findRequiredView(source, R.id.all_india_image, "field \'allIndiaImage\'");
        target.allIndiaImage = (ImageView)finder.castView(view, R.id.all_india_image, "field \'allIndiaImage\'");

        view = (View) finder.findRequiredView(source, R.id.all_india_layout, "field \'allIndiaLayout\' and method \'onClick\'");
        target.allIndiaLayout = (LinearLayout)finder.castView(view, R.id.all_india_layout, "field \'allIndiaLayout\'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.local_image, "field \'localImage\'");
        target.localImage = (ImageView)finder.castView(view, R.id.local_image, "field \'localImage\'");
        view = (View) finder.findRequiredView(source, R.id.tv_local, "field \'tvLocal\'");
        target.tvLocal = (TextView)finder.castView(view, R.id.tv_local, "field \'tvLocal\'");

        view = (View) finder.findRequiredView(source, R.id.loacl_layout, "field \'loaclLayout\' and method \'onClick\'");
        target.loaclLayout = (LinearLayout)finder.castView(view, R.id.loacl_layout, "field \'loaclLayout\'");

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.mycourier_image, "field \'mycourierImage\'");
        target.mycourierImage = (ImageView)finder.castView(view, R.id.mycourier_image, "field \'mycourierImage\'");
        view = (View) finder.findRequiredView(source, R.id.tv_mycourier, "field \'tvMycourier\'");
        target.tvMycourier = (TextView)finder.castView(view, R.id.tv_mycourier, "field \'tvMycourier\'");
        // mycourierHintIv is cast to TextView, and tvMycourierEdit below is cast to LinearLayout.
        // Each cast follows the field's declared type, so the layout and the field must change
        // together.
        view = (View) finder.findRequiredView(source, R.id.mycourier_hint_iv, "field \'mycourierHintIv\' and method \'onClick\'");
        target.mycourierHintIv = (TextView)finder.castView(view, R.id.mycourier_hint_iv, "field \'mycourierHintIv\'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_mycourier_edit, "field \'tvMycourierEdit\' and method \'onClick\'");
        target.tvMycourierEdit = (LinearLayout)finder.castView(view, R.id.tv_mycourier_edit, "field \'tvMycourierEdit\'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.mycourier_layout, "field \'mycourierLayout\' and method \'onClick\'");
        target.mycourierLayout = (LinearLayout)finder.castView(view, R.id.mycourier_layout, "field \'mycourierLayout\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

         // The last two bindings need no listener, because the activity only changes their
         // visibility and text.
         view = (View) finder.findRequiredView(source, R.id.mycourier_count_tv, "field \'mycourierCountTv\'");
        target.mycourierCountTv = (TextView)finder.castView(view, R.id.mycourier_count_tv, "field \'mycourierCountTv\'");
        view = (View) finder.findRequiredView(source, R.id.lyt_mycourier_hint, "field \'lytMycourierHint\'");
        target.lytMycourierHint = (LinearLayout)finder.castView(view, R.id.lyt_mycourier_hint, "field \'lytMycourierHint\'");
    }

    /**
     * Nulls all 22 bound fields so target no longer refers to the views. The click listeners set
     * in bind stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.backButton = null;
        target.textHeadeTitle = null;
        target.topDoneButton = null;
        target.tvHintCourierService = null;
        target.tvCourierHelp = null;
        target.inputCharges = null;
        target.inputLayoutCharges = null;
        target.freeShippingSwitch = null;
        target.buttonProceed = null;
        target.topLayout = null;
        target.allIndiaImage = null;
        target.allIndiaLayout = null;
        target.localImage = null;
        target.tvLocal = null;
        target.loaclLayout = null;
        target.mycourierImage = null;
        target.tvMycourier = null;
        target.mycourierHintIv = null;
        target.tvMycourierEdit = null;
        target.mycourierLayout = null;
        target.mycourierCountTv = null;
        target.lytMycourierHint = null;
    }
}
