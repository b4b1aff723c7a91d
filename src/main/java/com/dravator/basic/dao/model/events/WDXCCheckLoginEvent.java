package com.dravator.basic.dao.model.events;

/**
 * Posted to check the login state on return from the social security screen.
 */
public class WDXCCheckLoginEvent {
}
