package com.meltarix.portal.android.mail.tracking2.dsl.scope

import com.meltarix.portal.android.mail.tracking2.internal.dsl.AnalyticsDsl

/**
 * Technical data attributes. Each one defaults to null, so leaving out an argument gives a null
 * attribute.
 */
@AnalyticsDsl
public interface AnalyticsTechnicalDataScope {
    /**
     * Sets the provided [name] to name, [requestor] to requestor and [requestedService] to requestedService
     * attribute of AnalyticsTechnicalData.
     */
    public fun attributes(name: String? = null, requestor: String? = null, requestedService: String? = null)
}
