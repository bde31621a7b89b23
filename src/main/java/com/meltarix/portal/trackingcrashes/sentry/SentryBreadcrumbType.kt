package com.meltarix.portal.trackingcrashes.sentry

/**
 * Kinds a breadcrumb can have once mapped; each shared Type value maps to the entry of the same
 * name.
 */
enum class SentryBreadcrumbType {

    /** Generic event such as a log message, which should be used during normal app operations. */
    DEFAULT,

    /** Message representing HTTP request from the app to a remote server. */
    HTTP,

    /**
     * Message representing a change in the visible user interface. For example: navigating to a new
     * Activity, Fragment or View, or popping back to the previous Activity, Fragment or View.
     */
    NAVIGATION,

    /** Message recording a user created event. */
    USER,
}
