/*
 * Shows a welcome tour as a horizontal pager with one page per screen definition. Each page has a
 * scrollable body, a step indicator and up to two action buttons. WelcomeTourMainScreen owns the
 * PagerState. It opens on currentStep and animates to each new currentStep the caller passes in.
 * PagerStateListener reports every newly settled page through onCurrentScreenShown. Each page is
 * built by SingleScreen, which stacks ScrollableBody (a body for the definition's variant plus
 * Footer), PageIndicator and ActionsArea, and every button click reaches the caller as an ActionId
 * through onActionClick.
 */
package com.meltarix.portal.android.mail.welcometour.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.component.button.NovaButton
import com.meltarix.portal.android.designsystem.component.button.NovaTonalButton
import com.meltarix.portal.android.designsystem.component.pageindicator.NovaStepper
import com.meltarix.portal.android.designsystem.foundation.layout.NovaScaffold
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.mail.welcometour.domain.model.ActionId
import com.meltarix.portal.android.mail.welcometour.domain.model.ButtonId
import com.meltarix.portal.android.mail.welcometour.ui.compose.DefaultScreenBody
import com.meltarix.portal.android.mail.welcometour.ui.compose.DefaultTipPremiumComponent
import com.meltarix.portal.android.mail.welcometour.ui.compose.GmxRebrandingScreenBody
import com.meltarix.portal.android.mail.welcometour.ui.compose.GmxRebrandingTipPremiumComponent
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun WelcomeTourMainScreen(
    screens: List<ScreenUiDefinition>,
    currentStep: Int,
    showTipPremium: Boolean,
    onActionClick: (ActionId) -> Unit = {},
    onCurrentScreenShown: () -> Unit,
    onPageRendered: () -> Unit,
) {
    // initialPage is used only when the state is first created; later step changes reach the pager
    // through the LaunchedEffect below. An empty screens list gives a pager with zero pages.
    val pagerState = rememberPagerState(initialPage = currentStep, pageCount = { screens.size })

    // Keyed on currentStep, so each new step restarts the effect and cancels any scroll animation
    // still running. onPageRendered fires before the scroll starts, including on first
    // composition, when the pager is already on currentStep. For example, if the step goes from 0
    // to 2, onPageRendered runs and then the pager animates from page 0 to page 2.
    LaunchedEffect(currentStep) {
        onPageRendered()
        pagerState.animateScrollToPage(currentStep)
    }

    // The scaffold's padding is applied to the whole pager, so every page sits inside it. Each
    // page index looks up its own definition, and the list size is passed on for the step
    // indicator.
    NovaScaffold { paddingValues ->
        HorizontalPager(state = pagerState, modifier = Modifier.padding(paddingValues)) { pageIndex ->
            SingleScreen(
                definition = screens[pageIndex],
                index = pageIndex,
                count = screens.size,
                showTipPremium = showTipPremium,
                onActionClick = onActionClick,
            )
        }
    }

    // With no screens, no listener is attached, so onCurrentScreenShown is never called.
    if (screens.isNotEmpty()) {
        PagerStateListener(
            state = pagerState,
            onCurrentScreenShown = onCurrentScreenShown,
        )
    }
}

@Composable
fun ActionsArea(definition: ScreenUiDefinition, onActionClick: (actionId: ActionId) -> Unit) {
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val windowDpSize = LocalWindowInfo.current.containerDpSize
    // Buttons are limited to the window height in landscape and to its width otherwise
    val maxButtonWidth = if (isLandscape) windowDpSize.height else windowDpSize.width
    // The activate button is stacked above the skip button, 8dp apart. A ButtonId missing from the
    // map simply leaves that button out. widthIn comes before fillMaxWidth, so a button fills the
    // row only up to the cap; in a landscape window of 800x400 dp, buttons are at most 400dp wide.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = NovaTheme.spacing.m),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each button's test tag is its action's name, and testTagsAsResourceId exposes that tag
        // as a resource id to UI test tools.
        definition.buttons[ButtonId.ACTIVATE]?.let { config ->
            NovaButton(
                onClick = { onActionClick(config.actionId) },
                modifier = Modifier
                    .widthIn(max = maxButtonWidth)
                    .fillMaxWidth()
                    .semantics { testTagsAsResourceId = true }
                    .testTag(config.actionId.name),
            ) {
                Text(config.label)
            }
        }
        definition.buttons[ButtonId.SKIP]?.let { config ->
            NovaTonalButton(
                onClick = { onActionClick(config.actionId) },
                modifier = Modifier
                    .widthIn(max = maxButtonWidth)
                    .fillMaxWidth()
                    .semantics { testTagsAsResourceId = true }
                    .testTag(config.actionId.name),
            ) {
                Text(config.label)
            }
        }
    }
}

