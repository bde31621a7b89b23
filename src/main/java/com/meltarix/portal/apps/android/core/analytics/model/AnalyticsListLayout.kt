/*
 * The two list layouts, each paired with its lowercase string value.
 */
package com.meltarix.portal.apps.android.core.analytics.model

enum class AnalyticsListLayout(
    val value: String
) {
    List("list"),
    Gallery("gallery")
}
