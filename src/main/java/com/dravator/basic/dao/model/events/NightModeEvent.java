package com.dravator.basic.dao.model.events;

/**
 * Posted when the night mode has been switched.
 */
public class NightModeEvent {
}
