/*
 * Opens the picture viewer through its router path with three real PNG files, index 1 and a
 * caption, then checks the pager and the caption area. A tap on the page fades the caption area
 * out and the next tap brings it back, and the back icon finishes the viewer. A second case builds
 * the viewer directly with no pictures and no caption.
 */
package com.dravator.rmcb.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.rmcb.dao.model.response.work.ImageModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The picture viewer opened by its route: the pictures of item_data from INDEX, CONTENT below, a tap toggles it. */
@RunWith(RobolectricTestRunner.class)
public class PicturesDetailsActivityTest {

    @Test
    public void showsThePicturesFromTheIndexAndTogglesTheTextOnATap() throws Exception {
        ArrayList<ImageModel> images = new ArrayList<>();
        // Real 8 by 8 PNG files are written to the cache directory, and their local paths stand as
        // the image urls.
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ImageModel image = new ImageModel();
            image.setUrl(file.getPath());
            images.add(image);
        }
        Bundle data = new Bundle();
        data.putParcelableArrayList(PicturesDetailsActivity.KEY_DATA, images);
        data.putInt(PicturesDetailsActivity.KEY_INDEX, 1);
        data.putString(PicturesDetailsActivity.KEY_CONTENT, "The harbour at dawn");
        // Navigating by route makes the router start the activity on the application, and the
        // shadow captures that intent so the viewer can be built from it.
        ARouter.getInstance().build("/work/PicturesDetailsActivity").withBundle("item_data", data)
                .navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<PicturesDetailsActivity> controller = Robolectric.buildActivity(PicturesDetailsActivity.class, intent).setup();
        PicturesDetailsActivity viewer = controller.get();

        assertEquals(3, viewer.imagePager.getAdapter().getCount());
        // KEY_INDEX 1 makes the pager open on the second of the three pictures.
        assertEquals(1, viewer.imagePager.getCurrentItem());
        assertEquals(View.VISIBLE, viewer.infoLayout.getVisibility());
        assertEquals(View.GONE, viewer.shortTitle.getVisibility());
        // With a caption present the caption area shows it while the short title stays hidden.
        assertEquals("The harbour at dawn", viewer.imageDesc.getText().toString());

        // a tap on the picture fades the text out, the next one back in
        View page = viewer.imagePager.getChildAt(1);
        page.performClick();
        // Idling the looper for 200 ms lets the fade finish before the visibility is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, viewer.infoLayout.getVisibility());
        page.performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, viewer.infoLayout.getVisibility());

        viewer.backIcon.performClick();
        assertTrue(viewer.isFinishing());
        // The viewer is taken through the rest of its lifecycle to the end.
        controller.pause().stop().destroy();
    }

    @Test
    public void withoutContentTheTextAreaIsHidden() {
        Bundle data = new Bundle();
        // An empty picture list and no KEY_CONTENT: the caption area is GONE and the pager has no
        // pages.
        data.putParcelableArrayList(PicturesDetailsActivity.KEY_DATA, new ArrayList<ImageModel>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturesDetailsActivity.class).putExtra("item_data", data);
        PicturesDetailsActivity viewer = Robolectric.buildActivity(PicturesDetailsActivity.class, intent).setup().get();
        assertEquals(View.GONE, viewer.infoLayout.getVisibility());
        assertEquals(0, viewer.imagePager.getAdapter().getCount());
    }
}
