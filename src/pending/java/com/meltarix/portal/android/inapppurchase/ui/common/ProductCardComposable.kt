/*
 * Renders a product card for an in-app purchase screen, with an optional badge, an animation, a
 * header, content texts, a legal line and purchase buttons. ProductCardComposable first runs
 * resolvePriceAndPeriod, which copies the card with the first offer's price and period filled into
 * every visible text, and then lays out the copy. Small private helpers decide what is shown: the
 * animation only in portrait, the legal and button block only when some offer can be bought or a
 * contract URL exists, and a button only for offers that have both pricing and a button.
 * LottieView keeps its own playback state and restarts through LaunchedEffect keys. The preview
 * functions at the end feed generated data through the same entry point.
 */
package com.meltarix.portal.android.inapppurchase.ui.common

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.RemoveCircleOutline
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.svg.SvgDecoder
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.meltarix.portal.android.inapppurchase.R
import com.meltarix.portal.android.inapppurchase.helper.formatPriceAndPeriod
import com.meltarix.portal.android.inapppurchase.ui.model.ContentText
import com.meltarix.portal.android.inapppurchase.ui.model.CrownType
import com.meltarix.portal.android.inapppurchase.ui.model.HeaderIcon
import com.meltarix.portal.android.inapppurchase.ui.model.Highlight
import com.meltarix.portal.android.inapppurchase.ui.model.HighlightType
import com.meltarix.portal.android.inapppurchase.ui.model.LegalFootNote
import com.meltarix.portal.android.inapppurchase.ui.model.UiOffer
import com.meltarix.portal.android.inapppurchase.ui.model.UiProductCard
import com.meltarix.portal.android.inapppurchase.ui.preview.PreviewCardContent
import com.meltarix.portal.android.looksui.LooksBrand
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksLottieAnimation
import com.meltarix.portal.android.looksui.preview.BrandPreviewParameter
import com.meltarix.portal.android.looksui.preview.LightDarkPreview

/**
 * Builds the whole card from a UiProductCard, drawing every part from the price-resolved copy
 * rather than from card itself. Legal taps pass the contract URL to onLegalClick, and purchase and
 * offer taps are passed to PurchaseButton. isPlaceholder is passed to every child so they can
 * shimmer while data is loading, and offerModifier lets the caller attach a separate Modifier to
 * each offer's button.
 */
