/*
 * Shows a bottom sheet with edit, delete and optional crop buttons, and reports the choice to
 * listeners passed to its constructor. onCreateView inflates the layout, binds the buttons and
 * applies the labels and crop visibility found in the arguments. Each click first dismisses the
 * sheet and then calls the listener for that button. A listener that is null is skipped.
 */
package com.almevo.ui.fragments.profile;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.listeners.ChangePhotoListener;
import com.almevo.controller.listeners.DialogClickListener;

public class EditDeleteAddressFragment extends BottomSheetDialogFragment {

    DialogClickListener buttonListener;
    ChangePhotoListener cropListener;

    @Bind(R.id.button_edit)
    Button buttonEdit;
    @Bind(R.id.button_delete)
    Button buttonDelete;
    @Bind(R.id.button_crop)
    Button buttonCrop;

    /**
     * Android uses this constructor when it recreates the fragment. Both listeners are then null,
     * so clicks only dismiss the sheet.
     */
    public EditDeleteAddressFragment(){}

    public EditDeleteAddressFragment(DialogClickListener buttonListener){
        this.buttonListener = buttonListener;
    }

    public EditDeleteAddressFragment(DialogClickListener buttonListener, ChangePhotoListener cropPhotoListener) {
        this.buttonListener = buttonListener;
        this.cropListener = cropPhotoListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the passed inflater and container are not
        // used.
        View view = View.inflate(getContext(), R.layout.bottom_sheet_edit_delete, null);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String postiveButtonTitle = bundle.getString("postive");
            String nagtiveButtonTitle = bundle.getString("nagtive");

            // A missing key reads as false, which hides the crop button. With no arguments at all,
            // the button keeps the visibility set in the layout.
            boolean isCropNeeded = bundle.getBoolean("isCropNeeded",false);

            // Both titles must be present for either one to change. If one is missing, both
            // buttons keep their layout texts.
            if (postiveButtonTitle != null && nagtiveButtonTitle != null && buttonDelete!= null) {
                buttonDelete.setText(nagtiveButtonTitle);
                buttonEdit.setText(postiveButtonTitle);
            }

            if(isCropNeeded){
                buttonCrop.setVisibility(View.VISIBLE);
            }else {
                buttonCrop.setVisibility(View.GONE);
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    @OnClick({R.id.button_edit, R.id.button_delete,R.id.button_crop})
    public void onClick(View v) {
        switch (v.getId()){
            // Edit and delete share one listener and are told apart by the boolean: true for edit,
            // false for delete.
            case R.id.button_edit:
                dismiss();
                if(buttonListener!=null) {
                    buttonListener.clickonButton(true);
                }
                break;
            case R.id.button_crop:
                dismiss();
                if(cropListener!=null) {
                    cropListener.onCropPhoto();
                }
                break;
            case R.id.button_delete:
                dismiss();
                if(buttonListener!=null) {
                    buttonListener.clickonButton(false);
                }
                break;
        }
    }


}
