/*
 * Builds the external share view model from the dependencies it was given: the network request,
 * transfer helper, share-context editor, connected-shares repository, list sorter, three event
 * buses and the resource opener decider. create ignores the requested class and always returns an
 * ExternalShareViewModel cast to T, so callers must ask only for that type.
 */
package com.meltarix.portal.android.onlinestorage.shares.link

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogEventBus
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogEventBus
import com.meltarix.portal.android.onlinestorage.shares.ConnectedSharesRepository
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareNetworkRequest
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper

class ExternalShareViewModelFactory(
    private val externalShareNetworkRequest: ExternalShareNetworkRequest,
    private val transferHelper: TransferHelper,
    private val externalShareInfoEditor: ExternalShareContextProvider,
    private val sorter: ResourceListSorter,
    private val externalShareAlteredEventBus: ExternalShareAlteredEventBus,
    private val resourceNameDialogEventBus: ResourceNameDialogEventBus,
    private val confirmationDialogEventBus: ConfirmationDialogEventBus,
    private val connectedSharesRepository: ConnectedSharesRepository,
    private val resourceOpenerDecider: ResourceOpenerDecider,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every call builds a new view model but hands it the same dependency instances. The
        // provider passed as editor and the event buses are therefore shared by all view models
        // this factory creates.
        val externalShareViewModel = ExternalShareViewModel(
            externalShareNetworkRequest = externalShareNetworkRequest,
            transferHelper = transferHelper,
            externalShareContextEditor = externalShareInfoEditor,
            connectedSharesRepository = connectedSharesRepository,
            listSorter = sorter,
            externalShareAlteredEventBus = externalShareAlteredEventBus,
            resourceNameDialogEventBus = resourceNameDialogEventBus,
            confirmationDialogEventBus = confirmationDialogEventBus,
            resourceOpenerDecider = resourceOpenerDecider,
        )

        return externalShareViewModel as T
    }
}
