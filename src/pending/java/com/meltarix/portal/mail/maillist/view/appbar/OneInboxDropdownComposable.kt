/*
 * Renders a dropdown menu for choosing between the mail-list layouts given as TitleDropDownItem
 * entries, plus an expandable explanation of the categories. OneInboxDropdownComposable places a
 * fixed-width menu, then shows a title, a row of option cards built from the list, a details
 * section the user can toggle and, while the ONEINBOX item is selected, a notification text with a
 * button. Selection is not stored here: card taps and the row's accessibility action report an
 * item through onItemClick, and the caller passes in the updated list. The only local state is
 * whether details are shown; toggling it calls onDetailsChanged and, in landscape, launches a
 * scroll coroutine built from three BringIntoViewRequesters. The preview functions at the end
 * render parts of the menu with sample data.
 */
package com.meltarix.portal.mail.maillist.view.appbar

import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.component.button.NovaOutlinedButton
import com.meltarix.portal.android.designsystem.component.menu.NovaDropdownMenu
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.modifier.testId
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TitleDropDownItem
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TitleDropDownItemType
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.looksui.preview.PortraitLandscapePreview
import com.meltarix.portal.android.looksui.preview.PreviewLayout
import com.meltarix.portal.android.looksui.preview_brand
import com.meltarix.portal.mail.maillist.R
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch

@Composable
fun OneInboxDropdownComposable(
    expanded: Boolean,
    list: PersistentList<TitleDropDownItem>,
    onDismissRequest: () -> Unit,
    onItemClick: (TitleDropDownItem) -> Unit,
    onDetailsChanged: (Boolean) -> Unit,
    onCategoryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Fixed menu width, shared by the offset calculation and the inner Column so that both use the
    // same value.
    val width = 312.dp
    val configuration = LocalConfiguration.current
    // horizontal space left on each side of the menu
    val offset = (configuration.screenWidthDp.dp - width) / 2f
    val scrollState = rememberScrollState()
    // rememberSaveable keeps the expanded or collapsed state of the details across configuration
    // changes such as rotation, which matters because the toggle behaves differently in landscape.
    val showDetails = rememberSaveable { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    NovaDropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        offset = DpOffset(offset - 54.dp, 0.dp),
        shape = NovaTheme.shapes.extraLarge
    ) {
        // Three requesters are attached to the title, the details header and the details body.
        // They are remembered inside the menu content so they live only while the menu is
        // composed.
        val bringIntoViewRequesterDetails = remember { BringIntoViewRequester() }
        val bringIntoViewRequesterDetailsTitle = remember { BringIntoViewRequester() }
        val bringIntoViewRequesterTitle = remember { BringIntoViewRequester() }
        val localConfiguration = LocalConfiguration.current
        // The height is capped at 659dp and the column scrolls vertically. Content taller than the
        // cap, such as the expanded details on a short landscape screen, scrolls instead of
        // growing the menu.
        Column(
            modifier = Modifier
                .width(width)
                .heightIn(min = 0.dp, max = 659.dp)
                .verticalScroll(scrollState)
                .padding(top = 16.dp, bottom = 9.dp)
        ) {
            // clearAndSetSemantics with an empty block removes this heading from the accessibility
            // tree. The requester still lets it be used as a scroll target.
            Text(
                text = stringResource(id = R.string.appbar_one_inbox_drop_down_title),
                style = LooksTheme.typography.h5.copy(
                    color = LooksTheme.colors.textColorPrimary
                ),
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .clearAndSetSemantics { }
                    .bringIntoViewRequester(bringIntoViewRequesterTitle),
                textAlign = TextAlign.Center
            )
            Spacer(
                modifier = Modifier.height(24.dp)
            )
            OptionCards(list, onItemClick)
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            Column(modifier = Modifier.fillMaxWidth()) {
                // The new value is written before onDetailsChanged is called, so the callback
                // receives the toggled state, not the old one.
                DetailTitleRow(showDetails.value, bringIntoViewRequesterDetailsTitle) {
                    showDetails.value = !showDetails.value
                    onDetailsChanged(showDetails.value)
                    // Only in landscape is the scroll coroutine launched. It gets the requesters
                    // and the state holder itself, not a copied Boolean, so it reads the current
                    // value when it runs.
                    if (localConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        coroutineScope.launch(
                            block = bringIntoViewOnLandscape(
                                details = bringIntoViewRequesterDetails,
                                detailTitle = bringIntoViewRequesterDetailsTitle,
                                title = bringIntoViewRequesterTitle,
                                showDetails = showDetails
                            )
                        )
                    }
                }
                // Details receives the Boolean and composes nothing when it is false, so the
                // details requester is attached only while the section is visible.
                Details(showDetails = showDetails.value, bringIntoViewRequesterDetails)
                Gap(spacing = NovaTheme.spacing.m)
                // The notification section appears only while an item of type ONEINBOX is
                // selected. If no such item exists or it is unselected, nothing is added after the
                // gap.
                if (list.any { it.type == TitleDropDownItemType.ONEINBOX && it.isSelected }) {
                    CategoryNotificationSection(onClick = onCategoryClick)
                }
            }
        }
    }
}

