/*
 * Maps each incoming MailListRepresentation, possibly null, to the One Inbox dropdown visibility
 * that the view model's use case computes from the list type and the model's account id.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import kotlinx.coroutines.flow.FlowCollector

class MailListBooleanMapCollector(private val unsafeFlow: FlowCollector<Boolean>,
                                  private val model: MailListFragmentViewModel) : FlowCollector<Any?> {


    override suspend fun emit(value: Any?) {
        // Null passes through as a null type to the use case; values of other types make the cast
        // throw.
        val mailListRepresentation = value as MailListRepresentation?

        unsafeFlow.emit(
            model.getOneInboxDropdownVisibilityUseCase
                .invoke(mailListRepresentation?.type, model.accountId)
        )
    }
}
