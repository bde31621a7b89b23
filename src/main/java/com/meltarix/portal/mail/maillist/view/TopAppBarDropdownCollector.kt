/*
 * Rebuilds the mail top app bar text for each pair of an inbox-type-changed flag and a dropdown
 * state. The title is the folder name, the subtitle is optional last-sync text, and the dropdown
 * items carry selection and an indicator.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarText
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.mail.maillist.data.OneInboxDropdownState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class TopAppBarDropdownCollector(private val fragment: MailListFragment) :
    FlowCollector<Pair<Boolean, OneInboxDropdownState>> {

    override suspend fun emit(topAppBarDropdownPairStateFlow: Pair<Boolean, OneInboxDropdownState>) {
        val (inboxTypeChanged, oneInboxDropdownState) = topAppBarDropdownPairStateFlow
        // Returns before reading any view model state, so an inactive fragment leaves the bar
        // untouched.
        if (fragment.isFragmentInactive()) {
            return
        }
        val title = fragment.viewModel.getFolderDisplayName()
        val subTitle = when (fragment.viewModel.shouldShowAppBarSubtitle()) {
            true -> fragment.mailTimeFormatter.getLastSyncText(
                fragment.viewModel.updateTitleWithLastSync.value
            )
            false -> null
        }
        // first() suspends until the folder flow emits. Items appear only for a valid folder after
        // an inbox type change; otherwise the empty list also turns the indicator off.
        val titleDropDownItems = when (!fragment.viewModel.selectedFolderFlow.first().isInvalidFolder() && inboxTypeChanged) {
            true -> fragment.toolbarViewModel.dropDownItems
            false -> emptyList()
        }
        fragment.topAppBarHost?.updateTopAppBarText(
            TopAppBarText.Mail(
                StringValue.of(title),
                titleDropDownItems.map {
                    // Marks items whose type equals the dropdown state's type as selected and
                    // clears the rest.
                    it.copy(isSelected = it.type == oneInboxDropdownState.titleDropdownItemType)
                }.toImmutableList(),
                oneInboxDropdownState.hasIndicator == true && titleDropDownItems.isNotEmpty(),
                subTitle?.let { StringValue.of(it) },
            ),
        )
    }
}
