package com.meltarix.portal.android.mail.tracking2.dsl.scope

import com.meltarix.portal.android.mail.tracking2.internal.dsl.AnalyticsDsl
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsEvent
import com.meltarix.portal.android.mail.tracking2.model.ApplicationArea

/**
 * Entry scope for building analytics events. Every builder needs an ApplicationArea, and its extra
 * scope defaults to an empty lambda, so only the required values must be given. For exposeEvent
 * and userActionEvent the name defaults to parent, so exposeEvent(area, "inbox") records both
 * parent and name as "inbox". technicalEvent has no default name and needs a separate
 * componentPath. screenViewEvent takes just a screen name.
 */
@AnalyticsDsl
public interface AnalyticsScope {
    /**
     * Builds an instance of [AnalyticsEvent] for an exposure event.
     *
     * A String [parent] indicating which [AnalyticsEvent] triggered the exposure event,
     * optionally a String [name] to identify the type of exposure event being built and optionally
     * an [AnalyticsExtraScope] within the caller can set other attributes of the [AnalyticsEvent].
     */
    public fun exposeEvent(
        applicationArea: ApplicationArea,
        parent: String,
        name: String = parent,
        scope: AnalyticsExtraScope.() -> Unit = {},
    )

    /**
     * Builds an instance of [AnalyticsEvent] for a screen view event.
     *
     * A String [name] indicating the name of the screen,
     * and optionally an [AnalyticsExtraScope] within the caller can set other attributes of the [AnalyticsEvent].
     */
    public fun screenViewEvent(applicationArea: ApplicationArea, name: String, scope: AnalyticsExtraScope.() -> Unit = {})

    /**
     * Builds an instance of [AnalyticsEvent] for a technical event.
     *
     * A String [name] indicating the type of technical event collected,
     * a String [componentPath] indicating the path to identify the event,
     * and optionally an [AnalyticsExtraScope] within the caller can set other attributes of the [AnalyticsEvent].
     */
    public fun technicalEvent(
        applicationArea: ApplicationArea,
        name: String,
        componentPath: String,
        scope: AnalyticsExtraScope.() -> Unit = {},
    )

    /**
     * Builds an instance of [AnalyticsEvent] for a user action event.
     *
     * A String [parent] indicating which [AnalyticsEvent] triggered the User action event,
     * optionally a String [name] to identify the type of user event being built and optionally
     * an [AnalyticsExtraScope] within the caller can set other attributes of the [AnalyticsEvent].
     */
    public fun userActionEvent(
        applicationArea: ApplicationArea,
        parent: String,
        name: String = parent,
        scope: AnalyticsExtraScope.() -> Unit = {},
    )

    /** The forms above for callers that name events with [AnalyticsEvent.Name]. */
    public fun exposeEvent(
        applicationArea: ApplicationArea,
        parent: AnalyticsEvent.Name,
        name: AnalyticsEvent.Name = parent,
        scope: AnalyticsExtraScope.() -> Unit = {},
    ): Unit = exposeEvent(applicationArea, parent.value, name.value, scope)

    public fun screenViewEvent(applicationArea: ApplicationArea, name: AnalyticsEvent.Name, scope: AnalyticsExtraScope.() -> Unit = {}): Unit =
        screenViewEvent(applicationArea, name.value, scope)

    public fun userActionEvent(
        applicationArea: ApplicationArea,
        parent: AnalyticsEvent.Name,
        name: AnalyticsEvent.Name = parent,
        scope: AnalyticsExtraScope.() -> Unit = {},
    ): Unit = userActionEvent(applicationArea, parent.value, name.value, scope)
}
