package com.meltarix.portal.android.mail.welcometour.error

/**
 * Abstraction for handled crash submission.
 */
interface WelcomeTourErrorTracker {
    /**
     * Reports a caught throwable that the welcome tour handled without crashing.
     */
    fun submitHandledCrash(throwable: Throwable, description: String)
}
