package com.dravator.basic.dao.model.events;

/**
 * Posted when the leader list is refreshed.
 */
public class RefreshLeaderEvent {
}
