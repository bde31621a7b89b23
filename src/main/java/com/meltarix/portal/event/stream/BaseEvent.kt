package com.meltarix.portal.event.stream

/**
 * An Rx event.
 */
open class BaseEvent {
    /**
     * Set once a subscriber receives the event, so replayed copies are not delivered again.
     */
    var consumed = false
}
