package com.almevo.controller.listeners;

import com.almevo.datamodals.searchmodals.Value;

import java.util.List;

/**
 * Delivers the values chosen in a filter dialog and the position chosen.
 */
public interface FilterSelectListener {
    void onFilterSelected(List<Value> values, int position);
}
