/*
 * User action verbs with their analytics strings, mostly lowercase words run together.
 */
package com.meltarix.portal.android.mail.tracking2.model

enum class AnalyticsUserActionType(val value: String) {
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
    StopSharing("stopsharing"),
    SaveToFolder("savetofolder"),
    /**
     * SetAsCover is hyphenated, unlike SelectAll and StopSharing, so keep the exact string.
     */
    SetAsCover("set-as-cover")
}
