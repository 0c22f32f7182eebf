package com.almevo.modules.com.appbase;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.fragments.profile.ShareBotamDialog;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout from contentViewId(), binds the ButterKnife views,
 * then hands over to viewInitialized(). Also holds the screen's extras and the switchActivity
 * helpers every screen uses to open the next one.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();

    protected BaseActivity mContextActivity = this;
    /**
     * The extras of the Intent that started this screen; null when it had none.
     */
    protected Bundle intentBundle;
    protected SharedPrefUtils sharedPrefs;
    /**
     * True while the screen's views exist (onCreate to onDestroy): late callbacks check it before
     * touching views.
     */
    public boolean isOnScreen;
    /**
     * Set by screens while a request is running, so that a second tap does not send it again.
     */
    protected boolean isOnProcess;

    private ShareBotamDialog shareBotamDialog;

    protected abstract int contentViewId();

    protected abstract void viewInitialized();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intentBundle = getIntent().getExtras();
        sharedPrefs = SharedPrefUtils.getInstance(this);
        isOnScreen = true;
        setContentView(contentViewId());
        ButterKnife.bind(this);
        viewInitialized();
    }

    @Override
    protected void onDestroy() {
        isOnScreen = false;
        if (shareBotamDialog != null && shareBotamDialog.isShowing()) {
            shareBotamDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The share sheet shown over this screen; it gets the permission results it asked for.
     */
    public void setShareBotamDialog(ShareBotamDialog shareBotamDialog) {
        this.shareBotamDialog = shareBotamDialog;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (shareBotamDialog != null) {
            shareBotamDialog.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    private Intent buildIntent(Class<?> target, IntentArgsSetter argsSetter) {
        Intent intent = new Intent(this, target);
        if (argsSetter != null) {
            argsSetter.setArgsIntent(intent);
        }
        return intent;
    }

    public void switchActivity(Class<?> target, boolean finishCurrent) {
        switchActivity(target, finishCurrent, null, false);
    }

    public void switchActivity(Class<?> target, boolean finishCurrent, boolean clearTop) {
        switchActivity(target, finishCurrent, null, clearTop);
    }

    public void switchActivity(Class<?> target, boolean finishCurrent, IntentArgsSetter argsSetter) {
        switchActivity(target, finishCurrent, argsSetter, false);
    }

    /**
     * @param clearTop when the target already runs in this task, the screens above it are closed
     */
    public void switchActivity(Class<?> target, boolean finishCurrent, IntentArgsSetter argsSetter, boolean clearTop) {
        Intent intent = buildIntent(target, argsSetter);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startActivity(intent);
        if (finishCurrent) {
            finish();
        }
    }

    public void switchActivity(Class<?> target, int requestCode) {
        switchActivity(target, requestCode, null);
    }

    /**
     * Starts the target for a result, which comes back to onActivityResult under requestCode.
     */
    public void switchActivity(Class<?> target, int requestCode, IntentArgsSetter argsSetter) {
        startActivityForResult(buildIntent(target, argsSetter), requestCode);
    }

    /**
     * Starts the target as the only screen of a new task, closing every screen before it.
     */
    public void switchActivityCleanHistory(Class<?> target, IntentArgsSetter argsSetter) {
        Intent intent = buildIntent(target, argsSetter);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
