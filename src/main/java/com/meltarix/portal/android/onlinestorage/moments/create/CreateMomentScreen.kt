/*
 * Builds the screen for creating a moment: a scaffold with a back button and a snackbar host that
 * crossfades between an onboarding page and an input form. CreateMomentScreen picks the page from
 * the feature flag and the state's onboarding flag, then passes down the caller's text field state
 * and callbacks. The form takes its enabled state from the validated input in CreateMoment.State,
 * while the typed text lives in the caller-owned TextFieldState. The create button, the keyboard
 * Done action, the onboarding start button and the checkbox each log an analytics event before
 * calling back, and each page reports its own screen view.
 */
package com.meltarix.portal.android.onlinestorage.moments.create

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.meltarix.portal.android.designsystem.component.appbar.NovaTopAppBar
import com.meltarix.portal.android.designsystem.component.badge.NovaBadge
import com.meltarix.portal.android.designsystem.component.badge.NovaBadgeType
import com.meltarix.portal.android.designsystem.component.button.NovaButton
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.component.graphics.NovaAnimatedIllustration
import com.meltarix.portal.android.designsystem.component.input.NovaOutlinedTextField
import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbarHost
import com.meltarix.portal.android.designsystem.component.toggle.NovaCheckbox
import com.meltarix.portal.android.designsystem.foundation.layout.FillGap
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.foundation.layout.NovaScaffold
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.ArrowLeft
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.AnalyticsEventBuilder
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsInteractionType
import com.meltarix.portal.android.mail.tracking2.model.ApplicationArea
import com.meltarix.portal.android.mail.tracking2.model.named
import com.meltarix.portal.android.mail.tracking2.util.toComponentResultState
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValue
import com.meltarix.portal.android.onlinestorage.moments.validation.isError
import com.meltarix.portal.android.onlinestorage.moments.validation.isInitial
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper
import com.meltarix.portal.apps.android.core.analytics.compose.AnalyticsContext
import com.meltarix.portal.apps.android.core.analytics.compose.TrackScreenViewEvent

/**
 * Input form page. The caller owns all data: the validated input arrives in state, the typed text
 * lives in inputTextFieldState, and creation happens only through onCreateMomentClick. The button
 * and the keyboard Done action are the two ways to trigger it, and each logs a different analytics
 * event.
 */
