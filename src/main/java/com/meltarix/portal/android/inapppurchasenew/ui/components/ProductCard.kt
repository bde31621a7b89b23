/*
 * Renders one purchasable product as a card, with sections stacked top to bottom: an optional
 * media and badge header, a title row, a description, a list of highlight or plain-text content
 * blocks, a divider, tappable legal text and a column of product buttons. The whole body is built
 * once as a composable lambda. It is then hosted either in an elevated card or in an outlined
 * card, depending on whether border colors are supplied. Highlights turn their type into an icon
 * and tint through a private extension at the end of the file. Two previews render the Image and
 * Lottie media variants with shared dummy buttons.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.components

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.component.card.NovaElevatedCard
import com.meltarix.portal.android.designsystem.component.card.NovaOutlinedCard
import com.meltarix.portal.android.designsystem.component.divider.NovaHorizontalDivider
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.foundation.layout.FillGap
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.filled.Success
import com.meltarix.portal.android.designsystem.icon.outlined.CloseCircle
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.NovaColorScheme
import com.meltarix.portal.android.inapppurchasenew.ui.model.IapColors
import com.meltarix.portal.android.inapppurchasenew.ui.model.LegalInfoData
import com.meltarix.portal.android.inapppurchasenew.ui.model.LegalSegmentData
import com.meltarix.portal.android.inapppurchasenew.ui.model.NewContentText
import com.meltarix.portal.android.inapppurchasenew.ui.model.NewHighlight
import com.meltarix.portal.android.inapppurchasenew.ui.model.NewHighlightType
import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductBadgeData
import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductButtonData
import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductCardMediaType
import com.meltarix.portal.android.inapppurchasenew.ui.util.toAnnotatedString
import com.meltarix.portal.android.inapppurchasenew.ui.util.toColor
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.looksui.preview.PortraitLandscapePreview

/**
 * Lays out the card body and reports taps through the callbacks: the legal text hands over the
 * contract URL, and each button hands over its own data. The parameter cardColors only picks the
 * card variant and border color, while colors only decides whether success highlight icons get the
 * premium look. The parameter buttonModifier is called once per button, so each button can be
 * modified on its own.
 */
