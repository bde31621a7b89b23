/*
 * Builds the Compose drawer for the news section: a fixed header above a scrolling column that
 * holds an optional account picker, the category list and a footer with settings, help and about
 * entries. Category clicks go back to the caller through its callback, carrying each category's
 * relativeUrl. The account picker and footer instead start activities directly from the current
 * context. The private composables share no state, and each click lambda is remembered with keys
 * for the values it captures, so recomposition reuses it until those values change.
 */
package com.meltarix.portal.news.navdrawer

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.looksui.components.accountspicker.AccountItem
import com.meltarix.portal.android.looksui.components.accountspicker.AccountPicker
import com.meltarix.portal.android.looksui.components.accountspicker.IndicatorType
import com.meltarix.portal.helpandfeedback.ui.HelpAndFeedbackActivity
import com.meltarix.portal.mail.R
import com.meltarix.portal.navigationDrawer.compose.DrawerListItemRepresentation
import com.meltarix.portal.navigationDrawer.compose.ExtendedNavDrawerTheme
import com.meltarix.portal.navigationDrawer.compose.NavDrawerDivider
import com.meltarix.portal.navigationDrawer.compose.NavDrawerFooterListItem
import com.meltarix.portal.navigationDrawer.compose.NavDrawerHeader
import com.meltarix.portal.navigationDrawer.compose.NavDrawerListItem
import com.meltarix.portal.navigationDrawer.data.DrawerAccountRepresentation
import com.meltarix.portal.news.categories.NewsCategory
import com.meltarix.portal.news.preferences.NewsPreferenceActivity
import com.meltarix.portal.ui.preferences.AboutActivity

/**
 * Navigation drawer content for the news section.
 */
@Composable
fun NewsNavigationDrawer(
    categories: List<NewsCategory>,
    accountData: DrawerAccountRepresentation?,
    onCategoryItemClicked: (String) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NavDrawerHeader(titleRes = R.string.news_navigation_drawer_title)

        // Because of weight(1f), this column takes whatever height is left below the header, and
        // verticalScroll scrolls its content within that height while the header stays put. Insets
        // padding is applied only on the left edge, for the display cutout and the navigation bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .windowInsetsPadding(WindowInsets.displayCutout.only(WindowInsetsSides.Left))
                .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Left)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When there is no account data the picker is skipped, but the divider below is still
            // drawn, so the scrolling area then starts with a divider.
            if (accountData != null) {
                NewsDrawerAccountPicker(accountData = accountData)
            }

            NavDrawerDivider()

            NewsCategoriesList(
                categories = categories,
                onCategoryItemClicked = onCategoryItemClicked
            )

            NavDrawerDivider()

            NewsDrawerFooter()
        }
    }
}

@Composable
private fun NewsDrawerAccountPicker(
    accountData: DrawerAccountRepresentation
) {
    val context = LocalContext.current
    // The single item is always marked selected and has no indicator, and the account's
    // unreadCount is passed in as quantity.
    val accountItem = AccountItem(
        fullName = accountData.name,
        email = accountData.email,
        accountUuid = accountData.accountUuid,
        quantity = accountData.unreadCount,
        isSelected = true,
        indicatorType = IndicatorType.None,
        avatarUri = accountData.avatarUri
    )

    // The expanded state starts as true, and the change callback passed with it does nothing, so
    // this composable never collapses the picker itself.
    val expanded = remember {
        mutableStateOf(true)
    }
    val onExpandStateChanged: (Boolean) -> Unit = remember {
        {}
    }

    // Clicking the account does nothing here; only the settings action opens a screen.
    val onAccountClick: (AccountItem) -> Unit = remember {
        {}
    }
    // The lambda is keyed on context, so it is rebuilt if the composition's context changes. It
    // opens the same preferences screen as the footer's settings entry.
    val onSettingsClick: (AccountItem) -> Unit = remember(context) {
        {
            context.startActivity(Intent(context, NewsPreferenceActivity::class.java))
        }
    }

    AccountPicker(
        listOf(accountItem),
        expanded,
        onExpandStateChanged,
        onAccountClick,
        onSettingsClick
    )
}

@Composable
private fun NewsDrawerFooter() {
    val context = LocalContext.current
    // The three footer entries appear in the order settings, help and feedback, then about. Each
    // click lambda is remembered per context so the list item gets a stable callback.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NavDrawerFooterListItem(
            titleRes = R.string.settings_action,
            onClicked = remember(context) {
                {
                    context.startActivity(Intent(context, NewsPreferenceActivity::class.java))
                }
            },
            leadingContent = {
                Icon(painter = painterResource(R.drawable.ic_outline_settings_24px), contentDescription = null)
            }
        )

        NavDrawerFooterListItem(
            titleRes = R.string.help_and_feedback,
            onClicked = remember(context) {
                {
                    // The help screen's intent comes from its own getIntent helper instead of a
                    // plain class Intent.
                    context.startActivity(HelpAndFeedbackActivity.getIntent(context))
                }
            },
            leadingContent = {
                Icon(painter = painterResource(R.drawable.ic_outline_help_outline_24px), contentDescription = null)
            }
        )

        NavDrawerFooterListItem(
            titleRes = R.string.about,
            onClicked = remember(context) {
                {
                    // The literal true is passed to AboutActivity.getIntent as it stands.
                    context.startActivity(AboutActivity.getIntent(context, true))
                }
            },
            leadingContent = {
                Icon(painter = painterResource(R.drawable.ic_outline_info_24px), contentDescription = null)
            }
        )
    }
}

@Composable
private fun NewsCategoriesList(
    categories: List<NewsCategory>,
    onCategoryItemClicked: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // One list item is emitted per category, in list order. An empty list leaves an empty
        // column between the two dividers.
        categories.forEach { category ->
            val itemRepresentation = DrawerListItemRepresentation(
                name = category.categoryName,
                iconResId = category.iconResId
            )

            // Because remember is called inside the loop, its slot is tied to the position in the
            // list, so the keys matter. If [A, B] becomes [B, A], slot 0's key changes from A to
            // B, so its lambda is rebuilt and then sends B's relativeUrl rather than a stale A.
            val onClick: () -> Unit = remember(onCategoryItemClicked, category) {
                { onCategoryItemClicked(category.relativeUrl) }
            }

            NavDrawerListItem(
                representation = itemRepresentation,
                onClicked = onClick
            )
        }
    }
}

/**
 * The preview wraps the drawer in ExtendedNavDrawerTheme and lists every NewsCategory value. It
 * passes non-null account data so the account picker branch is rendered too.
 */
@Preview
@Composable
private fun NewsNaviDrawerPreview() {
    ExtendedNavDrawerTheme {
        NewsNavigationDrawer(
            categories = NewsCategory.values().toList(),
            accountData = DrawerAccountRepresentation(101, "", "Fritz", "Friz Android", 0, avatarUri = Uri.parse("")),
            onCategoryItemClicked = {}
        )
    }
}