@Composable
fun ProductCardComposable(
    card: UiProductCard,
    isPlaceholder: Boolean,
    allowLottieAnimation: Boolean,
    brandName: String,
    onLegalClick: (String) -> Unit,
    onPurchaseClick: (OnPurchaseClickedData) -> Unit,
    onOfferClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    offerModifier: (UiOffer) -> Modifier = { Modifier },
    elevation: Dp = 0.dp
) {
    // Runs on every recomposition and returns a new copy, so card itself is never changed.
    val effectiveCard = card.resolvePriceAndPeriod()
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        elevation = elevation
    ) {
        // Card puts its content in a Box, so the badge and the Column below are stacked on top of
        // each other, and the badge sits in the top-start corner.
        effectiveCard.badge?.let { badge ->
            Badge(isPlaceholder, badge.text)
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 16.dp,
                    top = if (effectiveCard.badge == null) 16.dp else 32.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Portrait mode with a non-empty animationImage is needed, so in landscape the
            // animation and its spacer are both left out.
            if (effectiveCard.canProductCardShowImage()) {
                LottieView(isPlaceholder, effectiveCard.animationImage, allowLottieAnimation)
                Spacer(modifier = Modifier.height(16.dp))
            }
            ProductHeader(isPlaceholder, effectiveCard)
            Spacer(modifier = Modifier.height(16.dp))
            // Each content entry is followed by a 16dp spacer, the last one included.
            effectiveCard.contentTexts.forEach {
                ContentText(it, isPlaceholder)
                Spacer(modifier = Modifier.height(16.dp))
            }
            // Fills the free height of the full-size Column, which pushes the legal text and the
            // buttons to the bottom of the card.
            Spacer(modifier = Modifier.weight(1f))
            // The legal text and contract URL depend on the footnote, the first offer's pricing
            // (null when the list is empty) and the brand name.
            val legalInfo =
                fetchLegalInfo(
                    legalFootNote = effectiveCard.legalFootNote,
                    pricingChoice = effectiveCard.offerList.firstOrNull()?.pricing,
                    brandName = brandName
                )
            // If no offer can be bought and the contract URL is null or blank, the divider, legal
            // text and every button are hidden together.
            if (effectiveCard.offerList.canShowPurchaseButtonOrContractDownload(legalInfo.contractUrl)) {
                Divider(modifier = Modifier.padding(vertical = 8.dp))
                LegalText(
                    text = legalInfo.text,
                    isPlaceholder = isPlaceholder,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    onClick = {
                        legalInfo.contractUrl?.let(onLegalClick)
                    }
                )
                // Offers without pricing or without a button get no button and leave no gap, so
                // three offers with one of them unpriced give two buttons.
                effectiveCard.offerList.forEach { offer ->
                    if (offer.isPurchaseAllowed()) {
                        PurchaseButton(
                            offer,
                            isPlaceholder,
                            onPurchaseClick,
                            onOfferClick,
                            offerModifier(offer)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Requires both the portrait check and a non-empty source; the configuration is read through
 * LocalConfiguration, so a rotation recomposes the card with the new answer.
 */
@Composable
private fun UiProductCard.canProductCardShowImage() =
    LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT && animationImage.isNotEmpty()

/**
 * Gives a painter only in Compose inspection mode, where the crown drawable is shown while the
 * remote image is absent; at runtime the result is null, so AsyncImage draws no placeholder.
 */
@Composable
private fun previewIconPlaceholder(): Painter? =
    if (LocalInspectionMode.current) {
        painterResource(id = R.drawable.ic_upsell_crown)
    } else {
        null
    }

/**
 * Adds Coil's SvgDecoder so a remote header icon can be an SVG. The request is rebuilt on each
 * call because it is not remembered.
 */
@Composable
private fun svgRequestModel(url: String): ImageRequest = ImageRequest.Builder(LocalContext.current)
    .data(url)
    .decoderFactory(SvgDecoder.Factory())
    .build()

@Composable
private fun ContentText(text: ContentText, isPlaceholder: Boolean) {
    // The branches cover SimpleText and Highlights; a Highlights value puts its items one below
    // the other in a single tagged Column.
    when (text) {
        is ContentText.SimpleText -> {
            Text(
                text = text.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("productInfoText"),
                style = LooksTheme.typography.body1
            )
        }
        is ContentText.Highlights -> {
            Column(
                modifier = Modifier
                    .testTag("productHighlights"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                text.value.forEach {
                    ProductHighlight(isPlaceholder, it)
                }
            }
        }
    }
}

/**
 * Plays a Lottie animation from a URL or an asset, shimmers in place of it while placeholder mode
 * is on, and replays it when tapped.
 */
@Composable
fun LottieView(isPlaceholder: Boolean, animationSource: String, allowAnimation: Boolean) {
    // Remembered across recompositions, so a tap only flips this flag and the replay itself runs
    // in the second LaunchedEffect.
    val reanimate = remember { mutableStateOf(false) }
    // composition.value is null until the composition has loaded, and the effect below is keyed on
    // it so it starts again once the load finishes.
    val composition = rememberLottieComposition(animationSource.getLottieCompositionSpec())
    val composable = rememberLottieAnimatable()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .placeholder(isPlaceholder, highlight = PlaceholderHighlight.shimmer())
            .clickable {
                reanimate.value = true
            }
            .testTag("lottieView"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LooksLottieAnimation(
            composition = composition.value,
            modifier = Modifier.fillMaxSize(),
            progress = composable.progress
        )
    }

    // animate lottie depending on visibility, placeholder mode and availablity of lottie composition
    LaunchedEffect(composition.value, allowAnimation, isPlaceholder) {
        // Autoplay waits until placeholder mode is off and animation is allowed; when the effect
        // restarts on a key change, the isPlaying check keeps a running animation from being
        // started again.
        if (!isPlaceholder && allowAnimation) {
            if (!composable.isPlaying) {
                composable.animate(composition.value)
            }
        }
    }

    LaunchedEffect(reanimate.value) {
        // A tap while the animation is still playing is ignored and the flag is cleared, so the
        // next tap changes the key again and can schedule a replay.
        if (reanimate.value) {
            if (!composable.isPlaying) {
                composable.animate(composition.value)
            }
            // Clearing the flag changes the key once more, which relaunches this effect; that run
            // sees false and exits at once.
            reanimate.value = false
        }
    }
}

@Composable
private fun ProductHeader(isPlaceholder: Boolean, card: UiProductCard) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = card.name,
                modifier = Modifier
                    .placeholder(isPlaceholder, highlight = PlaceholderHighlight.shimmer()),
                style = LooksTheme.typography.h4
            )
            Spacer(modifier = Modifier.height(1.dp))
            Text(
                text = card.subtitle,
                modifier = Modifier
                    .placeholder(isPlaceholder, highlight = PlaceholderHighlight.shimmer()),
                style = LooksTheme.typography.subtitle1
            )
        }
        // A local header icon becomes a coloured crown, and a remote one becomes an image loaded
        // from its URL.
        when (val headerIcon = card.headerIcon) {
            is HeaderIcon.LocalResource ->
                ShowCrownIconFromLocalResources(headerIcon.value, isPlaceholder)

            is HeaderIcon.RemoteResource ->
                ShowIconFromFacadeURL(headerIcon.value)
        }
    }
}

@Composable
private fun Badge(isPlaceholder: Boolean, text: String) {
    val backgroundColor = LooksTheme.colors.success
    // The arguments are topStart, topEnd, bottomEnd and bottomStart, so only the lower-right
    // corner is rounded, by 15dp, and the badge sits square against the card's corner.
    val shape = RoundedCornerShape(0.dp, 0.dp, 15.dp, 0.dp)
    Box(contentAlignment = Alignment.TopStart) {
        Text(
            text = text,
            modifier = Modifier
                .wrapContentSize()
                .clip(shape)
                .placeholder(
                    visible = isPlaceholder,
                    color = backgroundColor,
                    shape = shape,
                    highlight = PlaceholderHighlight.shimmer()
                )
                .background(backgroundColor)
                .padding(
                    horizontal = 16.dp,
                    vertical = 6.dp
                )
                .testTag("badgeText"),
            color = LooksTheme.colors.onPrimary,
            fontSize = 10.sp
        )
    }
}

@Composable
private fun ProductHighlight(isPlaceholder: Boolean, highlight: Highlight) {
    Row(
        modifier = Modifier
            .padding(top = 8.dp)
            .placeholder(isPlaceholder, highlight = PlaceholderHighlight.shimmer()),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Checkmarks use a filled check icon tinted with the success colour, and dashes use an
        // outlined minus icon tinted with the secondary text colour.
        val icon = when (highlight.highlightType) {
            HighlightType.CHECKMARK ->
                Icons.Rounded.CheckCircle

            HighlightType.DASH ->
                Icons.Rounded.RemoveCircleOutline
        }
        val iconTint = if (highlight.highlightType == HighlightType.CHECKMARK) LooksTheme.colors.success else LooksTheme.colors.textColorSecondary
        Icon(
            imageVector = icon,
            contentDescription = highlight.text,
            modifier = Modifier.size(24.dp),
            tint = iconTint
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = highlight.text,
            modifier = Modifier.fillMaxWidth(),
            style = LooksTheme.typography.body1
        )
    }
}

@Composable
private fun ShowCrownIconFromLocalResources(type: CrownType, isPlaceholder: Boolean) {
    // NONE draws nothing and takes no space. SILVER gets a tertiary-text background and GOLD a
    // warning background; error() throws IllegalStateException for any other value.
    if (type != CrownType.NONE) {
        val background = when (type) {
            CrownType.SILVER ->
                LooksTheme.colors.textColorTertiary
            CrownType.GOLD ->
                LooksTheme.colors.warning
            else ->
                error("Only TOP and PRO product types should reach this code")
        }
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(background)
                .placeholder(isPlaceholder, highlight = PlaceholderHighlight.shimmer())
                .testTag("crown"),
            contentAlignment = Alignment.Center
        ) {
            // The crown is tinted with the surface colour so it stays readable on top of the
            // coloured circle.
            Icon(
                painter = painterResource(id = R.drawable.ic_upsell_crown),
                contentDescription = type.name,
                modifier = Modifier.size(24.dp),
                tint = LooksTheme.colors.surface
            )
        }
    }
}

@Composable
private fun ShowIconFromFacadeURL(url: String) {
    val model = svgRequestModel(url)
    // The placeholder painter is non-null only in inspection mode, so at runtime the 44dp-high
    // slot stays empty until the SVG arrives.
    val placeholder = previewIconPlaceholder()
    AsyncImage(
        model = model,
        contentDescription = url,
        modifier = Modifier.height(44.dp),
        placeholder = placeholder
    )
}

/**
 * Shows the legal and purchase block if either condition holds: one purchasable offer is enough,
 * or so is a non-blank contract URL even when there are no offers.
 */
private fun List<UiOffer>.canShowPurchaseButtonOrContractDownload(contractUrl: String?) =
    any { it.isPurchaseAllowed() } || contractUrl.hasContractDownloadUrl()

/**
 * Both null and whitespace-only strings count as having no download URL.
 */
private fun String?.hasContractDownloadUrl() = !isNullOrBlank()

/**
 * Needs both pricing and button; with either one null the offer shows no purchase button.
 */
private fun UiOffer.isPurchaseAllowed() = pricing != null && button != null

@Composable
private fun String.getLottieCompositionSpec() = if (startsWith("http")) {
    LottieCompositionSpec.Url(this)
} else {
    LottieCompositionSpec.Asset(this)
}

@Composable
private fun UiProductCard.resolvePriceAndPeriod(): UiProductCard {
    // Only the first offer's pricing feeds the formatting; with two offers, the second offer's
    // price never shows up in the card texts, and with no offers price and period are both null.
    val pricing = offerList.firstOrNull()?.pricing
    val price = pricing?.price
    val pricePeriod = pricing?.convertPricingPeriodToString()
    // Name, subtitle, badge text, every content text and highlight, and the legal footnote all go
    // through the same formatter, so any text may contain price or period markers.
    return copy(
        name = name.formatPriceWithPeriod(price, pricePeriod),
        subtitle = subtitle.formatPriceWithPeriod(price, pricePeriod),
        badge = badge?.copy(text = badge.text.formatPriceWithPeriod(price, pricePeriod)),
        contentTexts = contentTexts.map { contentText ->
            when (contentText) {
                is ContentText.SimpleText -> contentText.copy(
                    value = contentText.value.formatPriceWithPeriod(price, pricePeriod)
                )

                is ContentText.Highlights -> contentText.copy(
                    value = contentText.value.map {
                        it.copy(
                            text = it.text.formatPriceWithPeriod(price, pricePeriod)
                        )
                    }
                )
            }
        },
        legalFootNote = when (val c = legalFootNote) {
            is LegalFootNote.Local -> c.copy(value = c.value?.formatPriceWithPeriod(price, pricePeriod))
            is LegalFootNote.Remote -> c.copy(value = c.value?.formatPriceWithPeriod(price, pricePeriod))
        }
    )
}

/**
 * Receiver and arguments are passed straight through to formatPriceAndPeriod under named
 * parameters.
 */
private fun String.formatPriceWithPeriod(price: String?, pricePeriod: String?) =
    formatPriceAndPeriod(formatted = this, price = price, period = pricePeriod)

@Composable
@LightDarkPreview
private fun PreviewProductCard(@PreviewParameter(BrandPreviewParameter::class) brand: LooksBrand) {
    // The sample card comes from the preview generator for the given brand, and is wrapped in that
    // brand's theme.
    val card = PreviewCardContent.generatePreviewProductData(brand)
    LooksTheme(brand) {
        ProductCardComposable(
            card,
            isPlaceholder = false,
            allowLottieAnimation = true,
            brandName = brand.toString(),
            onLegalClick = { },
            onPurchaseClick = { },
            onOfferClick = { }
        )
    }
}

@Composable
@LightDarkPreview
private fun PreviewProductCardForIAPFacade(@PreviewParameter(BrandPreviewParameter::class) brand: LooksBrand) {
    // Sets a remote header icon so the preview renders the ShowIconFromFacadeURL branch together
    // with its inspection-mode crown painter.
    val card = PreviewCardContent.generatePreviewProductData(
        brand = brand,
        headerIcon = HeaderIcon.RemoteResource(""),
    )
    LooksTheme(brand) {
        ProductCardComposable(
            card,
            isPlaceholder = false,
            allowLottieAnimation = true,
            brandName = brand.toString(),
            onLegalClick = { },
            onPurchaseClick = { },
            onOfferClick = { }
        )
    }
}

@Composable
@LightDarkPreview
private fun PreviewProductCardWithTestPeriod(@PreviewParameter(BrandPreviewParameter::class) brand: LooksBrand) {
    // Passes testPeriod = 7 to the generator, so the preview shows the card built from those
    // generated offers.
    val card = PreviewCardContent.generatePreviewProductData(
        brand = brand,
        testPeriod = 7
    )
    LooksTheme(brand) {
        ProductCardComposable(
            card,
            isPlaceholder = false,
            allowLottieAnimation = true,
            brandName = brand.toString(),
            onLegalClick = { },
            onPurchaseClick = { },
            onOfferClick = { }
        )
    }
}

@Composable
@LightDarkPreview
private fun PreviewProductCardWithSimpleContentText(@PreviewParameter(BrandPreviewParameter::class) brand: LooksBrand) {
    // Replaces the highlights with a single SimpleText entry, which exercises the plain-text
    // branch of ContentText with a long wrapping paragraph.
    val card = PreviewCardContent.generatePreviewProductData(
        brand = brand,
        testPeriod = 7,
        contentTexts = listOf(ContentText.SimpleText("Lorem ipsum dolor sit amet, consetetur sadips cing elitr, sed diam nonumy eirmod tempor in vidunt ut labore et dolore magna aliquyam erat.adf gsg"))
    )
    LooksTheme(brand) {
        ProductCardComposable(
            card,
            isPlaceholder = false,
            allowLottieAnimation = true,
            brandName = brand.toString(),
            onLegalClick = { },
            onPurchaseClick = { },
            onOfferClick = { }
        )
    }
}