/**
 * Lays out one OptionCard per list entry and exposes the whole row to accessibility services as a
 * single merged node with one state and one click action.
 */
@Composable
private fun OptionCards(list: PersistentList<TitleDropDownItem>, onItemClick: (TitleDropDownItem) -> Unit) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                // first throws if the list has no ONEINBOX item, so callers must always include
                // one. The spoken state follows that item's selection.
                val selected = list.first { it.type == TitleDropDownItemType.ONEINBOX }.isSelected
                stateDescription = context.getString(
                    if (selected) {
                        R.string.appbar_one_inbox_drop_down_category_state_description
                    } else {
                        R.string.appbar_one_inbox_drop_down_classic_state_description
                    }
                )
                // A single description covers the row because each OptionCard clears its own
                // semantics. Screen readers therefore announce the group rather than individual
                // cards.
                contentDescription = context.getString(R.string.appbar_one_inbox_drop_down_layout_selection_content_description)
                // The custom click action chooses the first unselected item, which in a two-item
                // list is the other layout. The !! throws if every item is selected. Returning
                // true reports the action as handled.
                onClick(
                    label = context.getString(
                        if (selected) {
                            R.string.appbar_one_inbox_drop_down_type_action_to_classic
                        } else {
                            R.string.appbar_one_inbox_drop_down_type_action_to_category
                        }
                    ),
                    action = {
                        onItemClick(
                            list.firstOrNull { !it.isSelected }!!
                        )
                        true
                    }
                )
            },
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // Each card shows the selected or unselected icon of its item and passes that same item to
        // onItemClick when tapped. The order of the cards follows the list. With two 132dp cards
        // in the 312dp row, SpaceEvenly splits the remaining 48dp into three 16dp gaps.
        list.forEach {
            OptionCard(
                text = it.title.getText(),
                selected = it.isSelected,
                icon = if (it.isSelected) it.selectedIcon else it.unselectedIcon,
                testId = it.testId
            ) { onItemClick(it) }
        }
    }
}

/**
 * Clickable header that toggles the details. Its content description switches between the expanded
 * and collapsed strings so the current state is announced.
 */
@Composable
private fun DetailTitleRow(showDetails: Boolean, bringIntoViewRequester: BringIntoViewRequester, onClick: () -> Unit) {
    val detailsContentDescription = stringResource(
        if (showDetails) {
            R.string.appbar_one_inbox_drop_down_type_details_content_description_expanded
        } else {
            R.string.appbar_one_inbox_drop_down_type_details_content_description_collapsed
        }
    )
    // The semantics modifier comes before clickable and padding, so the description and the button
    // role apply to the whole full-width row, including the padded area.
    Row(
        modifier = Modifier
            .semantics {
                contentDescription = detailsContentDescription
            }
            .fillMaxWidth()
            .bringIntoViewRequester(bringIntoViewRequester)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.appbar_one_inbox_drop_down_type_details_title),
            modifier = Modifier.weight(1f),
            style = LooksTheme.typography.subtitle1.copy(
                color = LooksTheme.colors.textColorPrimary,
                fontWeight = FontWeight.Medium
            )
        )
        // The chevron has no content description because the row's own description already states
        // whether the section is expanded.
        Icon(
            imageVector = if (showDetails) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
            contentDescription = null,
            tint = LooksTheme.colors.textColorPrimary
        )
    }
}

