/*
 * Renders the body of a product card as a composable lambda whose card data and callbacks are
 * fixed at construction and laid out on each invoke() call. An optional badge comes first, then a
 * column holds the optional animation, the header, every content text and a footer pushed to the
 * bottom. The footer's legal text is built from the card's legal footnote, the first offer's
 * pricing and the brand name. The footer is shown only when the offer list and contract URL pass
 * canShowPurchaseButtonOrContractDownload, and clicks are forwarded to the captured callbacks.
 */
package com.meltarix.portal.android.inapppurchase.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.inapppurchase.ui.model.UiOffer
import com.meltarix.portal.android.inapppurchase.ui.model.UiProductCard

internal class ProductCardComposableProductCardComposableClosure2(
    private val formattedCard: UiProductCard,
    private val isPlaceHolder: Boolean,
    private val shouldAnimate: Boolean,
    private val brandName: String,
    private val onContractDownloadClicked: (String) -> Unit,
    private val purchaseButtonModifier: (UiOffer) -> Modifier,
    private val onPurchaseClicked: (OnPurchaseClickedData) -> Unit,
    private val onLinkClicked: (String) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        formattedCard.badge?.let {
            Badge(isPlaceHolder, it)
        }
        // Top padding is 16dp without a badge and 32dp with one, so a badged card gets 16dp more
        // space above its first item.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 16.dp,
                    top = if (formattedCard.badge == null) 16.dp else 32.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            if (formattedCard.canProductCardShowImage()) {
                LottieView(
                    isPlaceHolder = isPlaceHolder,
                    imageUrl = formattedCard.animationImage,
                    shouldAnimate = shouldAnimate
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            ProductHeader(
                isPlaceHolder = isPlaceHolder,
                card = formattedCard
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Each content text gets its own trailing 16dp spacer, so the last one also leaves a
            // gap before the weighted spacer.
            formattedCard.contentTexts.forEach { contentText ->
                ContentText(contentText = contentText, isPlaceHolder = isPlaceHolder)
                Spacer(modifier = Modifier.height(16.dp))
            }

            // Weight 1f makes this spacer take all leftover height of the fillMaxSize column,
            // pushing the divider, legal text and buttons to the card's bottom.
            Spacer(modifier = Modifier.weight(1f))
            // Only the first offer's pricing feeds the legal text; an empty offer list passes null
            // pricing.
            val pricing = formattedCard.offerList.firstOrNull()?.pricing
            val legalInfo = fetchLegalInfo(
                legalText = formattedCard.legalFootNote,
                pricing = pricing,
                brandName = brandName
            )

            if (formattedCard.offerList.canShowPurchaseButtonOrContractDownload(legalInfo.contractUrl)) {
                Divider(modifier = Modifier.padding(vertical = 8.dp))

                LegalText(
                    legalText = legalInfo.text,
                    isPlaceHolder = isPlaceHolder,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp)
                ) {
                    // Clicking the legal text does nothing when no contract URL was resolved.
                    legalInfo.contractUrl?.let {
                        onContractDownloadClicked(it)
                    }
                }

                // Offers whose isPurchaseAllowed() is false get no button, and each shown button
                // takes its own modifier from purchaseButtonModifier.
                formattedCard.offerList.forEach { offer ->
                    if (offer.isPurchaseAllowed()) {
                        PurchaseButton(
                            offer = offer,
                            isPlaceHolder = isPlaceHolder,
                            onPurchaseClicked = onPurchaseClicked,
                            onLinkClicked = onLinkClicked,
                            modifier = purchaseButtonModifier(offer)
                        )
                    }
                }
            }
        }
    }
}
