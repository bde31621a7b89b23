/*
 * Holds the three technical attributes set through the scope and turns them into a
 * TechnicalEventInfo on build. Values that were never set stay null.
 */
package com.meltarix.portal.android.mail.tracking2.internal.dsl.builder

import com.meltarix.portal.android.mail.tracking2.dsl.scope.AnalyticsTechnicalDataScope
import com.meltarix.portal.android.mail.tracking2.model.TechnicalEventInfo

class AnalyticsTechnicalDataBuilder : AnalyticsTechnicalDataScope {

    var name: String? = null
        private set
    var requestor: String? = null
        private set
    var requestedService: String? = null
        private set

    /**
     * Each call overwrites all three fields, so a later call that passes null clears earlier
     * values.
     */
    override fun attributes(name: String?, requestor: String?, requestedService: String?) {
        this.name = name
        this.requestor = requestor
        this.requestedService = requestedService
    }

    fun build(): TechnicalEventInfo = TechnicalEventInfo(
        name = name,
        requestor = requestor,
        requestedService = requestedService,
    )
}
