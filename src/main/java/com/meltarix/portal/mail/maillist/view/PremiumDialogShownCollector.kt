/*
 * Mirrors each received Boolean into the view model's state for whether the premium look and feel
 * dialog is shown.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.FlowCollector

internal class PremiumDialogShownCollector<T>(private val mailListFragmentViewModel: MailListFragmentViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        mailListFragmentViewModel._showPremiumLookAndFeelDialog.value = value
    }
}
