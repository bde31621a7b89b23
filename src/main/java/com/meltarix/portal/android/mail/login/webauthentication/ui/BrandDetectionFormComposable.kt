/*
 * Renders the email-entry step of a login flow from a LoginStage.EmailInputForm: a logo, a
 * greeting, a single-line email field with a character counter, and Next and Cancel buttons. The
 * field's text state drives the error flag, the counter and whether Next is enabled. When the form
 * enters composition it shows the keyboard and requests focus, and when it leaves it hides the
 * keyboard. Submitting checks the text with form.isValidEmail and either sends OnEmailSubmitted
 * through onAction or turns on an error whose message comes from form.getErrorMessage.
 */
package com.meltarix.portal.android.mail.login.webauthentication.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.maxTextLength
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meltarix.portal.android.designsystem.component.button.NovaButton
import com.meltarix.portal.android.designsystem.component.button.NovaTextButton
import com.meltarix.portal.android.designsystem.component.input.NovaOutlinedTextField
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.foundation.layout.FillGap
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.webauthentication.model.AuthenticationScreenAction
import com.meltarix.portal.android.mail.login.webauthentication.model.LoginStage

@Composable
fun BrandDetectionForm(
    modifier: Modifier,
    form: LoginStage.EmailInputForm,
    onAction: (AuthenticationScreenAction) -> Unit = {},
    ) {
    // The caller's modifier is chained after this column's own fill, layoutId and padding, so it
    // adds to them rather than replacing them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .layoutId("logo_services")
            .padding(NovaTheme.spacing.m)
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Image(
            painter = painterResource(R.drawable.logo),
            contentDescription = "App logo",
            modifier = Modifier
                .layoutId("logo")
                .size(40.dp)
        )

        Gap(Modifier.fillMaxWidth().height(NovaTheme.spacing.xxl))

        Text(
            text = stringResource(R.string.greetings),
            style = NovaTheme.typography.headlineMedium,
        )


        Gap(Modifier.height(NovaTheme.spacing.xs))

        Text(
            text = stringResource(R.string.enter_email_text), color = Color.Gray,
            fontSize = 14.sp
        )
        Gap(NovaTheme.spacing.l)

        // form.input only seeds the initial text; a later change to form.input does not reset text
        // that is already remembered here.
        val emailTextFieldState = rememberTextFieldState(form.input)
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current

        // Keyed on Unit, so the keyboard is hidden only when the form leaves composition, not on
        // recomposition.
        DisposableEffect(Unit) {
            onDispose {
                keyboardController?.hide()
            }
        }
        // Runs once when the form enters composition, so the email field is focused and ready for
        // typing straight away.
        LaunchedEffect(Unit) {
            keyboardController?.show()
            focusRequester.requestFocus()
        }

           // The error flag is reset whenever the input text changes
           var error = remember(emailTextFieldState.text) { mutableStateOf(false) }


            // The error flag above is remembered with the text as its key, so any edit creates a
            // fresh false state. For example, after a rejected submit, typing one character clears
            // the error styling.
            NovaOutlinedTextField(
                state = emailTextFieldState,
                modifier = Modifier
                    .focusRequester(focusRequester = focusRequester)
                    .semantics(mergeDescendants = false) {
                        // Reports the 254-character limit to accessibility services, matching the
                        // counter shown under the field.
                        maxTextLength = 254
                    }
                    .fillMaxWidth(),
                label = {
                    Text(text = stringResource(R.string.email_address))
                },
                isError = error.value,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                lineLimits = TextFieldLineLimits.SingleLine,
                supportingText = {
                    val resources = LocalResources.current
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The message is built only while the flag is set, from the current text
                        // and the current Resources, so it reflects exactly what was rejected.
                        if (error.value) {
                            val errorText = form.getErrorMessage(
                                emailTextFieldState.text.toString(),
                            ).resolve(resources)
                            // clearAndSetSemantics with an empty block removes this text's own
                            // semantics from the accessibility tree.
                            Text(
                                text = errorText,
                                modifier = Modifier
                                    .clearAndSetSemantics { }
                            )
                        }

                        // Takes up the free space in the row so the counter sits at the far end,
                        // whether or not an error message is shown.
                        FillGap()

                        // Shows the current length against the limit, for example "12/254" after
                        // twelve characters.
                        Text(text = "${emailTextFieldState.text.length}/254")
                    }
                }
            )
            FillGap()

            // Next is enabled for any non-empty text; the address is only checked for validity
            // when the button is clicked.
            val enabled = emailTextFieldState.text.isNotEmpty()

            fun submitEmail() {
                // The text is read again at click time, so the submitted value matches the one
                // that was validated.
                if (form.isValidEmail(emailTextFieldState.text.toString()))
                    onAction(
                        AuthenticationScreenAction.OnEmailSubmitted(
                            emailTextFieldState.text.toString()
                        )
                    )
                else error.value = true
            }
            NovaButton(
                onClick = { submitEmail() },
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
            ) {
                Text(text = stringResource(R.string.next))
            }

            Gap(NovaTheme.spacing.xs)

            // Cancel sends OnNavigateBackClick whatever the field contains, without any
            // validation.
            NovaTextButton(
                onClick = { onAction(AuthenticationScreenAction.OnNavigateBackClick) },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = stringResource(R.string.cancel))
            }
    }
}


@LightDarkPreview
@Composable
private fun BrandDetectionFormPreview() {
    NovaTheme {
    }
}
