package com.meltarix.portal.android.mail.tracking2.dsl.scope

import com.meltarix.portal.android.mail.tracking2.internal.dsl.AnalyticsDsl
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsInteractionType

/**
 * Scope for a user interaction. All three attributes default to null, and component opens a nested
 * scope in which AnalyticsComponent values are set through AnalyticsComponentScope.
 */
@AnalyticsDsl
public interface AnalyticsUserInteractionScope {
    /**
     * Sets the provided [interactionType], [action] and [actionObject] to the interactionType, action and
     * actionObject attribute name of the AnalyticsUserInteraction.
     */
    public fun attributes(
        interactionType: AnalyticsInteractionType? = null,
        action: String? = null,
        actionObject: String? = null,
    )

    /**
     * Builds an instance of [AnalyticsComponent].
     */
    public fun component(scope: AnalyticsComponentScope.() -> Unit)
}
