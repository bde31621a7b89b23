/*
 * Renders the quota-exceeded dialogs of the compose flow, one for attachments and one for the
 * whole mailbox. Each public display function reads a QuotaExceededUiState and picks an upsell
 * variant, a plain variant, or nothing for HIDE. Both variants delegate to one private
 * QuotaExceededDialog, which lays out icon, title, description and a button row. The upsell
 * variant adds its extra button to that row through the content slot. onShown is called from the
 * composition body, not from an effect, so it runs on every recomposition while a dialog is
 * visible.
 */
package com.meltarix.portal.android.mail.compose.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.meltarix.portal.android.designsystem.component.button.NovaTextButton
import com.meltarix.portal.android.designsystem.component.button.ProvideButtonFeature
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.looksui.LooksBrand
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksTextButton
import com.meltarix.portal.android.looksui.preview.BrandPreviewParameter
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.mail.compose.QuotaExceededUiState
import com.meltarix.portal.android.mail.compose.R
import androidx.compose.ui.res.stringResource

/**
 * Shows the attachment-quota dialog. Unlike the mailbox variant, the description is not a
 * parameter: each branch resolves its own string, with upsell wording for SHOW_WITH_UPSELL and
 * plain wording for SHOW. The title default is resolved with stringResource, so it reads resources
 * of the calling composition.
 */
@Composable
fun AttachmentQuotaExceededDialogDisplay(
    state: State<QuotaExceededUiState>,
    title: String = stringResource(id = R.string.compose_dialog_quota_exceeded_attachment_title),
    onUpsellClick: () -> Unit,
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit,
    onShown: () -> Unit,
    wrapInNovaTheme: Boolean = false,
) {
    // Reading state.value here subscribes this composable to the State. Changing it recomposes the
    // function and switches or removes the dialog.
    when (state.value) {
        QuotaExceededUiState.SHOW_WITH_UPSELL -> {
            QuotaExceededDialogWithUpsell(
                title = title,
                description = stringResource(
                    id = R.string.compose_dialog_quota_exceeded_attachment_description_with_upsell
                ),
                onUpsellClick = onUpsellClick,
                onConfirmClick = onConfirmClick,
                onDismissClick = onDismissClick,
                wrapInNovaTheme = wrapInNovaTheme,
            )
            // This runs after the dialog is emitted, on each composition of this branch. A caller
            // that only wants one event must tolerate repeated calls.
            onShown()
        }

        QuotaExceededUiState.SHOW -> {
            // The plain variant receives neither onUpsellClick nor wrapInNovaTheme, so both are
            // ignored in the SHOW state.
            QuotaExceededDialogWithoutUpsell(
                title = title,
                description = stringResource(
                    id = R.string.compose_dialog_quota_exceeded_attachment_description_without_upsell
                ),
                onConfirmClick = onConfirmClick,
                onDismissClick = onDismissClick
            )
            onShown()
        }

        // HIDE emits no Dialog and skips onShown. A dialog shown on an earlier pass leaves the
        // composition and its window closes.
        QuotaExceededUiState.HIDE -> Unit
    }
}

/**
 * Dialog shown when the size limit of all mails in the mailbox has been reached.
 *
 * @param state The state of the dialog.
 * @param title The title of the dialog.
 * @param description The description of the dialog.
 * @param onUpsellClick The callback for when the upsell button is clicked.
 * @param onConfirmClick The callback for when the confirm button is clicked.
 * @param onDismissClick The callback for when the dismiss button is clicked.
 * @param onShown The callback for when the dialog is shown.
 * @param wrapInNovaTheme Whether to wrap the upsell button in the Nova theme or not.
 */
@Composable
fun MailboxQuotaExceededDialogDisplay(
    state: State<QuotaExceededUiState>,
    title: String = stringResource(id = R.string.compose_dialog_quota_exceeded_mailbox_title),
    description: String = stringResource(id = R.string.compose_dialog_quota_exceeded_mailbox_description),
    onUpsellClick: () -> Unit,
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit,
    onShown: () -> Unit,
    wrapInNovaTheme: Boolean = false,
) {
    // Both branches pass the same description, so only the button row differs between
    // SHOW_WITH_UPSELL and SHOW.
    when (state.value) {
        QuotaExceededUiState.SHOW_WITH_UPSELL -> {
            QuotaExceededDialogWithUpsell(
                title = title,
                description = description,
                onUpsellClick = onUpsellClick,
                onConfirmClick = onConfirmClick,
                onDismissClick = onDismissClick,
                wrapInNovaTheme = wrapInNovaTheme,
            )
            onShown()
        }

        QuotaExceededUiState.SHOW -> {
            QuotaExceededDialogWithoutUpsell(
                title = title,
                description = description,
                onConfirmClick = onConfirmClick,
                onDismissClick = onDismissClick
            )
            onShown()
        }

        QuotaExceededUiState.HIDE -> Unit
    }
}

/**
 * Builds the upsell variant by passing a slot to the shared dialog. The slot is composed in the
 * button row after Continue, so the upsell button sits to its right, preceded by a Gap of
 * NovaTheme.spacing.xs.
 */
