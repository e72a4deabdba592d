package com.quavafen.stepaward.business.event;

/**
 * Posted on the event bus to close the current page.
 */
public class FinishEvent {
}
