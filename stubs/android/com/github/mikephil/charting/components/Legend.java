// Stand-in for MPAndroidChart's Legend (library not served here): kept as a setting; the BarChart
// stand-in draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
