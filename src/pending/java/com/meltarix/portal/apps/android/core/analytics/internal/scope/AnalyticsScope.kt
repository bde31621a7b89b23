/*
 * Fills a shared AnalyticsEventBuilder with one event's kind, name, parent and component path,
 * then runs the caller's block in an AnalyticsExtraScope over the builder's extraBuilder. Each
 * method writes the event fields first, so the block sees them already set and can override
 * anything they preset. Calling two methods on one scope overwrites only the fields the second one
 * sets. For example, screenViewEvent after userActionEvent keeps the earlier parent but replaces
 * the event name and type.
 */
package com.meltarix.portal.apps.android.core.analytics.internal.scope

import com.meltarix.portal.android.mail.tracking2.model.BusinessEventType
import com.meltarix.portal.apps.android.core.analytics.builder.AnalyticsEventBuilder
import com.meltarix.portal.apps.android.core.analytics.internal.AnalyticsDsl
import com.meltarix.portal.apps.android.core.analytics.model.AnalyticsEvent
import com.meltarix.portal.apps.android.core.analytics.model.AnalyticsInteractionType

@AnalyticsDsl
class AnalyticsScope @PublishedApi internal constructor(
    private val builder: AnalyticsEventBuilder
) {
    /**
     * If no name is given, the event takes its parent's name, so userActionEvent(named("x")) sets
     * both to "x".
     */
    fun userActionEvent(
        parent: AnalyticsEvent.Name,
        name: AnalyticsEvent.Name = parent,
        scope: AnalyticsExtraScope.() -> Unit = {}
    ) {
        with(builder) {
            this.parent = parent
            event = name
            type = BusinessEventType.USER_ACTION
            AnalyticsExtraScope(extraBuilder).scope()
        }
    }

    fun exposeEvent(
        parent: AnalyticsEvent.Name,
        name: AnalyticsEvent.Name = parent,
        scope: AnalyticsExtraScope.() -> Unit = {}
    ) {
        with(builder) {
            this.parent = parent
            event = name
            type = BusinessEventType.EXPOSE
            AnalyticsExtraScope(extraBuilder).scope()
        }
    }

    /**
     * This sets the interaction type to Load before the block runs, so the block can still change
     * it through interactionType. It leaves parent and componentPath as they were.
     */
    fun screenViewEvent(
        name: AnalyticsEvent.Name,
        scope: AnalyticsExtraScope.() -> Unit = {}
    ) {
        with(builder) {
            event = name
            type = BusinessEventType.SCREEN_VIEW
            extraBuilder.setInteractionType(AnalyticsInteractionType.Load)

            AnalyticsExtraScope(extraBuilder).scope()
        }
    }

    /**
     * componentPath is always assigned, so leaving it out clears any path set earlier on the same
     * builder.
     */
    fun technicalEvent(
        contentName: AnalyticsEvent.Name,
        componentPath: AnalyticsEvent.ComponentPath? = null,
        scope: AnalyticsExtraScope.() -> Unit = {}
    ) {
        with(builder) {
            event = contentName
            this.componentPath = componentPath
            type = BusinessEventType.TECHNICAL_EVENT

            AnalyticsExtraScope(extraBuilder).scope()
        }
    }
}
