/*
 * Renders one pager page as a composable function object: the page index picks a screen
 * definition, which SingleScreen draws with its position and the total count.
 */
package com.meltarix.portal.android.mail.welcometour.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import com.meltarix.portal.android.mail.welcometour.domain.model.ActionId

internal class WelcomeTourMainScreenWelcomeTourMainScreenClosure3x1(
    private val screens: List<ScreenUiDefinition>,
    private val onButtonClicked: (ActionId) -> Unit
) : @Composable PagerScope.(Int) -> Unit {

    @Composable
    override fun invoke(p1: PagerScope, page: Int) {
        // The page index goes straight into screens, so the pager's page count must not exceed
        // screens.size.
        SingleScreen(
            screen = screens[page],
            position = page,
            screensCount = screens.size,
            onButtonClicked = onButtonClicked
        )
    }
}
