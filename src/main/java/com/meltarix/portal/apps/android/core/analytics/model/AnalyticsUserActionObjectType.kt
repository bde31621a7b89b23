/*
 * The kinds of object a user action can target, with string values.
 */
package com.meltarix.portal.apps.android.core.analytics.model

enum class AnalyticsUserActionObjectType(
    val type: String
) {
    File("file"),
    Folder("folder")
}
