/* Stand-in for the vendored chart library (a renderer): only the members the app calls, drawing simply. */
package com.almevo.mpChartingLib.components;

/** The chart's legend; this stand-in draws none. */
public class Legend extends ComponentBase {
}
