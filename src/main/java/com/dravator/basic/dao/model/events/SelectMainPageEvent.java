package com.dravator.basic.dao.model.events;

/**
 * Posted when the default main page has been chosen.
 */
public class SelectMainPageEvent {
}
