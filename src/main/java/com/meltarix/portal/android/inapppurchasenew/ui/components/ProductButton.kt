/*
 * Renders one purchase option as a button, choosing between two layouts based on the fields of a
 * ProductButtonData. ProductButton picks the layout by whether a headline is present.
 * HeadlineButton puts a headline and description beside a compact price button. SimpleButton
 * builds a full-width button that can show a free-trial line and be wrapped in a promo sticker.
 * Both layouts pass through ButtonBase, which maps the type to a filled, tonal or text
 * design-system button and can enable the premium look. The preview functions render every variant
 * for each brand and premium combination supplied by a parameter provider.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.meltarix.portal.android.designsystem.component.button.NovaButton
import com.meltarix.portal.android.designsystem.component.button.NovaTextButton
import com.meltarix.portal.android.designsystem.component.button.NovaTonalButton
import com.meltarix.portal.android.designsystem.component.button.ProvideButtonFeature
import com.meltarix.portal.android.designsystem.component.card.NovaElevatedCard
import com.meltarix.portal.android.designsystem.compound.buttonpromosticker.GrowthButtonPromoSticker
import com.meltarix.portal.android.designsystem.foundation.layout.FillGap
import com.meltarix.portal.android.designsystem.theme.NovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.inapppurchasenew.ui.components.preview.BrandAndPremiumPreviewParameterProvider
import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductButtonData

@Composable
internal fun ProductButton(
    data: ProductButtonData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The layout depends only on headline being non-null, and each layout reads only some fields.
    // The headline layout never reads promoSticker or freeTrial, and the simple layout never reads
    // description. For example, data with headline "Monats-Abo" and promoSticker "10% Rabatt"
    // shows no sticker.
    if (data.headline != null) {
        HeadlineButton(
            headline = data.headline,
            description = data.description,
            text = data.text,
            onClick = onClick,
            modifier = modifier,
            type = data.type,
            applyPremiumLookAndFeel = data.applyPremiumLookAndFeel,
        )
    } else {
        SimpleButton(
            text = data.text,
            promoSticker = data.promoSticker,
            onClick = onClick,
            modifier = modifier,
            freeTrial = data.freeTrial,
            type = data.type,
            applyPremiumLookAndFeel = data.applyPremiumLookAndFeel,
        )
    }
}

/**
 * Lays out a text column on the left and the price button on the right in one vertically centred
 * row. The caller's modifier sizes the row, not the button.
 */
@Composable
private fun HeadlineButton(
    onClick: () -> Unit,
    headline: String,
    text: String,
    modifier: Modifier = Modifier,
    description: String? = null,
    type: ProductButtonData.Type = ProductButtonData.Type.FILLED,
    applyPremiumLookAndFeel: Boolean = false,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The headline and the optional description are each limited to one line with an
            // ellipsis, so long text is cut off instead of wrapping.
            Text(
                text = headline,
                style = NovaTheme.typography.bodyMediumEmphasized,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            if (description != null) {
                Text(
                    text = description,
                    color = NovaTheme.colorScheme.onSurfaceVariant,
                    style = NovaTheme.typography.bodyMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        FillGap()

        // No modifier is passed here, so the button keeps its own size inside the row rather than
        // stretching. Its content is just the price text.
        ButtonBase(
            onClick = onClick,
            type = type,
            applyPremiumLookAndFeel = applyPremiumLookAndFeel,
        ) {
            Text(
                text = text,
                style = NovaTheme.typography.labelLarge,
            )
        }
    }
}

/**
 * Builds a button that fills the width, with the price text and an optional free-trial line
 * stacked and centred inside it.
 */
@Composable
private fun SimpleButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    promoSticker: String? = null,
    freeTrial: String? = null,
    type: ProductButtonData.Type = ProductButtonData.Type.FILLED,
    applyPremiumLookAndFeel: Boolean = false,
) {
    // The button is kept as a lambda so the same ButtonBase call can be passed as content to the
    // sticker wrapper or invoked directly, without writing it twice.
    val buttonWithPromoSticker: @Composable () -> Unit = {
        ButtonBase(
            onClick = onClick,
            modifier = modifier.fillMaxWidth(),
            type = type,
            applyPremiumLookAndFeel = applyPremiumLookAndFeel,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = text,
                    style = NovaTheme.typography.labelLarge,
                )

                // The free-trial text sits as a smaller second line under the price inside the
                // button. When it is null, the button shows the price alone.
                if (freeTrial != null) {
                    Text(
                        text = freeTrial,
                        style = NovaTheme.typography.labelMedium,
                    )
                }
            }
        }
    }

    // Any non-null promoSticker adds the sticker wrapper, including a blank one. Only null skips
    // the wrapper and draws the bare button.
    if (promoSticker != null) {
        GrowthButtonPromoSticker(
            text = promoSticker,
            content = buttonWithPromoSticker,
            modifier = modifier,
        )
    } else {
        buttonWithPromoSticker()
    }
}

