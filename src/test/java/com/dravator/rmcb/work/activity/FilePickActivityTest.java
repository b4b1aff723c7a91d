/*
 * Builds a small tree of files on Robolectric's external storage and browses it with the file
 * picker. The SelectionManager singleton holds the picks shared with the activity, so the test
 * sets its limit before the picker starts and clears it before and after. Each click lays the list
 * out, taps one holder and idles the main looper.
 */
package com.dravator.rmcb.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;

import com.dravator.rmcb.core.filechoose.FileEntity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import filepicker.FileAdapter;
import filepicker.SelectionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The file picker: documents only, folders first; into a folder and back; picking up to maxCount; confirming. */
@RunWith(RobolectricTestRunner.class)
public class FilePickActivityTest {

    @Test
    public void browsesDocumentsPicksUpToMaxCountAndConfirms() throws Exception {
        // Storage is marked mounted, otherwise the picker shows its unavailable toast instead of a
        // listing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        File docs = new File(root, "Documents");
        // mkdirs returns false when the folder already exists, so an existing directory is
        // accepted too.
        assertTrue(docs.mkdirs() || docs.isDirectory());
        write(new File(root, "plan.docx"));
        // photo.png is not a document, so it never appears in the root listing.
        write(new File(root, "photo.png"));
        write(new File(docs, "report.pdf"));
        write(new File(docs, "notes.txt"));
        write(new File(docs, "minutes.xlsx"));
        // The singleton lives across tests, so earlier picks are cleared and the limit of 2 is set
        // before the activity reads them.
        SelectionManager selection = SelectionManager.getInstance();
        selection.selectedFiles.clear();
        selection.maxCount = 2;

        FilePickActivity picker = Robolectric.buildActivity(FilePickActivity.class).setup().get();
        // Folders come before files at the root: Documents, then plan.docx.
        assertEquals(names("Documents", "plan.docx"), names(picker.entities));

        click(picker, 0);
        assertEquals(docs.getAbsolutePath(), picker.currentPath);
        // Inside Documents the files come in name order, and the next two taps pick notes.txt and
        // report.pdf.
        assertEquals(names("minutes.xlsx", "notes.txt", "report.pdf"), names(picker.entities));
        click(picker, 1);
        click(picker, 2);
        // a third file is refused, and the message names the limit
        click(picker, 0);
        assertEquals("最多选择2个文件", ShadowToast.getTextOfLatestToast());
        assertEquals(2, selection.selectedFiles.size());
        assertFalse(picker.entities.get(0).isSelected());
        // tapping a picked file drops it
        click(picker, 1);
        assertEquals(1, selection.selectedFiles.size());
        assertEquals("report.pdf", selection.selectedFiles.get(0).getFile().getName());

        // Back inside a subfolder goes up to the storage root without finishing the activity.
        picker.onBackPressed();
        assertEquals(root.getAbsolutePath(), picker.currentPath);
        assertFalse(picker.isFinishing());
        // The right title button confirms: RESULT_OK is set and the picks stay in the singleton,
        // not in the result intent.
        picker.titleRight.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        assertEquals(1, selection.selectedFiles.size());
        // Cleared again so that no pick leaks into another test.
        selection.selectedFiles.clear();
    }

    @Test
    public void withoutStorageTheToastShowsAndBackCloses() {
        // With storage unmounted the picker only toasts, and back then closes it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        FilePickActivity picker = Robolectric.buildActivity(FilePickActivity.class).setup().get();
        assertEquals("内存不可用", ShadowToast.getTextOfLatestToast());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }

    private static void click(FilePickActivity picker, int position) {
        View root = picker.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The holder is looked up by adapter position, which exists only after the layout just
        // above; the main looper is idled so the work the click posted has run before the checks.
        FileAdapter.Holder holder = (FileAdapter.Holder) picker.recyclerView.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void write(File file) throws Exception {
        // Only the file's existence matters; the content just keeps it non-empty.
        Files.write(file.toPath(), ("made for the run: " + file.getName()).getBytes());
    }

    private static List<String> names(String... names) {
        return List.of(names);
    }

    private static List<String> names(List<FileEntity> entities) {
        List<String> names = new ArrayList<>();
        for (FileEntity entity : entities) {
            names.add(entity.getFile().getName());
        }
        return names;
    }
}
