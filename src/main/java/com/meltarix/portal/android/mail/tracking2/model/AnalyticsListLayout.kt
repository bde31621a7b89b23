/*
 * Layout modes; their strings become the second argument of the CloudListInfo that shownAs builds.
 */
package com.meltarix.portal.android.mail.tracking2.model

enum class AnalyticsListLayout(val value: String) {
    List("list"),
    Gallery("gallery"),
    Timeline("timeline")
}
