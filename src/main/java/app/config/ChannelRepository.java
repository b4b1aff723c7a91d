package app.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.FootListBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.SiteInfoApi;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Response;
import sg.AppContextProvider;
import utils.PrefUtils;

/**
 * The channel lists of the site: each list is a static JSON file (a ChannelListResult) at
 * CHANNEL_LIST_URL by the code of its parent channel. Loaded lists are kept in memory and in the
 * preferences, so the next start has them before the network answers.
 */
public class ChannelRepository {
    private static final String TAG = "ChannelRepository";
    /** A channel list by the code (or id) of its parent channel. */
    public static final String CHANNEL_LIST_URL = "https://media.example/json/channel/%s/list.json";
    private static final String KEY_CHANNEL_LIST = "KEY_CHANNEL_LIST_";

    /** Loaded lists by parent code. */
    private static final Map<String, ChannelListResult> lists = new HashMap<>();

    public interface ChannelListCallback {
        void onResult(ChannelListResult channelListResult);
    }

    /**
     * Restores the lists of the footer channels kept by the last start.
     */
    public static void initChannels(Context context) {
        for (String code : footerChannelCodes()) {
            String json = PrefUtils.getString(context, KEY_CHANNEL_LIST + code);
            if (TextUtils.isEmpty(json)) {
                continue;
            }
            try {
                ChannelListResult result = new Gson().fromJson(json, ChannelListResult.class);
                if (result != null) {
                    synchronized (lists) {
                        lists.put(code, result);
                    }
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "kept channel list unreadable: " + code, e);
            }
        }
    }

    /**
     * Loads the channel lists of the theme's footer channels in the background and keeps them.
     */
    public static void loadChannels() {
        for (final String code : footerChannelCodes()) {
            fetch(code)
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> { }, throwable -> Log.w(TAG, "load failed: " + code, throwable));
        }
    }

    /**
     * Preloads the icons of the kept channels that show a logo instead of their name (both
     * states), so the channel tabs draw them from Glide's cache.
     */
    public static void preloadChannelIcons() {
        Context context = AppContextProvider.getContext();
        if (context == null) {
            return;
        }
        List<ChannelBean> channels = new ArrayList<>();
        synchronized (lists) {
            for (ChannelListResult result : lists.values()) {
                if (result.getList() != null) {
                    channels.addAll(result.getList());
                }
            }
        }
        for (ChannelBean channel : channels) {
            if (channel == null || TextUtils.isEmpty(channel.getDescription())
                    || !channel.getDescription().contains("showlogo")) {
                continue;
            }
            if (!TextUtils.isEmpty(channel.getThumb())) {
                Glide.with(context).load(channel.getThumb()).preload();
            }
            if (!TextUtils.isEmpty(channel.getLogoTwo())) {
                Glide.with(context).load(channel.getLogoTwo()).preload();
            }
        }
    }

    /**
     * Whether the channel lists its news as cards (CardNewsAdapter): nothing in a channel tells so
     * here, so none is.
     */
    public static boolean isCardChannel(ChannelBean channel) {
        return false;
    }

    /**
     * A channel by its code: from the kept lists when one holds it, else asked from the server.
     */
    public static Observable<ChannelBean> getChannelByCode(String code) {
        ChannelBean kept = findKept(code);
        if (kept != null) {
            return Observable.just(kept);
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        return RetrofitManager.getInstance().create(SiteInfoApi.class).getChannelByCode(params);
    }

    /**
     * Requests the channel list under params' code. With useCache a kept list answers at once
     * (and is refreshed in the background); otherwise the server answers, and on failure the
     * kept list or an empty result. The callback runs on the main thread.
     */
    public static void requestChannelList(Context context, ChannelListParams params, final ChannelListCallback callback) {
        final String code = params.getCode();
        final Handler main = new Handler(Looper.getMainLooper());
        ChannelListResult kept = kept(code);
        if (params.getUseCache() && kept != null) {
            main.post(() -> callback.onResult(kept));
            fetch(code).subscribeOn(Schedulers.io())
                    .subscribe(result -> { }, throwable -> Log.w(TAG, "refresh failed: " + code, throwable));
            return;
        }
        fetch(code).subscribeOn(Schedulers.io())
                .subscribe(result -> main.post(() -> callback.onResult(result)),
                        throwable -> main.post(() -> {
                            ChannelListResult fallback = kept(code);
                            callback.onResult(fallback != null ? fallback : new ChannelListResult());
                        }));
    }

    /** Fetches and keeps one list; a failed response is an error. */
    private static Observable<ChannelListResult> fetch(final String code) {
        if (TextUtils.isEmpty(code)) {
            return Observable.error(new IllegalArgumentException("no channel code"));
        }
        return RetrofitManager.getInstance().create(SiteInfoApi.class)
                .getByUrl(String.format(CHANNEL_LIST_URL, code))
                .map(response -> keep(code, response));
    }

    private static ChannelListResult keep(String code, Response<ResponseBody> response) throws Exception {
        if (!response.isSuccessful() || response.body() == null) {
            throw new IllegalStateException("channel list " + code + ": HTTP " + response.code());
        }
        String json = response.body().string();
        ChannelListResult result = new Gson().fromJson(json, ChannelListResult.class);
        if (result == null) {
            throw new IllegalStateException("channel list " + code + ": empty");
        }
        synchronized (lists) {
            lists.put(code, result);
        }
        Context context = AppContextProvider.getContext();
        if (context != null) {
            PrefUtils.putString(context, KEY_CHANNEL_LIST + code, json);
        }
        return result;
    }

    private static ChannelListResult kept(String code) {
        if (code == null) {
            return null;
        }
        synchronized (lists) {
            return lists.get(code);
        }
    }

    private static ChannelBean findKept(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        synchronized (lists) {
            for (ChannelListResult result : lists.values()) {
                if (result.getList() == null) {
                    continue;
                }
                for (ChannelBean channel : result.getList()) {
                    if (channel != null && code.equals(channel.getAlias())) {
                        return channel;
                    }
                }
            }
        }
        return null;
    }

    /** Whether the channel lists media accounts (alias "media"). */
    public static boolean isMediaChannel(ChannelBean channel) {
        return channel != null && "media".equals(channel.getAlias());
    }

    /**
     * Whether the news of the channel with this id stays out of search results: a kept channel
     * whose description holds "nosearch".
     */
    public static boolean isExcludedChannel(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return false;
        }
        synchronized (lists) {
            for (ChannelListResult result : lists.values()) {
                for (ChannelBean channel : result.getList() == null ? new ArrayList<ChannelBean>() : result.getList()) {
                    if (channel != null && channelId.equals(channel.getId())) {
                        return channel.getDescription() != null && channel.getDescription().contains("nosearch");
                    }
                }
            }
        }
        return false;
    }

    /** The channel ids of the theme's footers that have one. */
    private static List<String> footerChannelCodes() {
        List<String> codes = new ArrayList<>();
        AppTheme theme = AppThemeInstance.getInstance().getAppTheme();
        if (theme == null || theme.getFootList() == null) {
            return codes;
        }
        for (FootListBean foot : theme.getFootList()) {
            if (foot != null && !TextUtils.isEmpty(foot.getChannelId()) && !codes.contains(foot.getChannelId())) {
                codes.add(foot.getChannelId());
            }
        }
        return codes;
    }
}
