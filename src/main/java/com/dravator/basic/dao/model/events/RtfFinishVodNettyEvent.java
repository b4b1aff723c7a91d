package com.dravator.basic.dao.model.events;

/**
 * Posted when a VOD detail page closes, so its live connection can end.
 */
public class RtfFinishVodNettyEvent {
}
