package com.dravator.basic.dao.model.events;

/**
 * Posted when the user's follow list has changed.
 */
public class FollowListChangeEvent {
}