/**
 * Builds the category explanations only while showDetails is true. The item list is created during
 * composition so that each string is resolved through stringResource for the current locale.
 */
@Composable
private fun Details(showDetails: Boolean, bringIntoViewRequester: BringIntoViewRequester) {
    if (showDetails) {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .bringIntoViewRequester(bringIntoViewRequester)
        ) {
            Text(
                text = stringResource(id = R.string.appbar_one_inbox_drop_down_type_details),
                style = LooksTheme.typography.body2.copy(
                    color = LooksTheme.colors.textColorPrimary.copy(alpha = 0.68f)
                )
            )
            // There are five fixed entries: general, newsletter, orders, contracts and
            // subscriptions, and social media. Each pairs a title string, a description string and
            // a navigation-drawer icon.
            val details = listOf(
                TypeDetailItem(
                    title = stringResource(id = R.string.appbar_one_inbox_drop_down_type_detail_general_title),
                    detail = stringResource(id = R.string.appbar_one_inbox_drop_down_type_detail_general_text),
                    icon = R.drawable.ic_mail_navigationdrawer_category_general
                ),
                TypeDetailItem(
                    title = stringResource(id = R.string.appbar_one_inbox_drop_down_type_detail_newsletter_title),
                    detail = stringResource(id = R.string.appbar_one_inbox_drop_down_type_detail_newsletter_text),
                    icon = R.drawable.ic_mail_navigationdrawer_category_newsletter
                ),
                TypeDetailItem(
                    title = stringResource(id = R.string.appbar_one_inbox_drop_down_type_detail_orders_title),
                    detail = stringResource(id = R.string.appbar_one_inbox_drop_down_type_detail_orders_text),
                    icon = R.drawable.ic_mail_navigationdrawer_category_orders
                ),
                TypeDetailItem(
                    title = stringResource(id = R.string.appbar_one_inbox_drop_down_type_detail_contract_and_subscriptions_title),
                    detail = stringResource(id = R.string.appbar_one_inbox_drop_down_type_detail_contract_and_subscriptions_text),
                    icon = R.drawable.ic_mail_navigationdrawer_folder_contracs
                ),
                TypeDetailItem(
                    title = stringResource(id = R.string.appbar_one_inbox_drop_down_type_detail_social_media_title),
                    detail = stringResource(id = R.string.appbar_one_inbox_drop_down_type_detail_social_media_text),
                    icon = R.drawable.ic_mail_navigationdrawer_category_social
                )
            )
            // The spacer comes before each item, so the first item is also separated from the
            // intro text by 16dp.
            details.forEach { typeDetailItem ->
                Spacer(modifier = Modifier.height(16.dp))
                TypeDetailListItem(typeDetailItem)
            }
        }
    }
}

/**
 * A 132dp card with an illustration, a label and a radio-style indicator. It hides its own
 * semantics so the parent row can describe the group, and it is internal rather than private so
 * code outside this file can use it.
 */
@Composable
internal fun OptionCard(text: String, selected: Boolean, @DrawableRes icon: Int, testId: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .width(132.dp)
            .testId(testId)
            .clearAndSetSemantics {
            }
            .clickable(
                onClick = onClick
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            imageVector = ImageVector.vectorResource(icon),
            contentDescription = null
        )
        LooksTheme.colors.primary
        Spacer(modifier = Modifier.height(2.dp))
        // Automatic hyphenation and centred alignment let long translated labels wrap within the
        // fixed 132dp width.
        Text(
            text = text,
            style = LooksTheme.typography.body1.copy(
                color = LooksTheme.colors.textColorPrimary,
                textAlign = TextAlign.Center,
                hyphens = Hyphens.Auto
            )
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The radio image only reflects the selected flag. Tapping anywhere on the card goes
        // through the Column's clickable.
        Image(
            imageVector = ImageVector.vectorResource(
                if (selected) {
                    R.drawable.one_inbox_dropdown_selected_radio
                } else {
                    R.drawable.one_inbox_dropdown_unselected_radio
                }
            ),
            contentDescription = null
        )
    }
}

/**
 * A category explanation row: a 20dp icon tinted with the primary text colour beside the title,
 * and below it the description at 0.68 alpha, matching the intro text.
 */
