package com.meltarix.portal.mail.maillist.view

import androidx.lifecycle.viewModelScope

import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.MailListRepresentation

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

import kotlinx.coroutines.launch

/**
 * Observable which starts loading the mail list when the value is set and reloads it
 * in background when the selected folder changes
 */
class MailListFragmentViewModelObservable1 (
    initialValue: MailListRepresentation?,
    private val viewModel: MailListFragmentViewModel
) : ObservableProperty<MailListRepresentation?>(initialValue) {
    /**
     * The callback which is called after the change of the property is made. The value of the
     * property has already been changed when this callback is invoked.
     *
     * @param property the property object.
     * @param oldValue the old value
     * @param newValue the new value
     */
    protected override fun afterChange(
        property: KProperty<*>,
        oldValue: MailListRepresentation?,
        newValue: MailListRepresentation?
    ) {
        // Load the new mail list
        viewModel.viewModelScope.launch {
            // Runs for every assignment, even when the same folder is set again; only the
            // background refresh below is skipped.
            viewModel.loadCurrentMailList(newValue)
        }
        // Called synchronously on each change, before either coroutine has necessarily started.
        viewModel.oneInboxRepository.updateState(viewModel.accountId)
        // Refresh the current mail list unless the same folder is still selected
        if (newValue == null || newValue is FolderRepresentation) {
            // Two null values count as the same folder: both ids and both isVirtual compare null,
            // so no refresh happens.
            if (oldValue == null || oldValue is FolderRepresentation) {
                // Safe because both values were checked to be null or a FolderRepresentation.
                val oldMail = oldValue as FolderRepresentation?
                val newMail = newValue as FolderRepresentation?
                if (newMail?.id == oldMail?.id && newMail?.isVirtual == oldMail?.isVirtual) {
                    // Same id and same isVirtual means the same folder, so the refresh is skipped;
                    // a virtual and a real folder sharing an id still refresh.
                    return
                }
            }
            // Reached also when either value is null; non-folder new values never refresh here,
            // and an old non-folder value always does.
            viewModel.viewModelScope.launch(viewModel.backgroundDispatcher) {
                viewModel.loadCurrentMailListRefresh(newValue)
            }
        }
    }
}
