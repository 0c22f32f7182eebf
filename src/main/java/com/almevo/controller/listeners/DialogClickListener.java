package com.almevo.controller.listeners;

/**
 * Answer of a yes/no dialog: true for the positive button.
 */
public interface DialogClickListener {
    void clickonButton(boolean isPositive);
}
