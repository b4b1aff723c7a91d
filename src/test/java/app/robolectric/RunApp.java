package app.robolectric;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;
import android.media.MediaPlayer;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.rmcb.dao.db.AppDatabase;
import com.dravator.rmcb.dao.db.dao.ManuscriptDraftDao;
import com.dravator.rmcb.dao.db.model.ManuscriptDraftEntity;
import com.dravator.rmcb.dao.model.work.MediaType;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import account.AccountManager;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches the manifest's launcher activity under Robolectric, prints
 * the visible screen, then reads commands from standard input until its end:
 * show | tap TEXT | type TEXT | scroll | back | open /route/path|activity.Class [name[:int|bool|long]=value ...] | wait MILLIS
 * | restart | quit
 * (restart closes every screen and launches the app again, keeping its stored data: a second launch).
 * The printout also names the toasts shown since the last command and the address each web view loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN") // a phone set to Chinese, as the app's users have
public class RunApp {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final java.util.Set<VideoView> preparedVideos = new java.util.HashSet<>();
    private final List<String> toasts = new ArrayList<>();
    private int toastCount;
    private final android.graphics.Canvas screen = new android.graphics.Canvas(
            android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888));

    @Test
    public void run() throws Exception {
        String server = StubServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0)
                .edit().putString(RetrofitManager.KEY_DEBUG_SERVER, server).commit();
        System.out.println("stub server at " + server);
        // the device's shared storage holds a few files for the work module's file screens
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        java.io.File storage = android.os.Environment.getExternalStorageDirectory();
        for (String name : new String[]{"DCIM/Camera/photo.jpg", "Movies/clip.mp4", "Music/song.mp3", "Documents/report.pdf", "Documents/notes.docx"}) {
            java.io.File file = new java.io.File(storage, name);
            file.getParentFile().mkdirs();
            java.nio.file.Files.write(file.toPath(), new byte[1024]);
        }
        // the manuscript editor (not in this source) has left two drafts in the draft database, under the user's id
        Thread drafts = new Thread(() -> {
            ManuscriptDraftDao dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).manuscriptDraftDao();
            dao.insert(draft(MediaType.ARTICLE.type, "城市更新调研稿", "2024-05-06 09:30:00"));
            dao.insert(draft(MediaType.VIDEO.type, "老街改造视频稿", "2024-05-07 15:10:00"));
        });
        drafts.start();
        drafts.join();
        // the host's media player: every video plays for 5 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Intent launch = new Intent(main).setClassName(RuntimeEnvironment.getApplication(), launchers.get(0).activityInfo.name);
        start(launch);
        settle(0);
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            String arg = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "";
            String command = line.contains(" ") ? line.substring(0, line.indexOf(' ')) : line;
            System.out.println("> " + line);
            long wait = 0;
            switch (command) {
                case "show":
                case "":
                    break;
                case "tap":
                    View view = find(arg);
                    if (view == null) System.out.println("no visible view shows \"" + arg + "\"");
                    else clickable(view).performClick();
                    break;
                case "type":
                    EditText field = firstField();
                    if (field == null) System.out.println("no text field on screen");
                    else field.setText(arg);
                    break;
                case "back": // to the topmost window (a dialog or popup closes first)
                    List<View> shown = windows();
                    if (!shown.isEmpty()) {
                        View focused = shown.get(shown.size() - 1);
                        focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                        focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    }
                    break;
                case "scroll":
                    if (!swipeUp()) System.out.println("no list on screen");
                    wait = 1000;
                    break;
                case "open":
                    String[] words = arg.split(" +");
                    android.os.Bundle extras = new android.os.Bundle();
                    for (int i = 1; i < words.length; i++) extra(extras, words[i]);
                    if (words[0].startsWith("/")) ARouter.getInstance().build(words[0]).with(extras).navigation(top());
                    else top().startActivity(new Intent().setClassName(top(), words[0]).putExtras(extras));
                    break;
                case "wait":
                    wait = Long.parseLong(arg);
                    break;
                case "restart":
                    while (!stack.isEmpty()) stack.remove(stack.size() - 1).pause().stop().destroy();
                    start(launch);
                    break;
                case "quit":
                    return;
                default:
                    System.out.println("commands: show | tap TEXT | type TEXT | scroll | back | open /route/path|activity.Class [name[:int|bool|long]=value ...] | wait MILLIS | restart | quit");
            }
            settle(wait);
            print();
        }
    }

    /**
     * Lets time pass as on a device: the main looper runs in steps of 50 ms of its clock while
     * background work (server calls) gets real time, for at least the given time and until nothing
     * is due; then follows the activities started or finished.
     */
    private void settle(long millis) throws Exception {
        long until = android.os.SystemClock.uptimeMillis() + millis;
        for (int round = 0; round < 400; round++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            frame();
            if (ShadowToast.shownToastCount() > toastCount) {
                toastCount = ShadowToast.shownToastCount();
                toasts.add(ShadowToast.getTextOfLatestToast());
            }
            boolean changed = prepareStartedVideos();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                start(next);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    stack.remove(i).pause().stop().destroy();
                    if (!stack.isEmpty()) stack.get(stack.size() - 1).resume();
                    changed = true;
                }
            }
            if (!changed && round > 5 && android.os.SystemClock.uptimeMillis() >= until) return;
        }
    }

    /**
     * The host's video device: a VideoView that was started gets its player prepared (the media
     * player stand-in plays every video for 5 s), as a device does once the file opens.
     */
    private boolean prepareStartedVideos() throws Exception {
        boolean prepared = false;
        for (View root : windows()) {
            for (VideoView video : videos(root, new ArrayList<>())) {
                ShadowVideoView shadow = shadowOf(video);
                if (shadow.getCurrentVideoState() == ShadowVideoView.START && shadow.getOnPreparedListener() != null
                        && preparedVideos.add(video)) {
                    MediaPlayer player = new MediaPlayer();
                    player.setDataSource(shadow.getVideoPath());
                    player.prepare();
                    shadow.getOnPreparedListener().onPrepared(player);
                    prepared = true;
                }
            }
        }
        return prepared;
    }

    private static List<VideoView> videos(View v, List<VideoView> found) {
        if (v instanceof VideoView) found.add((VideoView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) videos(((ViewGroup) v).getChildAt(i), found);
        }
        return found;
    }

    private static ManuscriptDraftEntity draft(int type, String title, String createTime) {
        ManuscriptDraftEntity draft = new ManuscriptDraftEntity();
        draft.setUserId(AccountManager.getInstance().getUserId());
        draft.setType(type);
        draft.setTitle(title);
        draft.setCreateTime(createTime);
        return draft;
    }

    /** An extra as `open` takes it: name=value (a string), name:int=3, name:bool=true, name:long=5. */
    private static void extra(android.os.Bundle extras, String word) {
        String name = word.substring(0, word.indexOf('='));
        String value = word.substring(word.indexOf('=') + 1);
        String type = name.contains(":") ? name.substring(name.indexOf(':') + 1) : "";
        name = name.contains(":") ? name.substring(0, name.indexOf(':')) : name;
        switch (type) {
            case "int": extras.putInt(name, Integer.parseInt(value)); break;
            case "bool": extras.putBoolean(name, Boolean.parseBoolean(value)); break;
            case "long": extras.putLong(name, Long.parseLong(value)); break;
            default: extras.putString(name, value);
        }
    }

    /**
     * A finger's swipe up over the biggest list or scrolling view on the screen of the topmost window:
     * from near its bottom to near its top in 160 ms, then the list flings on (or its refresh layout loads more).
     */
    private boolean swipeUp() {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View root = windows.get(i);
            List<int[]> found = new ArrayList<>();
            scrollables(root, -root.getLeft(), -root.getTop(), found);
            int[] list = null; // left, top, width, height
            for (int[] v : found) {
                if (list == null || v[2] * v[3] > list[2] * list[3]) list = v;
            }
            if (list == null) continue;
            float x = list[0] + list[2] / 2f;
            float from = list[1] + list[3] * 0.9f;
            float to = list[1] + list[3] * 0.1f;
            long down = android.os.SystemClock.uptimeMillis();
            for (int step = 0; step <= 11; step++) {
                int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                float y = from + (to - from) * Math.min(step, 10) / 10f;
                MotionEvent event = MotionEvent.obtain(down, down + 16L * Math.min(step, 10), action, x, y, 0);
                root.dispatchTouchEvent(event);
                event.recycle();
            }
            return true;
        }
        return false;
    }

    private static void scrollables(View v, int x, int y, List<int[]> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        int left = x + v.getLeft() + (int) v.getTranslationX();
        int top = y + v.getTop() + (int) v.getTranslationY();
        if (!onScreen(v, left, top)) return;
        boolean list = v instanceof RecyclerView || v instanceof AbsListView || v.canScrollVertically(1) || v.canScrollVertically(-1);
        if (v instanceof ViewGroup && list && v.getWidth() > 0 && v.getHeight() > 0) {
            int right = Math.min(left + v.getWidth(), 1080), bottom = Math.min(top + v.getHeight(), 1920);
            found.add(new int[]{Math.max(left, 0), Math.max(top, 0), right - Math.max(left, 0), bottom - Math.max(top, 0)});
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) scrollables(g.getChildAt(i), left - g.getScrollX(), top - g.getScrollY(), found);
        }
    }

    private void start(Intent intent) throws ClassNotFoundException {
        if (intent.getComponent() == null) {
            System.out.println("(no activity handles " + intent + ")");
            return;
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        List<View> covered = new ArrayList<>();
        for (ActivityController<? extends Activity> below : stack.subList(0, Math.max(stack.size() - 1, 0))) {
            covered.add(below.get().getWindow().getDecorView());
        }
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            Activity owner = activityOf(root.getContext());
            if ((root.isShown() || root.getVisibility() == View.VISIBLE) && !covered.contains(root)
                    && (owner == null || owner == top())) roots.add(root);
        }
        return roots;
    }

    /** Draws every shown window on the 1080x1920 screen, as a device draws a frame (scrollers move in it). */
    private void frame() {
        for (View root : windows()) {
            layout(root);
            root.draw(screen);
        }
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The activity a dialog's or popup's window belongs to (a covered activity's are hidden, as on a device), or null. */
    private static Activity activityOf(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void print() {
        Activity top = top();
        System.out.println("=== screen: " + (top == null ? "(none)" : top.getClass().getSimpleName()) + " ===");
        for (View root : windows()) {
            layout(root);
            walk(root, -root.getLeft(), -root.getTop());
        }
        for (String toast : toasts) System.out.println("(toast: " + toast + ")");
        toasts.clear();
    }

    /** Prints the visible text of the views that lie on the 1080x1920 screen (x, y: the view's offset). */
    private static void walk(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE) return;
        int left = x + v.getLeft() + (int) v.getTranslationX();
        int top = y + v.getTop() + (int) v.getTranslationY();
        if (v instanceof WebView && shadowOf((WebView) v).getLastLoadedUrl() != null) {
            System.out.println("[web: " + shadowOf((WebView) v).getLastLoadedUrl() + "]");
        }
        if (!onScreen(v, left, top)) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (v instanceof EditText) System.out.println("[field: " + t + "]");
            else if (t != null && t.length() > 0) System.out.println(t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), left - g.getScrollX(), top - g.getScrollY());
        }
    }

    private static boolean onScreen(View v, int left, int top) {
        return left < 1080 && top < 1920 && left + v.getWidth() > 0 && top + v.getHeight() > 0;
    }

    /** The view showing text: one that lies on the screen first (topmost window first), else a shown one off it. */
    private View find(String text) {
        List<View> windows = windows();
        for (boolean onScreen : new boolean[]{true, false}) {
            for (int i = windows.size() - 1; i >= 0; i--) {
                View root = windows.get(i);
                View found = find(root, text, -root.getLeft(), -root.getTop(), onScreen);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(View v, String text, int x, int y, boolean onScreen) {
        if (v.getVisibility() != View.VISIBLE) return null;
        int left = x + v.getLeft() + (int) v.getTranslationX();
        int top = y + v.getTop() + (int) v.getTranslationY();
        if (onScreen && !onScreen(v, left, top)) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v.getContentDescription() != null && text.contentEquals(v.getContentDescription())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text, left - g.getScrollX(), top - g.getScrollY(), onScreen);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View clickable(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.hasOnClickListeners()) return p;
        }
        return v;
    }

    private EditText firstField() {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            EditText field = firstField(windows.get(i));
            if (field != null) return field;
        }
        return null;
    }

    private static EditText firstField(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText found = firstField(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