@Composable
fun ProductCard(
    title: String?,
    description: String?,
    legalInfo: LegalInfoData,
    contentTexts: List<NewContentText>,
    buttons: List<ProductButtonData>,
    onLegalClick: (String) -> Unit,
    onButtonClick: (ProductButtonData) -> Unit,
    modifier: Modifier = Modifier,
    buttonModifier: (ProductButtonData) -> Modifier = { Modifier },
    mediaType: ProductCardMediaType? = null,
    cardColors: IapColors? = null,
    colors: IapColors? = null,
    badge: ProductBadgeData? = null,
    headerIcon: String? = null,
) {
    // The content is held in a lambda so that both card branches below render exactly the same
    // body, and only the surrounding container differs.
    val cardContent: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.TopStart) {
            // Media is drawn only when a media type is set and the device is in portrait
            // orientation, so in landscape the media is skipped entirely while the badge can still
            // show. Reading LocalConfiguration means a rotation recomposes this check.
            if (mediaType != null && LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT) {
                Column {
                    // Spacing above Lottie media, larger when a badge is shown
                    if (mediaType is ProductCardMediaType.Lottie) {
                        // Only Lottie media gets a top gap, and a badge makes it larger: with no
                        // badge the gap is spacing.m, with a badge it is spacing.xl. Image media
                        // gets no gap at all.
                        val gap = if (badge == null) {
                            NovaTheme.spacing.m
                        } else {
                            NovaTheme.spacing.xl
                        }
                        Gap(height = gap)
                    }

                    // The media fills the card width, but its height is capped at
                    // PRODUCT_MEDIA_MAX_HEIGHT so tall media cannot push the rest of the content
                    // down without limit.
                    ProductCardMedia(
                        type = mediaType,
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = PRODUCT_MEDIA_MAX_HEIGHT),
                    )
                }
            }
            // The badge is emitted after the media inside the same Box aligned to TopStart, so it
            // overlaps the top-left corner of the media instead of being stacked below it.
            if (badge != null) {
                GrowthBadge(
                    text = badge.text,
                    accentColors = badge.color,
                )
            }
        }
        Column(
            modifier = Modifier
                .padding(NovaTheme.spacing.m),
        ) {
            Column {
                // SpaceBetween puts the title at the start and the header icon at the end. If the
                // title is null, the icon is the only child and sits at the start.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (title != null) {
                        Text(
                            text = title,
                            style = NovaTheme.typography.displaySmallEmphasized,
                        )
                    }
                    if (headerIcon != null) {
                        HeaderIcon(headerIcon)
                    }
                }
                // The description copies bodyLarge and only swaps its color for onSurfaceVariant,
                // so it keeps the body text metrics but reads as secondary text.
                if (description != null) {
                    Text(
                        text = description,
                        style = NovaTheme.typography.bodyLarge.copy(color = NovaTheme.colorScheme.onSurfaceVariant),
                    )
                }
            }
            Gap(height = NovaTheme.spacing.m)

            // Each content block is followed by a spacing.m gap, including the last block. An
            // empty list adds nothing beyond the gap emitted just before this loop.
            contentTexts.forEach { contentText ->
                when (contentText) {
                    is NewContentText.Highlights -> {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(NovaTheme.spacing.xxs),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Each highlight gets one row: an icon sized to spacing.l, then a
                            // spacing.s gap, then the text. The icon and tint come from
                            // toIconAndTint.
                            contentText.highlights.forEach { highlight ->
                                val (icon, tint) = highlight.toIconAndTint(NovaTheme.colorScheme)
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    // The premium flag is true only when the highlight is SUCCESS
                                    // and colors equals PREMIUM. ERROR icons never get it, and
                                    // with colors null no icon does.
                                    NovaIcon(
                                        vector = icon,
                                        contentDescription = null,
                                        modifier = Modifier.size(size = NovaTheme.spacing.l),
                                        tint = tint,
                                        premium = highlight.type == NewHighlightType.SUCCESS &&
                                            colors == IapColors.PREMIUM,
                                    )
                                    Gap(Modifier.width(NovaTheme.spacing.s))
                                    Text(
                                        text = highlight.text,
                                        style = NovaTheme.typography.bodyMedium,
                                    )
                                }
                            }
                        }
                    }

                    is NewContentText.Text -> {
                        Text(
                            text = contentText.text,
                            modifier = Modifier.fillMaxWidth(),
                            style = NovaTheme.typography.bodyLarge,
                        )
                    }
                }
                Gap(height = NovaTheme.spacing.m)
            }

            FillGap()

            NovaHorizontalDivider()

            Gap(height = NovaTheme.spacing.m)
            // The legal segments are turned into an annotated string on every composition of this
            // lambda.
            val legalText = legalInfo.toAnnotatedString()
            // When contractUrl is null, a tap does nothing. Otherwise the URL string is passed
            // unchanged to onLegalClick.
            LegalText(
                string = legalText,
                onTap = { legalInfo.contractUrl?.let(onLegalClick) },
            )

            Gap(height = NovaTheme.spacing.m)
            // Buttons are drawn in list order, and each one is followed by a spacing.xs gap,
            // including the last. The click handler forwards the same ProductButtonData instance
            // that rendered the button.
            buttons.forEach { button ->
                ProductButton(
                    data = button,
                    onClick = { onButtonClick(button) },
                    modifier = buttonModifier(button),
                )
                Gap(height = NovaTheme.spacing.xs)
            }
        }
    }

    // With no cardColors the card is elevated and has no border. Otherwise it is outlined, with a
    // 1dp stroke whose color is derived from cardColors by toColor.
    if (cardColors == null) {
        NovaElevatedCard(modifier = modifier) { cardContent() }
    } else {
        NovaOutlinedCard(
            modifier = modifier,
            stroke = BorderStroke(width = 1.dp, color = toColor(cardColors)),
            content = { cardContent() },
        )
    }
}

/**
 * Upper bound on the media height in portrait, applied through heightIn so smaller media keeps its
 * own height.
 */
private val PRODUCT_MEDIA_MAX_HEIGHT = 400.dp

