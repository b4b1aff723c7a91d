package com.dravator.basic.dao.model.events;

/**
 * Posted when the account has been cancelled from the web page.
 */
public class CancellationEvent {
}
