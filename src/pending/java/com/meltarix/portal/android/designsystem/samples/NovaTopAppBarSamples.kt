/*
 * These Compose previews each show one setup of the Nova app bar: NovaAppBarRow with its default
 * item limit, with a fixed limit, with badged icons mixed with menu-backed custom items, next to a
 * profile avatar, and with actions placed straight into NovaTopAppBar without a row. Each preview
 * wraps its content in NovaTheme using the brand read from LocalNovaBrand.current. Every preview
 * except the avatar one also sits inside NovaSurfaceContainer. Click handlers are empty lambdas,
 * println calls or menu dismissals, so nothing happens to app state. The previews share no state
 * and can be rendered in any order.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.component.appbar.NovaAppBarRow
import com.meltarix.portal.android.designsystem.component.appbar.NovaAppBarRowItem
import com.meltarix.portal.android.designsystem.component.appbar.NovaTopAppBar
import com.meltarix.portal.android.designsystem.component.appbar.rememberDefaultMaxItemCount
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.component.menu.NovaDropdownMenuItem
import com.meltarix.portal.android.designsystem.compound.avatar.ProfileAvatar
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.AddContact
import com.meltarix.portal.android.designsystem.icon.outlined.AppWindow
import com.meltarix.portal.android.designsystem.icon.outlined.Bell
import com.meltarix.portal.android.designsystem.icon.outlined.Info
import com.meltarix.portal.android.designsystem.icon.outlined.MenuKebab
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * The row gets seven identical Info actions under the overflow label "Options", so how they are
 * split between the bar and the overflow menu depends only on the row's own default limit.
 */
@PreviewYieldApps
@Suppress("LongMethod")
@Composable
private fun NovaAppBarRowDefaultPreview() = NovaTheme(LocalNovaBrand.current) {
    NovaSurfaceContainer(modifier = Modifier.padding(20.dp)) {
        NovaTopAppBar {
            /**
             * Note that a maxItemCount is not defined, the default will be
             * visible
             */
            NovaAppBarRow(
                actionsOverflowMenuContentDescription = "Options",
                actionsContent = {
                    for (i in 1..7) {
                        // The same string is passed to fixedActionItem and used as the icon's
                        // contentDescription, so both carry matching text, running from "Item 1"
                        // to "Item 7".
                        val description = "Item $i"
                        fixedActionItem({}, description) {
                            NovaIcon(
                                NovaIcons.Outlined.Info,
                                contentDescription = description,
                            )
                        }
                    }
                }
            )
        }
    }
}

/**
 * This preview uses the same seven-item loop as the default preview but with an explicit
 * maxItemCount of 5 and AppWindow icons, so the two previews can be compared side by side.
 */
@PreviewYieldApps
@Suppress("LongMethod")
@Composable
private fun NovaAppBarRowCustomizedOverflowPreview() = NovaTheme(LocalNovaBrand.current) {
    NovaSurfaceContainer(modifier = Modifier.padding(20.dp)) {
        NovaTopAppBar {
            NovaAppBarRow(
                maxItemCount = 5,
                actionsOverflowMenuContentDescription = "Additional options",
                actionsContent = {
                    for (i in 1..7) {
                        // The labels again run from "Item 1" to "Item 7" because the range 1..7
                        // includes both ends.
                        val description = "Item $i"
                        fixedActionItem({}, description) {
                            NovaIcon(
                                NovaIcons.Outlined.AppWindow,
                                contentDescription = description,
                            )
                        }
                    }
                }
            )
        }
    }
}

/**
 * This preview has five Bell actions, of which only the first is badged, followed by three custom
 * items that each also provide a menu entry.
 */
