/*
 * Counts the seconds a logged-in user stays online toward a daily keep-online task and posts
 * events as the count starts and reaches its target. start() resolves the target from a cached
 * value, a preset 300 seconds or a remote integral rule, then ticks once a second on the main
 * thread. The count is stored per user id in preferences every 40 ticks and on stop, together with
 * the save time, so a restart on the same day resumes from it and a new day starts from zero.
 * Progress is reported through EventBus OnlineTimeEvent posts.
 */
package app.util;

import android.text.TextUtils;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.events.AddIntegralEvent;
import com.dravator.basic.dao.model.events.OnlineTimeEvent;
import com.dravator.basic.dao.model.response.integral.IntegralTaskData;
import com.dravator.basic.dao.model.response.integral.IntegralTaskResponse;
import com.dravator.basic.dao.model.response.news.AddIntegralResponse;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import api.SiteInfoApi;

import org.greenrobot.eventbus.EventBus;

import app.config.AppVariant;
import app.util.DateUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import sg.AppContextProvider;
import utils.PrefUtils;

import account.AccountManager;

import app.data.HomeDataHelper;

/**
 * 在线时长
 */
public class OnlineTimeTracker {
    /**
     * Preference key of the map from user id to "<save millis>-<seconds>".
     */
    public final String recordKey = "KEY_RECORD_SECOND_MAP";
    public static OnlineTimeTracker instance;
    public Disposable timerDisposable;
    public int recordedSeconds;
    /**
     * -2 means not yet resolved and makes resolveLimit look the target up; a negative resolved
     * value means no countdown.
     */
    public int targetSeconds = -2;

    public OnlineTimeTracker() {
    }

    public static OnlineTimeTracker getInstance() {
        if (instance == null) {
            synchronized (OnlineTimeTracker.class) {
                instance = new OnlineTimeTracker();
            }
        }
        return instance;
    }

    /**
     * Persists any nonzero count, ends the interval subscription and posts an OnlineTimeEvent with
     * the current target and 1.
     */
    public void stopTimer() {
        if (recordedSeconds != 0) {
            saveSeconds(recordedSeconds);
        }
        if (timerDisposable != null) {
            if (!timerDisposable.isDisposed()) {
                timerDisposable.dispose();
            }
            timerDisposable = null;
        }
        EventBus.getDefault().post(new OnlineTimeEvent(targetSeconds, 1));
    }

    public int getTargetSeconds() {
        return targetSeconds;
    }

    /**
     * 今天是否已有 keepOnLine 任务记录且无需再计时
     */
    public boolean hasRecordedToday() {
        HomeDataHelper homeDataHelper = new HomeDataHelper(AppContextProvider.getContext());
        AddIntegralResponse integralResponse = homeDataHelper.getTaskRecord("keepOnLine");
        if (integralResponse != null && !TextUtils.isEmpty(integralResponse.getTime())) {
            String todayDate = DateUtils.formatNow().substring(0, 10);
            String recordDate = integralResponse.getTime().substring(0, 10);
            if (todayDate.equals(recordDate)) {
                // The record is from today: timing is skipped unless its power is 1.
                return integralResponse.getPower() != 1;
            }
        }
        return false;
    }

    public final boolean isSameDay(String recordTime) {
        if (TextUtils.isEmpty(recordTime)) {
            return false;
        }
        // Compares the saved millis and now as "yyyy-MM-dd" days in the default time zone; a
        // non-numeric value throws NumberFormatException.
        return TextUtils.equals(DateUtils.formatTime(Long.parseLong(recordTime)), DateUtils.formatTime(System.currentTimeMillis()));
    }

