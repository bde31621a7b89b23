/*
 * Logs the trash screen view in the cloud area under the content name "trash-folder". Its list
 * info always uses the Trash folder type, so only the layout changes, mapped from the FileViewMode
 * the caller passes in.
 */
package com.meltarix.portal.android.onlinestorage.explorer.tracker

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.dsl.logEvent
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsFolderType
import com.meltarix.portal.android.mail.tracking2.model.shownAs
import com.meltarix.portal.android.onlinestorage.explorer.FileViewMode
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper
import com.meltarix.portal.apps.android.core.analytics.util.toAnalyticsListLayout

class TrashAnalyticsHelper(
    analytics: Analytics
) : AnalyticsHelper(analytics) {

    fun logScreenViewEvent(fileViewMode: FileViewMode) =
        analytics.logEvent {
            screenViewEvent(
                cloudArea,
                "trash-folder"
            ) {
                // The layout is derived on each call, so a change of view mode shows up in the
                // next screen view.
                cloudListInfo(
                    AnalyticsFolderType.Trash.shownAs(fileViewMode.toAnalyticsListLayout()
                    )
                )
            }
        }
}
