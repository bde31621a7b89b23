package com.meltarix.portal.android.inapppurchasenew.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.component.button.NovaConnectedButtonGroup
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.inapppurchasenew.ui.components.preview.previewProducts
import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductButtonData
import com.meltarix.portal.android.inapppurchasenew.ui.viewmodel.OnePagerTab
import com.meltarix.portal.android.inapppurchasenew.ui.viewmodel.UiState

/**
 * Renders a [UiState.Content.OnePager] — a tab switcher (when more than one tab is present) plus
 * the cards for the currently selected tab.
 *
 * Invokes [onDiscountShown] once each time the current tab's discount banner is shown.
 *
 * [onButtonClick] is invoked with the [ProductButtonData] for the tapped button; a blank
 * product id on the button is replaced by the id of the card it belongs to.
 */
@Composable
fun OnePager(
    pager: UiState.Content.OnePager,
    onButtonClick: (ProductButtonData) -> Unit,
    onProductClick: (productId: String) -> Unit,
    onTabSelected: (index: Int) -> Unit,
    onDiscountShown: () -> Unit,
    modifier: Modifier = Modifier,
    buttonModifier: (ProductButtonData) -> Modifier = { Modifier },
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With zero or one tab there is nothing to switch between, so the tab row is left out
        // entirely and only the current tab's banner and cards are shown.
        if (pager.tabs.size > 1) {
            TabSection(
                tabs = pager.tabs,
                selectedTab = pager.selectedTab,
                onTabSelected = onTabSelected,
                modifier = Modifier.padding(vertical = NovaTheme.spacing.m),
            )
        }
        // onDiscountShown runs in an effect keyed on the selected tab and its discount text, so it
        // fires once per display rather than on every recomposition; a null discountText skips both
        // the callback and the banner.
        pager.currentTab.discountText?.let { discountText ->
            LaunchedEffect(pager.selectedTab, discountText) {
                onDiscountShown()
            }
            DiscountBanner(
                discountText = discountText,
                modifier = Modifier.padding(bottom = NovaTheme.spacing.m),
            )
        }
        val cards = pager.currentTab.cards
        // The LazyColumn only composes cards as they become visible, so ProductCard must not rely
        // on being composed for every card up front.
        LazyColumn {
            // Each card is wrapped in its own click lambda so the blank-id fallback can capture
            // that card's productId. The ifBlank check means an empty or whitespace-only id on a
            // button is treated as missing.
            items(cards) { card ->
                ProductCard(
                    title = card.title,
                    description = card.subtitle,
                    legalInfo = card.legalInfoData,
                    contentTexts = card.contentTexts,
                    buttons = card.buttons,
                    onLegalClick = onProductClick,
                    // Buttons without their own product id fall back to the card's id.
                    onButtonClick = { data ->
                        onButtonClick(
                            data.copy(productId = data.productId.ifBlank { card.productId }),
                        )
                    },
                    buttonModifier = buttonModifier,
                    mediaType = card.media,
                    cardColors = card.borderColor,
                    colors = card.bulletsColor,
                    badge = card.badge,
                    headerIcon = card.headerIconUrl,
                )
            }
        }
    }
}

@Composable
private fun DiscountBanner(
    discountText: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier =
            modifier
                .clip(RoundedCornerShape(NovaTheme.spacing.xxs))
                .background(NovaTheme.colorScheme.successContainer)
                .padding(horizontal = NovaTheme.spacing.xs, vertical = NovaTheme.spacing.xxs),
        contentAlignment = Alignment.TopStart,
    ) {
        // maxLines = 1 keeps the banner to a single line; longer discount text is cut off rather
        // than pushing the cards further down.
        Text(
            text = discountText,
            maxLines = 1,
            style =
                NovaTheme.typography.bodySmallEmphasized.copy(
                    color = NovaTheme.colorScheme.onSuccessContainer,
                ),
        )
    }
}

@Composable
private fun TabSection(
    tabs: List<OnePagerTab>,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    NovaConnectedButtonGroup(modifier = modifier) {
        // The list index is what gets passed back through onTabSelected and compared with
        // selectedTab, so tab order here must match the order the state holder uses for selection.
        // If selectedTab is outside the list's range, no item is checked.
        tabs.forEachIndexed { index, tab ->
            toggleableItem(
                checked = index == selectedTab,
                label = tab.label,
                onCheckedChange = { onTabSelected(index) },
                weight = 1f,
            )
        }
    }
}

@Preview(showBackground = true, widthDp = 360)
@Composable
private fun OnePagerPreview() {
    NovaTheme {
        // selectedTab = 1 shows the second tab, which has no discount text, so this preview
        // renders the tab switcher without a banner.
        OnePager(
            pager =
                UiState.Content.OnePager(
                    selectedTab = 1,
                    tabs =
                        listOf(
                            previewTab("Yearly", discountText = "Save 20%"),
                            previewTab("Monthly", discountText = null),
                        ),
                ),
            onButtonClick = {},
            onProductClick = {},
            onTabSelected = {},
            onDiscountShown = {},
        )
    }
}

// Exercises the `tabs.size > 1` guard — when only one tab is configured, the tab switcher is
// suppressed and the cards still render normally.
@Preview(showBackground = true, widthDp = 360)
@Composable
private fun OnePagerSingleTabPreview() {
    NovaTheme {
        OnePager(
            pager =
                UiState.Content.OnePager(
                    selectedTab = 0,
                    tabs = listOf(previewTab("Yearly", discountText = "Save 20%")),
                ),
            onButtonClick = {},
            onProductClick = {},
            onTabSelected = {},
            onDiscountShown = {},
        )
    }
}

/**
 * Every preview tab gets the same previewProducts() cards; only the label and discount text differ
 * between tabs.
 */
private fun previewTab(
    label: String,
    discountText: String?,
): OnePagerTab = OnePagerTab(label = label, discountText = discountText, cards = previewProducts())
