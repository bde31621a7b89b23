/*
 * Pushes one mail list representation, fixed at construction, into the view model's selected
 * representation flow when emit is called.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.data.MailListRepresentation

/**
 * Emits a newly selected mail list representation.
 */
internal class SelectedMailListEmitter(
    private val model: MailListFragmentViewModel,
    private val newValue: MailListRepresentation,
) {

    suspend fun emit() {
        // May suspend until the flow accepts the value.
        model._selectedMailListRepresentationFlow.emit(newValue)
    }
}
