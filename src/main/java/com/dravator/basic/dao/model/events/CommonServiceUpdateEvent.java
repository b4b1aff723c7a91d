package com.dravator.basic.dao.model.events;

/**
 * Posted when the user's common services have changed and must be reloaded.
 */
public class CommonServiceUpdateEvent {
}
