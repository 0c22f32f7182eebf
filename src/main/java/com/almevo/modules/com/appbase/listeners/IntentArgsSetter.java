package com.almevo.modules.com.appbase.listeners;

import android.content.Intent;

/**
 * Puts a screen's extras on the Intent that BaseActivity.switchActivity is about to send.
 */
public interface IntentArgsSetter {

    void setArgsIntent(Intent intent);
}
