/*
 * Collects optional extra tracking data through a settable property and turns it into a list for
 * tracking calls.
 */
package com.meltarix.portal.android.mail.tracking.util

import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo

class AdditionalTracking2InfoBuilder {

    var userInteractionInfo: UserInteractionInfo? = null

    fun build(): List<AdditionalTracking2Info> {
        return buildList {
            // A null value adds nothing, so build then returns an empty list.
            userInteractionInfo?.let { add(it) }
        }
    }
}
