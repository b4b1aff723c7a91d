package com.dravator.basic.dao.model.events;

/**
 * Posted when the share button of a radio/TV page is clicked.
 */
public class RFTShareEvent {
}
