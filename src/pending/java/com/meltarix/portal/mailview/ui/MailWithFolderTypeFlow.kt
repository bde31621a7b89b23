/*
 * Wraps a mail flow so each emitted mail is paired with the current folder's type and whether the
 * smart-folder feature is active for the account, both read from the view model per mail.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.mailview.ui.model.MailAndFolderType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MailWithFolderTypeFlow(
    private val sourceFlow: Flow<Mail>,
    private val viewModel: MailViewFragmentViewModel
) : Flow<MailAndFolderType> {
    override suspend fun collect(collector: FlowCollector<MailAndFolderType>) {
        sourceFlow.collect {
            // A null account counts as the feature being disabled.
            val isSmartFolderFeatureEnabledForAccount =
                viewModel.account?.let { account ->
                    viewModel.moduleAdapter.isSmartFolderFeatureActivatedForAccount(account)
                } ?: false
            // Read again on every emission, so a changed folder shows up with the next mail.
            val folderType = viewModel.moduleAdapter.getFolderType(viewModel.folder)

            collector.emit(
                MailAndFolderType(
                    it,
                    folderType,
                    isSmartFolderFeatureEnabledForAccount
                )
            )
        }
    }
}
