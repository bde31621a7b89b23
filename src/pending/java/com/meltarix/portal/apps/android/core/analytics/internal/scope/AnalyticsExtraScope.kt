/*
 * Exposes, inside an analytics block, setters for an event's extra data, each handing its value
 * straight to a shared AnalyticsExtraBuilder. The scope stores nothing itself, so repeated calls
 * or calls from different scopes over one builder all land on that builder. Several setters return
 * the builder's Boolean result unchanged, and the rest return nothing.
 */
package com.meltarix.portal.apps.android.core.analytics.internal.scope

import com.meltarix.portal.android.mail.tracking2.model.AffectedFilesInfo
import com.meltarix.portal.android.mail.tracking2.model.CloudListInfo
import com.meltarix.portal.android.mail.tracking2.model.TechnicalEventInfo
import com.meltarix.portal.apps.android.core.analytics.builder.AnalyticsExtraBuilder
import com.meltarix.portal.apps.android.core.analytics.internal.AnalyticsDsl
import com.meltarix.portal.apps.android.core.analytics.model.AnalyticsEvent
import com.meltarix.portal.apps.android.core.analytics.model.AnalyticsInteractionType

@AnalyticsDsl
class AnalyticsExtraScope @PublishedApi internal constructor(
    private val builder: AnalyticsExtraBuilder
) {
    fun interactionType(value: AnalyticsInteractionType): Boolean {
        return builder.setInteractionType(value)
    }

    /**
     * Only componentPath is required; every other argument defaults to null and is passed to the
     * builder as is.
     */
    fun userInteractionInfo(
        componentPath: AnalyticsEvent.ComponentPath,
        interactionType: AnalyticsInteractionType? = null,
        componentName: String? = null,
        componentVariant: String? = null,
        componentLabel: String? = null,
        componentResultState: String? = null,
        userAction: String? = null,
        userActionObject: String? = null
    ): Boolean {
        return builder.setUserInteractionInfo(
            componentPath = componentPath,
            interactionType = interactionType,
            componentName = componentName,
            componentVariant = componentVariant,
            componentLabel = componentLabel,
            componentResultState = componentResultState,
            userAction = userAction,
            userActionObject = userActionObject
        )
    }

    fun listInfo(value: CloudListInfo): Boolean {
        return builder.setListInfo(value)
    }

    /**
     * Unlike the Boolean setters, this one drops whatever the builder returns.
     */
    fun technicalEventInfo(value: TechnicalEventInfo) {
        builder.setAnalyticsEventExtra(value)
    }

    /**
     * A null entry point is passed through to the builder rather than ignored.
     */
    fun premiumFunnelEntryPoint(value: String?) {
        builder.setPremiumFunnelEntryPoint(value)
    }

    fun affectedFiles(affectedFilesInfo: AffectedFilesInfo) {
        builder.setAffectedFiles(affectedFilesInfo)
    }

    fun mediaCode(code: String?): Boolean {
        return builder.setMediaCode(code)
    }
}
