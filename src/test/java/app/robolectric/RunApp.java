package app.robolectric;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import org.robolectric.shadows.ShadowActivity;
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
 * show | tap TEXT [N] | type TEXT | scroll [left|right] | back | open /route/path|activity.Class [name[:int|bool|long]=value ...]
 * | wait MILLIS | login | restart | quit
 * (restart closes every screen and launches the app again, keeping its stored data: a second launch).
 * The printout also names the toasts shown since the last command, the address each web view loaded and,
 * as [DESCRIPTION] or [NAME], the clickable views that show no text. Screens follow their launch modes and the intents'
 * flags, and a screen started for a result hands its result back when it finishes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN") // a phone set to Chinese, as the app's users have
public class RunApp {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final java.util.Set<VideoView> preparedVideos = new java.util.HashSet<>();
    private final List<String> toasts = new ArrayList<>();
    /** The activity that started each one for a result, and the intent it started it with. */
    private final java.util.Map<Activity, android.util.Pair<Activity, Intent>> resultTo = new java.util.HashMap<>();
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
                case "tap": // TEXT, or TEXT N: the N-th match
                    String[] tap = arg.split(" ");
                    boolean numbered = tap.length > 1 && tap[tap.length - 1].matches("[1-9]\\d*");
                    View view = find(numbered ? arg.substring(0, arg.lastIndexOf(' ')) : arg, numbered ? Integer.parseInt(tap[tap.length - 1]) : 1);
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
                    if (!swipe(arg)) System.out.println("no list on screen");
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
                case "login": // a user signed in as the login page (not in this source) leaves one
                    AccountManager.getInstance().setUserInfo(new com.google.gson.Gson().fromJson(
                            "{\"id\":\"u1001\",\"username\":\"读者\",\"phone\":\"13800000000\",\"tokenInfo\":{\"token\":\"t-u1001\"}}",
                            com.dravator.basic.dao.model.response.user.UserInfoBean.class));
                    break;
                case "restart":
                    while (!stack.isEmpty()) stack.remove(stack.size() - 1).pause().stop().destroy();
                    start(launch);
                    break;
                case "quit":
                    return;
                default:
                    System.out.println("commands: show | tap TEXT [N] | type TEXT | scroll [left|right] | back | open /route/path|activity.Class [name[:int|bool|long]=value ...] | wait MILLIS | login | restart | quit");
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
            java.util.Set<Intent> forResult = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
            for (ShadowActivity.IntentForResult started; top() != null && (started = shadowOf(top()).getNextStartedActivityForResult()) != null; ) {
                if (started.requestCode >= 0) forResult.add(started.intent);
            }
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                Activity caller = top();
                start(next);
                if (forResult.contains(next) && top() != caller) resultTo.put(top(), android.util.Pair.create(caller, next));
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    end(i);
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
     * A finger's swipe in 160 ms, then what it moved flings on: up over the biggest list or scrolling view on the
     * screen of the topmost window, from near its bottom to near its top (at the end of a list its refresh layout
     * loads more); left (or right) across the screen's middle row of the topmost window, over what lies there
     * (cards, carousels, pagers).
     */
    private boolean swipe(String direction) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View root = windows.get(i);
            List<int[]> found = new ArrayList<>();
            scrollables(root, -root.getLeft(), -root.getTop(), found);
            int[] list = null; // left, top, width, height
            for (int[] v : found) {
                if (list == null || v[2] * v[3] > list[2] * list[3]) list = v;
            }
            boolean sideways = direction.equals("left") || direction.equals("right");
            if (sideways) list = new int[]{0, 960, 1080, 0};
            if (list == null) continue;
            float sign = direction.equals("right") ? -1 : 1;
            float fromX = sideways ? 540 + 432 * sign : list[0] + list[2] / 2f;
            float toX = sideways ? 540 - 432 * sign : fromX;
            float from = list[1] + list[3] * 0.9f;
            float to = list[1] + list[3] * 0.1f;
            long down = android.os.SystemClock.uptimeMillis();
            for (int step = 0; step <= 11; step++) {
                int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                float y = from + (to - from) * Math.min(step, 10) / 10f;
                float x = fromX + (toX - fromX) * Math.min(step, 10) / 10f;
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

    /**
     * Starts the intent's activity on top, unless its launch mode (singleTask) or the intent's flags
     * (CLEAR_TOP, SINGLE_TOP) bring back the one in the stack: those above it end, and a single-top one
     * gets the intent (onNewIntent) while a cleared standard one is made anew.
     */
    private void start(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            System.out.println("(no activity handles " + intent + ")");
            return;
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        android.os.Parcel parcel = android.os.Parcel.obtain(); // the intent travels as a copy, as between processes
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        boolean singleTask = mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        boolean singleTop = singleTask || mode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        int at = stack.size() - 1;
        while (at >= 0 && stack.get(at).get().getClass() != type) at--;
        if (at >= 0 && (singleTask || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || singleTop && at == stack.size() - 1)) {
            if (at == stack.size() - 1) stack.get(at).pause();
            while (stack.size() > at + 1) end(stack.size() - 1);
            if (singleTop) {
                stack.get(at).newIntent(intent).resume();
                return;
            }
            end(at);
        }
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    /** Ends the activity at I; the one that started it for a result gets its result code and data. */
    private void end(int i) {
        Activity done = stack.get(i).get();
        stack.remove(i).pause().stop().destroy();
        android.util.Pair<Activity, Intent> to = resultTo.remove(done);
        if (to != null && !to.first.isDestroyed()) {
            shadowOf(to.first).receiveResult(to.second, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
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
        String label = label(v);
        if (v instanceof EditText) System.out.println("[field: " + ((TextView) v).getText() + "]");
        else if (label != null) System.out.println(label);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), left - g.getScrollX(), top - g.getScrollY());
        }
    }

    private static boolean onScreen(View v, int left, int top) {
        return left < 1080 && top < 1920 && left + v.getWidth() > 0 && top + v.getHeight() > 0;
    }

    /**
     * What the printout shows of a view: its text; for a clickable view that shows none, [DESCRIPTION] or else
     * [NAME] (its id's name); else null.
     */
    private static String label(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        if (!v.hasOnClickListeners() || showsText(v)) return null;
        if (v.getContentDescription() != null && v.getContentDescription().length() > 0) return "[" + v.getContentDescription() + "]";
        try { // a resource id (its package in the top byte) has a name
            if (v.getId() != View.NO_ID && v.getId() >>> 24 != 0) return "[" + v.getResources().getResourceEntryName(v.getId()) + "]";
        } catch (android.content.res.Resources.NotFoundException e) {
            // none: the class names it
        }
        return "[" + v.getClass().getSimpleName() + "]";
    }

    private static boolean showsText(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView) return ((TextView) v).getText().length() > 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (showsText(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    /**
     * The N-th view showing TEXT (its text or description, or [TEXT]), else the N-th whose text contains it: the
     * ones that lie on the screen first, in the printout's order, then shown ones off it.
     */
    private View find(String text, int n) {
        List<View> windows = windows();
        for (boolean exact : new boolean[]{true, false}) {
            java.util.Set<View> found = new java.util.LinkedHashSet<>();
            for (boolean onScreen : new boolean[]{true, false}) {
                for (View root : windows) find(root, text, -root.getLeft(), -root.getTop(), onScreen, exact, found);
            }
            if (found.size() >= n) return new ArrayList<>(found).get(n - 1);
        }
        return null;
    }

    private static void find(View v, String text, int x, int y, boolean onScreen, boolean exact, java.util.Set<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        int left = x + v.getLeft() + (int) v.getTranslationX();
        int top = y + v.getTop() + (int) v.getTranslationY();
        if (onScreen && !onScreen(v, left, top)) return;
        for (CharSequence shown : new CharSequence[]{label(v), v.getContentDescription()}) {
            if (shown != null && (exact ? text.contentEquals(shown) || ("[" + text + "]").contentEquals(shown)
                    : shown.toString().contains(text))) found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                find(g.getChildAt(i), text, left - g.getScrollX(), top - g.getScrollY(), onScreen, exact, found);
            }
        }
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
