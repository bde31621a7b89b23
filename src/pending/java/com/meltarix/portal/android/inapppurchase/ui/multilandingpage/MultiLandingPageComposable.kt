/*
 * Shows a horizontally swipeable set of product cards for a multi-product purchase page, with a
 * page indicator drawn over the bottom of the pager. The pager state opens on the state's selected
 * page. One effect moves the pager to that page once placeholder data is replaced, and another
 * reports page changes to the caller only while a scroll is running. Card clicks go straight to
 * the caller's callbacks. The preview builds a three-card state that opens on the middle card.
 */
package com.meltarix.portal.android.inapppurchase.ui.multilandingpage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.inapppurchase.ui.ContentState
import com.meltarix.portal.android.inapppurchase.ui.ViewPagerIndicator
import com.meltarix.portal.android.inapppurchase.ui.common.OnPurchaseClickedData
import com.meltarix.portal.android.inapppurchase.ui.common.ProductCardComposable
import com.meltarix.portal.android.inapppurchase.ui.preview.PreviewCardContent
import com.meltarix.portal.android.looksui.LooksBrand
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.preview.BrandPreviewParameter
import com.meltarix.portal.android.looksui.preview.LightDarkPreview

@Composable
@SuppressWarnings("LongParameterList")
fun MultiLandingPageComposable(
    modifier: Modifier,
    state: ContentState.MultiLandingPageState,
    onUrlClick: (String) -> Unit,
    onPurchaseClick: (OnPurchaseClickedData) -> Unit,
    onLinkClick: (String) -> Unit,
    onPageChangedByUserScroll: (newPage: Int) -> Unit
) {
    // The pageCount lambda reads state.itemCount each time it is called, so the pager follows size
    // changes. initialPage is only used when the pager state is first created, which is why the
    // effect below has to move the pager later.
    val pagerState = rememberPagerState(
        initialPage = state.selectedPage,
        pageCount = { state.itemCount }
    )

    // Jump to the preselected page once real data replaces the placeholders
    LaunchedEffect(state.isPlaceHolderData) {
        // This is keyed on the placeholder flag, so it runs when the flag changes and not on every
        // recomposition. If the flag turns false while the pager already shows the selected page,
        // it does nothing.
        if (!state.isPlaceHolderData && state.selectedPage != pagerState.currentPage) {
            pagerState.scrollToPage(state.selectedPage)
        }
    }

    // Only report page changes caused by the user swiping
    LaunchedEffect(pagerState.currentPage) {
        // isScrollInProgress is checked when the effect starts after currentPage changes. A page
        // change seen while no scroll is running is not reported.
        if (pagerState.isScrollInProgress) {
            onPageChangedByUserScroll(pagerState.currentPage)
        }
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 16.dp)
        ) { page ->
            ProductCardComposable(
                productCardData = state.productDataList[page],
                isPlaceHolderData = state.isPlaceHolderData,
                backgroundEnabled = true,
                LooksTheme.brand.toString(),
                onUrlClick = onUrlClick,
                onPurchaseClick = onPurchaseClick,
                onLinkClick = onLinkClick,
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 4.dp).padding(top = 16.dp, bottom = 40.dp),
                contentSpacing = 8.dp
            )
        }

        // This column comes after the pager in the same Box, so the indicator is drawn on top of
        // the cards. The bottom arrangement pins it to the bottom-start corner.
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.Start) {
            ViewPagerIndicator(pagerState.pageCount, pagerState.currentPage)
        }
    }
}

@LightDarkPreview
@Composable
fun MultiLandingPagePreview(
    @PreviewParameter(BrandPreviewParameter::class) brand: LooksBrand
) {
    LooksTheme {
        // With selectedPage = 1 and real data, the preview opens on the second of three cards.
        val state = ContentState.MultiLandingPageState(
            isPlaceHolderData = false,
            productDataList = listOf(
                PreviewCardContent.generatePreviewProductData(brand, index = 0),
                PreviewCardContent.generatePreviewProductData(brand, index = 1),
                PreviewCardContent.generatePreviewProductData(brand, index = 2)
            ),
            selectedPage = 1
        )
        MultiLandingPageComposable(
            modifier = Modifier.padding(0.dp),
            state = state,
            onUrlClick = {},
            onPurchaseClick = {},
            onLinkClick = {},
            onPageChangedByUserScroll = {}
        )
    }
}
