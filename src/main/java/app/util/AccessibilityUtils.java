/*
 * Static helpers that attach spoken descriptions and announcements to views and report whether the
 * system accessibility service is on; each returns quietly on a null view or context or on empty
 * text.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

public class AccessibilityUtils {
    /**
     * 设置无障碍描述.
     *
     * @param description 描述内容
     */
    public static void setDescription(View view, String description) {
        // An empty description is skipped rather than clearing an existing one, so an earlier
        // label stays on the view.
        if (view == null || TextUtils.isEmpty(description)) {
            return;
        }

        view.setContentDescription(description);
    }

    /**
     * 公告播报.
     *
     * @param message 播报内容
     */
    public static void announce(View view, String message) {
        if (view == null || TextUtils.isEmpty(message)) {
            return;
        }

        view.announceForAccessibility(message);
    }

    /**
     * 无障碍或辅助功能是否被开启.
     */
    public static boolean isAccessibilityEnabled(Context context) throws RuntimeException {
        if (context == null) {
            return false;
        }
        AccessibilityManager manager =
                (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

        return manager.isEnabled();
    }
}
