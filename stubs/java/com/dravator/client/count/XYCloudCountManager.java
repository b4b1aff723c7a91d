package com.dravator.client.count;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the cloud count (points shop analytics) SDK, which isn't available here: it keeps
 * its settings and the events it is given in memory, and sends nothing.
 */
public class XYCloudCountManager {

    public static final XYCloudCountManager INSTANCE = new XYCloudCountManager();

    private static final String TAG = "XYCloudCount";

    private boolean init;
    private boolean debug;
    private String appKey;
    private String transferKey;
    private String apiHost;
    private String mkHost;
    private String initPath;
    private String logPath;
    private String shopLogPath;
    private UniqueIdRequest uniqueIdRequest;
    private final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<>());

    private XYCloudCountManager() {
    }

    public boolean isInit() {
        return init;
    }

    public void init(Context context, String appKey, String transferKey) {
        this.appKey = appKey;
        this.transferKey = transferKey;
        init = true;
    }

    public void initApiHost(String apiHost, String mkHost) {
        this.apiHost = apiHost;
        this.mkHost = mkHost;
    }

    public void initApiPath(String initPath, String logPath, String shopLogPath) {
        this.initPath = initPath;
        this.logPath = logPath;
        this.shopLogPath = shopLogPath;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setUniqueIdRequest(UniqueIdRequest request) {
        this.uniqueIdRequest = request;
    }

    /** Records the event with its extras (copied). */
    public void onEvent(String eventId, HashMap<String, String> extras) {
        if (!init) {
            return;
        }
        Map<String, String> event = new HashMap<>();
        if (extras != null) {
            event.putAll(extras);
        }
        event.put("eventId", eventId);
        events.add(event);
        if (debug) {
            Log.d(TAG, "event " + event);
        }
    }
}
