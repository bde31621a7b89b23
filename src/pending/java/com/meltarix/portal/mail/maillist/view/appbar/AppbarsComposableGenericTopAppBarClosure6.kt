package com.meltarix.portal.mail.maillist.view.appbar

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import com.meltarix.portal.android.designsystem.component.appbar.NovaTopAppBar
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarAction
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarIntent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarNavigation
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarText
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.subtitle

/**
 * Generic top app bar layout of the mail list screen.
 *
 * Shows a title, navigation icon and actions as well as a subtitle
 * if the text has one.
 *
 * @param text The title and subtitle.
 * @param modifier Any modifier to apply to the app bar.
 * @param onIntentClick Triggers the intent on button click.
 * @param navigation The navigation to be shown.
 * @param actions Button actions to be shown in the app bar, each wrapped in a tooltip.
 * @param isOverflowExpanded Whether the overflow icon's pop up should be shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class AppbarsComposableGenericTopAppBarClosure6(
    private val text: TopAppBarText,
    private val modifier: Modifier,
    private val isDropDownExpanded: Boolean,
    private val onSpotlightPosition: (Rect) -> Unit,
    private val onIntentClick: (TopAppBarIntent) -> Unit,
    private val onDropDownExpanded: (Boolean) -> Unit,
    private val infoTextToggled: (Boolean) -> Unit,
    private val onCategoryNotificationClicked: () -> Unit,
    private val navigation: TopAppBarNavigation,
    private val actions: List<TopAppBarAction>,
    private val isOverflowExpanded: MutableState<Boolean>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The insets keep only the horizontal sides of the display cutout and system bars, so the
        // bar avoids side notches and navigation bars in landscape but gets no top or bottom
        // padding from this parameter. The subtitle slot gets null when the text has no subtitle,
        // so no subtitle content is composed at all. Each action gets its own tooltip state,
        // remembered by its position inside forEach. If the list is reordered or shortened, a
        // state follows the slot, not the action.
        NovaTopAppBar(
            title = AppbarsComposableGenericTopAppBarClosure6x2(
                text,
                isDropDownExpanded,
                onSpotlightPosition,
                onIntentClick,
                onDropDownExpanded,
                infoTextToggled,
                onCategoryNotificationClicked
            ),
            modifier = modifier,
            subtitle = subtitle(text)?.let { subtitleText ->
                AppbarsComposableGenericTopAppBarClosure6x1x1(subtitleText)
            },
            navigationIcon = AppbarsComposableGenericTopAppBarClosure6x3(navigation, onIntentClick),
            actions = {
                actions.forEach { action ->
                    TooltipBox(
                        positionProvider = TooltipDefaults.rememberTooltipPositionProvider(
                            TooltipAnchorPosition.Below
                        ),
                        tooltip = AppbarsComposableGenericTopAppBarClosure6x4x1x1(action),
                        state = rememberTooltipState()
                    ) {
                        // Every action reads and writes the same isOverflowExpanded holder, so
                        // there is one shared expanded flag for the whole bar, not one per action.
                        // The value is read inside the actions lambda, so a change recomposes that
                        // content. Writing through the lambda keeps the flag across
                        // recompositions, because the holder lives outside this class and is only
                        // passed in.
                        AppbarTrailingIcon(
                            action = action,
                            onIntentClick = onIntentClick,
                            overflowExpanded = isOverflowExpanded.value,
                            updateOverFlowExpanded = { isOverflowExpanded.value = it }
                        )
                    }
                }
            },
            windowInsets = WindowInsets.displayCutout
                .union(WindowInsets.systemBars)
                .only(WindowInsetsSides.Horizontal)
        )
    }
}
