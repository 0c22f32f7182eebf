package com.almevo.controller.listeners;

/**
 * Delivers one string result.
 */
public interface StringCallback {
    void onResult(String result);
}