@Composable
private fun TypeDetailListItem(item: TypeDetailItem) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                imageVector = ImageVector.vectorResource(item.icon),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(LooksTheme.colors.textColorPrimary)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = item.title,
                style = LooksTheme.typography.subtitle2.copy(
                    color = LooksTheme.colors.textColorPrimary
                )
            )
        }
        Text(
            text = item.detail,
            style = LooksTheme.typography.body2.copy(
                color = LooksTheme.colors.textColorPrimary.copy(alpha = 0.68f)
            )
        )
    }
}

/**
 * Emits the text, the gap and the button straight into the caller's Column without a wrapping
 * layout, so they stack vertically there. Horizontal padding uses the theme's m spacing so they
 * line up with each other.
 */
@Composable
private fun CategoryNotificationSection(onClick: () -> Unit) {
    Text(
        text = StringValue.of(R.string.appbar_one_inbox_drop_down_category_notification_description).getText(),
        modifier = Modifier
            .padding(horizontal = NovaTheme.spacing.m),
        style = NovaTheme.typography.bodySmall
    )

    Gap(spacing = NovaTheme.spacing.m)

    CategoryNotificationButton(
        modifier = Modifier
            .padding(horizontal = NovaTheme.spacing.m)
            .fillMaxWidth(),
        onClick = onClick
    )
}

/**
 * Outlined button whose label comes from a string resource. The modifier from
 * CategoryNotificationSection makes it full width inside the padding.
 */
@Composable
private fun CategoryNotificationButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    NovaOutlinedButton(
        modifier = modifier,
        onClick = onClick
    ) {
        Text(
            text = stringResource(id = R.string.appbar_one_inbox_drop_down_category_notification_button)
        )
    }
}

/**
 * Shows a detail item with a long repeated description to check wrapping, in light and dark themes
 * and in portrait and landscape.
 */
@LightDarkPreview
@PortraitLandscapePreview
@Composable
private fun TypeDetailListItemPreview() {
    val item = TypeDetailItem(
        title = "Title title",
        detail = "Some Detail, Some Detail, Some Detail, Some Detail, Some Detail, ",
        icon = R.drawable.ic_material_info
    )
    PreviewLayout(preview_brand) {
        TypeDetailListItem(item)
    }
}

/**
 * Selected card with sample text. The empty testId is only for the preview.
 */
@LightDarkPreview
@PortraitLandscapePreview
@Composable
private fun OptionCardSelectedPreview() {
    PreviewLayout(preview_brand) {
        OptionCard(text = "Categories", selected = true, icon = R.drawable.one_inbox_illustrations_categories_selected, testId = "") { }
    }
}

/**
 * Same card unselected, using the unselected illustration, for side-by-side comparison with the
 * selected preview.
 */
@LightDarkPreview
@PortraitLandscapePreview
@Composable
private fun OptionCardPreview() {
    PreviewLayout(preview_brand) {
        OptionCard(text = "Categories", selected = false, icon = R.drawable.one_inbox_illustrations_categories_unselected, testId = "") { }
    }
}

/**
 * The full menu, expanded, with both a ONEINBOX and a CLASSIC entry. The ONEINBOX entry is
 * required by OptionCards, and it also decides whether the notification section is shown.
 */
@LightDarkPreview
@PortraitLandscapePreview
@Composable
private fun DropdownComposablePreview() {
    val list = persistentListOf(
        TitleDropDownItem(
            StringValue.of("Categories"),
            StringValue.of(""),
            R.drawable.one_inbox_illustrations_categories_selected,
            R.drawable.one_inbox_illustrations_categories_unselected,
            TitleDropDownItemType.ONEINBOX,
            false,
            true
        ),
        TitleDropDownItem(
            StringValue.of("Classic"),
            StringValue.of(""),
            R.drawable.one_inbox_illustrations_classic_selected,
            R.drawable.one_inbox_illustrations_classic_unselected,
            TitleDropDownItemType.CLASSIC,
            false,
            true
        )
    )
    PreviewLayout(preview_brand) {
        Surface {
            // Positional arguments: expanded is true, then the list, and every callback is a
            // no-op.
            OneInboxDropdownComposable(true, list, {}, {}, {}, {})
        }
    }
}
