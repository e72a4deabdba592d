package com.quavafen.stepaward.business.event;

/**
 * Posted on the event bus to have the page refresh what it shows.
 */
public class NotifyEvent {
}
