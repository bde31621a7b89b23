package com.meltarix.portal.ui.main

/**
 * This class defines sources of feedback reminder triggered events.
 */
enum class FeedbackSource {
    /**
     * Event triggered from an user action
     */
    USER_CLICK,

    /**
     * Event triggered by app start
     */
    APP_START,

    /**
     * Event triggered by the first start of the app
     */
    ONE_TIME_APP_START
}
