/*
 * Holds the built parts of a component; the path is required, and every other field may be null.
 */
package com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.model

import com.meltarix.portal.android.mail.tracking2.model.AnalyticsEvent

internal data class AnalyticsComponent(
    val path: AnalyticsEvent.ComponentPath,
    val name: String?,
    val variant: String?,
    val label: String?,
    val state: String?,
)
