package com.meltarix.portal.android.mail.mailutils

// base class for every event so information about consumption doesn't have to be replicated
open class BaseEvent {
    /**
     * Set once an event is delivered; a consumed event is dropped for every later subscriber, even
     * when it is still replayed.
     */
    var consumed = false
}
