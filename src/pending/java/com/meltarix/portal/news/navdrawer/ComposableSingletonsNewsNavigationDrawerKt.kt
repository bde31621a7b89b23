/*
 * Holds four composable lambdas as fixed values of a single object. Three of them each draw a 24
 * dp icon from the general settings, help and feedback, and about the app drawables. The fourth
 * renders NewsNavigationDrawer with a sample account.
 */
package com.meltarix.portal.news.navdrawer

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.meltarix.portal.mail.R
import com.meltarix.portal.navigationDrawer.data.DrawerAccountRepresentation
import com.meltarix.portal.news.categories.NewsCategory
import com.meltarix.portal.news.categories.NewsCategoryProvider

import timber.log.Timber

internal object ComposableSingletonsNewsNavigationDrawerKt {
    /**
     * contentDescription is null here and in the next two icons, so accessibility services treat
     * these icons as decorative.
     */
    internal val `lambda$-1158428519`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.settings_ic_general_settings),
            contentDescription = null,
            modifier = Modifier.size(size = 24.dp)
        )
    }

    internal val `lambda$-1076446846`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.settings_ic_help_and_feedback),
            contentDescription = null,
            modifier = Modifier.size(size = 24.dp)
        )
    }

    internal val `lambda$-1382081375`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.settings_ic_about_the_app),
            contentDescription = null,
            modifier = Modifier.size(size = 24.dp)
        )
    }

    /**
     * The account has a fixed id of 1, a sample name and e-mail, an unread count of 0 and false as
     * its last flag. The categories come from NewsCategoryProvider.newsCategories, not
     * getNewsCategories() as in the view model. The selection callback only writes a debug log
     * line with the chosen category, so selecting one changes nothing on screen.
     */
    internal val `lambda$-1116229184`: @Composable () -> Unit = {
        val newsCategories: List<NewsCategory> = NewsCategoryProvider.newsCategories
        val drawerAccountRepresentation: DrawerAccountRepresentation = DrawerAccountRepresentation(
            1L,
            "1x1x1x1x1",
            "Max Sample",
            "max.sample@mail.example",
            0,
            false
        )
        NewsNavigationDrawer(
            newsCategories = newsCategories,
            drawerAccount = drawerAccountRepresentation,
            onCategorySelected = { category: String ->
                Timber.d("Category ${category} has been selected!")
            }
        )
    }
}
