/*
 * Renders the navigation drawer's folder section: a header row with a title and optional settings
 * and refresh icons, one row per folder, and an optional "more/hide folders" toggle. Every piece
 * of state is read from NavigationDrawerViewModel flows with collectAsStateWithLifecycle, and user
 * actions go straight back to the view model: folder selection, remote refresh and the show-all
 * toggle. Folder loading is started by a LaunchedEffect keyed on the view model. Private helpers
 * turn each NavigationDrawerFolderRepresentation into a row's label, selection state, indentation
 * depth, test tag and count badge.
 */
package com.meltarix.portal.navigationDrawer.ui

import android.content.res.Resources
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.LaunchedEffect
import com.meltarix.portal.BaseFolderHelper
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.molecules.badge.LooksBadgeType
import com.meltarix.portal.android.looksui.molecules.badge.LooksMailBadge
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.R
import com.meltarix.portal.navigationDrawer.compose.DrawerListItemRepresentation
import com.meltarix.portal.navigationDrawer.compose.ExtendedNavDrawerTheme
import com.meltarix.portal.navigationDrawer.compose.LocalNavDrawerSectionColor
import com.meltarix.portal.navigationDrawer.compose.ifTrue
import com.meltarix.portal.navigationDrawer.compose.NavDrawerListItem
import com.meltarix.portal.navigationDrawer.data.CountType
import com.meltarix.portal.navigationDrawer.data.NavigationDrawerFolderRepresentation
import com.meltarix.portal.ui.HostActivity
import java.util.Locale
import kotlin.Lazy
import kotlin.math.min

/**
 * Caps row indentation so deeply nested folders stay readable; a folder at depth 6 is drawn at
 * min(6, 4) = 4.
 */
private const val MAXIMUM_DEPTH_LEVEL = 4

/**
 * Entry point for the folder section: a header row (title on the start side, control buttons on
 * the end side through SpaceBetween) above the folder list.
 */
@Composable
fun NavigationDrawerFolderList(params: NavigationDrawerParams) {

    val viewModel = params.viewModel

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(id = R.string.folder_list_fragment_title),
                color = LocalNavDrawerSectionColor.current,
                style = LooksTheme.typography.body2
            )
            FoldersControlButtons(
                viewModel = viewModel,
                tracker = params.trackerHelper
            )
        }
        // Sits below the header and fills the width; it owns all per-folder state collection.
        FoldersList(
            viewModel = viewModel,
            hostActivityApi = params.hostActivityApi
        )

        // Keyed on the view model, so getFolders runs once when this enters composition and again
        // only if a different view model instance is passed; ordinary recompositions do not reload
        // folders.
        LaunchedEffect(key1 = viewModel, block = {
            viewModel.getFolders()
        })
    }
}

/**
 * Builds one FolderItem per folder from the view model's folders flow, wiring each row's
 * selection, label lambdas and click handler, then adds the show-all toggle when the view model
 * allows it.
 */
