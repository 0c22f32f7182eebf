/*
 * Shows the installed app version. onCreate binds the version TextView, and viewInitialized reads
 * versionName from the package manager and formats it into the about_version string.
 */
package com.almevo.ui.activites;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.modules.com.appbase.BaseActivity;

/**
 * About the app: its name and the installed version.
 */
public class ActivityAboutAlmevo extends BaseActivity {

    @Bind(R.id.tv_about_version)
    TextView tvAboutVersion;

    @Override
    protected int contentViewId() {
        return R.layout.activity_about_almevo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        // If the package lookup throws, version keeps this blank value, and the label is still set
        // with it.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvAboutVersion.setText(getString(R.string.about_version, version));
    }
}
