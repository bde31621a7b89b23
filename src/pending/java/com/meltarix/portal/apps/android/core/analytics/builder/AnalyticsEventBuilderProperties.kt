/*
 * Unit-returning setters for use inside builder lambdas. Each writes the same field as the
 * matching setX method, and extras runs its block on the builder's own extra builder.
 */
package com.meltarix.portal.apps.android.core.analytics.builder

import com.meltarix.portal.android.mail.tracking2.model.BusinessEventType

public fun AnalyticsEventBuilder.componentPath(value: String?) {
    this.componentPath = value
}

public fun AnalyticsEventBuilder.extras(build: AnalyticsExtraBuilder.() -> Unit) {
    build(this.extraBuilder)
}

public fun AnalyticsEventBuilder.parent(value: String?) {
    this.parent = value
}

public fun AnalyticsEventBuilder.type(value: BusinessEventType?) {
    this.type = value
}
