/*
 * Shows product cards in a swipeable horizontal pager and keeps the pager's page in step with the
 * UI state's selected page in both directions. Changes to the state's selected page move the pager
 * through scrollToPage. Changes to the pager's current page are reported through
 * onPageChangedByUserScroll. Each card passes on legal-link clicks and button clicks, and a button
 * with a blank product id takes the product id of its card. A pagination indicator sits at the
 * bottom when there are two or more pages.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.component.pageindicator.NovaPagination
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductButtonData
import com.meltarix.portal.android.inapppurchasenew.ui.viewmodel.UiState

@Suppress("LongMethod")
@Composable
fun MultiLandingPage(
    page: UiState.Content.MultiLandingPage,
    onLinkClick: (String) -> Unit,
    onProductButtonClick: (ProductButtonData) -> Unit,
    onPageChangedByUserScroll: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // initialPage only applies when the state is first created. Later changes to selectedPage are
    // handled by the effect below.
    val pagerState = rememberPagerState(
        initialPage = page.selectedPage,
        pageCount = { page.pageCount },
    )
    // This effect restarts whenever the count or the selected page changes. The count check
    // prevents a scroll in an empty pager. The inequality check skips the scroll when the pager is
    // already on that page, for example after a user swipe that the state then reports back.
    LaunchedEffect(page.pageCount, page.selectedPage) {
        if (page.pageCount > 0 && pagerState.currentPage != page.selectedPage) {
            pagerState.scrollToPage(page.selectedPage)
        }
    }
    // Keyed on Unit, so one collector runs for as long as this composable stays composed.
    // snapshotFlow emits the starting page and then each distinct change, so the callback also
    // runs after a scrollToPage from the effect above.
    LaunchedEffect(Unit) {
        snapshotFlow { pagerState.currentPage }.collect { index ->
            onPageChangedByUserScroll(index)
        }
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 16.dp),
        ) { index ->
            val data = page.products[index]
            // maxHeight is the page height left after the padding. It is used as the card's
            // minimum height, so a short card still fills its page.
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 4.dp)
                    .padding(top = 16.dp, bottom = 40.dp),
            ) {
                ProductCard(
                    title = data.title,
                    description = data.subtitle,
                    legalInfo = data.legalInfoData,
                    contentTexts = data.contentTexts,
                    buttons = data.buttons,
                    onLegalClick = onLinkClick,
                    onButtonClick = { button ->
                        // Buttons without their own product id use the card's product id
                        onProductButtonClick(button.copy(productId = button.productId.ifBlank { data.productId }))
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = maxHeight),
                    mediaType = data.media,
                    cardColors = data.borderColor,
                    colors = data.bulletsColor,
                    badge = data.badge,
                    headerIcon = data.headerIconUrl,
                )
            }
        }
        // With one page or none, no indicator is drawn.
        if (page.pageCount > 1) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomCenter,
            ) {
                NovaPagination(
                    count = pagerState.pageCount,
                    selectedIndex = pagerState.currentPage,
                    modifier = Modifier.padding(vertical = NovaTheme.spacing.m),
                )
            }
        }
    }
}

@Composable
@Preview
private fun MultiLandingPagePreview() {
    NovaTheme {
    }
}
