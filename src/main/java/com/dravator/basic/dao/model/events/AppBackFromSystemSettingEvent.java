package com.dravator.basic.dao.model.events;

/**
 * Posted when the user comes back from the system settings screen.
 */
public class AppBackFromSystemSettingEvent {
}
