/*
 * Two list contexts whose strings fill CloudListInfo.listType through withListContext.
 */
package com.meltarix.portal.android.mail.tracking2.model

enum class AnalyticsListContext(val value: String) {
    Physical("physicalfolder"),
    Virtual("virtualfolder")
}
