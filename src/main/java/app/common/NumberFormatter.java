package app.common;

import android.text.Html;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Counts for display (12000 -> "1.2万") and titles/descriptions as plain one-line text.
 */
public class NumberFormatter {

    /** Below 10000 as is; then in 万 (10^4) and 亿 (10^8) with one decimal, "1.0万" shown as "1万". */
    public static String formatCount(long count) {
        if (count < 10000L) {
            return String.valueOf(count);
        }
        if (count < 100000000L) {
            return oneDecimal(count / 10000.0) + "万";
        }
        return oneDecimal(count / 100000000.0) + "亿";
    }

    /** A title as plain text: HTML tags (search highlights) removed, trimmed; null gives "". */
    public static String format(String title) {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        return Html.fromHtml(title).toString().trim();
    }

    /** A description for a one-line label: plain text with line breaks turned into spaces. */
    public static String formatText(String text) {
        return format(text).replaceAll("\\s*[\\r\\n]+\\s*", " ");
    }

    private static String oneDecimal(double value) {
        String text = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }
}
