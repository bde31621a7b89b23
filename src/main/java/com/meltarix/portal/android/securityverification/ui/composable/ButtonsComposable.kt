/*
 * Builds the full-width action buttons for the security verification screen, picking each label
 * from the SecuritySubtype with a when that lists both values and has no else branch. A new
 * subtype therefore has to be handled in every one of these label choices. The composables keep no
 * state; callers supply the click lambdas. ChangePasswordButton and ConfirmationButtons emit
 * sibling buttons with no container of their own, so the caller's layout arranges them, as the
 * previews do with a Column.
 */
package com.meltarix.portal.android.securityverification.ui.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksButton
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.securityverification.R
import com.meltarix.portal.android.securityverification.type.SecuritySubtype

@Composable
fun GoToInboxButton(
    subtype: SecuritySubtype,
    onClick: () -> Unit,
) {
    // Only the suspicious-login label is shown as the resource stores it; every other label in
    // this file is uppercased.
    val text = when (subtype) {
        SecuritySubtype.SUSPICIOUS_LOGIN -> stringResource(id = R.string.go_to_mailbox)
        SecuritySubtype.UNVERIFIED_LOGIN -> stringResource(id = R.string.button_unverified_login_confirmation_done).uppercase()
    }

    LooksButton(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick,
        content = { Text(text) },
    )
}

@Composable
@LightDarkPreview
private fun GoToInboxButtonPreview(@PreviewParameter(SecurityTypePreviewParameters::class) subtype: SecuritySubtype) {
    LooksTheme {
        Surface {
            // The empty lambda means clicks do nothing in the preview.
            GoToInboxButton(subtype, {})
        }
    }
}

@Composable
fun ChangePasswordButton(
    subtype: SecuritySubtype,
    onClick: () -> Unit,
    onUnverifiedClick: () -> Unit,
) {
    // The first button always renders; only its label depends on the subtype.
    LooksButton(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick,
        content = {
            val text = when (subtype) {
                SecuritySubtype.SUSPICIOUS_LOGIN -> stringResource(id = R.string.go_to_password_change).uppercase()
                SecuritySubtype.UNVERIFIED_LOGIN -> stringResource(id = R.string.button_unverified_login_change_password).uppercase()
            }

            Text(text)
        },
    )

    // Only UNVERIFIED_LOGIN adds a second button wired to onUnverifiedClick, so SUSPICIOUS_LOGIN
    // emits a single button and the caller's layout gets one child instead of two.
    if (subtype == SecuritySubtype.UNVERIFIED_LOGIN) {
        LooksButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onUnverifiedClick,
            content = { Text(stringResource(id = R.string.security_verification_unverified_login_unverify_button).uppercase()) },
        )
    }
}

@Composable
@LightDarkPreview
private fun ChangePasswordButtonPreview(@PreviewParameter(SecurityTypePreviewParameters::class) subtype: SecuritySubtype) {
    LooksTheme {
        Surface {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ChangePasswordButton(subtype, {}, {})
            }
        }
    }
}

@Composable
fun ConfirmationButtons(
    subtype: SecuritySubtype,
    confirmButtonEnabled: Boolean,
    onConfirm: () -> Unit,
    onBlock: () -> Unit,
) {
    // Both buttons read the same confirmButtonEnabled flag, so whenever confirming is disabled,
    // blocking is disabled too.
    LooksButton(
        modifier = Modifier.fillMaxWidth(),
        enabled = confirmButtonEnabled,
        onClick = onBlock,
        content = {
            val text = when (subtype) {
                SecuritySubtype.SUSPICIOUS_LOGIN -> stringResource(id = R.string.block_login).uppercase()
                SecuritySubtype.UNVERIFIED_LOGIN -> stringResource(id = R.string.button_unverified_login_block).uppercase()
            }

            Text(text)
        },
    )

    // The second button calls onConfirm, with a label chosen per subtype in the same way as the
    // block button.
    LooksButton(
        modifier = Modifier.fillMaxWidth(),
        enabled = confirmButtonEnabled,
        onClick = onConfirm,
        content = {
            val text = when (subtype) {
                SecuritySubtype.SUSPICIOUS_LOGIN -> stringResource(id = R.string.confirm_login).uppercase()
                SecuritySubtype.UNVERIFIED_LOGIN -> stringResource(id = R.string.button_unverified_login_confirm).uppercase()
            }

            Text(text)
        },
    )
}

@Composable
@LightDarkPreview
private fun ConfirmationButtonsPreview(@PreviewParameter(SecurityTypePreviewParameters::class) subtype: SecuritySubtype) {
    LooksTheme {
        Surface {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The flag is fixed to true, so the preview only ever shows both buttons enabled.
                ConfirmationButtons(
                    subtype = subtype,
                    confirmButtonEnabled = true,
                    onConfirm = {},
                    onBlock = {},
                )
            }
        }
    }
}
