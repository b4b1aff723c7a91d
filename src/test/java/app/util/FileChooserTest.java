/*
 * Checks how a web page's file input is served from a fragment. A plain accept type starts a
 * content picker for result. An image or video type first shows a sheet for choosing between
 * capture and the album. Each request is answered once through the callback, with the chosen URIs
 * or with null. answers records every callback value in order, so its size counts the answers
 * given.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.main.R;
import com.tencent.smtt.sdk.WebChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** A web page's file input: the picker or the sheet opens, and the page gets the chosen files or null once. */
@RunWith(RobolectricTestRunner.class)
public class FileChooserTest {

    /**
     * A minimal fragment that only inflates a small layout, giving fileChooser a host that can
     * start activities for result.
     */
    public static class Page extends BaseFragment {
        @Override
        public int getLayoutId() {
            return R.layout.dialog_loading;
        }
    }

    private final List<Uri[]> answers = new ArrayList<>();
    private FragmentActivity activity;
    private Page page;

    private void openPage() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = new Page();
        // commitNow attaches the fragment at once, so it can start the picker straight away.
        activity.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
    }

    @Test
    public void aFileInputOpensThePickerAndThePageGetsTheChosenFile() {
        openPage();
        FileChooser.FileChooserCompanion.fileChooser(page, answers::add, params(false, ".pdf"));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The leading dot of .pdf is dropped to form the single type passed to the picker.
        assertArrayEquals(new String[]{"pdf"}, picker.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        // A RESULT_OK reply with data answers the page with a one-element array holding that URI.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/1")));
        assertEquals(1, answers.size());
        assertArrayEquals(new Uri[]{Uri.parse("content://files/1")}, answers.get(0));
    }

    @Test
    public void anImageInputOffersTheSheetAndThePageWaitsForTheAlbumPick() {
        openPage();
        FileChooser.FileChooserCompanion.fileChooser(page, answers::add, params(false, "image/*"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(ECardHelperTest.find(sheet.getWindow().getDecorView(), "拍摄"));
        // Choosing the album closes the sheet and starts the picker, and only the picker's result
        // answers the page.
        ECardHelperTest.find(sheet.getWindow().getDecorView(), "从相册选择").performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
        assertTrue(answers.isEmpty()); // closing the sheet by a choice doesn't answer the page
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://images/7")));
        assertEquals(1, answers.size());
        assertArrayEquals(new Uri[]{Uri.parse("content://images/7")}, answers.get(0));

        // cancelling the sheet answers null; so does a new request for one still pending
        FileChooser.FileChooserCompanion.fileChooser(page, answers::add, params(false, "video/*"));
        ShadowDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(2, answers.size());
        assertNull(answers.get(1));
        // The pdf request leaves a picker pending. The capture request first answers that request
        // with null at index 2, then answers itself with null at index 3.
        FileChooser.FileChooserCompanion.fileChooser(page, answers::add, params(false, ".pdf"));
        FileChooser.FileChooserCompanion.fileChooser(page, answers::add, params(true));
        assertEquals(4, answers.size());
        assertNull(answers.get(2));
        assertNull(answers.get(3)); // capture with no accept type
    }

    private static WebChromeClient.FileChooserParams params(boolean capture, String... acceptTypes) {
        // Anonymous params in open mode that return the given accept types and capture flag.
        // Title, filename hint and createIntent all return null.
        return new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return acceptTypes;
            }

            @Override
            public boolean isCaptureEnabled() {
                return capture;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        };
    }
}
