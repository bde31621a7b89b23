package com.meltarix.portal.mail.maillist.usecase

import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import com.meltarix.portal.mail.maillist.data.UclFolderRepresentation
import com.meltarix.portal.mail.maillist.data.toUclFolderRepresentation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Observes the currently selected mail list folder and maps it
 * to a [UclFolderRepresentation].
 *
 * This use case:
 * - listens to the selected folder emitted by [selectedMailListRepresentationFlow],
 * - maps the selected folder to a UCL-relevant representation,
 * - emits only when that representation changes.
 */
class UclFolderRepresentationUseCase(

    private val selectedMailListRepresentationFlow: Flow<MailListRepresentation?>,
    private val mailListModuleAdapter: MailListModuleAdapter,
) {
    /**
     * distinctUntilChanged suppresses repeats of an equal representation, so re-emitting the same
     * folder does not restart the UCL stream downstream.
     */
    operator fun invoke(): Flow<UclFolderRepresentation?> =
        selectedMailListRepresentationFlow
            .map { mailListRep ->
                Timber.tag("UCL").d("MailListRepresentation: $mailListRep")

                // A null selection maps to null without looking up an account, and the account
                // UUID is resolved again on every emission.
                mailListRep?.toUclFolderRepresentation(
                    accountUuid = mailListModuleAdapter.getAccountUuid(mailListRep.accountId)
                )
            }.distinctUntilChanged()
}
