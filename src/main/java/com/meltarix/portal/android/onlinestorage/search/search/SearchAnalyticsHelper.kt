/*
 * Reports the search screen to analytics: each call logs a screen-view event named search in the
 * cloud area. Its list info marks the folder type as Search, shown in list layout. SearchActivity
 * calls it on every resume.
 */
package com.meltarix.portal.android.onlinestorage.search.search

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsFolderType
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsListLayout
import com.meltarix.portal.android.mail.tracking2.model.named
import com.meltarix.portal.android.mail.tracking2.model.shownAs
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper

class SearchAnalyticsHelper(analytics: Analytics) : AnalyticsHelper(analytics) {

    fun logScreenViewEvent() {
        logEvent {
            screenViewEvent(
                cloudArea,
                named("search")
            ) {
                cloudListInfo(
                AnalyticsFolderType.Search.shownAs(AnalyticsListLayout.List)
                )
            }
        }
    }
}
