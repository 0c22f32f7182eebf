/*
 * Shows a bottom sheet asking about a permission, with a title, a message and an optional image
 * read from the arguments. The three-argument constructor stores a DialogClickListener and a flag
 * that relabels the buttons to point at app settings. Either button dismisses the sheet and then
 * reports the choice to the listener: false for cancel, true for proceed. When the dialog shows,
 * the sheet gets a fixed peek height.
 */
package com.almevo.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.listeners.DialogClickListener;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.PendingAction;

public class FragmentAskPermission extends BottomSheetDialogFragment {

    View rootView;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.b_cancel)
    TextView bCancel;
    @Bind(R.id.b_proceed)
    TextView bProceed;
    private Bundle arguments;

    private PendingAction permissionState = PendingAction.NONE;
    @Bind(R.id.image_view)
    ImageView imageView;
    /**
     * When true, onCreateView replaces the default button texts with a settings prompt.
     */
    boolean showSettings = false;
    DialogClickListener listener;

    public FragmentAskPermission() {

    }

    /**
     * Stores the listener that onClick notifies and the settings flag that onCreateView reads.
     */
    public FragmentAskPermission(BaseActivity activity, boolean showSettings,
                                 DialogClickListener listener) {
        this.listener = listener;
        this.showSettings = showSettings;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so it has no CoordinatorLayout params until the
        // dialog attaches it. That is why the show listener reads the params from the parent
        // later.
        rootView = View.inflate(getContext(), R.layout.fragment_ask_permission, null);
        ButterKnife.bind(this, rootView);
        arguments = this.getArguments();
        // Any exception while filling the views is caught and ignored, so the sheet still appears
        // with whatever was set before the failure.
        try {
            if (arguments != null) {
                tvTitle.setText(arguments.getString("TITLE"));
                tvMessage.setText(arguments.getString("MESSAGE_KEY"));
            }
            if (showSettings) {
                bCancel.setText("Not Now");
                bProceed.setText("Go to app settings");
            }
            // Only a positive IMAGE value is used as a drawable id. A missing key reads as 0 and
            // leaves the image view as the layout defines it.
            if (arguments.getInt("IMAGE") > 0) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(arguments.getInt("IMAGE"));
            }
        } catch (Exception ex) {

        }
        // The parent view and its behavior exist only once the dialog is shown, so the peek height
        // is set here rather than during inflation.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) rootView.getParent()).getLayoutParams();
                BottomSheetBehavior behavior = (BottomSheetBehavior) layoutParams.getBehavior();
                // setPeekHeight takes pixels, so the collapsed sheet is 1000 px tall whatever the
                // screen density.
                behavior.setPeekHeight(1000);

            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(FragmentAskPermission.this);
    }


    @OnClick({R.id.b_cancel, R.id.b_proceed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_cancel:
                // The sheet is dismissed before the listener is called back; with a null listener
                // the sheet simply closes.
                dismiss();
                if (listener != null) {
                    listener.clickonButton(false);
                }
                break;
            case R.id.b_proceed:
                dismiss();
                if (listener != null) {
                    listener.clickonButton(true);
                }
                break;
        }
    }
}
