/*
 * Observes a folder type and, if the view model decides this mail needs a disposition dialog,
 * posts true to its notification.
 */
package com.meltarix.portal.mailview.ui

import androidx.lifecycle.Observer
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.types.FolderType

class DispositionObserver(
    private val viewModel: MailViewFragmentViewModel,
    private val mail: Mail
) : Observer<FolderType> {
    override fun onChanged(folderType: FolderType) {
        // Removing itself before checking means later folder-type changes on that LiveData no
        // longer reach this observer.
        viewModel.folderTypeLiveData.removeObserver(this)

        if (viewModel.shouldShowDispositionDialog(mail, folderType)) {
            viewModel._dispositionNotification.postValue(true)
        }
    }
}
