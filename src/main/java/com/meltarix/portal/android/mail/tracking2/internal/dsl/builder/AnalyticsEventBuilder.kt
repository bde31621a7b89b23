package com.meltarix.portal.android.mail.tracking2.internal.dsl.builder

import com.meltarix.portal.android.mail.tracking2.dsl.scope.AnalyticsExtraScope
import com.meltarix.portal.android.mail.tracking2.dsl.scope.AnalyticsScope
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsEvent
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsInteractionType
import com.meltarix.portal.android.mail.tracking2.model.ApplicationArea
import com.meltarix.portal.android.mail.tracking2.model.BusinessEventType

/**
 * A final builder for building [AnalyticsEvent] model.
 * Builder is final.
 *
 * @property applicationArea Represents an application area in which event has been occurred.
 * @property componentPath Path of business component, only in TECHNICAL_EVENT.
 * @property event Name of the event.
 * @property parent Parent path, only in USER_ACTION or EXPOSE.
 * @property type Identifies the type of business event.
 * @property extraBuilder Builder of the extra event data.
 */
internal class AnalyticsEventBuilder : AnalyticsScope {

    var applicationArea: ApplicationArea? = null
        private set

    var componentPath: String? = null
        private set

    var event: String? = null
        private set

    var parent: String? = null
        private set

    var type: BusinessEventType? = null
        private set

    val extraBuilder = AnalyticsExtraBuilder()

    override fun screenViewEvent(
        applicationArea: ApplicationArea,
        name: String,
        scope: AnalyticsExtraScope.() -> Unit,
    ) {
        // Each event function overwrites the shared fields, so the last call wins. Parent and
        // componentPath are not reset, so a value from an earlier call of another kind can remain.
        this.applicationArea = applicationArea
        event = name
        type = BusinessEventType.SCREEN_VIEW
        // Screen views are preset to Load before the caller's scope runs, so the scope can still
        // override the interaction type.
        extraBuilder.interactionType(AnalyticsInteractionType.Load)
        scope(extraBuilder)
    }

    override fun exposeEvent(
        applicationArea: ApplicationArea,
        parent: String,
        name: String,
        scope: AnalyticsExtraScope.() -> Unit,
    ) {
        this.applicationArea = applicationArea
        this.parent = parent
        event = name
        type = BusinessEventType.EXPOSE
        // Expose and user action events leave the interaction type to the caller's scope.
        scope(extraBuilder)
    }

    override fun userActionEvent(
        applicationArea: ApplicationArea,
        parent: String,
        name: String,
        scope: AnalyticsExtraScope.() -> Unit,
    ) {
        this.applicationArea = applicationArea
        this.parent = parent
        event = name
        type = BusinessEventType.USER_ACTION
        scope(extraBuilder)
    }

    override fun technicalEvent(
        applicationArea: ApplicationArea,
        name: String,
        componentPath: String,
        scope: AnalyticsExtraScope.() -> Unit,
    ) {
        this.applicationArea = applicationArea
        event = name
        this.componentPath = componentPath
        type = BusinessEventType.TECHNICAL_EVENT
        scope(extraBuilder)
    }

    /**
     * build() does not check that any event function was called, so name, type and area can all be
     * null. componentPath is emitted as technicalCode and parent as path.
     */
    fun build(): AnalyticsEvent = AnalyticsEvent(
        contentName = event?.let(AnalyticsEvent::Name),
        type = type,
        componentPath = componentPath?.let(AnalyticsEvent::ComponentPath),
        parent = parent?.let(AnalyticsEvent::Name),
        applicationArea = applicationArea,
        extras = extraBuilder.build(),
    )
}
