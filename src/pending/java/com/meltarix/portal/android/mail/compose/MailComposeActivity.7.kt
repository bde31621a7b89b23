package com.meltarix.portal.android.mail.compose

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.android.mail.commons.ui.FocusRejecterNestedScrollView
import com.meltarix.portal.android.mail.compose.data.ComposeIapEntryPoint
import com.meltarix.portal.android.mail.compose.ui.AttachmentsBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.OnAttachmentDeleted
import com.meltarix.portal.android.mail.compose.ui.OverflowMenuBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.RecipientEditTextCallback
import com.meltarix.portal.android.mail.compose.ui.dialog.AskForAccountChangeDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.AttachmentQuotaExceededDialogDisplay
import com.meltarix.portal.android.mail.compose.ui.dialog.ChooseEmailAddressDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogFragment
import com.meltarix.portal.android.mail.compose.ui.dialog.MailboxQuotaExceededDialogDisplay
import com.meltarix.portal.android.mail.maildrop.ui.dialogs.DialogAction
import com.meltarix.portal.android.mail.maildrop.ui.dialogs.MailDropDialog
import com.meltarix.portal.android.mail.maildrop.ui.dialogs.MailDropDialogState
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.types.MailSyncState
import com.meltarix.portal.android.ui.ColoredSnackbar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MailComposeActivity :
    AppCompatActivity(),
    RecipientEditTextCallback,
    ChooseEmailAddressDialog.AddressChosenInterface,
    AttachmentsBottomSheetDialogListener,
    OnAttachmentDeleted,
    DeleteDraftDialogFragment.Listener,
    AskForAccountChangeDialog.AskForAccountChangeResult,
    OverflowMenuBottomSheetDialogListener {
    private lateinit var viewModel: MailComposeViewModel

    private fun showDialogMailQuotaExceeded() {
        getQuotaExceededMailboxView().apply {
            // The composition is disposed only when the view tree's lifecycle is destroyed. It
            // therefore survives detach and reattach of this view while the activity lives.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collected with the lifecycle, so the flow is not observed while the activity is
                // below STARTED. The latest value is still held as state.
                val isPremiumLookAndFeel by
                    viewModel.premiumLookAndFeelFlow.collectAsStateWithLifecycle()
                MailboxQuotaExceededDialogDisplay(
                    quotaExceededStorageState = viewModel.quotaExceededMailStorageState,
                    onUpgradeClick = remember(this@MailComposeActivity) {
                        {
                            viewModel.onUpgradeClick(ComposeIapEntryPoint.STORAGE_FULL)
                        }
                    },
                    onOkClick = remember(this@MailComposeActivity) {
                        {
                            // Hiding comes before tracking, so the dialog is closed even if
                            // tracking throws.
                            viewModel.hideMailboxQuotaExceeded()
                            viewModel.trackQuotaUpsellDialog(Tracking2Event.Mail.Compose.taOkMailQuotaLimitReached)
                        }
                    },
                    onDismiss = remember(this@MailComposeActivity) {
                        {
                            viewModel.hideMailboxQuotaExceeded()
                            viewModel.trackQuotaUpsellDialog(Tracking2Event.Mail.Compose.dismissMailQuotaLimitReached)
                        }
                    },
                    onDialogDisplayed = remember(this@MailComposeActivity) {
                        {
                            // Fired by the dialog when it appears, which records each exposure
                            // once it is shown.
                            viewModel.trackQuotaUpsellDialog(Tracking2Event.Mail.Compose.exposeMailQuotaLimitReachedDialog)
                        }
                    },
                    isMailQuotaExceededDialogShown = isPremiumLookAndFeel,
                )
            }
        }
    }

    /**
     * A composable that renders the mail-drop dialog. The activity is passed explicitly so the
     * remembered callbacks are keyed on it and reach its view model.
     */
    @Composable
    private fun showMaildropDialogContent(
        mailDropDialogState: MailDropDialogState,
        activity: MailComposeActivity,
        premiumLookAndFeelState: State<Boolean>,
    ) {
        MailDropDialog(
            mailDropDialogState = mailDropDialogState,
            isMaildropDialogDisplayed = premiumLookAndFeelState.value,
            onDismiss = remember(activity) {
                {
                    activity.viewModel.dismissMailDropDialog()
                }
            },
            onSelected = remember(activity) {
                { dialogAction: DialogAction ->
                    activity.viewModel.dismissMailDropDialog()
                    // The dialog is dismissed before sending, so the chosen action is passed along
                    // with a fresh snapshot of the user's current input.
                    activity.viewModel.sendMail(activity.createUiUserInput(), dialogAction = dialogAction)
                }
            },
            modifier = Modifier.wrapContentSize(),
        )
    }

    /**
     * Mirrors the mailbox quota dialog, with the attachment-size entry point and its tracking
     * events.
     */
    private fun showDialogAttachmentQuotaExceeded() {
        getQuotaExceededAttachmentsView().apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val isPremiumLookAndFeel by viewModel.premiumLookAndFeelFlow.collectAsStateWithLifecycle()
                AttachmentQuotaExceededDialogDisplay(
                    quotaExceededStorageState = viewModel.quotaExceededAttachmentState,
                    onUpgradeClick = remember(this@MailComposeActivity) {
                        {
                            // The entry point tells the upgrade flow that it was opened from the
                            // attachment-size limit rather than the storage limit.
                            viewModel.onUpgradeClick(ComposeIapEntryPoint.ATTACHMENT_SIZE)
                        }
                    },
                    onOkClick = remember(this@MailComposeActivity) {
                        {
                            viewModel.hideAttachmentQuotaExceeded()
                            viewModel.trackQuotaUpsellDialog(Tracking2Event.Mail.Compose.tapOkMailAttachmentSizeLimitReached)
                        }
                    },
                    onDismiss = remember(this@MailComposeActivity) {
                        {
                            viewModel.hideAttachmentQuotaExceeded()
                            viewModel.trackQuotaUpsellDialog(Tracking2Event.Mail.Compose.dismissMailAttachmentSizeLimitReached)
                        }
                    },
                    onDialogDisplayed = remember(this@MailComposeActivity) {
                        {
                            viewModel
                                .trackQuotaUpsellDialog(Tracking2Event.Mail.Compose.exposeMailAttachmentSizeLimitReachedDialog)
                        }
                    },
                    isAttachmentQuotaExceededDialogShown = isPremiumLookAndFeel,
                )
            }
        }
    }

    /**
     * Collection runs only while the activity is at least STARTED and is cancelled on STOP, then
     * restarted on the next START. The returned Job lets a caller cancel the whole loop.
     */
    private fun listenForAnaResolutionEvents(): Job = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            listenForAnaResolutionEventsCollector()
        }
    }

    private fun handleMailSyncState(mailSyncState: MailSyncState) {
        val composeScrollView: FocusRejecterNestedScrollView = getComposeScrollView()
        val msgResource = when (mailSyncState) {
            MailSyncState.GENERIC_ERROR -> com.meltarix.portal.android.mail.compose.R.string
                .compose_draft_generic_error
            // A draft that is still syncing gets the same message as one that has not synced yet.
            MailSyncState.UNSYNCED, MailSyncState.SYNC_IN_PROGRESS -> com.meltarix.portal.android.mail.compose.R.string
                .compose_draft_not_synced_yet
            MailSyncState.MESSAGE_TOO_BIG -> com.meltarix.portal.android.mail.compose.R.string
                .compose_draft_message_too_big
            MailSyncState.QUOTA_EXCEEDED -> com.meltarix.portal.android.mail.compose.R.string
                .compose_draft_quota_exceeded
            MailSyncState.CONNECTION_ERROR -> com.meltarix.portal.android.mail.compose.R.string
                .compose_draft_network_error
            MailSyncState.ATTACHMENTS_LOST -> com.meltarix.portal.android.mail.compose.R.string
                .compose_draft_attachments_lost
            else -> return
        }
        // LENGTH_INDEFINITE keeps the message visible until it is dismissed or replaced, so a sync
        // problem is not lost after a timeout.
        ColoredSnackbar.make(composeScrollView, msgResource, Snackbar.LENGTH_INDEFINITE).show()
    }

}
