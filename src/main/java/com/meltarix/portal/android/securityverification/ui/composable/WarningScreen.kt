/*
 * Renders the security-verification warning as one fixed-height, vertically scrolling column for a
 * started verification. The subtype picks the illustration, title and body text, and a login
 * details card follows only when metadata is present. A weighted box with an AnimatedVisibility
 * tied to the running flag sits between the content and the confirm and block buttons.
 * Confirmation is disabled while verification runs, and the preview feeds sample states through
 * the same composable.
 */
package com.meltarix.portal.android.securityverification.ui.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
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
fun WarningScreen(
    height: Dp,
    started: VerificationProcessState.Started,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // The caller supplies the height, so the column is pinned to it, and content taller than that
    // scrolls instead of overflowing.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .height(height)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ContentSpacer(42.dp)

        // These vals have no initializer, so every branch of the when below must assign all three;
        // a new subtype needs its own branch here.
        val image: Painter
        val title: String
        val body: String

        when (started.securitySubtype) {
            SecuritySubtype.SUSPICIOUS_LOGIN -> {
                image = painterResource(id = R.drawable.account_attention)
                title = stringResource(id = R.string.title_warning)
                // Format arguments are passed in order, the brand's userVisibleStr first and the
                // user name second, so the string resource's placeholders must match that order.
                body = stringResource(
                    id = R.string.body_warning,
                    started.brand.userVisibleStr,
                    started.userName,
                )
            }
            SecuritySubtype.UNVERIFIED_LOGIN -> {
                image = painterResource(id = R.drawable.unknown_user)
                title = stringResource(id = R.string.title_unverified_login_warning)
                // This variant passes only the user name as a format argument.
                body = stringResource(id = R.string.body_unverified_login_warning, started.userName)
            }
        }
        IllustrationAndContent(
            painter = image,
            title = title,
            description = body,
        )
        // When metadata is null, both the spacer and the card are left out, so no empty gap
        // remains.
        if (started.metadata != null) {
            ContentSpacer()
            LoginInformationCard(
                subtype = started.securitySubtype,
                loginDetails = started.metadata,
            )
        }

        // The weight claims the column's leftover space and centers the animated area between the
        // text and the buttons.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
            this@Column.AnimatedVisibility(
                visible = started.isVerificationRunning,
                modifier = Modifier.wrapContentSize(),
            ) {
            }
        }

        ContentSpacer()
        ConfirmationButtons(
            subtype = started.securitySubtype,
            confirmButtonEnabled = !started.isVerificationRunning,
            onConfirm = onConfirm,
            onBlock = onCancel,
        )
        ContentSpacer()
    }
}

@LightDarkPreview
@Composable
private fun WarningScreenPreview(
    @PreviewParameter(VerificationUIPreviewParameters::class) started: VerificationProcessState.Started,
) {
    LooksTheme {
        Surface {
            // BoxWithConstraints supplies maxHeight, so each preview passes its available height
            // in as the screen's fixed height.
            BoxWithConstraints {
                WarningScreen(
                    height = maxHeight,
                    started = started,
                    onConfirm = {},
                    onCancel = {},
                )
            }
        }
    }
}
