package com.almevo.modules.com.appbase;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates getLayoutid(), binds the ButterKnife views, then calls
 * initViewHere(view) and processBundle(getArguments()).
 */
public abstract class BaseFragment extends Fragment {

    protected BaseActivity contextActivity;
    /**
     * True while the fragment's views exist (onCreateView to onDestroyView).
     */
    public boolean isOnScreen;
    protected boolean isOnProcess;

    protected abstract int getLayoutid();

    protected abstract void initViewHere(View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            contextActivity = (BaseActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutid(), container, false);
        ButterKnife.bind(this, view);
        isOnScreen = true;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewHere(view);
        if (getArguments() != null) {
            processBundle(getArguments());
        }
    }

    @Override
    public void onDestroyView() {
        isOnScreen = false;
        super.onDestroyView();
    }

    /**
     * Reads the fragment's arguments once its views are ready (not called when it has none).
     */
    public void processBundle(Bundle bundle) {
    }

    /**
     * Scrolls the fragment's list back to its top (when its tab is tapped again).
     */
    public void smoothScroll() {
    }
}
