/*
 * Renders the blocked-login step of security verification as one scrollable column: an error
 * illustration with a title and body picked by the login's security subtype, then a
 * change-password button below them. The caller supplies the column's height and both callbacks.
 * The preview takes that height from its own layout constraints and passes empty callbacks.
 */
package com.meltarix.portal.android.securityverification.ui.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.securityverification.R
import com.meltarix.portal.android.securityverification.type.SecuritySubtype
import com.meltarix.portal.android.securityverification.ui.model.VerificationProcessState

@Composable
fun BlockLoginStepScreen(
    height: Dp,
    started: VerificationProcessState.Started,
    onCancel: () -> Unit,
    onChangePassword: () -> Unit,
) {
    // Height is set before verticalScroll, so the visible area is capped at the caller's height
    // and content taller than that scrolls inside it.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .height(height)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ContentSpacer(42.dp)
        IllustrationAndContent(
            painter = painterResource(id = R.drawable.account_error),
            title = when (started.securitySubtype) {
                SecuritySubtype.SUSPICIOUS_LOGIN -> stringResource(id = R.string.title_blocked)
                SecuritySubtype.UNVERIFIED_LOGIN -> stringResource(id = R.string.title_unverified_login_blocked)
            },
            description = when (started.securitySubtype) {
                // The brand's user-visible name fills the body string's format argument.
                SecuritySubtype.SUSPICIOUS_LOGIN -> stringResource(
                    id = R.string.body_blocked,
                    started.brand.userVisibleStr,
                )
                SecuritySubtype.UNVERIFIED_LOGIN -> stringResource(
                    id = R.string.body_unverified_login_blocked,
                    started.brand.userVisibleStr,
                )
            }
        )
        // Pushes the buttons to the bottom of the screen
        Spacer(modifier = Modifier.weight(1f))
        ContentSpacer()
        // The subtype and both callbacks are passed on as they are; this screen never calls
        // onCancel or onChangePassword itself.
        ChangePasswordButton(started.securitySubtype, onChangePassword, onCancel)
        ContentSpacer()
    }
}

@LightDarkPreview
@Composable
private fun BlockLoginStepScreenPreview(
    @PreviewParameter(VerificationUIPreviewParameters::class)
    started: VerificationProcessState.Started,
) {
    LooksTheme {
        Surface {
            BoxWithConstraints {
                // BoxWithConstraints supplies its maximum height as the screen height, and the
                // empty lambdas do nothing when called.
                BlockLoginStepScreen(this.maxHeight, started, {}, {})
            }
        }
    }
}