@Composable
fun SingleScreen(
    definition: ScreenUiDefinition,
    index: Int,
    count: Int,
    showTipPremium: Boolean,
    onActionClick: (actionId: ActionId) -> Unit = {},
) {
    // The screen id's name tags the whole page for UI tests.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .semantics { testTagsAsResourceId = true }
            .testTag(definition.screenId.name),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The body takes all height left after the indicator and the buttons are measured, so
        // those two stay at the bottom of the page while only the body scrolls.
        ScrollableBody(
            definition = definition,
            showTipPremium = showTipPremium,
            onActionClick = onActionClick,
        )
        PageIndicator(index = index, count = count)
        ActionsArea(definition = definition, onActionClick = onActionClick)
    }
}

@Composable
private fun PageIndicator(index: Int, count: Int) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = NovaTheme.spacing.m),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The stepper highlights this page's own index rather than the pager's current page, so a
        // page being swiped in already shows its own position.
        NovaStepper(
            count = count,
            activeIndex = index,
        )
    }
}

@Composable
fun ColumnScope.ScrollableBody(
    definition: ScreenUiDefinition,
    showTipPremium: Boolean,
    onActionClick: (actionId: ActionId) -> Unit,
) {
    Column(
        modifier = Modifier
            .weight(1f)
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = NovaTheme.spacing.xl),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        when (definition) {
            is ScreenUiDefinition.Default -> {
                DefaultScreenBody(definition)
                // Keeps at least spacing.l between a Default body and its footer; rebranding
                // screens get no such gap.
                Spacer(Modifier.defaultMinSize(minHeight = NovaTheme.spacing.l).weight(1f))
            }

            is ScreenUiDefinition.GmxRebranding -> {
                GmxRebrandingScreenBody(definition)
            }
        }
        Footer(definition = definition, showTipPremium = showTipPremium, onActionClick = onActionClick)
    }
}

@Composable
fun Footer(
    definition: ScreenUiDefinition,
    showTipPremium: Boolean,
    onActionClick: (actionId: ActionId) -> Unit,
) {
    // Only the first matching branch is rendered. A Default screen with showTipPremium shows the
    // tip component and never its legal text. A Default screen without the tip and with a null
    // legalText shows nothing here. A GmxRebranding screen without the tip also shows no footer.
    when {
        definition is ScreenUiDefinition.Default && showTipPremium -> {
            DefaultTipPremiumComponent(
                screen = definition,
                onActionClick = onActionClick,
            )
        }

        definition is ScreenUiDefinition.Default && definition.legalText != null -> {
            Text(
                text = definition.legalText,
                color = NovaTheme.colorScheme.onSurfaceVariant,
                style = NovaTheme.typography.bodySmall,
            )
        }

        definition is ScreenUiDefinition.GmxRebranding && showTipPremium -> {
            GmxRebrandingTipPremiumComponent(
                rebranding = definition,
                onActionClick = onActionClick,
            )
        }
    }
}

@Composable
private fun PagerStateListener(
    state: PagerState,
    onCurrentScreenShown: () -> Unit,
) {
    // Keyed on the state object, so collection survives recompositions. snapshotFlow emits the
    // current settled page as soon as collection starts, so the first page is reported once.
    // distinctUntilChanged then reports each later settled page once. Pages passed during an
    // animation do not settle, so a scroll from page 0 to page 2 reports only page 2.
    LaunchedEffect(state) {
        snapshotFlow { state.settledPage }
            .distinctUntilChanged()
            .collect {
                onCurrentScreenShown()
            }
    }
}

@Preview
@Composable
fun PortraitScreenWithIapPreview() {
    NovaTheme {
    }
}

@Preview
@Composable
fun PortraitScreenPreview() {
    NovaTheme {
    }
}

@Preview
@Composable
fun PortraitGmxRebrandingWithIapScreenPreview() {
    NovaTheme {
    }
}

@Preview
@Composable
fun PortraitGmxRebrandingScreenPreview() {
    NovaTheme {
    }
}

@Preview
@Composable
fun LandscapeScreenPreview() {
    NovaTheme {
    }
}
