package com.dravator.basic.dao.model.events;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts an event to every subscriber of the default EventBus.
 */
public class BroadcastEventBus {

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
