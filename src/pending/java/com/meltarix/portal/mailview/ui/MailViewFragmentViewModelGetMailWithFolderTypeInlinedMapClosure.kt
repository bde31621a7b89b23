/*
 * Wraps a mail flow as a flow of MailAndFolderType: for each mail it reads the adapter, the
 * account and the folder from the view model at that moment and emits the combined value.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.mailview.ui.model.MailAndFolderType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Pairs every emitted mail with the folder type and the smart folder flag of the account
class MailViewFragmentViewModelGetMailWithFolderTypeInlinedMapClosure(
    private val flow: Flow<Mail>,
    private val viewModel: MailViewFragmentViewModel
) : Flow<MailAndFolderType> {

    /**
     * Nothing is read from the view model until a collector subscribes, and each subscriber starts
     * its own collection of the upstream flow.
     */
    override suspend fun collect(collector: FlowCollector<MailAndFolderType>) {
        flow.collect { value ->
            val adapter = viewModel.moduleAdapter
            // The account and folder are read again for every mail, so each emission reflects any
            // change made to the view model since the previous one.
            val account = viewModel.getAccount()
            val smartFolderFeatureActivated =
                adapter.isSmartFolderFeatureActivatedForAccount(account)
            val folderType = viewModel.moduleAdapter.getFolderType(viewModel.folder)
            collector.emit(
                MailAndFolderType(
                    value,
                    folderType,
                    smartFolderFeatureActivated
                )
            )
        }
    }
}