@PortraitLandscapePreview
@Composable
private fun ProductCardImagePreview() {
    // Previews wrap the card in NovaTheme with the current brand, because the card reads spacing,
    // typography and colors from NovaTheme.
    NovaTheme(LocalNovaBrand.current) {
        // This preview exercises the badge, the header icon, both highlight types and premium
        // colors, so portrait shows Image media with the badge overlaid. With Image media no top
        // gap is added, whether or not a badge is shown.
        ProductCard(
            mediaType = ProductCardMediaType.Image("videoFreeColoring"),
            description = "Product Card description",
            badge = ProductBadgeData(
                text = "-15% RABATT",
                color = IapColors.PREMIUM,
            ),
            headerIcon = "Test",
            title = "Title",
            contentTexts = listOf(
                NewContentText.Highlights(
                    highlights = listOf(
                        NewHighlight(text = "Blabla 1", type = NewHighlightType.SUCCESS),
                        NewHighlight(
                            text = "Blabla 2 mit längerem mehrzeiligem Text",
                            type = NewHighlightType.SUCCESS,
                        ),
                        NewHighlight(text = "Blabla 3", type = NewHighlightType.ERROR),
                    ),
                ),
            ),
            legalInfo = LegalInfoData(
                segments = listOf(
                    LegalSegmentData(StringValue.of("Sitzt is mi wurscht. Wos los is!")),
                    LegalSegmentData(StringValue.of("Sollst auf mich?")),
                    LegalSegmentData(StringValue.of("Wonnst a net dappst, dost a net gwunna")),
                    LegalSegmentData(StringValue.of(", bis du schwarz wirst, woors?")),
                ),
                contractUrl = "www.provider.example",
            ),
            buttons = productButtonPreviewDummies(),
            cardColors = IapColors.PREMIUM,
            colors = IapColors.PREMIUM,
            onLegalClick = {},
            onButtonClick = {},
        )
    }
}

@PortraitLandscapePreview
@Composable
private fun ProductCardLottiePreview() {
    NovaTheme(LocalNovaBrand.current) {
        // This preview sets no badge and no header icon, so the gap above the Lottie media is
        // spacing.m rather than spacing.xl, and the title row holds only the title.
        ProductCard(
            mediaType = ProductCardMediaType.Lottie("email_lottie"),
            description = "Product Card description",
            title = "Title",
            contentTexts = listOf(
                NewContentText.Highlights(
                    highlights = listOf(
                        NewHighlight(text = "Blabla 1", type = NewHighlightType.SUCCESS),
                        NewHighlight(
                            text = "Blabla 2 mit längerem mehrzeiligem Text",
                            type = NewHighlightType.SUCCESS,
                        ),
                        NewHighlight(text = "Blabla 3", type = NewHighlightType.ERROR),
                    ),
                ),
            ),
            legalInfo = LegalInfoData(
                segments = listOf(
                    LegalSegmentData(StringValue.of("Sitzt is mi wurscht. Wos los is!")),
                    LegalSegmentData(StringValue.of("Sollst auf mich?")),
                    LegalSegmentData(StringValue.of("Wonnst a net dappst, dost a net gwunna")),
                    LegalSegmentData(StringValue.of(", bis du schwarz wirst, woors?")),
                ),
                contractUrl = "www.provider.example",
            ),
            buttons = productButtonPreviewDummies(),
            cardColors = IapColors.PREMIUM,
            colors = IapColors.PREMIUM,
            onLegalClick = {},
            onButtonClick = {},
        )
    }
}

/**
 * Sample buttons for the previews: one with the default type plus a free-trial and promo sticker,
 * and one TONAL button with the premium look and a headline. Both use id 0L.
 */
private fun productButtonPreviewDummies(): List<ProductButtonData> = listOf(
    ProductButtonData(
        id = 0L,
        text = "danach 6,99 € / Monat",
        promoSticker = "10% Rabatt",
        freeTrial = "7 Tage kostenlos testen",
    ),
    ProductButtonData(
        id = 0L,
        promoSticker = "Nur heute 50% Rabatt",
        text = "6,99 €",
        type = ProductButtonData.Type.TONAL,
        applyPremiumLookAndFeel = true,
        headline = "Monats-Abo",
    ),
)

/**
 * Because this when is an expression with no else branch, it must cover every highlight type, so a
 * new type needs its own branch here before the card will compile.
 */
private fun NewHighlight.toIconAndTint(colorScheme: NovaColorScheme): Pair<ImageVector, Color> = when (type) {
    // Success highlights use the filled success icon, tinted with the scheme's successIcon color.
    NewHighlightType.SUCCESS -> {
        NovaIcons.Filled.Success to colorScheme.successIcon
    }

    // Error highlights use the outlined close-circle icon, tinted with onSurfaceVariant so they
    // look muted next to the success icons.
    NewHighlightType.ERROR -> {
        NovaIcons.Outlined.CloseCircle to colorScheme.onSurfaceVariant
    }
}