/**
 * Shared by both layouts: chooses the design-system button for the type and adds the premium
 * feature provider when requested. The content lambda is forwarded unchanged into the chosen
 * button.
 */
@Composable
private fun ButtonBase(
    onClick: () -> Unit,
    type: ProductButtonData.Type,
    modifier: Modifier = Modifier,
    applyPremiumLookAndFeel: Boolean = false,
    content: @Composable () -> Unit,
) {
    // The type choice is wrapped in a lambda so it can be rendered either inside
    // ProvideButtonFeature or on its own below.
    val button: @Composable () -> Unit = {
        when (type) {
            ProductButtonData.Type.FILLED -> NovaButton(onClick = onClick, modifier = modifier) { content() }
            ProductButtonData.Type.TONAL -> NovaTonalButton(onClick = onClick, modifier = modifier) { content() }
            ProductButtonData.Type.TEXT -> NovaTextButton(onClick = onClick, modifier = modifier) { content() }
        }
    }

    // allowPremium is provided only when the flag is true. When it is false, no provider is added
    // around the button here.
    if (applyPremiumLookAndFeel) {
        ProvideButtonFeature(allowPremium = true) { button() }
    } else {
        button()
    }
}

/**
 * Each preview wrapper fixes one button type and passes on the brand and premium triple from the
 * provider.
 */
@Composable
private fun SimpleButtonFilledPreview(
    @PreviewParameter(BrandAndPremiumPreviewParameterProvider::class) activeBrandAndPremium: Triple<NovaBrand, Boolean, Boolean>,
) {
    SimpleButtonTypePreview(ProductButtonData.Type.FILLED, activeBrandAndPremium)
}

/**
 * This preview renders the TONAL type.
 */
@Composable
private fun SimpleButtonOutlinedPreview(
    @PreviewParameter(BrandAndPremiumPreviewParameterProvider::class) activeBrandAndPremium: Triple<NovaBrand, Boolean, Boolean>,
) {
    SimpleButtonTypePreview(ProductButtonData.Type.TONAL, activeBrandAndPremium)
}

@Composable
private fun SimpleButtonTextPreview(
    @PreviewParameter(BrandAndPremiumPreviewParameterProvider::class) activeBrandAndPremium: Triple<NovaBrand, Boolean, Boolean>,
) {
    SimpleButtonTypePreview(ProductButtonData.Type.TEXT, activeBrandAndPremium)
}

/**
 * Shows four simple-button variants for one type: plain, with a free trial, with a promo sticker,
 * and with both. None of them sets a headline, so all four go through SimpleButton.
 */