    public void start() {
        // Cleared first so the stopTimer call below saves nothing and cannot overwrite the stored
        // count with the old in-memory one.
        recordedSeconds = 0;
        stopTimer();
        if (!AccountManager.getInstance().isLogin()) {
            return;
        }
        if (hasRecordedToday()) {
            return;
        }
        recordedSeconds = loadSavedSeconds();
        // Once resolved, targetSeconds is passed back in on later starts, so the remote rule is
        // read only while it is still -2.
        timerDisposable = Observable.just(targetSeconds)
                .flatMap(OnlineTimeTracker::resolveLimit)
                .flatMap(this::startCountdown)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onTick);
    }

    public static Observable<Integer> parseKeepOnlineLimit(IntegralTaskResponse taskResponse) throws Exception {
        if (taskResponse == null) {
            return Observable.just(-1);
        }
        List<IntegralTaskData> taskDataList = taskResponse.getList();
        if (taskDataList == null || taskDataList.isEmpty()) {
            return Observable.just(-1);
        }
        for (IntegralTaskData taskData : taskDataList) {
            if (TextUtils.equals("keepOnLine", taskData.getCode())) {
                if (taskData.getPower() == 1) {
                    // limitCount is in minutes: 5 becomes 300 seconds.
                    return Observable.just(taskData.getLimitCount() * 60);
                }
            }
        }
        return Observable.just(-1);
    }

    public static Integer fallbackLimit(Throwable throwable) throws Exception {
        return -1;
    }

    public static Observable<Integer> resolveLimit(Integer limit) throws Exception {
        // Only the unresolved marker is looked up; any other value passes through as is.
        if (limit == -2) {
            if (!AppVariant.isPresetLimitVariant() && !AppVariant.isPresetLimitEdition() && !AppVariant.isPresetLimitRelease()) {
                return RetrofitManager.getInstance()
                        .create(SiteInfoApi.class)
                        .getIntegralRule("https://news.example/json/integral/rule.json")
                        .flatMap(OnlineTimeTracker::parseKeepOnlineLimit)
                        .onErrorReturn(OnlineTimeTracker::fallbackLimit);
            }
            // Preset builds skip the request and use 300 seconds.
            limit = 300;
        }
        return Observable.just(limit);
    }

    public final Observable<Long> startCountdown(Integer limit) throws Exception {
        targetSeconds = limit;
        if (targetSeconds >= 0) {
            EventBus.getDefault().post(new OnlineTimeEvent(targetSeconds, 0));
            return Observable.interval(1, 1, TimeUnit.SECONDS);
        } else {
            // A negative limit emits nothing, so onTick never runs and the count stays as loaded.
            return Observable.empty();
        }
    }

    public final void onTick(Long tick) throws Exception {
        recordedSeconds++;
        // Saving every 40 ticks means a process that ends without stopTimer loses fewer than 40
        // seconds.
        if (recordedSeconds % 40 == 0) {
            saveSeconds(recordedSeconds);
        }
        // A count loaded from an earlier save that already meets the target ends on the first
        // tick.
        if (recordedSeconds >= targetSeconds) {
            AddIntegralEvent addIntegralEvent = new AddIntegralEvent("", 0, 15);
            EventBus.getDefault().post(addIntegralEvent);
            EventBus.getDefault().post(new OnlineTimeEvent(targetSeconds, 0));
            // stopTimer saves the final count and posts the target again with 1 after the 0 posted
            // just above.
            stopTimer();
        }
    }

    public int loadSavedSeconds() {
        Map<String, String> timeMap = PrefUtils.getMap(AppContextProvider.getContext(), recordKey);
        if (timeMap == null || timeMap.isEmpty()) {
            return 0;
        }
        String recordTime = timeMap.get(AccountManager.getInstance().getUserId());
        if (TextUtils.isEmpty(recordTime)) {
            return 0;
        }
        // A value such as "<millis>-120" yields 120 only when the millis fall on today; any other
        // shape or day gives 0.
        String[] array = recordTime.split("-");
        if (array.length != 2) {
            return 0;
        }
        if (isSameDay(array[0])) {
            return Integer.parseInt(array[1]);
        }
        return 0;
    }

    public final void saveSeconds(int seconds) {
        Map<String, String> timeMap = PrefUtils.getMap(AppContextProvider.getContext(), recordKey);
        if (timeMap == null) {
            // Entries of other user ids are kept; only the current user's entry is replaced.
            timeMap = new LinkedHashMap<>();
        }
        long nowTime = System.currentTimeMillis();
        timeMap.put(AccountManager.getInstance().getUserId(), nowTime + "-" + seconds);
        PrefUtils.putMap(AppContextProvider.getContext(), recordKey, timeMap);
    }
}
