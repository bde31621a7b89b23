/*
 * Renders the mail list's top app bar from a navigation mode, a title model and a list of actions,
 * and turns every tap into a TopAppBarIntent handed to the caller through onIntent.
 * GenericTopAppBar assembles the bar. It hands the title row to TopAppBarTitle, each action to
 * AppbarTrailingIcon, and mail titles that have dropdown items to OneInboxDropdownComposable. The
 * caller owns the title dropdown's open state through the expanded parameter and its change
 * callbacks. The overflow menu's open state is a single saved flag kept here and passed to every
 * action. CheckedBadge draws the checkmark badge on action icons, and the two previews show the
 * bar with and without the avatar's hint dot.
 */
package com.meltarix.portal.mail.maillist.view.appbar

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.component.appbar.NovaTopAppBar
import com.meltarix.portal.android.designsystem.component.menu.NovaDropdownMenu
import com.meltarix.portal.android.designsystem.component.menu.NovaDropdownMenuItem
import com.meltarix.portal.android.designsystem.compound.avatar.ProfileAvatar
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.arrowLeft
import com.meltarix.portal.android.designsystem.icon.outlined.check
import com.meltarix.portal.android.designsystem.icon.outlined.chevronDownSmall
import com.meltarix.portal.android.designsystem.icon.outlined.chevronUpSmall
import com.meltarix.portal.android.designsystem.icon.outlined.close
import com.meltarix.portal.android.designsystem.icon.outlined.magnifyingGlass
import com.meltarix.portal.android.designsystem.icon.outlined.threeDotsVertical
import com.meltarix.portal.android.designsystem.modifier.testId
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.NovaColor
import com.meltarix.portal.android.designsystem.theme.color.contentColorFor
import com.meltarix.portal.android.designsystem.theme.color.token.NovaColorSchemeTokens
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TitleDropDownItem
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TitleDropDownType
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarAction
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarBadge
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarIntent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarMenuItem
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarNavigation
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarText
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.title
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.subtitle
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.looksui.preview.PortraitLandscapePreview
import com.meltarix.portal.android.looksui.preview.PreviewLayout
import com.meltarix.portal.android.looksui.preview_brand
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.view.appbar.avatar.ProfileAvatarUiState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

/**
 * Stateless for the title dropdown: expanded decides both whether the inbox dropdown is shown and
 * which chevron the title draws, and it only changes when the caller reacts to
 * onTitleDropdownExpandedChange. onTitleBoundsChanged receives the chevron's bounds in root
 * coordinates, not the whole title's. onDropdownExpandedChange and onInboxDropdownAction are
 * forwarded unchanged to the inbox dropdown.
 */