@Composable
private fun SimpleButtonTypePreview(
    type: ProductButtonData.Type,
    activeBrandAndPremium: Triple<NovaBrand, Boolean, Boolean>,
) {
    // Destructuring takes only the first two components, so the third is read separately and
    // passed as NovaTheme's second argument. For example, Triple(brand, true, false) gives
    // isPremium true and passes false to NovaTheme.
    val (brand, isPremium) = activeBrandAndPremium
    NovaTheme(brand, activeBrandAndPremium.third) {
        NovaElevatedCard {
            Column(
                modifier = Modifier.padding(NovaTheme.spacing.m),
                verticalArrangement = Arrangement.spacedBy(NovaTheme.spacing.m),
                horizontalAlignment = Alignment.Start,
            ) {
                // id is set to 0 in every preview. ProductButton does not read id, so the value
                // has no effect on what is rendered.
                ProductButton(
                    data = ProductButtonData(
                        id = 0,
                        text = "6,99 € / Monat",
                        type = type,
                        applyPremiumLookAndFeel = isPremium,
                    ),
                    onClick = {},
                    modifier = Modifier.fillMaxWidth(),
                )
                ProductButton(
                    data = ProductButtonData(
                        id = 0,
                        text = "6,99 € / Monat",
                        freeTrial = "7 days free trial",
                        type = type,
                        applyPremiumLookAndFeel = isPremium,
                    ),
                    onClick = {},
                    modifier = Modifier.fillMaxWidth(),
                )

                ProductButton(
                    data = ProductButtonData(
                        id = 0,
                        text = "6,99 € / Monat",
                        promoSticker = "10% Rabatt",
                        type = type,
                        applyPremiumLookAndFeel = isPremium,
                    ),
                    onClick = {},
                    modifier = Modifier.fillMaxWidth(),
                )
                ProductButton(
                    data = ProductButtonData(
                        id = 0,
                        text = "6,99 € / Monat",
                        promoSticker = "10% Rabatt",
                        freeTrial = "7 days free trial",
                        type = type,
                        applyPremiumLookAndFeel = isPremium,
                    ),
                    onClick = {},
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

@Composable
private fun HeadlineButtonFilledPreview(
    @PreviewParameter(BrandAndPremiumPreviewParameterProvider::class) activeBrandAndPremium: Triple<NovaBrand, Boolean, Boolean>,
) {
    HeadlineButtonTypePreview(ProductButtonData.Type.FILLED, activeBrandAndPremium)
}

@Composable
private fun HeadlineButtonOutlinedPreview(
    @PreviewParameter(BrandAndPremiumPreviewParameterProvider::class) activeBrandAndPremium: Triple<NovaBrand, Boolean, Boolean>,
) {
    HeadlineButtonTypePreview(ProductButtonData.Type.TONAL, activeBrandAndPremium)
}

@Composable
private fun HeadlineButtonTextPreview(
    @PreviewParameter(BrandAndPremiumPreviewParameterProvider::class) activeBrandAndPremium: Triple<NovaBrand, Boolean, Boolean>,
) {
    HeadlineButtonTypePreview(ProductButtonData.Type.TEXT, activeBrandAndPremium)
}

/**
 * Shows the headline layout for one type, once without a description and once with one, so both
 * branches of HeadlineButton's description check are rendered.
 */
@Composable
private fun HeadlineButtonTypePreview(
    type: ProductButtonData.Type,
    activeBrandAndPremium: Triple<NovaBrand, Boolean, Boolean>,
) {
    val (brand, isPremium) = activeBrandAndPremium
    NovaTheme(brand, activeBrandAndPremium.third) {
        NovaElevatedCard {
            Column(
                modifier = Modifier.padding(NovaTheme.spacing.m),
                verticalArrangement = Arrangement.spacedBy(NovaTheme.spacing.m),
                horizontalAlignment = Alignment.Start,
            ) {
                ProductButton(
                    data = ProductButtonData(
                        id = 0,
                        text = "6,99 €",
                        headline = "Monats-Abo",
                        type = type,
                        applyPremiumLookAndFeel = isPremium,
                    ),
                    onClick = {},
                    modifier = Modifier.fillMaxWidth(),
                )
                // A non-null description adds a second line under the headline in the
                // onSurfaceVariant colour, while the price button stays in the same row.
                ProductButton(
                    data = ProductButtonData(
                        id = 0,
                        text = "6,99 €",
                        headline = "Monats-Abo",
                        description = "Monatlich kündbar",
                        type = type,
                        applyPremiumLookAndFeel = isPremium,
                    ),
                    onClick = {},
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
