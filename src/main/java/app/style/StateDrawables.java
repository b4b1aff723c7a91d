package app.style;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Drawable辅助生成类
 */

public class StateDrawables {
    /**
     * 创建按钮图片
     *
     * @param radius 圆角弧度
     * @param color  背景色
     * @return 图片
     */
    public static StateListDrawable createButtonDrawable(int radius, int color) {
        // The pressed state uses the normal colour darkened to 80%.
        int pressedColor = ColorUtils.darken(color);
        return createStateDrawable(radius, pressedColor, color);
    }

    /**
     * 创建带按下状态的背景图片
     *
     * @param radius 圆角弧度
     * @param press  按下颜色
     * @param normal 正常颜色
     * @return 图片
     */
    public static StateListDrawable createStateDrawable(int radius, int press, int normal) {
        Drawable pressed = createRoundedRect(radius, press);
        Drawable normalDrawable = createRoundedRect(radius, normal);
        return createStateList(pressed, normalDrawable);
    }

    /**
     * 创建矩形
     *
     * @param radius 圆角弧度
     * @param color  颜色
     * @return 矩形
     */
    public static GradientDrawable createRoundedRect(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        return drawable;
    }

    /**
     * 组合按下、正常和不可用三种状态的背景
     *
     * @param pressed      按下时Drawable
     * @param notCheckable 正常时Drawable
     */
    public static StateListDrawable createStateList(Drawable pressed, Drawable notCheckable) {
        // 使用StateListDrawable来设置背景Drawable
        StateListDrawable stateListDrawable = new StateListDrawable();

        // Needs both enabled and pressed, so a pressed but disabled view falls through to the
        // empty-state entry.
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, pressed);


        // 注意：pressed状态必须先于普通状态添加，否则没有pressed效果
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, notCheckable);

        // The disabled look is always grey with radius 10, whatever radius the caller passed.
        GradientDrawable disabledDrawable = createRoundedRect(10, Color.GRAY);
        // The empty state set matches any state, so it must stay last. It catches disabled views.
        stateListDrawable.addState(new int[]{}, disabledDrawable);

        return stateListDrawable;
    }
}
