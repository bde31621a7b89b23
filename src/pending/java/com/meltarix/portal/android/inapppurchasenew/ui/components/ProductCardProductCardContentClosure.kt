/*
 * Renders a product card as an object that can stand in wherever a composable `() -> Unit` slot is
 * expected: the constructor holds the card's data and callbacks, and `invoke` lays them out. The
 * layout is a full-size column with two parts. The first is a top box that overlays the badge on
 * the media. The second is a padded column holding the header row, each content item, the divider,
 * the legal text and the buttons, in that order. The only state read during composition is the
 * screen orientation, which decides whether media appears. Taps reach the caller through
 * `onLegalTextClick` and `onButtonClick`.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.components

import android.content.res.Configuration.ORIENTATION_PORTRAIT
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.AnnotatedString

import com.meltarix.portal.android.designsystem.component.divider.NovaHorizontalDivider
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.foundation.layout.FillGap
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.inapppurchasenew.ui.model.ContentText
import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductBadgeData
import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductButtonData
import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductCardMediaType

/**
 * Content of a product card: media with badge (portrait only), header, content texts,
 * legal text and the product buttons.
 */
internal class ProductCardProductCardContentClosure(
    private val media: ProductCardMediaType?,
    private val badge: ProductBadgeData?,
    private val contentText: List<ContentText>,
    private val legalText: AnnotatedString,
    private val onLegalTextClick: () -> Unit,
    private val buttons: List<ProductButtonData>,
    private val headerIconUrl: String?,
    private val title: String,
    private val subtitle: String,
    private val onButtonClick: (ProductButtonData) -> Unit,
) : @Composable () -> Unit {

    /**
     * Because the class implements the composable function type, this override is what runs when
     * the instance is invoked as a lambda, so all of the card's layout happens here.
     */
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The box stacks its children at the top-start corner, so the badge is drawn over the
            // media's top-left area. Without media the box holds only the badge, and with neither
            // it stays empty.
            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                // Media is shown only when it is non-null and the device is in portrait; in
                // landscape only the badge remains. Orientation is read from `LocalConfiguration`
                // during composition, so a configuration change recomposes this branch.
                if (media != null && (LocalConfiguration.current.orientation == ORIENTATION_PORTRAIT)) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Only Lottie media gets a top gap of `spacing.m` before it; every other
                        // media type starts flush with the top of the card.
                        if (media is ProductCardMediaType.Lottie) {
                            Gap(Modifier.height(NovaTheme.spacing.m))
                        }
                        ProductCardMedia(media, Modifier.fillMaxWidth())
                    }
                }
                if (badge != null) {
                    GrowthBadge(
                        text = badge.text,
                        tint = badge.color,
                    )
                }
            }
            // Everything below the media area is inset by `spacing.m` on every side.
            Column(
                Modifier
                    .padding(NovaTheme.spacing.m)
            ) {
                // `SpaceBetween` keeps the title and subtitle at the start and pushes the header
                // icon to the far end, with both centered vertically.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = title,
                            style = NovaTheme.typography.displaySmallEmphasized,
                        )
                        Text(
                            text = subtitle,
                            style = NovaTheme.typography.bodyLarge.copy(
                                color = NovaTheme.colorScheme.onSurfaceVariant
                            )
                        )
                    }
                    // The icon is skipped only for a null URL; an empty string still reaches
                    // `HeaderIcon`.
                    if (headerIconUrl != null) {
                        HeaderIcon(headerIconUrl)
                    }
                }

                // Together with the gap after each content item, this gives one gap more than
                // there are items. For example, two items produce three `spacing.m` gaps: one
                // before the first item and one after each item.
                Gap(Modifier.height(NovaTheme.spacing.m))
                contentText.forEach { item ->
                    when (item) {
                        is ContentText.Highlights -> {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(NovaTheme.spacing.xxs),
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // `toIconAndTint` resolves each highlight against the current
                                // color scheme, so icon colors follow the active theme. The icon
                                // is sized with the `spacing.m` token and carries no content
                                // description.
                                item.highlights.forEach { highlight ->
                                    val (icon, iconTint) = highlight.toIconAndTint(NovaTheme.colorScheme)
                                    Row(
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        NovaIcon(
                                            imageVector = icon,
                                            contentDescription = null,
                                            modifier = Modifier.size(NovaTheme.spacing.m),
                                            colorFilterTint = iconTint,
                                        )
                                        // A horizontal `spacing.s` gap separates each icon from
                                        // its highlight text.
                                        Gap(
                                            Modifier.width(NovaTheme.spacing.s)
                                        )
                                        Text(
                                            text = highlight.text,
                                            style = NovaTheme.typography.bodyMedium
                                        )
                                    }
                                }
                            }
                        }

                        is ContentText.Text -> {
                            Text(
                                text = item.text,
                                modifier = Modifier.fillMaxWidth(),
                                style = NovaTheme.typography.bodyLarge
                            )
                        }
                    }
                    Gap(Modifier.height(NovaTheme.spacing.m))
                }
                FillGap()
                NovaHorizontalDivider()
                // The vertical `spacing.m` padding separates the legal text from the divider above
                // it and from the buttons below it. Taps are forwarded unchanged to
                // `onLegalTextClick`.
                LegalText(
                    text = legalText,
                    modifier = Modifier.padding(vertical = NovaTheme.spacing.m),
                    onClick = onLegalTextClick
                )
                // One `ProductButton` is emitted per entry, in list order, and an empty list shows
                // no buttons. Each click lambda captures its own `button`, so `onButtonClick`
                // receives the exact data of the button that was pressed.
                buttons.forEach { button ->
                    ProductButton(
                        buttonData = button,
                        onClick = { onButtonClick(button) },
                    )
                }
            }
        }
    }
}