@Composable
@Suppress("LongMethod")
private fun CreateMomentContent(
    state: CreateMoment.State,
    inputTextFieldState: TextFieldState,
    onCreateMomentClick: () -> Unit,
    modifier: Modifier = Modifier,
    helper: AnalyticsHelper = AnalyticsContext.helper,
) {
    // The outer column scrolls so the field and button stay reachable when the keyboard or a small
    // screen leaves too little height.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The inner column pads for system bars and display cutouts itself, because the scaffold
        // is given zero content insets.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.systemBars.union(WindowInsets.displayCutout)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Gap(NovaTheme.spacing.l)

            // The illustration loops forever and has no content description, so accessibility
            // services skip it.
            NovaAnimatedIllustration(
                spec = LottieCompositionSpec.RawRes(R.raw.cloud_moments_polaroid),
                contentDescription = null,
                iterations = LottieConstants.IterateForever,
            )
            Gap(NovaTheme.spacing.s)
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = stringResource(R.string.cloud_create_moment_title),
                    style = NovaTheme.typography.headlineSmallEmphasized,
                )
                Gap(NovaTheme.spacing.xs)
                NovaBadge(
                    type = NovaBadgeType.LowEmphasis {
                        Text(stringResource(R.string.cloud_moment_badge))
                    },
                )
            }

            // The focus requester is remembered so the same instance survives recomposition and
            // stays attached to the text field below.
            val textFieldFocusRequester = remember { FocusRequester() }
            val keyboardController = LocalSoftwareKeyboardController.current

            // The input stays valid only while both checks hold. For example, an untouched field
            // is initial and disables the button, valid typed text enables it, and an error value
            // disables it again.
            val isError = state.input.isError()
            val isMomentButtonEnabled = !state.input.isInitial() && !isError

            // Hides the soft keyboard when this content leaves composition, for example when the
            // crossfade switches to onboarding or the screen closes.
            DisposableEffect(Unit) {
                onDispose { keyboardController?.hide() }
            }

            // Keyed on Unit, so focus is requested once when the form first enters composition,
            // which opens the field for typing right away.
            LaunchedEffect(Unit) {
                textFieldFocusRequester.requestFocus()
            }

            Gap(NovaTheme.spacing.l)
            NovaOutlinedTextField(
                state = inputTextFieldState,
                modifier = Modifier
                    .focusRequester(textFieldFocusRequester)
                    .fillMaxWidth()
                    .padding(horizontal = NovaTheme.spacing.m),
                label = { Text(stringResource(R.string.cloud_create_moment_input_label)) },
                placeholder = { Text(stringResource(R.string.cloud_create_moment_input_placeholder)) },
                supportingText = {
                    Row(verticalAlignment = Alignment.Top) {
                        // This branch casts state.input to TextFieldValue.Error, so it depends on
                        // isError() being true only for that subtype.
                        if (isError) {
                            Text((state.input as TextFieldValue.Error).error.text)
                        } else {
                            Text("")
                        }
                        // FillGap takes the free width, which pushes the counter to the trailing
                        // edge whether or not an error message is shown.
                        FillGap()
                        // Character counter against the 250 character limit
                        Text(
                            text = "${state.input.text.length}/250",
                        )
                    }
                },
                isError = isError,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActionHandler = remember(
                    isMomentButtonEnabled,
                    helper,
                    keyboardController,
                    onCreateMomentClick,
                ) {
                    // The remember keys include isMomentButtonEnabled because the handler captures
                    // that flag. Without the key, the Done action would keep acting on the value
                    // from first composition.
                    KeyboardActionHandler {
                        // Done does nothing while the input is initial or invalid, matching the
                        // disabled button.
                        if (isMomentButtonEnabled) {
                            helper.analytics.logEvent(
                                createMomentsEnterEvent(),
                            )
                            // The keyboard is hidden before the callback so it is not left open
                            // after creation is triggered from the keyboard.
                            keyboardController?.hide()
                            onCreateMomentClick()
                        }
                    }
                },
                lineLimits = TextFieldLineLimits.SingleLine,
            )
            // The button path logs the creation event instead of the enter event, so analytics can
            // tell the two triggers apart. It does not hide the keyboard itself.
            NovaButton(
                onClick = remember(helper, onCreateMomentClick) {
                    {
                        helper.analytics.logEvent(createMomentsCreationEvent())
                        onCreateMomentClick()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = NovaTheme.spacing.m)
                    .padding(bottom = NovaTheme.spacing.m),
                enabled = isMomentButtonEnabled,
                content = { Text(stringResource(R.string.cloud_create_moment_button)) },
            )
            // A spacer as tall as the keyboard at the end of the inner column lets the scroll
            // bring the button above the keyboard.
            Gap(
                Modifier.windowInsetsBottomHeight(
                    WindowInsets.ime,
                ),
            )
        }
        // Adds space equal to the bottom system bar height after the inner column.
        Gap(
            Modifier.windowInsetsBottomHeight(
                WindowInsets.systemBars,
            ),
        )
    }
    // Reports the view under the moments content flow name each time this page is composed into
    // the crossfade.
    TrackScreenViewEvent(
        area = ApplicationArea.CLOUD,
        flow = named(CreateMomentAnalyticsHelper.MomentsContentName),
    )
}

/**
 * Builds the analytics event for triggering creation from the keyboard Done action: a tap at the
 * enter component path in the cloud area.
 */
private fun createMomentsEnterEvent() = AnalyticsEventBuilder().apply {
    userActionEvent(ApplicationArea.CLOUD, CreateMomentAnalyticsHelper.MomentsContentName) {
        userInteraction(CreateMomentAnalyticsHelper.MomentsEnterComponentPath) {
            attributes(AnalyticsInteractionType.Tap)
        }
    }
}.build()

/**
 * Builds the event for the create button: the same shape as the enter event, but at the creation
 * component path.
 */
private fun createMomentsCreationEvent() = AnalyticsEventBuilder().apply {
    userActionEvent(ApplicationArea.CLOUD, CreateMomentAnalyticsHelper.MomentsContentName) {
        userInteraction(CreateMomentAnalyticsHelper.MomentsCreationComponentPath) {
            attributes(AnalyticsInteractionType.Tap)
        }
    }
}.build()

/**
 * Builds the event for the onboarding start button, filed under the onboarding content name.
 */
