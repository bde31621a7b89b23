/*
 * Renders one product card of the one-pager as a lazy list item content lambda, chosen by index.
 * invoke looks up items[index] and picks a border colour from whether the item has a badge. It
 * then passes the item, the placeholder flag, the current brand name and the click callbacks to
 * ProductCardComposable, with all features shown.
 */
package com.meltarix.portal.android.inapppurchase.ui.one_pager

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.inapppurchase.ui.ContentState
import com.meltarix.portal.android.inapppurchase.ui.common.ProductCardComposable
import com.meltarix.portal.android.inapppurchase.ui.model.UiProductCard
import com.meltarix.portal.android.looksui.LooksTheme

@Suppress("LongParameterList")
internal class OnePagerItemContent(
    private val items: List<UiProductCard>,
    private val onePagerState: ContentState.OnePagerState,
    private val onContractDownloadClicked: (UiProductCard) -> Unit,
    private val onPurchaseClicked: (UiProductCard) -> Unit,
    private val onLinkClicked: (UiProductCard) -> Unit,
    private val purchaseButtonModifier: (UiProductCard) -> Modifier
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or the lookup throws.
        val item = items[index]
        val borderColor = if (item.badge == null) {
            // Products without a badge get the standard grey border.
            LooksTheme.colors.onSurface.copy(alpha = 0.12f)
        } else {
            // Badged products get the success colour in place of the grey border.
            LooksTheme.colors.success
        }
        // Padding comes before the border, so the 16dp bottom gap sits outside the 12dp-rounded
        // outline and separates one card from the next.
        ProductCardComposable(
            item,
            onePagerState.isPlaceHolderData,
            shouldShowAllFeatures = true,
            LooksTheme.brand.toString(),
            onContractDownloadClicked = onContractDownloadClicked,
            onPurchaseClicked = onPurchaseClicked,
            onLinkClicked = onLinkClicked,
            modifier =
            Modifier
                .padding(bottom = 16.dp)
                .then(Modifier.border(1.dp, SolidColor(borderColor), RoundedCornerShape(12.dp))),
            purchaseButtonModifier
        )
    }
}