@Suppress("LongMethod")
@Composable
internal fun GenericTopAppBar(
    navigation: TopAppBarNavigation,
    text: TopAppBarText,
    actions: List<TopAppBarAction>,
    avatarState: ProfileAvatarUiState?,
    expanded: Boolean,
    modifier: Modifier = Modifier,
    onIntent: (TopAppBarIntent) -> Unit = {},
    onTitleBoundsChanged: (Rect) -> Unit = {},
    onDropdownExpandedChange: (Boolean) -> Unit = {},
    onTitleDropdownExpandedChange: (Boolean) -> Unit = {},
    onInboxDropdownAction: () -> Unit = {},
) {
    // Saved with rememberSaveable, so an open overflow menu stays open after the activity is
    // recreated. The same flag is passed to every action.
    val menuExpandedState = rememberSaveable { mutableStateOf(false) }
    NovaTheme {
        // The windowInsets argument at the end keeps only the horizontal sides of the union of
        // display cutout and system bar insets. The bar therefore pads left and right around a
        // notch or side navigation bar but adds no top or bottom inset itself.
        NovaTopAppBar(
            title = {
                Box {
                    TopAppBarTitle(
                        text = text,
                        expanded = expanded,
                        onPositioned = onTitleBoundsChanged,
                        onClick = {
                            if (text is TopAppBarText.Mail && text.titleDropdownItems.isNotEmpty()) {
                                // A title tap only has an effect for a Mail title with at least
                                // one dropdown item; otherwise the lambda does nothing. Both calls
                                // are needed: the event reports the opening, and the callback is
                                // what actually flips the caller's expanded state so the dropdown
                                // appears.
                                onIntent(
                                    TopAppBarIntent.SendEvent(
                                        TopAppBarEvent.Mail.InboxDropdown(isExpanded = true),
                                    ),
                                )
                                onTitleDropdownExpandedChange(true)
                            }
                        },
                    )
                    // This condition (Mail text with non-empty titleDropdownItems) is repeated in
                    // the click handler above and in TopAppBarTitle's chevron. Changing it in one
                    // place only would give a chevron without a menu, or a menu that cannot be
                    // opened.
                    if (text is TopAppBarText.Mail && text.titleDropdownItems.isNotEmpty()) {
                        // The persistent copy is keyed on the item list, so it is rebuilt only
                        // when a different list arrives, not on every recomposition.
                        val items = remember(text.titleDropdownItems) { text.titleDropdownItems.toPersistentList() }
                        // Dismissing and selecting both send InboxDropdown(isExpanded = false) and
                        // then close via onTitleDropdownExpandedChange(false). Selection
                        // additionally sends SelectTitleDropdownItem with the item's type between
                        // those two steps.
                        OneInboxDropdownComposable(
                            expanded = expanded,
                            titleDropdownItems = items,
                            onDismissRequest = {
                                onIntent(
                                    TopAppBarIntent.SendEvent(
                                        TopAppBarEvent.Mail.InboxDropdown(isExpanded = false),
                                    ),
                                )
                                onTitleDropdownExpandedChange(false)
                            },
                            onSelectTitleDropdownItem = { item ->
                                onIntent(
                                    TopAppBarIntent.SendEvent(
                                        TopAppBarEvent.Mail.InboxDropdown(isExpanded = false),
                                    ),
                                )
                                onIntent(TopAppBarIntent.SelectTitleDropdownItem(item.type))
                                onTitleDropdownExpandedChange(false)
                            },
                            onChangeExpanded = onDropdownExpandedChange,
                            onButtonSelected = onInboxDropdownAction,
                        )
                    }
                }
            },
            modifier = modifier,
            subtitle = subtitle(text)?.let { subtitle ->
                { Text(subtitle.text) }
            },
            navigationIcon = {
                val (menuIcon, tooltip) = when (navigation) {
                    is TopAppBarNavigation.ArrowBack -> {
                        // Each navigation mode maps to an icon plus tooltip text. Back and Cancel
                        // are literal strings, while the drawer uses a string resource.
                        NovaIcons.Outlined.arrowLeft to StringValue.of("Back")
                    }
                    is TopAppBarNavigation.Close -> {
                        NovaIcons.Outlined.close to StringValue.of("Cancel")
                    }
                    is TopAppBarNavigation.Drawer -> {
                        Icons.Default.Menu to StringValue.of(R.string.nav_ic_overflow_description)
                    }
                    // None yields a null icon and null tooltip, so no button or tooltip is
                    // composed at all.
                    TopAppBarNavigation.None -> {
                        null to null
                    }
                }
                if (menuIcon != null) {
                    // The tooltip is non-null whenever the icon is, because the two are always set
                    // together above. The tooltip text is also reused as the icon's content
                    // description.
                    TooltipBox(
                        positionProvider = TooltipDefaults.rememberTooltipPositionProvider(
                            TooltipAnchorPosition.Below,
                        ),
                        tooltip = {
                            if (tooltip != null) {
                                PlainTooltip {
                                    Text(tooltip.text)
                                }
                            }
                        },
                        state = rememberTooltipState(),
                    ) {
                        // Each visible navigation mode forwards the event carried by its own
                        // navigation object, so the caller decides what back, close or drawer
                        // actually do.
                        IconButton(
                            onClick = {
                                when (navigation) {
                                    is TopAppBarNavigation.ArrowBack -> {
                                        onIntent(TopAppBarIntent.SendEvent(navigation.event))
                                    }
                                    is TopAppBarNavigation.Close -> {
                                        onIntent(TopAppBarIntent.SendEvent(navigation.event))
                                    }
                                    is TopAppBarNavigation.Drawer -> {
                                        onIntent(TopAppBarIntent.SendEvent(navigation.event))
                                    }
                                    TopAppBarNavigation.None -> {
                                        // do nothing
                                    }
                                }
                            },
                            modifier = if (navigation is TopAppBarNavigation.Drawer) {
                                // Only the drawer button receives the inbox_menu_button test id;
                                // the other modes use a plain Modifier.
                                Modifier.testId("inbox_menu_button")
                            } else {
                                Modifier
                            },
                        ) {
                            // Keyed on the icon vector: when navigation switches, for example from
                            // Drawer to ArrowBack, the old icon scales and fades out while the new
                            // one scales and fades in. The fades last 200 ms and the scales use
                            // their default spec. An unchanged icon does not animate.
                            AnimatedContent(
                                targetState = menuIcon,
                                transitionSpec = {
                                    scaleIn().plus(fadeIn(tween(200))) togetherWith
                                        scaleOut().plus(fadeOut(tween(200)))
                                },
                            ) { icon ->
                                Icon(
                                    imageVector = icon,
                                    contentDescription = tooltip?.text,
                                )
                            }
                        }
                    }
                }
            },
            actions = {
                actions.forEach { action ->
                    TooltipBox(
                        positionProvider = TooltipDefaults.rememberTooltipPositionProvider(
                            TooltipAnchorPosition.Below,
                        ),
                        tooltip = {
                            PlainTooltip {
                                // The action's description supplies both this tooltip and the
                                // icon's content description inside AppbarTrailingIcon.
                                Text(action.description.text)
                            }
                        },
                        state = rememberTooltipState(),
                    ) {
                        // Every action gets the same expanded flag and setter. Only Overflow
                        // actions read it, to show their menu.
                        AppbarTrailingIcon(
                            action = action,
                            onIntent = onIntent,
                            expanded = menuExpandedState.value,
                            onExpandedChange = { menuExpandedState.value = it },
                        )
                    }
                }
                if (text is TopAppBarText.Mail) {
                    // The avatar is drawn only for a Mail title with a non-null avatarState. run
                    // makes the state's fields (accountId, username, imageUri, hasBadge,
                    // isPremium) directly accessible in this block.
                    avatarState?.run {
                        // For a unified account, the integrated inbox title replaces the username.
                        // The resulting name feeds both the avatar and its spoken description.
                        val displayName = if (accountId.isUnified()) {
                            stringResource(id = R.string.integrated_inbox_title)
                        } else {
                            username
                        }
                        val description = stringResource(
                            id = R.string.profile_avatar_content_description,
                            displayName,
                        )
                        // The description is formatted from a string resource with the display
                        // name and attached as semantics, so screen readers announce it for the
                        // avatar.
                        val contentDescription = Modifier.semantics {
                            this.contentDescription = description
                        }
                        // The hint dot appears when hasBadge is true and uses the error color
                        // token. A tap sends ProfileAvatarClicked with isBatterUpUser set to that
                        // same hasBadge value.
                        ProfileAvatar(
                            username = displayName,
                            isPremium = isPremium,
                            modifier = contentDescription,
                            profilePhoto = imageUri?.toString(),
                            showHintDot = hasBadge,
                            hintDotColor = NovaColor(NovaColorSchemeTokens.Error),
                            onClick = {
                                onIntent(
                                    TopAppBarIntent.SendEvent(
                                        TopAppBarEvent.Mail.ProfileAvatarClicked(
                                            isBatterUpUser = hasBadge,
                                        ),
                                    ),
                                )
                            },
                        )
                    }
                }
            },
            windowInsets = WindowInsets.displayCutout.union(WindowInsets.systemBars)
                .only(WindowInsetsSides.Horizontal),
        )
    }
}

