// Stand-in for MPAndroidChart 3.0.x components.Description: only switched on or off (this stand-in draws no
// description).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
