/*
 * Collects the fields of an AnalyticsEvent step by step and produces the event with build. Each
 * setX method assigns one field or feeds the shared AnalyticsExtraBuilder list, then returns the
 * same builder so calls can chain. Nothing is checked, so any field may stay null.
 */
package com.meltarix.portal.apps.android.core.analytics.builder

import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.BusinessEventType
import com.meltarix.portal.apps.android.core.analytics.model.AnalyticsEvent

public class AnalyticsEventBuilder {
    public var event: String? = null
        internal set

    public var type: BusinessEventType? = null
        internal set

    public var parent: String? = null
        internal set

    public var componentPath: String? = null
        internal set

    public val extraBuilder: AnalyticsExtraBuilder = AnalyticsExtraBuilder()

    public fun setEventName(name: String?): AnalyticsEventBuilder {
        event = name
        return this
    }

    public fun setType(type: BusinessEventType?): AnalyticsEventBuilder {
        this.type = type
        return this
    }

    public fun setParent(name: String?): AnalyticsEventBuilder {
        this.parent = name
        return this
    }

    public fun setComponentPath(path: String?): AnalyticsEventBuilder {
        componentPath = path
        return this
    }

    /**
     * The block receives the live extras list, so it can also remove or reorder entries added
     * earlier.
     */
    public fun setExtras(block: (MutableList<AdditionalTracking2Info>) -> Unit): AnalyticsEventBuilder {
        block(extraBuilder.list)
        return this
    }

    /**
     * Appends to the list; earlier entries and duplicates remain.
     */
    public fun setExtras(extras: List<AdditionalTracking2Info>): AnalyticsEventBuilder {
        extraBuilder.list.addAll(extras)
        return this
    }

    /**
     * Does not reset the builder, so a later build repeats these fields.
     */
    public fun build(): AnalyticsEvent {
        return AnalyticsEvent(
            event = event,
            type = type,
            componentPath = componentPath,
            parent = parent,
            additionalInformation = extraBuilder.list
        )
    }
}
