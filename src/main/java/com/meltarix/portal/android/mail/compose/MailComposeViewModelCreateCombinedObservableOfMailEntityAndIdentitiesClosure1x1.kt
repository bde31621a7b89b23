/*
 * Suspend function object that loads the mail with the captured id through the view model's mail
 * database DAO; the scope argument is ignored.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.database.room.entities.MailEntity

import kotlinx.coroutines.CoroutineScope

internal class MailComposeViewModelCreateCombinedObservableOfMailEntityAndIdentitiesClosure1x1(
    private val viewModel: MailComposeViewModel,
    private val mailId: Long
) : suspend (CoroutineScope) -> MailEntity? {

    override suspend fun invoke(scope: CoroutineScope): MailEntity? =
        viewModel.mailDatabase.mailDao().getMail(mailId)
}
