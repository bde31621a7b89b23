/*
 * Shows the One Inbox tabs as a scrollable tab row. It highlights the tab whose folderId equals
 * the selected id and passes the clicked tab to a callback. Each tab title is looked up in
 * resources by folder type, and each tab gets a test tag chosen by its type.
 */
package com.meltarix.portal.ui.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalResources
import com.meltarix.portal.BaseFolderHelper
import com.meltarix.portal.android.designsystem.component.tab.NovaPrimaryScrollableTabRow
import com.meltarix.portal.android.designsystem.component.tab.NovaTab
import com.meltarix.portal.android.designsystem.modifier.testId
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder

/**
 * Preview-only data. List order, not folderId, sets tab order, so Social (id 2) shows just before
 * AllMails.
 */
private val folders = listOf(
    OneInboxTab(folderId = 1, folder = Folder.VirtualFolder(folderId = 1), folderType = FolderType.SmartFolder.General),
    OneInboxTab(folderId = 3, folder = Folder.VirtualFolder(folderId = 3), folderType = FolderType.SmartFolder.Newsletter),
    OneInboxTab(folderId = 4, folder = Folder.VirtualFolder(folderId = 4), folderType = FolderType.SmartFolder.Orders),
    OneInboxTab(folderId = 5, folder = Folder.VirtualFolder(folderId = 5), folderType = FolderType.SmartFolder.Contracts),
    OneInboxTab(folderId = 2, folder = Folder.VirtualFolder(folderId = 2), folderType = FolderType.SmartFolder.Social),
    OneInboxTab(folderId = 6, folder = Folder.VirtualFolder(folderId = 6), folderType = FolderType.SmartFolder.AllMails),
)

@Composable
fun OneInboxTabsLayout(
    enabled: OneInboxEnabled,
    modifier: Modifier = Modifier,
    onTabClick: (OneInboxTab) -> Unit,
) {
    val resources = LocalResources.current
    val tabs = enabled.tabs
    // If no tab has the selected id, indexOfFirst returns -1, so the selected check below is false
    // for every tab.
    val selectedIndex = remember(tabs, enabled.selectedTabId) {
        tabs.indexOfFirst { it.folderId == enabled.selectedTabId }
    }
    // Keyed on tabs alone. The third argument is the smart folder's name, or an empty string when
    // folderType is not a SmartFolder.
    val titles = remember(tabs) {
        tabs.map {
            BaseFolderHelper.virtualFolderNameFor(
                resources,
                it.folderType,
                (it.folderType as? FolderType.SmartFolder)?.name.orEmpty()
            )
        }
    }
    NovaTheme {
        NovaPrimaryScrollableTabRow(selectedTabIndex = selectedIndex, modifier = modifier.fillMaxWidth()) {
            // The click lambda is remembered per callback and tab, so recomposition reuses the
            // same instance.
            tabs.forEachIndexed { index, tab ->
                NovaTab(
                    modifier = tabItemTestId(tab.folderType)?.let { tag -> Modifier.testId(tag) } ?: Modifier,
                    selected = selectedIndex == index,
                    onClick = remember(onTabClick, tab) { { onTabClick(tab) } },
                ) {
                    // Both titles and the loop come from the same tabs list, so index lines each
                    // title up with its tab.
                    Text(text = titles[index])
                }
            }
        }
    }
}

/**
 * Any other folder type, or null, gives null; the caller then uses a plain Modifier with no test
 * tag.
 */
private fun tabItemTestId(folderType: FolderType?): String? {
    return when (folderType) {
        is FolderType.SmartFolder.General -> "inbox_tab_primary"
        is FolderType.SmartFolder.Newsletter -> "inbox_tab_newsletter"
        is FolderType.SmartFolder.Orders -> "inbox_tab_orders"
        is FolderType.SmartFolder.Contracts -> "inbox_tab_contracts"
        is FolderType.SmartFolder.Social -> "inbox_tab_social"
        is FolderType.SmartFolder.AllMails -> "inbox_tab_all"
        else -> null
    }
}

@LightDarkPreview
@Composable
private fun OneInboxTabsLayoutPreview() {
    // A remembered no-op handler keeps one callback instance across preview recompositions.
    val onTabClick = remember { { _: OneInboxTab -> } }

    OneInboxTabsLayout(
        enabled = OneInboxEnabled(tabs = folders, selectedTabId = 1),
        onTabClick = onTabClick,
    )
}