@Composable
private fun FoldersList(
    viewModel: NavigationDrawerViewModel,
    hostActivityApi: HostActivityApi
) {
    // The context is captured by the remembered name lambda below; resources are handed to labels
    // and badges.
    val context = LocalContext.current
    val resources = LocalResources.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Collected so the account id here follows the selected account and triggers
        // recomposition when it changes.
        val selectedAccount by viewModel.selectedAccountFlow.collectAsStateWithLifecycle()
        // With no selected account the invalid id is used, so the name lookup still gets a value
        // rather than null.
        val accountId = selectedAccount?.id ?: AccountTypes.ACCOUNT_ID_INVALID
        // oneInboxActive from this mode decides row selection, the General row's title and its
        // test tag.
        val categoriesMode by viewModel.categoriesMode.collectAsStateWithLifecycle()
        val folders by viewModel.folders.collectAsStateWithLifecycle()
        folders.forEach { folder ->
            val selectedFolder by viewModel.selectedFolder.collectAsStateWithLifecycle()
            // For example, with oneInboxActive true and a SmartFolder selected, the General row is
            // highlighted even though its folder differs.
            val drawerFolderSelected =
                isDrawerFolderSelected(folder, categoriesMode.oneInboxActive, selectedFolder)
            // Rebuilt whenever the account id changes, so the inbox label always reflects the
            // current account; orEmpty keeps the result non-null when the view model returns none.
            val getWebDe3WayCheckedFolderName = remember(viewModel, context, accountId) {
                { viewModel.getWebDe3WayCheckedFolderName(context, accountId, FolderType.ImapFolder.Inbox).orEmpty() }
            }
            // Remembered per Resources instance and used by FolderItem for virtual folders other
            // than the General smart folder.
            val virtualFolderNameFor = remember(resources) {
                { folderType: FolderType, folderName: String ->
                    BaseFolderHelper.virtualFolderNameFor(
                        resources,
                        folderType,
                        folderName
                    )
                }
            }
            // Keyed on the folder so each row's callback selects its own folder; without the key a
            // reused lambda could select a stale folder.
            val onFolderSelected = remember(viewModel, folder, hostActivityApi) {
                {
                    viewModel.onFolderSelected(folder)
                    // The type check also smart-casts the host, which is what allows
                    // isDrawerOpened and closeDrawer to be called; any other host keeps the drawer
                    // as it is.
                    if (hostActivityApi is HostActivity && hostActivityApi.isDrawerOpened()) {
                        hostActivityApi.closeDrawer()
                    }
                }
            }
            FolderItem(
                folderRepresentation = folder,
                drawerFolderSelected = drawerFolderSelected,
                getWebDe3WayCheckedFolderName = getWebDe3WayCheckedFolderName,
                virtualFolderNameFor = virtualFolderNameFor,
                onFolderSelected = onFolderSelected,
                oneInboxActive = categoriesMode.oneInboxActive,
                resources = resources
            )
        }
        // A Boolean flag from the view model; when false, no toggle row is composed at all.
        val numberOfVisibleSystemFolders by viewModel.showAllFoldersButtonVisible.collectAsStateWithLifecycle()
        if (numberOfVisibleSystemFolders) {
            // The whole box is the tap target, and each tap calls toggleShowAllFolders, whose new
            // state flips the label below.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = LooksTheme.colors.primaryVariant),
                        enabled = true,
                        onClick = { viewModel.toggleShowAllFolders() },
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                val showAllFolders = viewModel.showAllFolders.collectAsStateWithLifecycle().value
                Text(
                    text = stringResource(
                        id = if (showAllFolders) {
                            R.string.txtHideFolders
                        } else {
                            R.string.txtMoreFolders
                        }
                    ).uppercase(Locale.ROOT),
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .padding(16.dp),
                    color = LooksTheme.colors.primaryVariant,
                    textAlign = TextAlign.End,
                    style = LooksTheme.typography.button
                )
            }
        }
    }
}

/**
 * Header icons: folder settings (opens an activity for a result) and remote refresh (spins while a
 * refresh is running). Both are hidden unless the view model reports them visible.
 */
@Composable
private fun FoldersControlButtons(
    viewModel: NavigationDrawerViewModel,
    tracker: Lazy<MailModuleTracker>
) {
    val context = LocalContext.current
    // The result callback is empty, so whatever the launched activity returns is ignored here.
    val folderSettingsActivityContract =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {

        }
    // Collected here, as in the folder list, so the settings click always uses the latest
    // selected account.
    val selectedAccount by viewModel.selectedAccountFlow.collectAsStateWithLifecycle()
    val accountId = selectedAccount?.id ?: AccountTypes.ACCOUNT_ID_INVALID
    val areButtonsVisible by viewModel.foldersTitleButtonsAreVisible.collectAsStateWithLifecycle()

    // When false, neither icon nor the spinning animation is composed.
    if (areButtonsVisible) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The unbounded 27dp ripple reaches a little past the 24dp icon, giving a round touch
            // feedback larger than the glyph.
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = 27.dp),
                        enabled = true,
                        onClick = {
                            FolderSettingsClickAction(
                                folderSettingsActivityContract,
                                context,
                                accountId
                            ).invoke()
                        }
                    ),
                painter = painterResource(id = R.drawable.ic_folder_settings),
                contentDescription = stringResource(id = R.string.open_folder_settings),
                tint = LocalNavDrawerSectionColor.current
            )
            Spacer(modifier = Modifier.size(16.dp))
            // One full 0 to 360 degree turn every 800 ms at constant speed, repeating for as long
            // as this stays composed.
            val infiniteTransition = rememberInfiniteTransition()
            val degrees = infiniteTransition.animateFloat(
                initialValue = 0F,
                targetValue = 360F,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = 800,
                        easing = LinearEasing
                    )
                )
            )
            // Read as a plain value so a change in refresh state recomposes and adds or drops the
            // rotation modifier.
            val remoteRefreshingFolders =
                viewModel.remoteRefreshingFolders.collectAsStateWithLifecycle().value
            // Spin the refresh icon while folders are being refreshed
            val modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false, radius = 27.dp),
                    enabled = true,
                    onClick = {
                        viewModel.remoteRefreshFolders()
                    }
                )
                .ifTrue(remoteRefreshingFolders) {
                    // degrees.value is read inside the graphicsLayer block, so each animation
                    // frame only updates the layer's rotation instead of recomposing the icon.
                    Modifier.graphicsLayer {
                        rotationZ = degrees.value
                    }
                }
            Icon(
                modifier = modifier,
                painter = painterResource(id = R.drawable.ic_refresh_folder_list),
                contentDescription = stringResource(R.string.sync_folders),
                tint = LocalNavDrawerSectionColor.current
            )
        }
    }
}

