/*
 * Click callback for refreshing folders. It first asks the view model for a remote folder refresh,
 * then records a FOLDER_REFRESH tracking event for the selected account.
 */
package com.meltarix.portal.navigationDrawer.ui

import com.meltarix.portal.tracking.MailTrackerSections

class NavigationDrawerFolderListFoldersListLambdaLambdaLambdaInlinedBigCircularRippleClickableClosure25x19x18x2x1(
    private val model: NavigationDrawerViewModel,
    private val navigationDrawerParams: NavigationDrawerParams,
    private val selectedAccountId: Long,
) : () -> Unit {
    override operator fun invoke() {
        model.remoteRefreshFolders()
        navigationDrawerParams.trackerHelper.value.callTracker(
            accountId = selectedAccountId,
            section = MailTrackerSections.FOLDER_REFRESH,
        )
    }
}
