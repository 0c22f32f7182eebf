package com.almevo.controller.listeners;

import android.text.Editable;

/**
 * Told after the text of an input changed.
 */
public interface EditableChangeListener {
    void afterTextChanged(Editable editable);
}
