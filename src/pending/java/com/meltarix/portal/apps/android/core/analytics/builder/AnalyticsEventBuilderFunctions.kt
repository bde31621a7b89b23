package com.meltarix.portal.apps.android.core.analytics.builder

import com.meltarix.portal.android.mail.tracking2.model.BusinessEventType
import com.meltarix.portal.apps.android.core.analytics.model.AnalyticsEvent
import com.meltarix.portal.apps.android.core.analytics.model.AnalyticsInteractionType

/**
 * Builder for an [AnalyticsEvent].
 *
 * @param event specifies the event name for the resulting [AnalyticsEvent].
 * @param build specifies the context in which an [AnalyticsEvent] is built.
 *
 * @return The built [AnalyticsEvent].
 */
@Deprecated(message = "Use logEvent from AnalyticsHelper")
public fun AnalyticsEventBuilder(
    event: String? = null,
    build: AnalyticsEventBuilder.() -> Unit
): AnalyticsEvent {
    // The name is set before the block runs, so the block can still override it.
    return AnalyticsEventBuilder()
        .setEventName(event)
        .apply(build)
        .build()
}

/**
 * Builder for an [AnalyticsEvent] for an [BusinessEventType.EXPOSE] event.
 *
 * @param parent specifies the parent for the resulting [AnalyticsEvent].
 * @param event specifies the event name for the resulting [AnalyticsEvent], defaults to [parent].
 * @param build specifies the context in which an [AnalyticsEvent] is built.
 *
 * @return The built [AnalyticsEvent].
 */
@Deprecated(message = "Use exposeEvent from AnalyticsScope")
public fun ExposeEventBuilder(
    parent: String,
    event: String = parent,
    build: AnalyticsEventBuilder.() -> Unit
): AnalyticsEvent {
    // Name, type and parent are preset before the block, which may overwrite any of them. If only
    // parent is given, the name equals the parent.
    return AnalyticsEventBuilder()
        .setEventName(event)
        .also { it.type(BusinessEventType.EXPOSE) }
        .also { it.parent(parent) }
        .apply(build)
        .build()
}

/**
 * Builder for an [AnalyticsEvent] for an [BusinessEventType.SCREEN_VIEW] event.
 *
 * @param event specifies the event name for the resulting [AnalyticsEvent].
 * @param build specifies the context in which an [AnalyticsEvent] is built.
 *
 * @return The built [AnalyticsEvent].
 */
@Deprecated(message = "Use screenViewEvent from AnalyticsScope")
public fun ScreenViewEventBuilder(
    event: String? = null,
    build: AnalyticsEventBuilder.() -> Unit
): AnalyticsEvent {
    // A Load interaction type is added before the block, so a block that adds another interaction
    // type leaves two in the extras.
    return AnalyticsEventBuilder()
        .setEventName(event)
        .also { it.type(BusinessEventType.SCREEN_VIEW) }
        .also { it.extraBuilder.setInteractionType(AnalyticsInteractionType.Load) }
        .apply(build)
        .build()
}

/**
 * Builder for an [AnalyticsEvent] for an [BusinessEventType.USER_ACTION] event.
 *
 * @param parent specifies the parent for the resulting [AnalyticsEvent].
 * @param event specifies the event name for the resulting [AnalyticsEvent], defaults to [parent].
 * @param build specifies the context in which an [AnalyticsEvent] is built.
 *
 * @return The built [AnalyticsEvent].
 */
@Deprecated(message = "Use userActionEvent from AnalyticsScope")
public fun UserActionEventBuilder(
    parent: String,
    event: String = parent,
    build: AnalyticsEventBuilder.() -> Unit
): AnalyticsEvent {
    // Same order as the expose builder, only with USER_ACTION as the type. Calls in the block win
    // over these presets.
    return AnalyticsEventBuilder()
        .setEventName(event)
        .also { it.type(BusinessEventType.USER_ACTION) }
        .also { it.parent(parent) }
        .apply(build)
        .build()
}
