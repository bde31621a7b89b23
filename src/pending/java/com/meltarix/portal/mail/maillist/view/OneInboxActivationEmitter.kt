/*
 * Reacts to an external OneInbox activation: it first emits a switch state turning OneInbox and
 * combine on for the state's account, then, on the background dispatcher, decides whether to
 * request a smart inbox permission snackbar.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.withContext

/**
 * Emits OneInbox activation events and handles related side effects.
 */
internal class OneInboxActivationEmitter(
    private val state: FragmentsSharedViewModel.ExternalOneInboxActivationState,
    private val model: MailListFragmentViewModel,
) {

    suspend fun run() {
        val accountUUID = state.accountUUID
        // Emitted before the background check, so collectors get the switch whether or not a
        // snackbar follows.
        model._oneInboxSwitchFlow.emit(
            OneInboxSyncState(
                oneInbox = true,
                combine = true,
                accountUUID = accountUUID,
            ),
        )
        withContext(model.backgroundDispatcher) {
            // Only UPP activations for an account lacking the smart folder feature lead to a
            // snackbar; other cases emit nothing further.
            if (state.source == FragmentsSharedViewModel.ExternalOneInboxActivationSource.UPP &&
                !model.isSmartFolderFeatureActivatedForAccount(accountUUID)
            ) {
                val intent = MailListFragmentViewModel.AccountIdAndEmail(
                    accountId = accountUUID,
                    accountEmail = model.getEmailOrNull(accountUUID),
                )
                model._smartInboxPermissionSnackbar.emit(intent)
            }
        }
    }
}
