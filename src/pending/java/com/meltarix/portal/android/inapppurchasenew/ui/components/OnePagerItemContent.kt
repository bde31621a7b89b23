/*
 * Renders one product card by index, mapping the ProductCardUiData at that position onto
 * ProductCard's parameters. The instance holds the item list and callbacks once and is invoked
 * with a LazyItemScope and an index; an index outside items throws IndexOutOfBoundsException.
 * Legal link clicks pass straight through, button clicks are wrapped per item, and the purchase
 * button modifier is forwarded unchanged.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductButtonData
import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductCardUiData

internal class OnePagerItemContent(
    private val items: List<ProductCardUiData>,
    private val onLegalTextClicked: (String) -> Unit,
    private val onButtonClick: (ProductCardButtonModel) -> Unit,
    private val purchaseButtonModifier: (ProductButtonData) -> Modifier,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val data = items[index]

        ProductCard(
            title = data.title,
            subtitle = data.subtitle,
            legalInfoData = data.legalInfoData,
            contentTextItemsData = data.contentTexts,
            buttons = data.buttons,
            onLinkClick = onLegalTextClicked,

            onButtonClick = remember(onButtonClick, data) {
                // Remembered on both the callback and the item, so recomposition reuses the same
                // wrapper unless either changes, giving ProductCard a stable click handler.
                OnePagerButtonClick(onButtonClick, data)
            },
            cardModifier = Modifier
                .fillMaxWidth()
                .padding(bottom = NovaTheme.spacing.m),
            buttonModifier = purchaseButtonModifier,

            media = data.media,
            borderColor = data.borderColor,
            bulletsColor = data.bulletsColor,
            badge = data.badge,
            headerIconUrl = data.headerIconUrl,
        )
    }
}
