/*
 * Declares a screen with layout id 0 and an empty viewInitialized, so it sets up nothing itself.
 */
package com.almevo.ui.activites;

import com.almevo.modules.com.appbase.BaseActivity;

public class ActivityWelcome extends BaseActivity {

    @Override
    protected int contentViewId() {
        return 0;
    }

    @Override
    protected void viewInitialized() {

    }
}
