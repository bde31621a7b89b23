/*
 * Builds a LooksDropDownAppBarViewModel for a ViewModelProvider and hands it the six dependencies
 * this factory was constructed with. A request for any other class ends in an
 * IllegalArgumentException.
 */
package com.meltarix.portal.mail.maillist.view.appbar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.mail.maillist.view.appbar.avatar.ProfileAvatarUiStateProvider
import com.meltarix.portal.repository.OneInboxDropdownStateRepository
import com.meltarix.portal.repository.SelectedStateRepository
import com.meltarix.portal.tracking.AccountIdHelper

class LooksDropDownAppBarViewModelFactory(
    private val oneInboxDropdownStateRepository: OneInboxDropdownStateRepository,
    private val selectedStateRepository: SelectedStateRepository,
    private val oneInboxRepository: OneInboxRepository,
    private val appBarInteractionCarrier: AppBarInteractionCarrier,
    private val accountIdHelper: AccountIdHelper,
    private val profileAvatarUiStateProvider: ProfileAvatarUiStateProvider,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes when the requested class is LooksDropDownAppBarViewModel itself
        // or one of its supertypes, such as ViewModel. A request for a subclass of it fails this
        // check and goes to the exception.
        return if (modelClass.isAssignableFrom(LooksDropDownAppBarViewModel::class.java)) {
            // The unchecked cast to T holds because the check above has already confirmed that T
            // is this class or a supertype of it.
            LooksDropDownAppBarViewModel(
                oneInboxDropdownStateRepository = oneInboxDropdownStateRepository,
                selectedStateRepository = selectedStateRepository,
                oneInboxRepository = oneInboxRepository,
                appBarInteractionCarrier = appBarInteractionCarrier,
                accountIdHelper = accountIdHelper,
                profileAvatarUiStateProvider = profileAvatarUiStateProvider,
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
