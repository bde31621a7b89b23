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
import com.meltarix.portal.android.designsystem.icon.outlined.filter
import com.meltarix.portal.android.designsystem.icon.outlined.search
import com.meltarix.portal.android.designsystem.icon.outlined.check
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TitleDropDownItem
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TitleDropDownItemType
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarAction
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarNavigation
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarText
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.mail.maillist.R
import kotlinx.collections.immutable.persistentListOf

/**
 * Holds composable lambdas as single shared values, so each one is created once and reused by
 * every caller rather than rebuilt on each recomposition.
 */
internal object ComposableSingletons {
    /**
     * Shared composable lambdas used by the app bar composables and their previews.
     */
    object AppbarsComposableKt {
        // Animated title text: single line, ellipsized.
        internal val `lambda-1`: @Composable AnimatedContentScope.(String) -> Unit =
            { title ->
                Text(
                    text = title,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

        /**
         * Check icon placed in a row, with no content description, so accessibility services skip
         * it as decoration.
         */
        internal val `lambda-2`: @Composable RowScope.() -> Unit =
            {
                Icon(imageVector = NovaIcons.Outlined.check, contentDescription = null)
            }

        /**
         * App bar sample with the title drop-down list in its default collapsed state. The
         * isDropDownExpanded state is remembered but never changed here, because onEvent ignores
         * every event.
         */
        internal val `lambda-3`: @Composable ColumnScope.() -> Unit =
            {
                var isDropDownExpanded by remember { mutableStateOf(false) }
                GenericTopAppBar(
                    startNavigation = TopAppBarNavigation.Drawer(
                        drawerEvent = TopAppBarEvent.Drawer()
                    ),
                    centerContent = TopAppBarText.Mail(
                        mailAppName = StringValue.of(value = "Inbox"),
                        items = persistentListOf(
                            TitleDropDownItem(
                                title = StringValue.of(value = "title"),
                                subtitle = StringValue.of(value = "subtitle"),
                                icon = R.drawable.ic_material_info,
                                roleToIcon = R.drawable.ic_material_info,
                                itemType = TitleDropDownItemType.CLASSIC
                            )
                        ),
                        filterLabel = StringValue.of(value = "nach Kategorie & Datum")
                    ),
                    actions = buildList {
                        // The filter action is added before search, so it appears first in the
                        // action row.
                        add(TopAppBarAction(
                            id = TopAppBarEvent.Mail.Filter(),
                            icon = NovaIcons.Outlined.filter,
                            contentDescription = StringValue.of(value = "Filter")
                        ))
                        // Each action's id is a fresh event instance, which is the value passed to
                        // onEvent when the action is tapped.
                        add(TopAppBarAction(
                            id = TopAppBarEvent.Mail.Search(),
                            icon = NovaIcons.Outlined.search,
                            contentDescription = StringValue.of(value = "Search")
                        ))
                    },
                    isDropDownExpanded = isDropDownExpanded,
                    onEvent = {  }
                )
            }

        /**
         * Same app bar as lambda-3, except that isListExpanded is true. This shows the title list
         * in its expanded state, while the separate isDropDownExpanded flag stays false.
         */
        internal val `lambda-4`: @Composable ColumnScope.() -> Unit =
            {
                var isDropDownExpanded by remember { mutableStateOf(false) }
                GenericTopAppBar(
                    startNavigation = TopAppBarNavigation.Drawer(
                        drawerEvent = TopAppBarEvent.Drawer()
                    ),
                    centerContent = TopAppBarText.Mail(
                        mailAppName = StringValue.of(value = "Inbox"),
                        items = persistentListOf(
                            TitleDropDownItem(
                                title = StringValue.of(value = "title"),
                                subtitle = StringValue.of(value = "subtitle"),
                                icon = R.drawable.ic_material_info,
                                roleToIcon = R.drawable.ic_material_info,
                                itemType = TitleDropDownItemType.CLASSIC
                            )
                        ),
                        isListExpanded = true,
                        filterLabel = StringValue.of(value = "nach Kategorie & Datum")
                    ),
                    actions = buildList {
                        // Same order as lambda-3: filter before search.
                        add(TopAppBarAction(
                            id = TopAppBarEvent.Mail.Filter(),
                            icon = NovaIcons.Outlined.filter,
                            contentDescription = StringValue.of(value = "Filter")
                        ))
                        // The content descriptions here are literal strings rather than resources,
                        // so they are not localized.
                        add(TopAppBarAction(
                            id = TopAppBarEvent.Mail.Search(),
                            icon = NovaIcons.Outlined.search,
                            contentDescription = StringValue.of(value = "Search")
                        ))
                    },
                    isDropDownExpanded = isDropDownExpanded,
                    onEvent = {  }
                )
            }
    }
}
