/*
 * Builds the mail top app bar's title, subtitle and title dropdown from pairs of a load flag and a
 * one-inbox dropdown state. On each pair it reads the folder name, an optional last-sync subtitle
 * and the selected folder from the fragment's view model, then sends one TopAppBarText.Mail to the
 * host.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarText
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.mail.maillist.data.OneInboxDropdownState
import com.meltarix.portal.model.Folder
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class MailListFragmentDropDownCollector(private val fragment: MailListFragment) : FlowCollector<Pair<Boolean,
        OneInboxDropdownState>> {
    override suspend fun emit(value: Pair<Boolean, OneInboxDropdownState>) {
        val (areThreadingAndConfigLoaded, oneInboxState) = value

        // An inactive fragment drops the emission outright; nothing is queued for later.
        if (fragment.isFragmentInactive()) return

        val title = fragment.viewModel.getFolderDisplayName()
        val subTitle = if (fragment.viewModel.shouldShowAppBarSubtitle()) {
            fragment.mailTimeFormatter.getLastSyncText(fragment.viewModel.updateTitleWithLastSync.value)
        } else {
            null
        }

        // first() suspends until selectedFolderFlow yields a folder, so the app bar update waits
        // for one.
        val selectedFolder = fragment.viewModel.selectedFolderFlow.first()
        // Items appear only for a valid folder once threading and config have loaded; otherwise
        // the list is empty, which also turns off the title indicator below.
        val dropdownItemsFromToolbarViewModel = if (!selectedFolder.isInvalidFolder() && areThreadingAndConfigLoaded) {
            fragment.toolbarViewModel.dropDownItems
        } else {
            emptyList()
        }

        // A null topAppBarHost skips the update. The indicator needs hasIndicator to be exactly
        // true, so null counts as false, and at least one dropdown item.
        fragment.topAppBarHost?.updateTopAppBarText(
            TopAppBarText.Mail(
                title = StringValue.of(title),
                titleDropdownItems = dropdownItemsFromToolbarViewModel
                    .map {
                        // Each item whose type equals the state's titleDropdownItemType is marked
                        // selected, and every other item is copied with isSelected false.
                        it.copy(
                            isSelected = it.type == oneInboxState.titleDropdownItemType,
                        )
                    }
                    .toImmutableList(),
                hasTitleIndicator = oneInboxState.hasIndicator == true && dropdownItemsFromToolbarViewModel.isNotEmpty(),
                subtitle = subTitle?.let { StringValue.of(it) }
            )
        )
    }
}
