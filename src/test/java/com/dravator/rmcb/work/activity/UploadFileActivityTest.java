/*
 * Checks the upload screen's lists of local files. Files are written under a mounted external
 * storage root with set ages. One screen per file type is then opened, and the names it lists,
 * newest first, are compared against what that type should pick up. The picture list is also laid
 * out and tapped to check the order of selection and the submit toast. A second test opens the
 * video list with no video files and expects the empty view.
 */
package com.dravator.rmcb.work.activity;

import static app.robolectric.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.others.FileBean;
import com.dravator.rmcb.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The upload screen: the run's local videos, audio and pictures by file_type; picking pictures; an empty kind. */
@RunWith(RobolectricTestRunner.class)
public class UploadFileActivityTest {

    @Test
    public void listsTheFilesOfEachKindAndReportsThePick() throws Exception {
        // Marks external storage as mounted before any file is written or listed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "DCIM/Camera/a.jpg"), 3000);
        write(new File(root, "Pictures/b.png"), 2000);
        // Ages are in seconds, and each list orders its files by them, so two files of one kind
        // get different ages.
        write(new File(root, "Movies/clip.mp4"), 1000);
        write(new File(root, "Music/song.mp3"), 1000);
        write(new File(root, "Recordings/memo.m4a"), 2000);
        // The PDF and the file under Android/data are written but appear in none of the lists
        // below.
        write(new File(root, "Documents/plan.pdf"), 1000);
        write(new File(root, "Android/data/x/cache.jpg"), 1000);

        // Only the mp4 shows among the videos.
        assertEquals(List.of("clip.mp4"), names(open(UploadFileActivity.FILE_VIDEO)));
        UploadFileActivity audio = open(UploadFileActivity.FILE_AUDIO);
        // The audio list fills after setup returns, so the test waits for displayed files before
        // reading names.
        await(() -> !audio.displayedFiles.isEmpty());
        // song.mp3 is 1000 s old and memo.m4a 2000 s, so the newer song comes first; both mp3 and
        // m4a count as audio.
        assertEquals(List.of("song.mp3", "memo.m4a"), names(audio));

        UploadFileActivity images = open(UploadFileActivity.FILE_IMAGE);
        // b.png at 2000 s comes before a.jpg at 3000 s; cache.jpg is left out even though it is
        // the newest.
        assertEquals(List.of("b.png", "a.jpg"), names(images));
        assertEquals(View.VISIBLE, images.submitText.getVisibility());
        // Row views exist only after layout, and the clicks below need them.
        layout(images);
        // Row 1 (a.jpg) is tapped before row 0 (b.png).
        images.fileList.getChildAt(1).performClick();
        images.fileList.getChildAt(0).performClick();
        images.submitText.performClick();
        // The toast counts the two picked pictures.
        assertEquals("已选择2张图片", ShadowToast.getTextOfLatestToast());
        // The selection keeps the order of the taps, so a.jpg, tapped first, comes first.
        assertEquals("a.jpg", images.fileAdapter.getSelected().get(0).getName());
    }

    @Test
    public void anEmptyKindShowsItsMessage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // No files are written here, so the video list is empty.
        UploadFileActivity videos = open(UploadFileActivity.FILE_VIDEO);
        assertEquals(View.GONE, videos.fileList.getVisibility());
        assertEquals(View.VISIBLE, videos.emptyLayout.getVisibility());
        // The empty layout's first child holds the message for the missing kind, here videos.
        assertEquals("没有视频文件", ((TextView) videos.emptyLayout.getChildAt(0)).getText().toString());
    }

    /**
     * Starts the screen with FILE_TYPE set to one of its FILE_ constants and runs it through
     * setup.
     */
    private static UploadFileActivity open(int fileType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadFileActivity.class)
                .putExtra(UploadFileActivity.FILE_TYPE, fileType);
        return Robolectric.buildActivity(UploadFileActivity.class, intent).setup().get();
    }

    private static void layout(UploadFileActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Binds every adapter position into a fresh holder of view type 0 and reads its name label.
     * Names therefore come in adapter order even for rows that are not laid out, on the condition
     * that every row uses that view type.
     */
    private static List<String> names(UploadFileActivity activity) {
        RecyclerView list = activity.fileList;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.tv_file_name)).getText().toString());
        }
        return names;
    }

    /** A file of the run, modified ageSeconds ago (the lists show the newest first). */
    private static void write(File file, long ageSeconds) throws Exception {
        // Passes when the parent directories were just created or already existed.
        assertTrue(file.getParentFile().mkdirs() || file.getParentFile().isDirectory());
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // The timestamp is in milliseconds: an age of 3000 s sets it 3,000,000 ms before now.
        assertTrue(file.setLastModified(System.currentTimeMillis() - ageSeconds * 1000));
    }
}
