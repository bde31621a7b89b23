/*
 * User action kinds, each with a lowercase string value; compound actions are joined without
 * separators.
 */
package com.meltarix.portal.apps.android.core.analytics.model

enum class AnalyticsUserActionType(val type: String) {
    Select("select"),
    Deselect("deselect"),
    Open("open"),
    Delete("delete"),
    Share("share"),
    Move("move"),
    Copy("copy"),
    Rename("rename"),
    SelectAll("selectall"),
    Download("download"),
    StopSharing("stopsharing")
}