@PreviewYieldApps
@Suppress("LongMethod")
@Composable
private fun NovaAppBarRowWithBadgesPreview() = NovaTheme(LocalNovaBrand.current) {
    NovaSurfaceContainer(modifier = Modifier.padding(20.dp)) {
        NovaTopAppBar {
            /**
             * Note that a maxItemCount is not defined, the default will be
             * visible
             */
            NovaAppBarRow(
                actionsOverflowMenuContentDescription = "Additional options",
                actionsContent = {
                    for (i in 1..5) {
                        val description = "Item $i"
                        fixedActionItem(
                            onClick = {},
                            contentDescription = description,
                        ) {
                            NovaIcon(
                                imageVector = NovaIcons.Outlined.Bell,
                                contentDescription = description,
                                modifier = if (i == 1) {
                                    // The loop starts at 1, so the check i == 1 gives alertBadge
                                    // to the first Bell icon only; the other four get a plain
                                    // Modifier.
                                    Modifier.alertBadge()
                                } else Modifier
                            )
                        }
                    }
                    repeat(3) { i ->
                        val description = "Badge $i"
                        // simulate menu using custom menu item actions
                        customItem(
                            content = {
                                fixedActionItem(onClick = {}, description) {
                                    // Here i comes from repeat, which counts from 0, so these
                                    // labels run from "Badge 0" to "Badge 2", not from 1 like the
                                    // labels above. Each item's menu entry uses menuState::dismiss
                                    // as its click handler, so tapping it only closes the menu.
                                    NovaIcon(NovaIcons.Outlined.AppWindow, description)
                                }
                            },
                            menuItemContent = { menuState ->
                                AppBarMenuItem(
                                    text = {
                                        Text(description)
                                    },
                                    onClick = menuState::dismiss,
                                )
                            }
                        )
                    }
                }
            )
        }
    }
}

/**
 * isPremium is supplied by PremiumPreviewParameterProvider, and the tooling renders one preview
 * for each value it yields. The navigation text shows which variant is being displayed.
 */
@PreviewYieldApps
@Suppress("LongMethod")
@Composable
private fun NovaAppBarRowWithNovaAvatarPreview(@PreviewParameter(PremiumPreviewParameterProvider::class) isPremium: Boolean) =
    NovaTheme(LocalNovaBrand.current) {
        // Unlike the other previews, this bar has no NovaSurfaceContainer around it. The row and
        // ProfileAvatar share actionContent, and the row's limit is the remembered default minus
        // one, so the row shows one item fewer while the avatar sits beside it.
        NovaTopAppBar(
            navigationContent = {
                Text("Default + avatar ${if (isPremium) "premium" else "free user"}")
            },
            actionContent = {
                NovaAppBarRow(
                    maxItemCount = rememberDefaultMaxItemCount() - 1,
                    actionsContent = {
                        for (i in 1..7) {
                            val description = "Item $i"
                            // Each item is given two renderings: content, which draws a
                            // NovaAppBarRowItem with an empty click handler, and menuItemContent,
                            // which draws a NovaDropdownMenuItem whose click dismisses through the
                            // menuState it receives.
                            customItem(
                                content = {
                                    NovaAppBarRowItem({}, description) {
                                        NovaIcon(
                                            NovaIcons.Outlined.Info,
                                            contentDescription = description,
                                        )
                                    }
                                }, menuItemContent = { menuState ->
                                    NovaDropdownMenuItem(
                                        text = {
                                            Text(description)
                                        },
                                        onClick = menuState::dismiss,
                                    )
                                }
                            )
                        }
                    }
                )

                ProfileAvatar(
                    username = "Max Mustermann",
                    isPremiumUser = isPremium,
                    isAppBarStyle = true,
                )
            }
        )
    }

/**
 * This preview places items directly in NovaTopAppBar's actionContent instead of going through
 * NovaAppBarRow.
 */
@PreviewYieldApps
@Suppress("LongMethod")
@Composable
private fun NovaTopAppBarCustomActionsPreview() = NovaTheme(LocalNovaBrand.current) {
    NovaSurfaceContainer {
        // SideEffect runs after every composition of actionContent that is committed, so the
        // printed line shows each time this list of actions recomposes.
        NovaTopAppBar(
            actionContent = {
                SideEffect { println("List of app bar actions recomposed") }
                fixedActionItem(
                    onClick = {
                        println("Custom action clicked")
                    },
                    contentDescription = "custom app bar action",
                ) {
                    // Clicking this action only prints a line.
                    NovaIcon(
                        imageVector = NovaIcons.Outlined.AddContact,
                        contentDescription = "custom app bar action",
                    )
                }
                customItem(
                    content = {
                        fixedActionItem(
                            onClick = {
                                println("Custom action clicked")
                            },
                            contentDescription = "MenuKebab",
                        ) {
                            // The menu entry prints its message before calling
                            // menuState.dismiss(), so the log line is written before the menu
                            // closes.
                            NovaIcon(
                                imageVector = NovaIcons.Outlined.MenuKebab,
                                contentDescription = "Customized action menu",
                            )
                        }
                    },
                    menuItemContent = { menuState ->
                        NovaDropdownMenuItem(
                            text = {
                                Text("Menu action")
                            },
                            onClick = {
                                println("Menu action clicked")
                                menuState.dismiss()
                            },
                        )
                    }
                )
            }
        )
    }
}
