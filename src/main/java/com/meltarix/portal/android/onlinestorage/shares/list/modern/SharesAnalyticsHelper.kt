/*
 * Logs screen-view analytics for the two shares tabs. Each public method passes its own screen
 * name to one private builder. The builder attaches list info with the AllShared folder type and
 * List layout, then hands the built event to the analytics instance inherited from
 * AnalyticsHelper.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.modern

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.AnalyticsEventBuilder
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsFolderType
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsListLayout
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper

class SharesAnalyticsHelper(
    analytics: Analytics,
) : AnalyticsHelper(analytics) {

    fun logSharedByMeScreenViewEvent() {
        logScreenViewEvent("shares-folder.shared-by-me")
    }

    fun logSharedWithMeScreenViewEvent() {
        logScreenViewEvent("shares-folder.shared-with-me")
    }

    /**
     * Only the screen name differs between the two tabs; the application area, folder type and
     * layout are identical for both.
     */
    private fun logScreenViewEvent(contentName: String) {
        val builder = AnalyticsEventBuilder()
        builder.screenViewEvent(
            applicationArea = cloudArea,
            name = contentName,
        ) {
            cloudListInfo(
                folderType = AnalyticsFolderType.AllShared,
                listLayout = AnalyticsListLayout.List,
            )
        }
        analytics.logEvent(builder.build())
    }
}