private fun createMomentsOnboardingStartEvent() = AnalyticsEventBuilder().apply {
    userActionEvent(ApplicationArea.CLOUD, CreateMomentAnalyticsHelper.MomentsOnboardingContentName) {
        userInteraction(CreateMomentAnalyticsHelper.MomentsOnboardingStartComponentPath) {
            attributes(AnalyticsInteractionType.Tap)
        }
    }
}.build()

/**
 * Builds the checkbox event. It adds a component state converted from checked, so each log records
 * the value after the toggle.
 */
private fun createMomentsOnboardingCheckboxEvent(checked: Boolean) = AnalyticsEventBuilder().apply {
    userActionEvent(ApplicationArea.CLOUD, CreateMomentAnalyticsHelper.MomentsContentName) {
        userInteraction(CreateMomentAnalyticsHelper.MomentsOnboardingCheckboxComponentPath) {
            attributes(AnalyticsInteractionType.Tap)
            component {
                state(checked.toComponentResultState())
            }
        }
    }
}.build()

/**
 * The preview renders the form with a default State and an empty TextFieldState. The button and
 * Done action do nothing because the callback is empty.
 */
@Preview
@Composable
private fun CreateMomentPreview() {
    NovaTheme(brand = LocalNovaBrand.current) {
        CreateMomentContent(
            state = CreateMoment.State(),
            inputTextFieldState = TextFieldState(),
            onCreateMomentClick = {},
        )
    }
}

/**
 * Public entry point. It gets all state and callbacks from the caller and keeps only the
 * onboarding checkbox value locally. setOnboardingComplete receives that checkbox value when the
 * start button is tapped.
 */