@Composable
private fun QuotaExceededDialogWithUpsell(
    title: String,
    description: String,
    onUpsellClick: () -> Unit,
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit,
    wrapInNovaTheme: Boolean = false,
) {
    QuotaExceededDialog(
        title = title,
        description = description,
        onConfirmClick = onConfirmClick,
        onDismissClick = onDismissClick,
        content = {
            Gap(size = NovaTheme.spacing.xs)

            val upsellButton: @Composable () -> Unit = {
                NovaTextButton(onClick = onUpsellClick) {
                    Text("See all advantages")
                }
            }

            if (wrapInNovaTheme) {
                // With wrapInNovaTheme true, the button composes under NovaTheme and
                // ProvideButtonFeature(allowPremium = true). Otherwise it takes the theme already
                // around it, which is the LooksTheme set up in QuotaExceededDialog.
                NovaTheme {
                    ProvideButtonFeature(allowPremium = true) {
                        upsellButton()
                    }
                }
            } else {
                upsellButton()
            }
        }
    )
}

/**
 * Passes an empty slot, so the button row holds only the Continue button.
 */
@Composable
private fun QuotaExceededDialogWithoutUpsell(
    title: String,
    description: String,
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit,
) {
    QuotaExceededDialog(
        title = title,
        description = description,
        onConfirmClick = onConfirmClick,
        onDismissClick = onDismissClick,
        content = {}
    )
}

@Composable
private fun QuotaExceededDialog(
    title: String,
    description: String,
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The LooksTheme values read below (surface, textColorSecondary, h6, body2) resolve from this
    // wrapper, whatever theme the caller uses.
    LooksTheme {
        // Dismissal through the dialog window, such as back press or an outside tap, goes to
        // onDismissClick. The Continue button calls onConfirmClick instead, so callers can tell
        // the two apart.
        Dialog(
            onDismissRequest = onDismissClick
        ) {
            // widthIn narrows the offered width to 280–560dp, then fillMaxWidth takes 80% of that
            // maximum, kept within the range. With 400dp offered: 0.8 × 400 = 320dp. With 800dp
            // offered: max becomes 560, and 0.8 × 560 = 448dp. With 300dp offered: 240 is raised
            // to 280dp.
            Surface(
                modifier = Modifier
                    .widthIn(
                        min = 280.dp,
                        max = 560.dp
                    )
                    .fillMaxWidth(0.8f),
                shape = RoundedCornerShape(12.dp),
                color = LooksTheme.colors.surface,
                elevation = 8.dp
            ) {
                Column(
                    modifier = Modifier.padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Both dialog kinds use this same attachment drawable and content description.
                    Image(
                        painter = painterResource(id = R.drawable.compose_dialog_quota_exceeded_attachment_icon),
                        contentDescription = "Attachment Size limit crossed warning",
                        modifier = Modifier.wrapContentSize()
                    )

                    Spacer(Modifier.height(16.dp))

                    // The title is centred explicitly. The description below sets no textAlign, so
                    // its lines follow the style's default alignment while the Column centres the
                    // block.
                    Text(
                        text = title,
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.CenterHorizontally),
                        textAlign = TextAlign.Center,
                        style = LooksTheme.typography.h6
                    )

                    Spacer(Modifier.height(16.dp))

                    Text(
                        text = description,
                        modifier = Modifier.wrapContentSize(),
                        color = LooksTheme.colors.textColorSecondary,
                        style = LooksTheme.typography.body2
                    )

                    Spacer(Modifier.height(16.dp))

                    // align(End) overrides the Column's horizontal centring for this child only,
                    // pinning the buttons to the right edge inside the 24dp padding.
                    Row(
                        modifier = Modifier.align(Alignment.End),
                    ) {
                        LooksTextButton(onClick = onConfirmClick) {
                            Text("Continue")
                        }

                        // The caller-supplied slot is composed after Continue. It is empty for the
                        // plain variant and holds the gap and upsell button otherwise.
                        content()
                    }
                }
            }
        }
    }
}

/**
 * Picks the variant by brand: EUE gets the plain dialog and every other brand gets the upsell one.
 * The state is created fresh and never changed.
 */
@LightDarkPreview
@Composable
private fun AttachmentUpsellDialogPreview(
    @PreviewParameter(BrandPreviewParameter::class) brand: LooksBrand,
) {
    LooksTheme {
        if (brand != LooksBrand.EUE) {
            val state = mutableStateOf(QuotaExceededUiState.SHOW_WITH_UPSELL)
            AttachmentQuotaExceededDialogDisplay(
                state = state,
                onUpsellClick = {},
                onConfirmClick = {},
                onDismissClick = {},
                onShown = {}
            )
        } else {
            val state = mutableStateOf(QuotaExceededUiState.SHOW)
            AttachmentQuotaExceededDialogDisplay(
                state = state,
                onUpsellClick = {},
                onConfirmClick = {},
                onDismissClick = {},
                onShown = {}
            )
        }
    }
}

/**
 * Same brand split as the attachment preview, but it relies on the default mailbox title and
 * description strings.
 */
@LightDarkPreview
@Composable
private fun MailboxUpsellDialogPreview(
    @PreviewParameter(BrandPreviewParameter::class) brand: LooksBrand,
) {
    LooksTheme {
        if (brand != LooksBrand.EUE) {
            val state = mutableStateOf(QuotaExceededUiState.SHOW_WITH_UPSELL)
            MailboxQuotaExceededDialogDisplay(
                state = state,
                onUpsellClick = {},
                onConfirmClick = {},
                onDismissClick = {},
                onShown = {}
            )
        } else {
            val state = mutableStateOf(QuotaExceededUiState.SHOW)
            MailboxQuotaExceededDialogDisplay(
                state = state,
                onUpsellClick = {},
                onConfirmClick = {},
                onDismissClick = {},
                onShown = {}
            )
        }
    }
}
