package com.dravator.basic.dao.presenter.main;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.wrapper.main.MainNewsFragmentWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.config.ChannelRepository;
import app.util.ChannelConfigHelper;
import json.JsonUtils;
import utils.PrefUtils;

/**
 * Loads a tab page's channels: the channel list under the parent channel (params' pid, or its
 * code) through ChannelRepository. With useLocalSort the list the user last edited for that
 * parent decides the order and the channels' subscriptions; channels the server no longer lists
 * are dropped and new ones follow in the server's order.
 */
public class MainNewsFragmentPresenter implements MainNewsFragmentWrapper.Presenter {
    private static final String KEY_EDITED_CHANNELS = "KEY_EDITED_CHANNELS_";

    private final Context context;
    private MainNewsFragmentWrapper.View view;

    public MainNewsFragmentPresenter(Context context, MainNewsFragmentWrapper.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void requestChannelResult(ChannelListParams params) {
        final String parent = parentOf(params);
        final boolean localSort = Boolean.parseBoolean(params.getMap().get("useLocalSort"));
        ChannelListParams request = new ChannelListParams();
        request.setCode(parent);
        request.setUseCache(params.getUseCache());
        ChannelRepository.requestChannelList(context, request, result -> {
            if (view == null) {
                return;
            }
            ChannelListResult answer = result == null ? null : JsonUtils.fromJson(JsonUtils.toJson(result), ChannelListResult.class);
            if (answer != null && localSort) {
                applyEditedOrder(parent, answer);
            }
            if (answer != null) {
                ChannelConfigHelper.s().put(answer.getList());
            }
            view.handleChannelResult(answer);
        });
    }

    @Override
    public void cacheChannelResult(ChannelListParams params, ChannelListResult result) {
        String parent = parentOf(params);
        if (TextUtils.isEmpty(parent) || result == null) {
            return;
        }
        PrefUtils.putString(context, KEY_EDITED_CHANNELS + parent, JsonUtils.toJson(result));
    }

    @Override
    public void destroy() {
        view = null;
    }

    private static String parentOf(ChannelListParams params) {
        String pid = params.getMap().get("pid");
        return !TextUtils.isEmpty(pid) ? pid : params.getCode();
    }

    private void applyEditedOrder(String parent, ChannelListResult result) {
        if (TextUtils.isEmpty(parent) || result.getList() == null) {
            return;
        }
        String json = PrefUtils.getString(context, KEY_EDITED_CHANNELS + parent);
        ChannelListResult edited = TextUtils.isEmpty(json) ? null : JsonUtils.fromJson(json, ChannelListResult.class);
        if (edited == null || edited.getList() == null || edited.getList().isEmpty()) {
            return;
        }
        Map<String, ChannelBean> fromServer = new LinkedHashMap<>();
        for (ChannelBean channel : result.getList()) {
            if (channel != null) {
                fromServer.put(keyOf(channel), channel);
            }
        }
        List<ChannelBean> ordered = new ArrayList<>();
        for (ChannelBean channel : edited.getList()) {
            if (channel != null && fromServer.remove(keyOf(channel)) != null) {
                ordered.add(channel);
            }
        }
        ordered.addAll(fromServer.values());
        result.setList(ordered);
    }

    private static String keyOf(ChannelBean channel) {
        return !TextUtils.isEmpty(channel.getId()) ? channel.getId() : "alias:" + channel.getAlias();
    }
}
