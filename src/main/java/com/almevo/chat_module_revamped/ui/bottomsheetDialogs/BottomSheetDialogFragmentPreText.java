/*
 * Shows a fixed list of canned reply strings in a horizontal bottom sheet. Tapping one puts its
 * text into the host chat's input field and closes the sheet. setupDialog inflates the layout,
 * hooks the sheet behavior so that hiding dismisses the fragment, and builds the list. It then
 * sets an adapter, given this fragment, wrapped in an AdapterWrapper. The host activity must be
 * ActivityChat4 for itemClicked to work.
 */
package com.almevo.chat_module_revamped.ui.bottomsheetDialogs;

import android.app.Dialog;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import lib.recyclerview.animation.adapters.AdapterWrapper;
import lib.recyclerview.animation.animators.ListItemAnimator;

import com.almevo.R;
import com.almevo.chat_module_revamped.adapter.HorizontalPreTextForChatAdapter;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.modules.com.appbase.AppUtils;

import java.util.ArrayList;

public class BottomSheetDialogFragmentPreText extends BottomSheetDialogFragment {
    RecyclerView recyclerView;
    private ArrayList<String> preDefineTextList;
    /**
     * Kept as the general CoordinatorLayout type, and cast to BottomSheetBehavior only when it is
     * used.
     */
    private CoordinatorLayout.Behavior behavior;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.recyclerview, null);
        dialog.setContentView(contentView);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);


        // This lookup must follow setContentView, because only then does the content view have the
        // sheet container as its parent.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        behavior = layoutParams.getBehavior();
        if ((behavior != null) && (behavior instanceof BottomSheetBehavior)) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        recyclerView.setItemAnimator(new ListItemAnimator());

        // Twelve entries made of two phrases alternating six times each. Duplicate strings are
        // kept as separate rows.
        preDefineTextList = new ArrayList<>();
        preDefineTextList.add("We don't offer any discount");
        preDefineTextList.add("it's not available");
        preDefineTextList.add("We don't offer any discount");
        preDefineTextList.add("it's not available");
        preDefineTextList.add("We don't offer any discount");
        preDefineTextList.add("it's not available");
        preDefineTextList.add("We don't offer any discount");
        preDefineTextList.add("it's not available");
        preDefineTextList.add("We don't offer any discount");
        preDefineTextList.add("it's not available");
        preDefineTextList.add("We don't offer any discount");
        preDefineTextList.add("it's not available");


        // The adapter receives this fragment, which exposes itemClicked for taps on a phrase.
        HorizontalPreTextForChatAdapter adp = new HorizontalPreTextForChatAdapter(getActivity(), preDefineTextList, this);

        AppUtils.setupHorizontalLayout(getActivity(), recyclerView, null);
        AdapterWrapper wrappedAdapter = new AdapterWrapper(adp);
        // Set to false on the wrapper before it becomes the RecyclerView's adapter.
        wrappedAdapter.setFirstOnly(false);
        recyclerView.setAdapter(wrappedAdapter);

    }


    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    /**
     * Needs setupDialog to have run and the behavior to be a BottomSheetBehavior. Otherwise the
     * cast or the call throws.
     */
    public void setStateFrag() {
        ((BottomSheetBehavior) behavior).setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    /**
     * Writes the chosen phrase into the host's input field before dismissing, which requires the
     * host to be ActivityChat4.
     */
    public void itemClicked(String str) {
        ((ActivityChat4) getActivity()).setTextInEditText(str);
        dismiss();
    }


}