@Suppress("LongParameterList")
@Composable
fun CreateMomentScreen(
    state: CreateMoment.State,
    snackbarHostState: SnackbarHostState,
    inputTextFieldState: TextFieldState,
    momentsFeatureEnabled: Boolean,
    onCreateMomentClick: () -> Unit,
    setOnboardingComplete: (onlyCheck: Boolean) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // contentWindowInsets is zero, so innerPadding covers only the top bar. Each page applies
    // system bar and cutout insets itself.
    NovaScaffold(
        topBar = {
            NovaTopAppBar(
                title = {},
                navigationIcon = {
                    val backText = stringResource(R.string.cloud_navigate_back)
                    TooltipBox(
                        positionProvider = TooltipDefaults.rememberTooltipPositionProvider(
                            TooltipAnchorPosition.Below,
                        ),
                        tooltip = { PlainTooltip { Text(backText) } },
                        state = rememberTooltipState(),
                    ) {
                        // The back button calls onBackClick directly and logs no analytics.
                        // backText serves as both the tooltip and the icon's content description.
                        IconButton(onClick = onBackClick) {
                            NovaIcon(
                                NovaIcons.Outlined.ArrowLeft,
                                backText,
                            )
                        }
                    }
                },
            )
        },
        snackbarHost = {
            NovaSnackbarHost(
                state = snackbarHostState,
                snackbar = { Snackbar(it) },
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        Crossfade(
            targetState = momentsFeatureEnabled && state.shouldShowOnboarding,
        ) { showOnboarding ->
            if (showOnboarding) {
                // The checkbox value is remembered inside the onboarding branch of the crossfade,
                // so it starts at false whenever that branch enters composition again. The lambda
                // below reads it at tap time, so the callback gets the current value.
                var onlyCheck by remember { mutableStateOf(false) }
                // Onboarding is shown only when both the feature flag and
                // state.shouldShowOnboarding are true. With the flag false, the form is shown
                // whatever the state says.
                CreateMomentOnboardingContent(
                    onlyCheck = onlyCheck,
                    setOnlyCheck = { onlyCheck = it },
                    setOnboardingComplete = { setOnboardingComplete(onlyCheck) },
                    modifier = modifier
                        .padding(innerPadding)
                        .consumeWindowInsets(innerPadding),
                )
            } else {
                // consumeWindowInsets marks the scaffold padding as already applied, so the inset
                // padding inside the content does not add the top bar area a second time.
                CreateMomentContent(
                    state = state,
                    inputTextFieldState = inputTextFieldState,
                    onCreateMomentClick = onCreateMomentClick,
                    modifier = modifier
                        .padding(innerPadding)
                        .consumeWindowInsets(innerPadding),
                )
            }
        }
    }
}

/**
 * Onboarding page. It holds no state of its own: the checkbox value comes in as onlyCheck, changes
 * go out through setOnlyCheck, and the start button finishes onboarding through
 * setOnboardingComplete.
 */
@Composable
@Suppress("LongMethod")
private fun CreateMomentOnboardingContent(
    onlyCheck: Boolean,
    setOnlyCheck: (Boolean) -> Unit,
    setOnboardingComplete: () -> Unit,
    modifier: Modifier = Modifier,
    helper: AnalyticsHelper = AnalyticsContext.helper,
) {
    // The bottom bar holds the start button and the checkbox row, so they stay fixed while the
    // explanation above scrolls.
    NovaScaffold(
        bottomBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = NovaTheme.spacing.m)
                    .background(NovaTheme.colorScheme.surface),
                verticalArrangement = Arrangement.spacedBy(NovaTheme.spacing.s),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The start event is logged first, then setOnboardingComplete is called. The
                // caller's callback then reads the checkbox value.
                NovaButton(
                    onClick = remember(helper, setOnboardingComplete) {
                        {
                            helper.analytics.logEvent(createMomentsOnboardingStartEvent())
                            setOnboardingComplete()
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    content = { Text(stringResource(R.string.cloud_onboarding_moment_button)) },
                )
                // The whole row is selectable with a checkbox role, so tapping the label toggles
                // the value as the checkbox does. Clipping to the medium shape bounds the touch
                // ripple.
                Row(
                    modifier = Modifier
                        .clip(NovaTheme.shapes.medium)
                        .selectable(
                            selected = onlyCheck,
                            onClick = remember(onlyCheck, setOnlyCheck, helper) {
                                {
                                    // The row handler computes the new value from onlyCheck, which
                                    // is why onlyCheck is a remember key. Without it, repeated
                                    // taps would keep flipping a stale value.
                                    val newValue = !onlyCheck
                                    setOnlyCheck(newValue)
                                    helper.analytics.logEvent(createMomentsOnboardingCheckboxEvent(newValue))
                                }
                            },
                            role = Role.Checkbox,
                        )
                        .padding(NovaTheme.spacing.s),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(NovaTheme.spacing.s),
                ) {
                    // The checkbox gets the new value from its own callback, so its handler does
                    // not depend on onlyCheck. Like the row, it updates the value and then logs
                    // the event.
                    NovaCheckbox(
                        checked = onlyCheck,
                        onCheckedChange = remember(setOnlyCheck, helper) {
                            { checked: Boolean ->
                                setOnlyCheck(checked)
                                helper.analytics.logEvent(createMomentsOnboardingCheckboxEvent(checked))
                            }
                        },
                    )
                    Text(
                        text = stringResource(R.string.cloud_onboarding_moment_checkbox),
                        style = NovaTheme.typography.labelMedium,
                    )
                }
                // Adds bottom system bar height below the controls, since the scaffold applies no
                // insets of its own.
                Gap(Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
            }
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Cutout and system bar padding are applied here because this scaffold is also given
            // zero content insets.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.systemBars.union(WindowInsets.displayCutout)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = NovaTheme.spacing.m),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The explanation animation loops forever and is marked decorative with a null
                    // content description.
                    NovaAnimatedIllustration(
                        spec = LottieCompositionSpec.RawRes(R.raw.cloud_moments_explanation),
                        contentDescription = null,
                        modifier = Modifier.padding(top = NovaTheme.spacing.l),
                        iterations = LottieConstants.IterateForever,
                    )
                    Text(
                        text = stringResource(R.string.cloud_onboarding_moment_title),
                        style = NovaTheme.typography.headlineSmallEmphasized,
                        textAlign = TextAlign.Center,
                    )

                    Gap(NovaTheme.spacing.m)
                    // The explanation is split across three string resources, shown as separate
                    // centered paragraphs with small gaps between them.
                    Text(
                        text = stringResource(R.string.cloud_onboarding_moment_message_part1),
                        color = NovaTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                    )

                    Gap(NovaTheme.spacing.xs)
                    Text(
                        text = stringResource(R.string.cloud_onboarding_moment_message_part2),
                        color = NovaTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                    )

                    Gap(NovaTheme.spacing.xs)
                    Text(
                        text = stringResource(R.string.cloud_onboarding_moment_message_part3),
                        color = NovaTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                    )

                    Gap(NovaTheme.spacing.m)
                }
            }
        }
    }
    // Reports the view under the onboarding flow name, separate from the form's flow, so the two
    // pages are counted apart.
    TrackScreenViewEvent(
        area = ApplicationArea.CLOUD,
        flow = named(CreateMomentAnalyticsHelper.MomentsOnboardingContentName),
    )
}
