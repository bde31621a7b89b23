/*
 * Builds one UserInteractionInfo from interaction attributes plus a nested component block. The
 * path given to the constructor seeds the component builder. build then flattens the built
 * component's fields next to the action fields.
 */
package com.meltarix.portal.android.mail.tracking2.internal.dsl.builder

import com.meltarix.portal.android.mail.tracking2.dsl.scope.AnalyticsComponentScope
import com.meltarix.portal.android.mail.tracking2.dsl.scope.AnalyticsUserInteractionScope
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsEvent
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsInteractionType
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo

internal class AnalyticsUserInteractionBuilder(path: AnalyticsEvent.ComponentPath) : AnalyticsUserInteractionScope {

    var action: String? = null
        private set
    var actionObject: String? = null
        private set
    var interactionType: AnalyticsInteractionType? = null
        private set

    /**
     * One component builder is shared by every call, so several component blocks all write into
     * the same builder.
     */
    val componentBuilder = AnalyticsComponentBuilder(path)

    /**
     * Each call overwrites all three attributes, nulls included.
     */
    override fun attributes(interactionType: AnalyticsInteractionType?, action: String?, actionObject: String?) {
        this.interactionType = interactionType
        this.action = action
        this.actionObject = actionObject
    }

    override fun component(scope: AnalyticsComponentScope.() -> Unit) {
        scope(componentBuilder)
    }

    fun build(): UserInteractionInfo {
        val component = componentBuilder.build()
        // The interaction type contributes only its type, and the component path is stored as its
        // raw value. Attributes that were never set stay null.
        return UserInteractionInfo(
            userAction = action,
            componentPath = component.path.value,
            componentLabel = component.label,
            componentName = component.name,
            componentResultState = component.state,
            eventType = interactionType?.type,
            userActionObject = actionObject,
            componentVariant = component.variant,
        )
    }
}
