package com.meltarix.portal.android.inapppurchase.tracking

/**
 * Reports handled exceptions, which are not thrown further, to crash tracking.
 */
interface CrashManager {

    /**
     * Submits a handled crash.
     *
     * @param throwable the handled exception.
     * @param description exception's description.
     */
    fun submitHandledCrash(throwable: Throwable, description: String)
}