/**
 * A row is selected when its folder equals the selected one, or, with One Inbox active, when the
 * row is the General smart folder and any SmartFolder is selected; && binds tighter than ||, so
 * the second case needs all three conditions.
 */
private fun isDrawerFolderSelected(
    drawerFolder: NavigationDrawerFolderRepresentation,
    isOneInboxActive: Boolean,
    selectedFolder: SelectedFolder
) =
    drawerFolder.folder == selectedFolder.folder ||
        isOneInboxActive && drawerFolder.folderType is FolderType.SmartFolder.General && selectedFolder.folderType is FolderType.SmartFolder

/**
 * Resolves the row label by folder type, clamps the depth, and renders a NavDrawerListItem with an
 * optional count badge.
 */
@Composable
private fun FolderItem(
    folderRepresentation: NavigationDrawerFolderRepresentation,
    drawerFolderSelected: Boolean,
    getWebDe3WayCheckedFolderName: () -> String,
    virtualFolderNameFor: (folderType: FolderType, folderName: String) -> String,
    onFolderSelected: () -> Unit,
    oneInboxActive: Boolean,
    resources: Resources
) {
    // IMAP inbox uses the account-dependent name, other IMAP folders their own name; the General
    // smart folder shows the One Inbox or General title, other virtual folders a resolved name;
    // any other folder type throws while composing.
    val itemLabel = when (folderRepresentation.folderType) {
        is FolderType.ImapFolder -> {
            if (folderRepresentation.folderType is FolderType.ImapFolder.Inbox) {
                getWebDe3WayCheckedFolderName()
            } else {
                folderRepresentation.folderName
            }
        }
        is FolderType.VirtualFolder -> {
            if (folderRepresentation.folderType is FolderType.SmartFolder.General) {
                if (oneInboxActive) {
                    stringResource(id = R.string.navigation_drawer_one_inbox_title)
                } else {
                    stringResource(R.string.general_category_text)
                }
            } else {
                virtualFolderNameFor(folderRepresentation.folderType, folderRepresentation.folderName)
            }
        }
        else -> throw Exception("Unsupported foldertype ${folderRepresentation.folderType} for item: $folderRepresentation")
    }
    // Depth passed to the list item for indentation, e.g. depth 2 stays 2 while depth 5 becomes 4.
    val paddingLevel = min(folderRepresentation.folderDepth, MAXIMUM_DEPTH_LEVEL)

    NavDrawerListItem(
        selected = drawerFolderSelected,
        representation = DrawerListItemRepresentation(
            name = itemLabel,
            iconResId = folderRepresentation.iconRes,
            depth = paddingLevel
        ),
        onClicked = onFolderSelected,
        testTag = folderRepresentation.folderType.navDrawerItemTestId(oneInboxActive)
    ) {
        // No badge is drawn when the count maps to null (CountType.None); otherwise the badge text
        // comes from getLabel.
        folderRepresentation.countType.asBadgeType()?.let {
            LooksMailBadge(type = it) {
                Text(text = folderRepresentation.countType.getLabel(resources))
            }
        }
    }
}

/**
 * The IMAP inbox and, in One Inbox mode, the General smart folder share "nav_inbox", so tests find
 * the inbox row in either mode; all other types get no tag.
 */
private fun FolderType.navDrawerItemTestId(isOneInbox: Boolean): String? {
    return when (this) {
        is FolderType.ImapFolder.Inbox -> "nav_inbox"
        is FolderType.SmartFolder.General -> if (isOneInbox) "nav_inbox" else null
        is FolderType.Filter.Favorites -> "nav_favorites"
        is FolderType.Filter.Unread -> "nav_unread_emails"
        else -> null
    }
}

/**
 * New and NewSum share the MAIL_NEW badge and Unread gets MAIL_UNREAD; with no else branch, any
 * new CountType subtype needs its own branch here.
 */
private fun CountType.asBadgeType(): LooksBadgeType? {
    return when (this) {
        is CountType.New,
        is CountType.NewSum ->
            LooksBadgeType.MAIL_NEW

        is CountType.Unread ->
            LooksBadgeType.MAIL_UNREAD

        is CountType.None ->
            null
    }
}

@Composable
private fun NavigationDrawerFolderListPreview() {
    ExtendedNavDrawerTheme {

    }
}
