package com.meltarix.portal.android.mail.tracking2.dsl.scope

import com.meltarix.portal.android.mail.tracking2.internal.dsl.AnalyticsDsl

/**
 * Scope for one AnalyticsComponent. Every argument defaults to null, so a call may set only the
 * attributes it names.
 */
@AnalyticsDsl
public interface AnalyticsComponentScope {
    /**
     * Sets the provided [name] to name, [variant] to variant and [label] to label attribute of AnalyticsComponent.
     */
    public fun attributes(name: String? = null, variant: String? = null, label: String? = null)

    /**
     * Sets the provided value to state attribute of AnalyticsComponent.
     */
    public fun state(value: String? = null)
}
