/*
 * Detects the soft keyboard by comparing a view's bottom with the window's visible display frame,
 * and can pad the content's first child so it stays above the keyboard. addKeyboardListener clears
 * adjustResize, then reacts on each global layout pass. The static keyboardHeight is the baseline
 * gap recorded while no keyboard is shown, and getKeyboardHeightOffset subtracts it.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function1;

public class KeyboardHelper {

    public static int keyboardHeight;

    public static void adjustForActivity(Activity activity) {
        Window window = activity.getWindow();
        // With no listener the layout callback never pads anything, so this call only clears
        // adjustResize and installs the observer.
        addKeyboardListener(window, null);
    }

    public static void addKeyboardListener(Window window, Function1<Integer, Boolean> listener) {
        // 移除 adjustResize 软键盘模式
        window.setSoftInputMode(window.getAttributes().softInputMode & ~WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        FrameLayout content = (FrameLayout) window.findViewById(android.R.id.content);
        View decorView = content.getChildAt(0);
        if (decorView == null) {
            return;
        }
        final int decorPaddingBottom = decorView.getPaddingBottom();
        // A single-element array gives the lambda a mutable last-seen height, so padding is
        // reconsidered only when that height changes.
        final int[] heightOffset = {getKeyboardHeight(window)};

        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int heightDifference = getKeyboardHeight(window);
            if (heightOffset[0] == heightDifference) {
                return;
            }

            // Padding is applied only when the listener returns true. The bottom is computed from
            // the original padding each time, so repeated changes do not accumulate.
            if (listener != null && listener.invoke(heightDifference)) {
                decorView.setPadding(
                        decorView.getPaddingLeft(),
                        decorView.getPaddingTop(),
                        decorView.getPaddingRight(),
                        decorPaddingBottom + getKeyboardHeightOffset(window)
                );
            }

            heightOffset[0] = heightDifference;
        });
    }

    public static int getKeyboardHeight(Window window) {
        View rootView = window.findViewById(android.R.id.content);
        if (rootView == null) {
            return 0;
        }
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int diff = Math.abs(rootView.getBottom() - r.bottom);
        //差值超过阈值认为键盘弹出
        return diff > com.blankj.utilcode.util.BarUtils.getStatusBarHeight() + com.blankj.utilcode.util.BarUtils.getNavBarHeight() ? diff : 0;
    }

    /**
     * 获取剩余键盘高度
     */
    public static int getKeyboardHeightOffset(Window window) {
        View decorView = window.getDecorView();

        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int diff = Math.abs(decorView.getBottom() - rect.bottom);

        //差值超过阈值认为键盘弹出
        if (diff > com.blankj.utilcode.util.BarUtils.getNavBarHeight() + com.blankj.utilcode.util.BarUtils.getStatusBarHeight()) {
            return diff - keyboardHeight;
        }

        keyboardHeight = diff;
        return 0;
    }
}
