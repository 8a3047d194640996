// Stand-in for MPAndroidChart's Description (library not served here): kept as a setting; the BarChart
// stand-in draws no description.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
