package com.almevo.controller.listeners;

/**
 * Delivers the item chosen in a single choice list and its index.
 */
public interface OnDomainSelectedListener {
    void onSelected(String result, int index);
}
