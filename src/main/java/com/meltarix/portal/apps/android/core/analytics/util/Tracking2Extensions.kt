/*
 * Converts app-side values into tracking model values: a brand, a folder-and-layout pair, and an
 * on/off state label.
 */
package com.meltarix.portal.apps.android.core.analytics.util

import android.content.Context

import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.mail.tracking2.model.CloudListInfo
import com.meltarix.portal.android.mail.tracking2.model.Tracking2Brand
import com.meltarix.portal.apps.android.core.analytics.model.AnalyticsFolderType
import com.meltarix.portal.apps.android.core.analytics.model.AnalyticsListLayout

/**
 * Any code not listed, such as 4, yields null, so callers must handle a missing brand.
 */
fun Context.resolveAnalyticsBrand(): Tracking2Brand? =
        when (BrandHelper.detectBrand(packageName)) {
            1 -> Tracking2Brand.WEBDE
            2 -> Tracking2Brand.MAILCOM
            3 -> Tracking2Brand.EUE
            // Three separate codes all map to the same GMX brand.
            0, 5, 6 -> Tracking2Brand.GMX
            else -> null
        }

/**
 * Builds the info from the folder's value first and the layout's value second.
 */
fun AnalyticsFolderType.shownAs(layout: AnalyticsListLayout): CloudListInfo =
        CloudListInfo(this.value, layout.value)

fun Boolean.toComponentResultState(): String = if (this) "activate" else "deactivate"
