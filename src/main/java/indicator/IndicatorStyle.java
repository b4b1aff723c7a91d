/*
 * Holds the colors, text sizes and line size an indicator is drawn with, seeded from pixel
 * defaults computed once at class load; the color setters return this so calls can be chained.
 */
package indicator;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;

public class IndicatorStyle {
    /**
     * These are computed from Resources.getSystem() display metrics when the class loads, not from
     * an app context.
     */
    public static final int largeTextSizePx = dpToPx(22.0f);
    public static final int selectedTextSizePx = dpToPx(24.0f);
    public static final int lineHeightPx = dpToPx(3.0f);
    public static final int lineWidthPx = dpToPx(3.0f);
    /**
     * indicatorType and scrollState start at 0 and have getters but no setters in this class.
     */
    public int indicatorType;
    public int scrollState;
    public int normalTextSize = largeTextSizePx;
    public int selectedTextSize = selectedTextSizePx;
    public int normalColor = Color.parseColor("#eeeeee");
    public int selectedColor = Color.parseColor("#E02717");
    public int lineWidth = lineWidthPx;
    public int lineHeight = lineHeightPx;

    public static int dpToPx(float dp) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and the cast truncates. At density 2.75, 22dp
        // gives 60.5, which becomes 60.
        return (int) TypedValue.applyDimension(1, dp, Resources.getSystem().getDisplayMetrics());
    }

    public int getScrollState() {
        return this.scrollState;
    }

    public int getLineHeight() {
        return this.lineHeight;
    }

    public int getIndicatorType() {
        return this.indicatorType;
    }

    public int getNormalColor() {
        return this.normalColor;
    }

    public int getLineWidth() {
        return this.lineWidth;
    }

    public int getSelectedColor() {
        return this.selectedColor;
    }

    public int getSelectedTextSize() {
        return this.selectedTextSize;
    }

    public IndicatorStyle setNormalColor(int color) {
        this.normalColor = color;
        return this;
    }

    public IndicatorStyle setSelectedColor(int color) {
        this.selectedColor = color;
        return this;
    }
}
