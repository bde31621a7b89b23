/*
 * Derives the backup toggle's on or off state from the auto-upload setting and the account
 * selection.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager

sealed interface ToggleState {
    data object Enabled : ToggleState
    data object Disabled : ToggleState

    companion object {
        fun create(autoUploadManager: AutoUploadManager, accountManager: OnlineStorageAccountManager): ToggleState {
            // Enabled needs auto-upload on and the selected account equal to the backup account;
            // if any other account is selected, the result is Disabled.
            return if (autoUploadManager.isAutoUploadEnabled() && accountManager.selectedAccountId == accountManager.autobackupAccountId) {
                Enabled
            } else {
                Disabled
            }
        }
    }
}
