/*
 * Keeps reusable composable lambdas for the mail list app bar, each created once and shared. One
 * renders an animated title on a single line with an ellipsis, one shows a check icon inside a
 * row, and two build sample app bars through GenericTopAppBar. Both samples pass the same drawer
 * navigation, mail title and subtitle, a single CLASSIC drop-down item, filter and search actions,
 * and an avatar for a fixed account. Only the second sets showDropDown to true. Each sample
 * remembers a selection flag that starts false, and its onEvent handler is empty, so selectionMode
 * stays false in both.
 */
package com.meltarix.portal.mail.maillist.view.appbar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.style.TextOverflow

import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Check
import com.meltarix.portal.android.designsystem.icon.outlined.Filter
import com.meltarix.portal.android.designsystem.icon.outlined.Search
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TitleDropDownItem
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TitleDropDownItemType
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarAction
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarNavigation
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarText
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.view.appbar.avatar.ProfileAvatarUiState

import kotlinx.collections.immutable.persistentListOf

/**
 * Properties of an object are initialized once, so every caller of a lambda here gets the same
 * instance instead of a new one on each composition.
 */
internal object `ComposableSingletons$AppbarsComposableKt` {

    // Animated app bar title, cut to a single line
    internal val `lambda$-193556917`: @Composable AnimatedContentScope.(String) -> Unit = { title ->
        Text(text = title, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }

    /**
     * The check icon has a null content description, so accessibility services treat it as
     * decorative. Because the lambda runs in RowScope, it can sit beside other content in the same
     * row.
     */
    internal val `lambda$565729740`: @Composable RowScope.() -> Unit = {
        Icon(imageVector = NovaIcons.Outlined.Check, contentDescription = null)
    }

    // Preview content: app bar with the title drop-down hidden
    internal val `lambda$1936713822`: @Composable ColumnScope.() -> Unit = {
        var selected by remember { mutableStateOf(false) }

        GenericTopAppBar(
            navigation = TopAppBarNavigation.Drawer(TopAppBarEvent.Drawer()),
            text =
                TopAppBarText.Mail(
                    title = StringValue.of("Inbox"),
                    subtitle = StringValue.of("nach Kategorie & Datum"),
                    dropDownItems =
                        persistentListOf(
                            TitleDropDownItem(
                                title = StringValue.of("title"),
                                subtitle = StringValue.of("subtitle"),
                                icon = R.drawable.ic_material_info,
                                trailingIcon = R.drawable.ic_material_info,
                                type = TitleDropDownItemType.CLASSIC,
                            )
                        ),
                ),
            actions =
                buildList {
                    // Filter is added first, so it is the first element of the actions list.
                    // buildList returns a read-only List once the block finishes. Each action
                    // pairs its event with an icon and a text label, and that label serves as the
                    // action's description.
                    add(
                        TopAppBarAction(
                            action = TopAppBarEvent.Mail.Filter(),
                            icon = NovaIcons.Outlined.Filter,
                            contentDescription = StringValue.of("Filter"),
                        )
                    )
                    // Search is added after Filter, so the list holds exactly these two actions in
                    // this order. Reordering these calls changes the order of actions passed to
                    // GenericTopAppBar.
                    add(
                        TopAppBarAction(
                            action = TopAppBarEvent.Mail.Search(),
                            icon = NovaIcons.Outlined.Search,
                            contentDescription = StringValue.of("Search"),
                        )
                    )
                },
            profileAvatarUiState =
                ProfileAvatarUiState(
                    accountId = AccountId(id = "preview", uniqueId = 0L),
                    displayName = "John Doe",
                    avatarUrl = null,
                    isUnread = false,
                    isSelected = false,
                ),
            selectionMode = selected,
            onEvent = {},
        )
    }

    // Preview content: app bar with the title drop-down shown
    internal val `lambda$-945812078`: @Composable ColumnScope.() -> Unit = {
        val selected = remember { mutableStateOf(false) }

        GenericTopAppBar(
            navigation = TopAppBarNavigation.Drawer(TopAppBarEvent.Drawer()),
            text =
                TopAppBarText.Mail(
                    title = StringValue.of("Inbox"),
                    dropDownItems =
                        persistentListOf(
                            TitleDropDownItem(
                                title = StringValue.of("title"),
                                subtitle = StringValue.of("subtitle"),
                                icon = R.drawable.ic_material_info,
                                trailingIcon = R.drawable.ic_material_info,
                                type = TitleDropDownItemType.CLASSIC,
                            )
                        ),
                    showDropDown = true,
                    subtitle = StringValue.of("nach Kategorie & Datum"),
                ),
            actions =
                buildList {
                    // This second sample builds the same two actions with the same events, icons
                    // and labels as the first. The app bar data therefore differs only in the
                    // drop-down flag and in how the selection flag is read.
                    add(
                        TopAppBarAction(
                            action = TopAppBarEvent.Mail.Filter(),
                            icon = NovaIcons.Outlined.Filter,
                            contentDescription = StringValue.of("Filter"),
                        )
                    )
                    // Search again follows Filter. Here selectionMode is read through
                    // selected.value instead of a delegated var, but the starting value is the
                    // same false.
                    add(
                        TopAppBarAction(
                            action = TopAppBarEvent.Mail.Search(),
                            icon = NovaIcons.Outlined.Search,
                            contentDescription = StringValue.of("Search"),
                        )
                    )
                },
            profileAvatarUiState =
                ProfileAvatarUiState(
                    accountId = AccountId(id = "preview", uniqueId = 0L),
                    displayName = "John Doe",
                    avatarUrl = null,
                    isUnread = false,
                    isSelected = false,
                ),
            selectionMode = selected.value,
            onEvent = {},
        )
    }
}
