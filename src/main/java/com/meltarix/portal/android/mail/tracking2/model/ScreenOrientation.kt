/*
 * Lists two orientations, each holding its lowercase string in value.
 */
package com.meltarix.portal.android.mail.tracking2.model

enum class ScreenOrientation(val value: String) {
    PORTRAIT("portrait"),
    LANDSCAPE("landscape")
}
