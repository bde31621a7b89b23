/*
 * Implements TrackingCrashesAdapter on top of CrashManager by wrapping each call's message,
 * category and data in a GenericBreadcrumb and passing it on.
 */
package com.meltarix.portal.trackingcrashes

import com.meltarix.portal.android.mail.tracking.TrackingCrashesAdapter
import dagger.Reusable

@Reusable
class TrackingCrashesAdapterImpl(
        private val crashManager: CrashManager
) : TrackingCrashesAdapter {

    /**
     * Level, type and timestamp keep GenericBreadcrumb's defaults, so every crumb from here is
     * DEBUG and DEFAULT, stamped at call time, and the call returns whatever addBreadcrumb
     * returns.
     */
    override fun addBreadCrumb(message: String, category: String, data: Map<String, String>) =
        crashManager.addBreadcrumb(GenericBreadcrumb(
                message = message,
                category = category,
                data = data
        ))

}
