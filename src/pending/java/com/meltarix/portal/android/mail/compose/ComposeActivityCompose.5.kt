package com.meltarix.portal.android.mail.compose

import android.annotation.SuppressLint
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.transition.AutoTransition
import androidx.transition.TransitionSet
import com.google.android.material.switchmaterial.SwitchMaterial
import com.meltarix.android.pgp.decrypt.DecryptMailTaskFragment
import com.meltarix.android.pgp.keychain.PrivateKeyPasswordHandler
import com.meltarix.android.pgp.view.dialogs.AskForAttachmentDownloadDialogFragment
import com.meltarix.android.pgp.view.dialogs.OnEncryptionTaskListener
import com.meltarix.android.pgp.view.dialogs.PublicKeysImportDialogFragment
import com.meltarix.android.pgp.view.dialogs.RemoveRecipientDialogFragment
import com.meltarix.portal.android.chips.RecipientEditTextView
import com.meltarix.portal.android.mail.compose.attachment.AttachmentIntentHelper
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.ui.AttachmentsBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.ComposeAttachmentsView
import com.meltarix.portal.android.mail.compose.ui.ComposeBanner
import com.meltarix.portal.android.mail.compose.ui.ComposeRecipientEditTextTextWatcher
import com.meltarix.portal.android.mail.compose.ui.CustomNestedScrollView
import com.meltarix.portal.android.mail.compose.ui.OnAttachmentDeleted
import com.meltarix.portal.android.mail.compose.ui.OverflowMenuBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.RecipientEditTextCallback
import com.meltarix.portal.android.mail.compose.ui.RichHtmlEditor
import com.meltarix.portal.android.mail.compose.ui.RichTextEditingPanel
import com.meltarix.portal.android.mail.compose.ui.dialog.AskForAccountChangeDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.ChooseEmailAddressDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogFragment
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogPreferences
import com.meltarix.portal.android.mail.compose.util.ComposeAndroidPermissions
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.android.mail.emig.DomainRepo
import com.meltarix.portal.android.mail.mailutils.lazyBindView
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncModuleAdapter
import com.meltarix.portal.android.mail.tracking.Tracker

