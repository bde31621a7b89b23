package com.meltarix.portal.manager

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher

class NavDrawerSmartFolderVisibilityHelper(
    private val smartInboxAccountBrandMatcher: SmartInboxAccountBrandMatcher,
    private val account: Account
) {

    /**
     * Returns an empty set when the account's brand is unsupported.
     */
    fun getAllowedSmartFolders(isOneInboxActive: Boolean): Set<FolderType.SmartFolder> {
        return buildSet {
            // Smart folders are only offered for supported account brands
            if (smartInboxAccountBrandMatcher.isAccountSupported(account)) {
                if (isOneInboxActive) {
                    // With one inbox active, General is the only allowed smart folder.
                    add(FolderType.SmartFolder.General)
                } else {
                    // With one inbox off, every smart folder from all except AllMails is
                    // allowed; the subtraction gives a new set, so all itself stays
                    // unchanged.
                    addAll(FolderType.SmartFolder.all - FolderType.SmartFolder.AllMails)
                }
            }
        }
    }
}
