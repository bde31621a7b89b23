/*
 * Maps each file explorer view mode to the list layout value reported to analytics, with GRID
 * reported as Gallery.
 */
package com.meltarix.portal.apps.android.core.analytics.util

import com.meltarix.portal.android.mail.tracking2.model.AnalyticsListLayout
import com.meltarix.portal.android.onlinestorage.explorer.FileViewMode

fun FileViewMode.toAnalyticsListLayout() =
    when (this) {
        FileViewMode.LIST -> AnalyticsListLayout.List
        FileViewMode.GRID -> AnalyticsListLayout.Gallery
    }
