/*
 * Renders the purchase button for an in-app purchase offer, picking a centered simple button or a
 * headline row from the offer's button type, and draws nothing when the offer has no button or no
 * pricing. Both variants get their label from getButtonText and route taps through
 * handleButtonClick, which passes either a purchase request or the button's link to the caller's
 * callbacks. Only the simple variant uses isLoading: it shows a shimmer placeholder and drops taps
 * until loading ends.
 */
package com.meltarix.portal.android.inapppurchase.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.meltarix.portal.android.inapppurchase.R
import com.meltarix.portal.android.inapppurchase.ui.model.Pricing
import com.meltarix.portal.android.inapppurchase.ui.model.UiButton
import com.meltarix.portal.android.inapppurchase.ui.model.UiOffer
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksButton

@Composable
fun PurchaseButton(
    offer: UiOffer,
    isLoading: Boolean,
    onPurchaseClicked: (OnPurchaseClickedData) -> Unit,
    onLinkClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (val button = offer.button) {
        is UiButton.SimpleButton -> PurchaseSimpleButton(isLoading, offer, button, onPurchaseClicked, onLinkClicked, modifier)
        is UiButton.HeadlineButton -> PurchaseHeadlineButton(offer, button, onPurchaseClicked, onLinkClicked, modifier)
        // An offer without a button renders nothing at all.
        null -> Unit
    }
}

@Composable
private fun PurchaseHeadlineButton(
    offer: UiOffer,
    button: UiButton.HeadlineButton,
    onPurchaseClicked: (OnPurchaseClickedData) -> Unit,
    onLinkClicked: (String) -> Unit,
    modifier: Modifier
) {
    // The label needs price data, so an offer without pricing renders no headline row.
    val pricing = offer.pricing ?: return

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the text column all width left over after the button, so long headlines
        // are ellipsized instead of squeezing the button; the end padding keeps the text off it.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = button.headline,
                color = LooksTheme.colors.textColorPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LooksTheme.typography.body1
            )
            // The description line appears only when it is non-null; an empty string still takes
            // up a line.
            button.description?.let {
                Text(
                    text = it,
                    color = LooksTheme.colors.textColorSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LooksTheme.typography.body1
                )
            }
        }
        LooksButton(
            onClick = {
                handleButtonClick(
                    button = button,
                    offer = offer,
                    onPurchaseClicked = onPurchaseClicked,
                    onLinkClicked = onLinkClicked
                )
            }
        ) {
            Text(text = getButtonText(pricing, button.text))
        }
    }
}

/**
 * Picks the label in a fixed order: a trial of more than zero days wins over any custom text, then
 * non-empty custom text, then the default price string. For example, with trialPeriodDays 0, text
 * "Buy for [PR]" and price "4,99 €", the label is "Buy for 4,99 €".
 */
@Composable
private fun getButtonText(pricing: Pricing, text: String): String {
    val buttonTextRes = when {
        pricing.trialPeriodDays > 0 -> {
            // The day count is passed twice: once to choose the plural form and once to fill the
            // format argument.
            LocalResources.current.getQuantityString(
                R.plurals.iap_free_trial_button,
                pricing.trialPeriodDays,
                pricing.trialPeriodDays
            )
        }
        text.isNotEmpty() -> {
            // [PR] and [PE] are placeholders for the price and the pricing period
            text
                .replace("[PR]", pricing.price)
                .replace("[PE]", pricing.convertPricingPeriodToString())
        }
        else -> {
            // Empty custom text falls back to the default string, formatted with the price and the
            // period text.
            stringResource(
                R.string.iap_no_trial_price,
                pricing.price,
                pricing.convertPricingPeriodToString()
            )
        }
    }
    return buttonTextRes
}

@Composable
private fun PurchaseSimpleButton(
    isLoading: Boolean,
    offer: UiOffer,
    button: UiButton.SimpleButton,
    onPurchaseClicked: (OnPurchaseClickedData) -> Unit,
    onLinkClicked: (String) -> Unit,
    modifier: Modifier
) {
    // Without pricing there is no label or price to show, so nothing is rendered.
    val pricing = offer.pricing ?: return

    val isTrialAvailable = pricing.trialPeriodDays > 0
    val highlight =
        PlaceholderHighlight.shimmer()
    // While isLoading is true, the placeholder covers the button with a shimmer. The testTag
    // carries the productId so tests can find each offer's button.
    LooksButton(
        modifier = modifier
            .placeholder(
                visible = isLoading,
                color = LooksTheme.colors.primaryVariant,
                highlight = highlight
            )
            .then(if (isTrialAvailable) Modifier.padding(top = 12.dp) else Modifier)
            .testTag("purchaseButton_${offer.productId}"),
        onClick = {
            if (!isLoading) {
                // Taps made while loading are dropped here, so no purchase or link can start from
                // under the placeholder.
                handleButtonClick(
                    button = button,
                    offer = offer,
                    onPurchaseClicked = onPurchaseClicked,
                    onLinkClicked = onLinkClicked
                )
            }
        }) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = getButtonText(pricing, button.text))
            // When a trial is offered, the main label shows trial text, so this caption shows the
            // price and period that follow.
            if (isTrialAvailable) {
                Text(
                    text = stringResource(
                        R.string.iap_free_trial_conditions,
                        pricing.price,
                        pricing.convertPricingPeriodToString()
                    ),
                    style = LooksTheme.typography.caption
                )
            }
        }
    }
}

/**
 * A non-empty link takes priority over purchasing. Only a null or empty link sends the offer's ids
 * and its pricing period to onPurchaseClicked. An offer without pricing does nothing on a tap.
 */
private fun handleButtonClick(
    button: UiButton,
    offer: UiOffer,
    onPurchaseClicked: (OnPurchaseClickedData) -> Unit,
    onLinkClicked: (String) -> Unit
) {
    val pricing = offer.pricing ?: return

    if (button.link.isNullOrEmpty()) {
        onPurchaseClicked(
            OnPurchaseClickedData(
                productId = offer.productId,
                uiVariant = offer.uiVariant,
                offerId = offer.offerId,
                pricing.period,
                offer.promoId
            )
        )
    } else {
        // The link is known to be non-empty here, so it goes straight to onLinkClicked.
        button.link?.let(onLinkClicked)
    }
}
