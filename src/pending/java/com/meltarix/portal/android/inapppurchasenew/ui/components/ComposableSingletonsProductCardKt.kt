/*
 * Holds two composable lambdas that each render a ProductCard filled with fixed sample data. That
 * data is a title, a subtitle, legal text in two segments with one url, a plain paragraph, three
 * highlights and the buttons from productButtonPreviewDummies. Each lambda is built once, when the
 * object initializes, and the same instance is reused on every read. The two differ only in media
 * and accent. The first uses an Image and leaves accentColors to ProductCard's default. The second
 * uses a Lottie file and passes IapColors.PREMIUM.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.meltarix.portal.android.inapppurchasenew.ui.model.IapColors
import com.meltarix.portal.android.inapppurchasenew.ui.model.LegalInfoData
import com.meltarix.portal.android.inapppurchasenew.ui.model.LegalSegmentData
import com.meltarix.portal.android.inapppurchasenew.ui.model.NewContentText
import com.meltarix.portal.android.inapppurchasenew.ui.model.NewHighlight
import com.meltarix.portal.android.inapppurchasenew.ui.model.NewHighlightType
import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductBadgeData
import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductCardMediaType
import com.meltarix.portal.android.lib.string.StringValue

@Suppress("ktlint:standard:class-naming")
internal object `ComposableSingletons$ProductCardKt` {
    /**
     * composableLambdaInstance takes the integer key, then tracked = false, then the composable
     * block. The trailing cast gives the result the plain composable function type the property
     * declares.
     */
    val `lambda$1462477153`: @Composable () -> Unit =
        composableLambdaInstance(
            1462477153,
            false,
        ) @Composable {
            // The legal info pairs a segment flagged isLink with a plain segment. Both share the
            // single url given beside them. The content list mixes one Text entry with one
            // Highlights entry. The highlights use both SUCCESS and ERROR types, so each highlight
            // style is exercised. onLegalInfoDialog and onButtonClick are empty lambdas, so
            // interactions have no effect here. The badge carries IapColors.EVENT, separate from
            // the card's DEFAULT colors.
            ProductCard(
                title = "ProMail",
                subtitle = "Abo flexibel monatlich kündbar",
                legalInfoData =
                    LegalInfoData(
                        textSegments =
                            listOf(
                                LegalSegmentData(
                                    text = StringValue.of("Contract summary"),
                                    isLink = true,
                                ),
                                LegalSegmentData(
                                    text =
                                        StringValue.of(
                                            " was noted and downloaded. Purchase is only for this google account. [PR]/[PE]. Subscription can be cancelled any time via Play Store for the next renewal date.",
                                        ),
                                    isLink = false,
                                ),
                            ),
                        url = "https://img.shop.example/docs/contract_summary.pdf",
                    ),
                contentTexts =
                    listOf(
                        NewContentText.Text(
                            text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
                        ),
                        NewContentText.Highlights(
                            highlights =
                                listOf(
                                    NewHighlight(
                                        text = "5 GB more storage",
                                        type = NewHighlightType.SUCCESS,
                                    ),
                                    NewHighlight(
                                        text = "No ads only with TopMail",
                                        type = NewHighlightType.ERROR,
                                    ),
                                    NewHighlight(
                                        text = "stop receiving mails",
                                        type = NewHighlightType.SUCCESS,
                                    ),
                                ),
                        ),
                    ),
                buttons = productButtonPreviewDummies(),
                onLegalInfoDialog = {},
                onButtonClick = {},
                modifier = Modifier.fillMaxSize(),
                media = ProductCardMediaType.Image(url = "https://image.com"),
                colors = IapColors.DEFAULT,
                badge =
                    ProductBadgeData(
                        text = "Angebot endet bald",
                        accentColor = IapColors.EVENT,
                    ),
                productLogoUrl = "https://img.shop.example/icons/product_logo.svg",
            )
        } as @Composable () -> Unit

    /**
     * Built the same way as the lambda above, with its own key. Only the block's media and
     * accentColors differ.
     */
    val `lambda$-1705856987`: @Composable () -> Unit =
        composableLambdaInstance(
            -1705856987,
            false,
        ) @Composable {
            // All arguments match the first lambda except media and accentColors. Media is a
            // Lottie entry whose url is a relative path, not a web address. accentColors is set
            // explicitly to PREMIUM, so accent handling is shown beside the badge's own EVENT
            // color.
            ProductCard(
                title = "ProMail",
                subtitle = "Abo flexibel monatlich kündbar",
                legalInfoData =
                    LegalInfoData(
                        textSegments =
                            listOf(
                                LegalSegmentData(
                                    text = StringValue.of("Contract summary"),
                                    isLink = true,
                                ),
                                LegalSegmentData(
                                    text =
                                        StringValue.of(
                                            " was noted and downloaded. Purchase is only for this google account. [PR]/[PE]. Subscription can be cancelled any time via Play Store for the next renewal date.",
                                        ),
                                    isLink = false,
                                ),
                            ),
                        url = "https://img.shop.example/docs/contract_summary.pdf",
                    ),
                contentTexts =
                    listOf(
                        NewContentText.Text(
                            text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
                        ),
                        NewContentText.Highlights(
                            highlights =
                                listOf(
                                    NewHighlight(
                                        text = "5 GB more storage",
                                        type = NewHighlightType.SUCCESS,
                                    ),
                                    NewHighlight(
                                        text = "No ads only with TopMail",
                                        type = NewHighlightType.ERROR,
                                    ),
                                    NewHighlight(
                                        text = "stop receiving mails",
                                        type = NewHighlightType.SUCCESS,
                                    ),
                                ),
                        ),
                    ),
                buttons = productButtonPreviewDummies(),
                onLegalInfoDialog = {},
                onButtonClick = {},
                modifier = Modifier.fillMaxSize(),
                media = ProductCardMediaType.Lottie(url = "test_images/dummy_lottie_animation.json"),
                colors = IapColors.DEFAULT,
                accentColors = IapColors.PREMIUM,
                badge =
                    ProductBadgeData(
                        text = "Angebot endet bald",
                        accentColor = IapColors.EVENT,
                    ),
                productLogoUrl = "https://img.shop.example/icons/product_logo.svg",
            )
        } as @Composable () -> Unit
}
