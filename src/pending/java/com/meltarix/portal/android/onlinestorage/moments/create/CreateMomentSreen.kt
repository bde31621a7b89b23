/*
 * Renders a form for creating a moment: an illustration, a title with a beta badge, a single-line
 * text field and a create button, all inside a scaffold with a back button and a snackbar host.
 * The caller owns both the editable text (inputFieldState) and the validated result (state.input).
 * The screen decides validity only from state.input and never checks the text itself. Submission
 * goes through onMomentCreateClick, reached from the button or from the keyboard's Done action,
 * and both paths depend on the same isValid check. Focus is requested on first composition, and
 * the keyboard is hidden when the content leaves composition.
 */
package com.meltarix.portal.android.onlinestorage.moments.create

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.component.appbar.NovaTopAppBar
import com.meltarix.portal.android.designsystem.component.badge.NovaBadge
import com.meltarix.portal.android.designsystem.component.badge.NovaBadgeType
import com.meltarix.portal.android.designsystem.component.button.NovaButton
import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbarHost
import com.meltarix.portal.android.designsystem.foundation.layout.FillGap
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.foundation.layout.NovaScaffold
import com.meltarix.portal.android.designsystem.illustration.NovaIllustrations
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.moments.ui.moments
import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValue
import com.meltarix.portal.android.onlinestorage.moments.validation.isError
import com.meltarix.portal.android.onlinestorage.moments.validation.isInitial

/**
 * Passes the back and create callbacks and the snackbar state into the scaffold, then hands the
 * scaffold padding down to the content.
 */
@Composable
fun CreateMomentScreen(
    state: CreateMomentState,
    snackbarState: SnackbarHostState,
    inputFieldState: TextFieldState,
    onMomentCreateClick: () -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The scaffold gets zero insets, so it adds no system-bar padding of its own. The content pads
    // itself for system bars, cutout and keyboard, and consumeWindowInsets(padding) stops the
    // inner inset modifiers from adding the scaffold padding a second time.
    NovaScaffold(
        topBar = {
            NovaTopAppBar(
                title = { Text(text = stringResource(id = R.string.cloud_create_moment_screen_title)) },
                navigationIcon = {
                    NovaBackButton(onClick = onBackPressed)
                }
            )
        },
        snackbarHost = {
            NovaSnackbarHost(snackbarState)
        },
        insets = WindowInsets(0, 0, 0, 0)
    ) { padding ->
        CreateMomentContent(
            state = state,
            modifier = modifier
                .padding(padding)
                .consumeWindowInsets(padding),
            onMomentCreateClick = onMomentCreateClick,
            inputFieldState = inputFieldState
        )
    }
}

@Composable
private fun CreateMomentContent(
    state: CreateMomentState,
    inputFieldState: TextFieldState,
    onMomentCreateClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The outer column scrolls, so when the keyboard gap below grows, the field and button can
    // still be scrolled into view rather than being clipped.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // union takes the larger inset on each side, so a cutout deeper than the status bar still
        // sets the top padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(
                    WindowInsets.systemBars
                        .union(WindowInsets.displayCutout)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Gap(NovaTheme.spacing.l)
            Image(
                painter = NovaIllustrations.Static.moments,
                contentDescription = null
            )
            Gap(NovaTheme.spacing.s)
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = stringResource(id = R.string.cloud_create_moment_title),
                    style = NovaTheme.typography.headlineSmallEmphasized
                )
                Gap(NovaTheme.spacing.xs)
                NovaBadge(
                    type = NovaBadgeType.LowEmphasis(
                        text = {
                            Text(
                                text = stringResource(id = R.string.cloud_create_moment_beta_badge),
                                style = NovaTheme.typography.labelMediumEmphasized
                            )
                        }
                    )
                )
            }

            // isValid needs a value that is neither initial nor an error, so an initial value
            // keeps submission disabled even though no error text is shown.
            val focusRequester = remember { FocusRequester() }
            val softWareKeyboardController = LocalSoftwareKeyboardController.current
            val isError = isError(state.input)
            val isValid = !isInitial(state.input) && !isError

            // Keyed on Unit, so onDispose runs once, when this content leaves composition, and
            // hides any keyboard the auto-focus opened. The controller can be null, hence the safe
            // call.
            DisposableEffect(Unit) {
                onDispose { softWareKeyboardController?.hide() }
            }

            // Runs once after the first composition, when focusRequester is already attached to
            // the text field through its modifier.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }

            Gap(NovaTheme.spacing.l)
            OutlinedTextField(
                state = inputFieldState,
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .fillMaxWidth()
                    .padding(horizontal = NovaTheme.spacing.m),
                label = { Text(text = stringResource(id = R.string.cloud_create_moment_input_label)) },
                placeholder = { Text(text = stringResource(id = R.string.cloud_create_moment_input_placeholder)) },
                supportingText = {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // When isError holds, the message comes from state.input cast to
                        // TextFieldValue.Error, so isError must be true only for that case.
                        if (isError) {
                            Text(text = (state.input as TextFieldValue.Error).error.text)
                        } else {
                            Text(text = "")
                        }
                        FillGap()
                        // The counter reads state.input.text, not inputFieldState, so it changes
                        // only after the caller pushes new text into state; for example, a
                        // 12-character value shows 12/250.
                        Text(text = "${state.input.text.length}/250")
                    }
                },
                isError = isError,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                onKeyboardAction = KeyboardActionHandler {
                    // The Done key repeats the button's isValid gate. When the input is invalid,
                    // nothing happens and the keyboard stays open. When it is valid, the keyboard
                    // is hidden before the callback runs.
                    if (isValid) {
                        softWareKeyboardController?.hide()
                        onMomentCreateClick()
                    }
                },
                lineLimits = TextFieldLineLimits.SingleLine,
                colors = OutlinedTextFieldDefaults.colors()
            )
            // Disabled under the same isValid condition, and it calls onMomentCreateClick directly
            // without hiding the keyboard first.
            NovaButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = NovaTheme.spacing.m)
                    .padding(bottom = NovaTheme.spacing.m),
                onClick = onMomentCreateClick,
                enabled = isValid
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(text = stringResource(id = R.string.cloud_create_moment_button_label))
                }
            }
            // Grows to the keyboard height while the keyboard is open, lengthening the scrollable
            // content so the button can be scrolled above the keyboard.
            Gap(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.ime))
        }
        // Adds the bottom system-bar height after the inner column, at the end of the scrolling
        // content.
        Gap(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
    }
}

/**
 * Wraps its content in NovaTheme using the brand read from LocalNovaBrand.
 */
@Preview
@Composable
private fun CreateMomentPreview() {
    NovaTheme(LocalNovaBrand.current) {
    }
}
