package com.quavafen.stepaward.business.event;

/**
 * Posted on the event bus to close the dialog that is shown.
 */
public class DismissEvent {
}