/**
 * The Box stacks the icon button and, for overflow actions, the dropdown menu, so the menu is
 * anchored to the button. A tap always sends the action's own event first. Only for an Overflow
 * event does it then ask to open the menu, so expanded and onExpandedChange matter only for that
 * kind of action.
 */
@Suppress("LongMethod")
@Composable
internal fun AppbarTrailingIcon(
    action: TopAppBarAction,
    onIntent: (TopAppBarIntent) -> Unit,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box {
        IconButton(
            onClick = {
                onIntent(TopAppBarIntent.SendEvent(action.event))
                if (action.event is TopAppBarEvent.Overflow) {
                    onExpandedChange(true)
                }
            },
            modifier = modifier,
        ) {
            // A badge is drawn only when the action's badge equals TopAppBarBadge.Checkmark; any
            // other value leaves the icon unbadged.
            BadgedBox(
                badge = {
                    if (action.badge == TopAppBarBadge.Checkmark) {
                        CheckedBadge()
                    }
                },
            ) {
                // Same 200 ms scale-and-fade swap as the navigation icon, triggered when a new
                // icon vector is passed for this action.
                AnimatedContent(
                    targetState = action.icon,
                    transitionSpec = {
                        scaleIn().plus(fadeIn(tween(200))) togetherWith
                            scaleOut().plus(fadeOut(tween(200)))
                    },
                ) { icon ->
                    Icon(
                        imageVector = icon,
                        contentDescription = action.description.text,
                    )
                }
            }
        }
        // The menu exists only for Overflow actions. Dismissing it just closes it without sending
        // any event.
        if (action.event is TopAppBarEvent.Overflow) {
            NovaDropdownMenu(
                expanded = expanded,
                onDismissRequest = { onExpandedChange(false) },
            ) {
                // Items appear in list order. A tap sends the item's event and then closes the
                // menu; an empty items list opens an empty menu.
                action.items.forEach { item ->
                    NovaDropdownMenuItem(
                        text = {
                            Text(item.label.text)
                        },
                        onClick = {
                            onIntent(TopAppBarIntent.SendEvent(item.event))
                            onExpandedChange(false)
                        },
                    )
                }
            }
        }
    }
}

