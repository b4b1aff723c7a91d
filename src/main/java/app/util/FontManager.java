/*
 * Singleton that holds a font loaded from the app's assets and applies it in two ways. For native
 * views, it overwrites the static Typeface.MONOSPACE through reflection. For the imported WebView,
 * it injects an @font-face rule whose source URL is later answered from assets by
 * interceptFontRequest. The injected URL and the string checked in interceptFontRequest must stay
 * identical, or pages keep their own fonts. customTypeface is loaded once and then reused.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import app.config.AppFeatureConfig;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;

public class FontManager {
    public Typeface customTypeface;
    /**
     * Asset path served for the custom font URL. The replaceMonospaceFont parameter of the same
     * name shadows this field.
     */
    public final String fontPath = "fonts/source_han_serif_cn_medium.otf";
    public final ConcurrentHashMap<String, Typeface> cache = new ConcurrentHashMap<>();
    public final List<String> fontAssets = new ArrayList<>();

    /**
     * 单例实现
     */
    public static class Holder {
        /**
         * The nested holder defers construction until first access and relies on JVM class
         * initialization to create exactly one instance.
         */
        public static final FontManager instance = new FontManager();

        public static FontManager getInstance() {
            return instance;
        }
    }

    public static FontManager getInstance() {
        return Holder.getInstance();
    }


    /**
     * 替换系统默认等宽字体
     */
    public void replaceMonospaceFont(Context context, String fontPath) {
        // 检查字体路径是否为空
        if (TextUtils.isEmpty(fontPath)) {
            return;
        }
        try {
            // Reflection replaces the static MONOSPACE field itself, so later reads of
            // Typeface.MONOSPACE get the custom face. Any failure here, such as an inaccessible
            // field, is only printed.
            Field mMonospaceField = Typeface.class.getDeclaredField("MONOSPACE");
            mMonospaceField.setAccessible(true);
            // The typeface is loaded only on the first call; later calls reuse it even if a
            // different fontPath is passed.
            if (customTypeface == null) {
                customTypeface = loadTypeface(context, fontPath);
            }
            mMonospaceField.set(null, customTypeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取等宽字体Typeface（用于手动设置）
     */
    public Typeface getMonospaceTypeface() {
        // 创建并返回系统默认等宽Typeface
        return Typeface.create("monospace", Typeface.NORMAL);
    }

    /**
     * 加载字体
     */
    public final Typeface loadTypeface(Context context, String fontPath) {
        try {
            // 加载assets中的字体文件
            return Typeface.createFromAsset(context.getAssets(), fontPath);
        } catch (Exception e) {
            // 加载失败时返回系统等宽字体
            return getMonospaceTypeface();
        }
    }

    public Typeface getTypeface() {
        // Until replaceMonospaceFont has loaded the font, this falls back to the system monospace
        // face.
        if (customTypeface != null) {
            return customTypeface;
        }
        return getMonospaceTypeface();
    }

    /**
     * 注入字体CSS到WebView
     */
    public void injectFontCss(WebView webView) {
        // The feature flag gates injection entirely; when it is off, the page keeps its own fonts
        // and this code triggers no custom font request.
        if (!AppFeatureConfig.shouldInjectFontToH5()) {
            return;
        }
        // 构建CSS字体声明
        String fontCss = "@font-face {" +
                "font-family: '" + "ReplaceFont" + "';" +
                "src: url('/client_font/custom.TTF') format('truetype');" +
                "}\n" +
                "body, html { font-family: '" + "ReplaceFont" + "' !important; }\n";

        // 转义CSS内容以便在JS代码中使用
        String escapedCss = fontCss.replace("`", "\\`");

        // 注入CSS到WebView的document中
        String js = String.format(
                "(function() {" +
                        "  var style = document.createElement('style');" +
                        "  style.innerHTML = `%s`;" +
                        "  document.head.appendChild(style);" +
                        "})();",
                escapedCss
        );

        webView.evaluateJavascript(js, null);
    }

    /**
     * 拦截字体请求并替换为指定字体文件
     *
     * @param context        上下文（用于访问assets）
     * @param originResponse 原始响应
     * @param url            请求的URL
     * @return 处理后的响应
     */
    public WebResourceResponse interceptFontRequest(Context context, WebResourceResponse originResponse, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return originResponse;
        }
        // 检查是否是字体文件请求
        if (url.contains("/client_font/custom.TTF")) {
            // 检查替换字体路径是否为空
            if (!TextUtils.isEmpty(fontPath)) {
                try {
                    // 创建响应并用替换字体文件
                    WebResourceResponse response = new WebResourceResponse(
                            "application/x-font-ttf",
                            "utf-8",
                            context.getAssets().open(fontPath)
                    );
                    return response;
                } catch (IOException e) {
                    e.printStackTrace();
                    // 出错时仍返回原始响应
                }
            }
        }

        if (url.contains("special_font")) {
            if (!fontAssets.isEmpty()) {
                try {
                    // The last path segment is matched as a substring against each asset name, and
                    // the first match is used: '.../special_font/a.ttf' picks the first asset
                    // containing 'a.ttf'.
                    String fileNamePart = url.substring(url.lastIndexOf("/") + 1);
                    List<String> replacementAssets = CollectionsKt.filter(fontAssets, item -> item.contains(fileNamePart));
                    String targetFontPath = replacementAssets.isEmpty() ? "" : replacementAssets.get(0);
                    WebResourceResponse response = new WebResourceResponse(
                            "application/x-font-ttf",
                            "utf-8",
                            context.getAssets().open(targetFontPath)
                    );
                    return response;
                } catch (IOException e) {
                    e.printStackTrace();
                    // 出错时仍返回原始响应
                }
            }
        }

        return originResponse;
    }
}
