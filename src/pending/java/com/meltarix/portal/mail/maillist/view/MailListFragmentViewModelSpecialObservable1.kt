/*
 * Delegated property for the view model's current mail list. Every assignment starts a load in
 * viewModelScope and updates repository state for the account. Folder or null values also get a
 * background load, unless the folder is unchanged.
 */
package com.meltarix.portal.mail.maillist.view

import androidx.lifecycle.viewModelScope
import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch

class MailListFragmentViewModelSpecialObservable1(
    initialValue: MailListRepresentation?,
    private val viewModel: MailListFragmentViewModel
) : ObservableProperty<MailListRepresentation?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: MailListRepresentation?, newValue: MailListRepresentation?) {
        // Runs on every assignment, even when the old and new values are equal.
        viewModel.viewModelScope.launch { loadCurrentMailList(viewModel, newValue) }
        viewModel.oneInboxRepository.updateState(viewModel.accountId)
        if (newValue == null || newValue is FolderRepresentation) {
            // Null matches null, so null to null, or two folders with the same id and isVirtual,
            // return early and skip only the background load.
            if (oldValue == null || oldValue is FolderRepresentation) {
                val newFolder = newValue as FolderRepresentation?
                val oldFolder = oldValue as FolderRepresentation?
                if (newFolder?.id == oldFolder?.id && newFolder?.isVirtual == oldFolder?.isVirtual) {
                    // avoid loading the same folder several times
                    return
                }
            }
            // Runs on the view model's backgroundDispatcher rather than on viewModelScope's own
            // dispatcher.
            viewModel.viewModelScope.launch(viewModel.backgroundDispatcher) {
                loadCurrentMailListInBackground(viewModel, newValue)
            }
        }
    }
}