/**
 * Draws a checkmark inside a badge. By default it uses the theme's secondary color, with
 * contentColor derived from the chosen background via contentColorFor, so overriding color alone
 * also adjusts the check's tint. The icon has no content description; the owning action's
 * description covers it.
 */
@Composable
fun CheckedBadge(
    modifier: Modifier = Modifier,
    color: Color = NovaTheme.colorScheme.secondary,
    contentColor: Color = contentColorFor(backgroundColor = color),
) {
    // The badge and the check icon are both 16 dp, so the check fills the whole badge.
    Badge(
        modifier = modifier.size(16.dp),
        containerColor = color,
        contentColor = contentColor,
    ) {
        Icon(
            imageVector = NovaIcons.Outlined.check,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }
}

/**
 * Lays out the title text and, for Mail titles with dropdown items, a chevron plus an optional
 * indicator dot. The full-width row is clickable with no ripple (null interactionSource and
 * indication) and exposes the DropdownList role to accessibility. The click handler is attached
 * even when there is no dropdown; the lambda from GenericTopAppBar ignores such taps.
 */
@Composable
private fun TopAppBarTitle(
    text: TopAppBarText,
    expanded: Boolean,
    onPositioned: (Rect) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = null,
                indication = null,
                role = Role.DropdownList,
                onClick = onClick,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title string animates with AnimatedContent's default transition whenever its text
        // changes, for example when another inbox is chosen.
        AnimatedContent(
            targetState = text.title().text,
        ) { textValue: String ->
            Text(
                text = textValue,
            )
        }

        if (text is TopAppBarText.Mail && text.titleDropdownItems.isNotEmpty()) {
            Box {
                // The chevron points up while the caller reports the dropdown as expanded and down
                // otherwise.
                val icon = if (expanded) {
                    NovaIcons.Outlined.chevronUpSmall
                } else {
                    NovaIcons.Outlined.chevronDownSmall
                }
                // Bounds are reported in root coordinates on every layout pass that positions the
                // chevron, so the caller always receives its current position and size.
                Icon(
                    imageVector = icon,
                    contentDescription = "arrow down",
                    modifier = Modifier.onGloballyPositioned { coordinates ->
                        onPositioned(coordinates.boundsInRoot())
                    },
                )

                // The indicator is a 6 dp box pinned to the chevron box's top-end corner.
                // drawCircle with default arguments fills a circle centered in that box with
                // radius half its smaller side, i.e. a dot of 3 dp radius, colored from the
                // filter_active resource.
                if (text.hasTitleIndicator) {
                    val indicatorColor = colorResource(id = R.color.filter_active)
                    Box(
                        modifier = Modifier
                            .size(6.dp)
                            .drawBehind {
                                drawCircle(
                                    color = indicatorColor,
                                )
                            }
                            .align(Alignment.TopEnd),
                    )
                }
            }
        }
    }
}

