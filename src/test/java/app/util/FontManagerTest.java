/*
 * Checks FontManager's interception of web font requests and its typeface fallback. In the
 * matching case, a request whose file name equals a listed asset is answered with that asset's
 * bytes. Every other case shown returns the very response object that was passed in.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Typeface;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;

/** Fonts for web pages and text: web font requests answered from the app's assets, and the monospace face. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aPagesSpecialFontIsAnsweredWithTheListedAssetOfThatName() throws Exception {
        FontManager fonts = new FontManager();
        WebResourceResponse origin = new WebResourceResponse();
        // fontAssets holds asset paths. The request's last segment, apptpl.json, matches the entry
        // that has no folder, and the answer is built from that asset.
        fonts.fontAssets.add("fonts/other.ttf");
        fonts.fontAssets.add("apptpl.json");
        WebResourceResponse answer = fonts.interceptFontRequest(app, origin, "https://site.example/special_font/apptpl.json");
        // The MIME type is the TrueType one even though the asset served is JSON, so the type does
        // not come from the file.
        assertEquals("application/x-font-ttf", answer.getMimeType());
        byte[] expected;
        try (InputStream in = app.getAssets().open("apptpl.json")) {
            expected = in.readAllBytes();
        }
        try (InputStream in = answer.getData()) {
            // The bytes are compared with a direct read of the same asset, which shows the
            // response streams the asset unchanged.
            assertArrayEquals(expected, in.readAllBytes());
        }
        // other requests, a replacement font missing from the assets, or no context: the page's own answer
        assertSame(origin, fonts.interceptFontRequest(app, origin, "https://site.example/a.css"));
        assertSame(origin, fonts.interceptFontRequest(app, origin, "https://site.example/client_font/custom.TTF"));
        assertSame(origin, fonts.interceptFontRequest(null, origin, "https://site.example/special_font/apptpl.json"));
    }

    @Test
    public void untilACustomFaceIsLoadedTheTypefaceIsTheSystemMonospace() {
        FontManager fonts = new FontManager();
        // With nothing loaded, getTypeface gives Typeface.MONOSPACE. A load from a missing asset
        // returns that same fallback instead of throwing.
        assertSame(Typeface.MONOSPACE, fonts.getTypeface());
        assertSame(Typeface.MONOSPACE, fonts.loadTypeface(app, "fonts/missing.ttf"));
    }
}
