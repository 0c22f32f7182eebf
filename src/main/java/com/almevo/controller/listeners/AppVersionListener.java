package com.almevo.controller.listeners;

import com.almevo.datamodals.responsemodal.CheckVersion;

/**
 * Delivers the app version check: compulsory is true when the update is forced.
 */
public interface AppVersionListener {
    void onVersionResult(boolean compulsory, CheckVersion checkVersion);
}
