/*
 * Accumulates AdditionalTracking2Info entries in one mutable list, which AnalyticsEventBuilder
 * passes to the event in build. Every setter appends a new entry and none replaces an earlier one,
 * so calling the same setter twice leaves two entries of that kind. The Boolean results come from
 * MutableList.add, which returns true on every call for this list.
 */
package com.meltarix.portal.apps.android.core.analytics.builder

import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.AffectedFilesInfo
import com.meltarix.portal.android.mail.tracking2.model.CloudListInfo
import com.meltarix.portal.android.mail.tracking2.model.MediaCode
import com.meltarix.portal.android.mail.tracking2.model.PremiumEvents
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.apps.android.core.analytics.model.AnalyticsInteractionType
import com.meltarix.portal.apps.android.core.analytics.model.unwrap

public class AnalyticsExtraBuilder {

    /**
     * The list is public and mutable, so callers such as AnalyticsEventBuilder.setExtras can also
     * edit it directly.
     */
    public val list: MutableList<AdditionalTracking2Info> = mutableListOf()

    public fun setAffectedFiles(affectedFilesInfo: AffectedFilesInfo) {
        list.add(affectedFilesInfo)
    }

    public fun setAnalyticsEventExtra(extra: AdditionalTracking2Info) {
        list.add(extra)
    }

    /**
     * Stores the unwrapped form of the interaction type, not the AnalyticsInteractionType itself.
     */
    public fun setInteractionType(value: AnalyticsInteractionType): Boolean {
        return list.add(value.unwrap())
    }

    public fun setListInfo(value: CloudListInfo): Boolean {
        return list.add(value)
    }

    /**
     * A null code is still added, wrapped in a MediaCode.
     */
    public fun setMediaCode(value: String?): Boolean {
        return list.add(element = MediaCode(value))
    }

    public fun setPremiumFunnelEntryPoint(value: String?) {
        list.add(
            element = PremiumEvents(
                previousSection = value
            )
        )
    }

    public fun setUserInteractionInfo(
        componentPath: String,
        interactionType: AnalyticsInteractionType? = null,
        componentName: String? = null,
        componentLabel: String? = null,
        componentVariant: String? = null,
        componentResultState: String? = null,
        userAction: String? = null,
        userActionObject: String? = null
    ): Boolean {
        // Only componentPath is required. interactionType is reduced to its type value, which is
        // null when no interaction type is given, and componentVariant is stored as variant.
        return list.add(
            element = UserInteractionInfo(
                componentPath = componentPath,
                componentLabel = componentLabel,
                componentName = componentName,
                componentResultState = componentResultState,
                interactionType = interactionType?.type,
                userAction = userAction,
                userActionObject = userActionObject,
                variant = componentVariant
            )
        )
    }
}