/**
 * Preview with drawer navigation, a Mail title with three dropdown items and the indicator dot, a
 * search action plus an overflow action with one item, and an avatar without hint dot. expanded is
 * false, so the dropdown stays closed. It renders in light/dark and portrait/landscape variants.
 */
@LightDarkPreview
@PortraitLandscapePreview
@Composable
private fun LooksDropDownAppBarPreview() {
    PreviewLayout(
        themeId = preview_brand,
    ) {
        GenericTopAppBar(
            navigation = TopAppBarNavigation.Drawer(),
            text = TopAppBarText.Mail(
                title = { StringValue.of("Inbox") },
                subtitle = { StringValue.of("user@mail.example") },
                titleDropdownItems = persistentListOf(
                    TitleDropDownItem(TitleDropDownType.INBOX, StringValue.of("My Inbox")),
                    TitleDropDownItem(TitleDropDownType.UNREAD, StringValue.of("Unread")),
                    TitleDropDownItem(TitleDropDownType.FLAGGED, StringValue.of("Flagged")),
                ),
                hasTitleIndicator = true,
            ),
            actions = persistentListOf(
                TopAppBarAction(
                    icon = NovaIcons.Outlined.magnifyingGlass,
                    description = StringValue.of("Search"),
                    event = TopAppBarEvent.Mail.Search,
                ),
                TopAppBarAction(
                    icon = NovaIcons.Outlined.threeDotsVertical,
                    description = StringValue.of("Overflow"),
                    event = TopAppBarEvent.Overflow,
                    items = persistentListOf(
                        TopAppBarMenuItem(
                            label = StringValue.of("item 1"),
                            icon = null,
                            event = TopAppBarEvent.Dismiss,
                        ),
                    ),
                ),
            ),
            avatarState = ProfileAvatarUiState(
                accountId = "123".toAccountId(),
                imageUri = null,
                username = "John Doe",
                hasBadge = false,
                isPremium = false,
            ),
            expanded = false,
        )
    }
}

/**
 * Same bar as the previous preview, except hasBadge and isPremium are true. The avatar therefore
 * shows the error-colored hint dot and its premium styling.
 */
@LightDarkPreview
@PortraitLandscapePreview
@Composable
private fun LooksDropDownAppBarWithGreenDotPreview() {
    PreviewLayout(
        themeId = preview_brand,
    ) {
        GenericTopAppBar(
            navigation = TopAppBarNavigation.Drawer(),
            text = TopAppBarText.Mail(
                title = { StringValue.of("Inbox") },
                subtitle = { StringValue.of("user@mail.example") },
                titleDropdownItems = persistentListOf(
                    TitleDropDownItem(TitleDropDownType.INBOX, StringValue.of("My Inbox")),
                    TitleDropDownItem(TitleDropDownType.UNREAD, StringValue.of("Unread")),
                    TitleDropDownItem(TitleDropDownType.FLAGGED, StringValue.of("Flagged")),
                ),
                hasTitleIndicator = true,
            ),
            actions = persistentListOf(
                TopAppBarAction(
                    icon = NovaIcons.Outlined.magnifyingGlass,
                    description = StringValue.of("Search"),
                    event = TopAppBarEvent.Mail.Search,
                ),
                TopAppBarAction(
                    icon = NovaIcons.Outlined.threeDotsVertical,
                    description = StringValue.of("Overflow"),
                    event = TopAppBarEvent.Overflow,
                    items = persistentListOf(
                        TopAppBarMenuItem(
                            label = StringValue.of("item 1"),
                            icon = null,
                            event = TopAppBarEvent.Dismiss,
                        ),
                    ),
                ),
            ),
            avatarState = ProfileAvatarUiState(
                accountId = "123".toAccountId(),
                imageUri = null,
                username = "John Doe",
                hasBadge = true,
                isPremium = true,
            ),
            expanded = false,
        )
    }
}
