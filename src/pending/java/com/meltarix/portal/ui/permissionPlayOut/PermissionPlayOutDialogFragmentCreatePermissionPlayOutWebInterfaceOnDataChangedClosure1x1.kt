/*
 * Runs as a coroutine body that parses a data-changed payload from the web page and acts on the
 * first recognised mailbox user setting. A OneInbox activation is passed to the shared view model,
 * and a spam entry reports and tracks three way spam removal.
 */
package com.meltarix.portal.ui.permissionPlayOut

import com.meltarix.portal.mail.maillist.view.FragmentsSharedViewModel
import com.meltarix.portal.tracking.MailListTrackerSections

import kotlinx.coroutines.CoroutineScope

/**
 * Reacts to the first mailbox user setting change reported by the web page:
 * either the OneInbox activation or the removal of the three way spam hint.
 */
internal class PermissionPlayOutDialogFragmentCreatePermissionPlayOutWebInterfaceOnDataChangedClosure1x1(
    private val fragment: PermissionPlayOutDialogFragment,
    private val data: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null parse result does nothing, and only entries typed MAILBOX_USER_SETTING are
        // checked, in payload order.
        fragment.onDataChangedParser
            .parse(data)
            ?.filter { it.type == "MAILBOX_USER_SETTING" }
            ?.forEach {
                // An entry whose details are null matches neither name and is skipped.
                if (it.details?.name == "oneinbox-active") {
                    fragment.fragmentsSharedViewModel.onOneInboxActivation(
                        FragmentsSharedViewModel.ExternalOneInboxActivationState(
                            fragment.accountId.uuid,
                            FragmentsSharedViewModel.ExternalOneInboxActivationSource.UPP,
                        ),
                    )
                    fragment.showToastIfDebug("ONE INBOX ACTIVE RECEIVED")
                    // This leaves invoke itself, so if a payload holds both settings, only the
                    // first one is handled.
                    return
                } else if (it.details?.name == "@spam") {
                    fragment.fragmentsSharedViewModel.onThreeWaySpamRemoved(fragment.accountId.uuid)
                    fragment.tracker.callTracker(
                        fragment.accountId,
                        MailListTrackerSections.THREE_WAY_SPAM_REMOVAL_BY_UPP_EVENT,
                    )
                    fragment.showToastIfDebug("3 WAY SPAM REMOVAL HINT RECEIVED")
                    return
                }
            }
    }
}
