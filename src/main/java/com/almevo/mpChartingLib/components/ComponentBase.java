/* Stand-in for the vendored chart library (a renderer): only the members the app calls, drawing simply. */
package com.almevo.mpChartingLib.components;

/** A part of a chart that can be switched off. */
public abstract class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
