/*
 * Suspends while handing each shareDetail value to ShareDetailCollector.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

internal suspend fun ShareGeneralSettingsFragment.collectShareDetail() {
    generalViewModel.shareDetail.collect(ShareDetailCollector(this))
}
