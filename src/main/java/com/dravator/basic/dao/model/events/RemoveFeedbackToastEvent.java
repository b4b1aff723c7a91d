package com.dravator.basic.dao.model.events;

/**
 * Posted to dismiss the search feedback popup.
 */
public class RemoveFeedbackToastEvent {
}
