package com.meltarix.portal.event;

/**
 * Event that is sent when the app could not write the requested data due to a lack of the the device storage space.
 */
public class NoSpaceLeftEvent {
}
