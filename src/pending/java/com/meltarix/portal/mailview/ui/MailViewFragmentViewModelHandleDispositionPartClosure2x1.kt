/*
 * A one-shot observer of the folder type live data that may post a disposition notification for
 * its mail.
 */
package com.meltarix.portal.mailview.ui

import androidx.lifecycle.Observer
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.types.FolderType

class MailViewFragmentViewModelHandleDispositionPartClosure2x1(
    private val viewModel: MailViewFragmentViewModel,
    private val mail: Mail
) : Observer<FolderType> {
    override fun onChanged(value: FolderType) {
        // It removes itself first, so only the first folder type it receives is handled.
        viewModel.getFolderTypeLiveData().removeObserver(this)
        if (viewModel.shouldShowDispositionDialog(mail, value)) {
            viewModel._dispositionNotification.postValue(true)
        }
    }
}
