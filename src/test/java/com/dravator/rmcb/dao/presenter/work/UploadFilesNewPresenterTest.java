/*
 * Runs UploadFilesNewPresenter against the stub server with a Recorder as its view, writing test
 * files into the app cache dir. The first test does a fast upload of one file and then a two-file
 * upload. It checks the request counts, that the posted field arrives, and that each returned URL
 * serves back exactly the bytes written. The second test makes the fast route refuse and then
 * uploads a missing file, and it checks what reaches handleError. Recorder keeps the last result
 * of each kind and every error as a list of its four arguments.
 */
package com.dravator.rmcb.dao.presenter.work;

import static app.robolectric.Await.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dravator.rmcb.dao.logic.FastUploadFileLogic;
import com.dravator.rmcb.dao.logic.UploadFilesNewLogic;
import com.dravator.rmcb.dao.model.params.FastUploadParams;
import com.dravator.rmcb.dao.model.params.UploadFileNewParams;
import com.dravator.rmcb.dao.model.response.work.FastUploadResult;
import com.dravator.rmcb.dao.model.response.work.UploadNewsResult;
import com.dravator.rmcb.dao.wrapper.work.UploadFilesNewWrapper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.robolectric.StubServerRule;
import stubserver.StubServer;

/** Upload and fast upload through their logic classes: each file reaches the server once and its answer reaches the view. */
@RunWith(RobolectricTestRunner.class)
public class UploadFilesNewPresenterTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private final Recorder view = new Recorder();

    @Test
    public void fastUploadAndUploadPutEachFileOnTheServerOnceAndHandTheViewItsAnswer() throws Exception {
        UploadFilesNewPresenter presenter = new UploadFilesNewPresenter(app, view);
        // The zero, 0xff, CR and LF bytes make sure the file travels byte for byte and is not
        // treated as text.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 0, (byte) 0xff, '\r', '\n'};
        File file = file("cover.png", picture);
        HashMap<String, String> fields = new HashMap<>();
        fields.put("lesseeId", "7");
        presenter.fastUpload(new FastUploadParams(file.getPath(), fields));
        await(() -> view.fast != null);
        List<String> posts = StubServer.posts("/api/upload/fast");
        assertEquals(1, posts.size());
        // The extra field travels as a multipart part named lesseeId.
        assertTrue(posts.get(0).contains("name=\"lesseeId\""));
        assertArrayEquals(picture, fetch(view.fast.data.getUrl()));

        byte[] audio = "ID3 audio".getBytes(StandardCharsets.UTF_8);
        presenter.uploadFiles(new UploadFileNewParams(new ArrayList<>(Arrays.asList(
                file.getPath(), file("voice.mp3", audio).getPath())), null));
        await(() -> view.files != null);
        // Both files go in one request, and the answer lists one entry per file in the order
        // given.
        assertEquals(1, StubServer.posts("/api/upload/files").size());
        assertEquals(2, view.files.data.size());
        assertArrayEquals(picture, fetch(view.files.data.get(0).getUrl()));
        assertArrayEquals(audio, fetch(view.files.data.get(1).getUrl()));
        // The fast-upload posts are unchanged, so uploadFiles did not also go through the fast
        // route.
        assertEquals(posts, StubServer.posts("/api/upload/fast"));
        assertEquals(0, view.errors.size());
    }

    @Test
    public void aRefusalOrAFailedRequestReachesTheViewAsAnErrorOfItsLogic() throws Exception {
        UploadFilesNewPresenter presenter = new UploadFilesNewPresenter(app, view);
        StubServer.set("/api/upload/fast", "{\"code\":413,\"msg\":\"too large\"}");
        presenter.fastUpload(new FastUploadParams(file("big.png", new byte[]{1, 2}).getPath(), null));
        await(() -> view.errors.size() == 1);
        // The error carries isHandle true, the logic's class name, and the code and msg of the
        // server's answer.
        assertEquals(Arrays.asList(true, FastUploadFileLogic.class.getName(), 413, "too large"), view.errors.get(0));

        // a file that is not there: nothing is sent, and the view is told which logic failed
        presenter.uploadFiles(new UploadFileNewParams(new ArrayList<>(Arrays.asList(
                new File(app.getCacheDir(), "gone.png").getPath())), null));
        await(() -> view.errors.size() == 2);
        // isHandle is false here, unlike for the server refusal above.
        assertFalse((Boolean) view.errors.get(1).get(0));
        assertEquals(UploadFilesNewLogic.class.getName(), view.errors.get(1).get(1));
        assertEquals(0, StubServer.posts("/api/upload/files").size());
        // Neither result handler was called in this test.
        assertEquals(null, view.fast);
        assertEquals(null, view.files);
    }

    private File file(String name, byte[] bytes) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private byte[] fetch(String url) throws Exception {
        assertNotNull(url);
        // The URL must point under the stub server's uploads path before it is read, so a URL to
        // anywhere else fails instead of being fetched.
        assertTrue(url, url.startsWith(server.url() + "/uploads/"));
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Results go into plain fields and errors into a list, so that several failures can be counted
     * and told apart.
     */
    private static class Recorder implements UploadFilesNewWrapper.View {
        UploadNewsResult files;
        FastUploadResult fast;
        final List<List<Object>> errors = new ArrayList<>();

        @Override
        public void handleUploadFiles(UploadNewsResult result) {
            files = result;
        }

        @Override
        public void handleFastUploadFiles(FastUploadResult result) {
            fast = result;
        }

        @Override
        public void handleError(boolean isHandle, String className, int code, String msg) {
            errors.add(Arrays.asList(isHandle, className, code, msg));
        }
    }
}
