package com.dravator.basic.dao.model.events;

/**
 * Posted when a photo in the picture viewer is tapped.
 */
public class PhotoClickEvent {
}