@Suppress("StringLiteralDuplication")
@SuppressLint("InflateParams")
class ComposeActivityCompose :
    AppCompatActivity(),
    RecipientEditTextCallback,
    ChooseEmailAddressDialog.AddressChosenInterface,
    AttachmentsBottomSheetDialogListener,
    OnAttachmentDeleted,
    DeleteDraftDialogFragment.Listener,
    AskForAccountChangeDialog.AskForAccountChangeResult,
    OverflowMenuBottomSheetDialogListener,
    RemoveRecipientDialogFragment.Listener,
    PublicKeysImportDialogFragment.Listener,
    PrivateKeyPasswordHandler,
    OnEncryptionTaskListener,
    DecryptMailTaskFragment.Listener,
    AskForAttachmentDownloadDialogFragment.Listener {

    internal lateinit var outboxSyncModuleAdapter: OutboxSyncModuleAdapter

    internal lateinit var addressParser: AddressParser

    internal lateinit var attachmentIntentHelper: AttachmentIntentHelper

    internal lateinit var domainRepo: DomainRepo

    internal lateinit var composePermissions: ComposeAndroidPermissions

    internal lateinit var tracker: Tracker

    lateinit var deleteDraftDialogPreferences: DeleteDraftDialogPreferences

    /**
     * These bindings resolve their view on first access, so none of them may be read before the
     * content view is set.
     */
    private val rootConstraintLayout: ConstraintLayout by lazyBindView(R.id.messageComposeRoot)
    private val quotaExceededAttachmentsView: ComposeView by lazyBindView(R.id.composeBannerQuotaAttachments)
    private val quotaExceededMailboxView: ComposeView by lazyBindView(R.id.composeBannerQuotaMailbox)
    private val emigView: ComposeBanner by lazyBindView(R.id.composeBannerEmiG)
    private val fromSpinner: Spinner by lazyBindView(R.id.composeSpinnerFrom)
    private val carbonCopyGroup: Group by lazyBindView(R.id.carbonCopyAddressGroup)
    private val expandCcBccImageButton: ImageButton by lazyBindView(R.id.composeImageViewExpandCcBcc)
    private val toggleRichTextPanel: ImageButton by lazyBindView(R.id.toggleRichTextPanel)
    private val priorityImageView by lazyBindView<ImageView>(R.id.priorityImageView)
    private val bodyFrame: FrameLayout by lazyBindView(R.id.bodyFrame)
    private val toEditText: RecipientEditTextView by lazyBindView(R.id.composeEditTextViewTo)
    private val ccEditText: RecipientEditTextView by lazyBindView(R.id.composeRecipientEditTextViewCc)
    private val bccEditText: RecipientEditTextView by lazyBindView(R.id.composeRecipientEditTextViewBcc)
    private val subjectEditText: EditText by lazyBindView(R.id.subjectEditText)
    private val encryptionSwitch: SwitchMaterial by lazyBindView(R.id.composePgpSwitch)
    private val composeScrollView: CustomNestedScrollView by lazyBindView(R.id.message_compose_root_scrollview)
    private val addRecipientToButton: ImageButton by lazyBindView(R.id.composeAddImageButtonTo)
    private val addRecipientCcButton: ImageButton by lazyBindView(R.id.composeAddImageButtonCc)
    private val addRecipientBccButton: ImageButton by lazyBindView(R.id.composeAddImageButtonBcc)

    override lateinit var composeModulePlugin: ComposeModule.ComposeModulePlugin

    /**
     * The account id is read from the current mail data on each call rather than cached.
     */
    override fun getAccountId() = viewModel.getMailData().accountId

    /**
     * The editor is kept behind an explicit Lazy so callers can check whether it was ever created
     * before touching it; the view is looked up on first access, so that must happen after the
     * layout is set.
     */
    private val bodyEditorLazy = lazy { findViewById<RichHtmlEditor>(R.id.richEditText) }
    val bodyEditor: RichHtmlEditor by bodyEditorLazy
    private val composeRichTextPanelLazy = lazy { findViewById<RichTextEditingPanel>(R.id.richTextEditingPanel) }
    private val composeRichTextPanel: RichTextEditingPanel by composeRichTextPanelLazy

    /**
     * The attachments view is built on first use, and since it takes the activity itself it must
     * not be touched before the activity is ready to host views.
     */
    private val composeAttachmentsViewLazy = lazy { ComposeAttachmentsView(this) }
    private val composeAttachmentsView: ComposeAttachmentsView by composeAttachmentsViewLazy

    /**
     * Each watcher wraps one recipient field; the Lazy handle is kept so teardown code can tell
     * whether the watcher exists without creating it.
     */
    private val toEditTextTextWatcherLazy = lazy { ComposeRecipientEditTextTextWatcher(toEditText) }
    private val toEditTextTextWatcher by toEditTextTextWatcherLazy
    private val ccEditTextTextWatcherLazy = lazy { ComposeRecipientEditTextTextWatcher(ccEditText) }
    private val ccEditTextTextWatcher by ccEditTextTextWatcherLazy
    private val bccEditTextTextWatcherLazy = lazy { ComposeRecipientEditTextTextWatcher(bccEditText) }
    private val bccEditTextTextWatcher by bccEditTextTextWatcherLazy

    // Rewrites the field with the observed addresses unless it already shows them; the watcher is paused meanwhile.
    private fun getAddressObserverFor(
        editText: EditText,
        editTextTextWatcher: ComposeRecipientEditTextTextWatcher
    ) = Observer<String> { addresses ->
        if (addresses != editText.text.toString()) {
            // The watcher is switched off before the field is cleared and refilled, so the
            // programmatic edits are not reported back as user input and cannot trigger another
            // round of address updates.
            editTextTextWatcher.isEnabled = false
            // Clearing first means the appended addresses replace the old content instead of being
            // added after it.
            editText.setText(null)
            // An empty address string yields no parsed entries here, which leaves the field empty
            // after the clear above.
            addressParser.parseUnencoded(addresses).forEach {
                editText.append(addressParser.parseToString(it))
            }
            // Re-enabling is deferred rather than done inline, so text events queued by the append
            // calls above still reach a disabled watcher.
            enableTextWatcherDelayed(editTextTextWatcher)
        }
    }

    /**
     * Outgoing animation is short (100 ms) while the incoming one below runs 300 ms, so views
     * collapse quickly and expand more slowly.
     */
    private val outTransitionLazy = lazy {
        AutoTransition().apply {
            duration = 100
        }
    }
    private val outTransition by outTransitionLazy

    private val inTransitionLazy = lazy {
        AutoTransition().apply {
            duration = 300
        }
    }
    private val inTransition: TransitionSet by inTransitionLazy

    /**
     * The adapter reads the sending identities from the view model once, on first access, so the
     * mail data must be loaded before the spinner is first bound.
     */
    private val fromViewSpinnerAdapterLazy = lazy {
        ArrayAdapter(
            this,
            R.layout.compose_message_from_spinner_item,
            viewModel.getMailData().fromIdentities
        ).apply {
            setDropDownViewResource(R.layout.compose_message_from_spinner_item_dropdown)
        }
    }
    private val fromViewSpinnerAdapter: ArrayAdapter<ComposeIdentity> by fromViewSpinnerAdapterLazy
}
