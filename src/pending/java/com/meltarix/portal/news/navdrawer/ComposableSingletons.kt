/*
 * Holds composable lambdas for a news navigation drawer. Three of them draw a 24 dp icon from a
 * drawable resource, and a fourth renders NewsNavigationDrawer with the category list, a fixed
 * sample account and a callback that only logs the selected category through Timber. Each lambda
 * is a property of a nested object, so it is created once and every caller reuses the same
 * instance.
 */
package com.meltarix.portal.news.navdrawer

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.meltarix.portal.navigationDrawer.data.DrawerAccountRepresentation
import com.meltarix.portal.news.categories.NewsCategoryProvider

import de.alritor.mobile.android.mail.R

import timber.log.Timber

object ComposableSingletons {
    object NewsNavigationDrawerKt {
        /**
         * With a null content description, accessibility services skip this icon, so any label
         * must come from the surrounding drawer item.
         */
        internal val lambda_1: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.settings_ic_general_settings),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }

        /**
         * Differs from lambda_1 only in the drawable it paints.
         */
        internal val lambda_2: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.settings_ic_help_and_feedback),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }

        /**
         * The lambda after this one passes its account values by position, so their meaning
         * depends on DrawerAccountRepresentation's parameter order.
         */
        internal val lambda_3: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.settings_ic_about_the_app),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }

        // Sample drawer content with a placeholder account
        internal val lambda_4: @Composable () -> Unit = {
            NewsNavigationDrawer(
                NewsCategoryProvider.getNewsCategories(),
                DrawerAccountRepresentation(
                    1,
                    "1x1x1x1x1",
                    "Alex Sample",
                    "alex.sample@mail.example",
                    0,
                    false,
                ),
                { Timber.d("Category $it has been selected!") },
            )
        }
    }
}
