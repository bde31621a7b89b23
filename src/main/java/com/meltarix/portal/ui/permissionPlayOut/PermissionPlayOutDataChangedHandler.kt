/*
 * Parses a data-change payload with the fragment's parser and looks only at entries of type
 * MAILBOX_USER_SETTING. The first entry named oneinbox-active or @spam is forwarded to the shared
 * view model for the fragment's account, a debug toast is shown, and handling stops.
 */
package com.meltarix.portal.ui.permissionPlayOut

import com.meltarix.portal.mail.maillist.view.FragmentsSharedViewModel

/**
 * This handler filters data changes for interesting facts like
 * One In Box activation or 3waySpam removal.
 */
internal class PermissionPlayOutDataChangedHandler(
    private val fragment: PermissionPlayOutDialogFragment,
    private val data: String
) {
    fun handle() {
        // If parse returns null, nothing happens.
        fragment.onDataChangedParser.parse(data)?.apply {
            filter { it.type == "MAILBOX_USER_SETTING" }
                .forEach {
                    // Entries whose details are null or have any other name are skipped.
                    when (it.details?.name) {
                        "oneinbox-active" -> {
                            fragment.fragmentsSharedViewModel.onOneInboxActivation(
                                FragmentsSharedViewModel.ExternalOneInboxActivationState(
                                    accountUUID = fragment.accountId.uuid,
                                    source = FragmentsSharedViewModel.ExternalOneInboxActivationSource.UPP
                                )
                            )
                            fragment.showToastIfDebug("ONE INBOX ACTIVE RECEIVED")
                            // Returning here ends handle, so later entries are ignored even if
                            // they also match.
                            return
                        }

                        "@spam" -> {
                            fragment.fragmentsSharedViewModel.onThreeWaySpamRemoved(fragment.accountId.uuid)
                            fragment.showToastIfDebug("3 WAY SPAM REMOVAL HINT RECEIVED")
                            return
                        }
                    }
                }
        }
    }
}
