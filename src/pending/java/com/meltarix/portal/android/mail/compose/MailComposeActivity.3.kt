package com.meltarix.portal.android.mail.compose

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.webkit.WebSettings
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.postDelayed
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.appbar.MaterialToolbar
import com.meltarix.portal.android.chips.RecipientEditTextView
import com.meltarix.portal.android.mail.commons.ui.FocusRejecterNestedScrollView
import com.meltarix.portal.android.mail.commons.util.extension.dpToPx
import com.meltarix.portal.android.mail.compose.helper.MailToHelper
import com.meltarix.portal.android.mail.compose.helper.RecipientQueryExtender
import com.meltarix.portal.android.mail.compose.ui.AttachmentsBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.ComposeAttachmentsView
import com.meltarix.portal.android.mail.compose.ui.ComposeBanner
import com.meltarix.portal.android.mail.compose.ui.ComposeRecipientEditTextTextWatcher
import com.meltarix.portal.android.mail.compose.ui.OnAttachmentDeleted
import com.meltarix.portal.android.mail.compose.ui.OverflowMenuBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.RecipientEditTextCallback
import com.meltarix.portal.android.mail.compose.ui.RichHtmlEditor
import com.meltarix.portal.android.mail.compose.ui.RichTextEditingPanel
import com.meltarix.portal.android.mail.compose.ui.dialog.AskForAccountChangeDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.ChooseEmailAddressDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogFragment
import com.meltarix.portal.android.mail.mailutils.lazyBindView
import com.meltarix.portal.android.mail.mailutils.resolveColorAttribute

class MailComposeActivity : AppCompatActivity(),
    RecipientEditTextCallback,
    ChooseEmailAddressDialog.AddressChosenInterface,
    AttachmentsBottomSheetDialogListener,
    OnAttachmentDeleted, DeleteDraftDialogFragment.Listener,
    AskForAccountChangeDialog.AskForAccountChangeResult,
    OverflowMenuBottomSheetDialogListener {
    // region views

    private val rootConstraintLayout: ConstraintLayout by lazyBindView(R.id.messageComposeRoot)
    private val quotaExceededAttachmentsView: ComposeView by lazyBindView(R.id.composeBannerQuotaAttachments)
    private val quotaExceededMailboxView: ComposeView by lazyBindView(R.id.composeBannerQuotaMailbox)
    private val dialogBoxComposable: ComposeView by lazyBindView(R.id.dialogBoxComposables)
    private val emigView: ComposeBanner by lazyBindView(R.id.composeBannerEmiG)
    private val fromSpinner: Spinner by lazyBindView(R.id.composeSpinnerFrom)
    private val carbonCopyGroup: Group by lazyBindView(R.id.carbonCopyAddressGroup)
    private val expandCcBccImageButton: ImageButton by lazyBindView(R.id.composeImageViewExpandCcBcc)
    private val toggleRichTextPanel: ImageButton by lazyBindView(R.id.toggleRichTextPanel)
    private val priorityImageView: ImageView by lazyBindView(R.id.priorityImageView)
    private val toEditText: RecipientEditTextView by lazyBindView(R.id.composeEditTextViewTo)
    private val ccEditText: RecipientEditTextView by lazyBindView(R.id.composeRecipientEditTextViewCc)
    private val bccEditText: RecipientEditTextView by lazyBindView(R.id.composeRecipientEditTextViewBcc)
    private val subjectEditText: EditText by lazyBindView(R.id.subjectEditText)
    internal val composeScrollView: FocusRejecterNestedScrollView by lazyBindView(R.id.message_compose_root_scrollview)
    private val addRecipientToButton: ImageButton by lazyBindView(R.id.composeAddImageButtonTo)
    private val addRecipientCcButton: ImageButton by lazyBindView(R.id.composeAddImageButtonCc)
    private val addRecipientBccButton: ImageButton by lazyBindView(R.id.composeAddImageButtonBcc)
    private val toolbar: MaterialToolbar by lazyBindView(R.id.toolbar)

    internal val bodyEditor: RichHtmlEditor by lazyBindView(R.id.bodyEditor) { editor ->
        with(editor.settings) {
            // Caching is turned off for the draft body's web content.
            cacheMode = WebSettings.LOAD_NO_CACHE
            loadsImagesAutomatically = true
            allowContentAccess = true
        }
        // Runs after the explicit settings above, so any overlap with the day and night handling
        // is decided by the plugin.
        composeModulePlugin.applyDayAndNightSetting(editor.resources, editor.settings)

        editor.setOnTextChangeListener { htmlString ->
            val newLinesCountAfter = calculateNewlines(htmlString)
            val newLinesDiff = newLinesCountAfter - lastNewlines
            // The diff is measured against the count stored after the previous change, so
            // deletions or an unchanged count give zero or less and cause no scroll. Example: 3
            // lines before and 10 after gives 7, a 20 dp nudge; 3 before and 40 after gives 37, a
            // delayed scroll to the editor's bottom.
            if (newLinesDiff in 1..19) {
                // Fewer than 20 new lines were added
                composeScrollView.smoothScrollBy(0, dpToPx(20f, editor.context))
            } else if (newLinesDiff > 0) {
                // 20 or more new lines were added: scroll after a delay
                editor.postDelayed(SCROLL_DELAY_MS) {
                    composeScrollView.smoothScrollTo(0, editor.bottom)
                }
            }
            // Updated on every change, including deletions, so the next diff is always relative to
            // the latest content and not to the first load.
            lastNewlines = newLinesCountAfter
        }
        // Lets scroll gestures inside the web editor move the outer scroll view, which is what the
        // newline handling above scrolls.
        editor.setupPassThroughScrolling(composeScrollView)
    }

    /**
     * Binding this panel also initializes bodyEditor through its own lazy binder, so the editor
     * settings and text listener are in place before the panel uses it.
     */
    private val composeRichTextPanel: RichTextEditingPanel by lazyBindView(R.id.composeRichTextPanel) { view ->
        view.setEditor(bodyEditor)
    }

    // endregion

    private var recipientQueryExtender: RecipientQueryExtender? = null

    internal lateinit var viewModel: MailComposeViewModel

    /**
     * Newline count of the body after the last change seen; starts at 0, so the first text change
     * compares against an empty body.
     */
    private var lastNewlines: Int = 0

    private val composeAttachmentsView: ComposeAttachmentsView by composeAttachmentsViewLazy
    private val toEditTextTextWatcher: ComposeRecipientEditTextTextWatcher by toEditTextTextWatcherLazy
    private val ccEditTextTextWatcher: ComposeRecipientEditTextTextWatcher by ccEditTextTextWatcherLazy
    private val bccEditTextTextWatcher: ComposeRecipientEditTextTextWatcher by bccEditTextTextWatcherLazy
    private val outTransition: AutoTransition by outTransitionLazy

    private fun initUi() {
        fromSpinner.adapter = getFromViewSpinnerAdapter()
        expandCcBccImageButton.setOnClickListener { v -> onExpandCcBccClicked(this, v) }

        emigView.setPositiveButtonOnClickListener { onEmigPositiveClicked(this) }
        emigView.setNegativeButtonOnClickListener { onEmigNegativeClicked(this) }

        recipientQueryExtender = RecipientQueryExtender(domainRepo)

        subjectEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Called after every subject edit, so the view model sees the full current subject
                // and not just the changed span.
                viewModel.checkSubjectLength(s.toString())
            }
        })
        toEditText.addTextChangedListener(toEditTextTextWatcher)
        ccEditText.addTextChangedListener(ccEditTextTextWatcher)
        bccEditText.addTextChangedListener(bccEditTextTextWatcher)

        // The text watchers are attached before the fields are initialized, so any text set during
        // initialization also reaches the watchers.
        initRecipientField(toEditText)
        initRecipientField(ccEditText)
        initRecipientField(bccEditText)

        addRecipientToButton.setOnClickListener { view -> onAddToContactClick(this, view) }
        addRecipientCcButton.setOnClickListener { view -> onAddCcContactClick(this, view) }
        addRecipientBccButton.setOnClickListener { view -> onAddBccContactClick(this, view) }

        fromSpinner.onItemSelectedListener = fromSpinnerSelectedListener

        subjectEditText.setOnEditorActionListener { view, actionId, event ->
            onSubjectEditorAction(this, view, actionId, event)
        }

        // Dimensions are given in dp and converted here; MINIMUM_HTML_EDITOR_HEIGHT of 120 dp is
        // about 360 px on a 3x density screen.
        bodyEditor.setEditorHeight(dpToPx(MINIMUM_HTML_EDITOR_HEIGHT, this))
        bodyEditor.setEditorBackgroundColor(resolveColorAttribute(this, R.attr.colorSurface))
        bodyEditor.setEditorFontColor(resolveColorAttribute(this, R.attr.editTextColor))
        val basePadding = dpToPx(BASE_PADDING, this)
        // The bottom padding uses MESSAGE_COMPOSE_EDITOR_PADDING (9 dp) instead of BASE_PADDING (7
        // dp), leaving slightly more room under the last line.
        bodyEditor.setPadding(
            basePadding,
            basePadding,
            basePadding,
            dpToPx(MESSAGE_COMPOSE_EDITOR_PADDING, this)
        )

        composeAttachmentsView.setUp()

        toggleRichTextPanel.setOnClickListener { view -> onToggleRichTextClicked(this, view) }
    }

    /**
     * Picks the first field that still needs input: the to-field if no recipient was supplied,
     * then the subject, otherwise the body.
     */
    private fun handleOnCreateFocus(onCreateIntent: Intent) {
        val mailToString = onCreateIntent.data?.toString()
        val isMailtoIntent = MailToHelper.isMailTo(mailToString)
        val mailToParams = if (isMailtoIntent) MailToHelper.parse(mailToString) else null
        val noToAddress: Boolean =
            if (isMailtoIntent) {
                // Safe to force-unwrap here because mailToParams is parsed exactly when
                // isMailtoIntent is true.
                mailToParams!!.to.isNullOrEmpty()
            } else {
                // Only the presence of the extra is checked; an EXTRA_EMAIL holding an empty array
                // still counts as having a recipient.
                !onCreateIntent.hasExtra(Intent.EXTRA_EMAIL)
            }
        val noSubject: Boolean =
            if (isMailtoIntent) {
                mailToParams!!.subject.isNullOrEmpty()
            } else {
                !onCreateIntent.hasExtra(Intent.EXTRA_SUBJECT)
            }

        when {
            // While the banner is shown, focus goes to the root layout so no field opens the
            // keyboard over the banner.
            emigView.visibility == View.VISIBLE -> rootConstraintLayout.requestFocus()
            noToAddress -> toEditText.requestFocus()
            noSubject -> subjectEditText.requestFocus()
            else -> bodyEditor.focusEditor()
        }
    }

    /**
     * Each branch acts only on a real visibility change, so repeated calls with the same value do
     * nothing and do not restart the icon or transition.
     */
    private fun showEmigBanner(show: Boolean) {
        when {
            show && emigView.visibility != View.VISIBLE -> {
                emigView.visibility = View.VISIBLE
                emigView.setIcon(randomAvatarDrawable())
                // Posted so the callback runs after the banner has been laid out as visible.
                emigView.post { onEmigBannerPosted(this) }
            }
            !show && emigView.visibility == View.VISIBLE -> {
                emigView.visibility = View.GONE
                beginDelayedTransitionOnce()
            }
        }
    }

    companion object {

        private const val BASE_PADDING = 7
        private const val MESSAGE_COMPOSE_EDITOR_PADDING = 9
        private const val MINIMUM_HTML_EDITOR_HEIGHT = 120

        // Delay in milliseconds before scrolling after many lines were added
        private const val SCROLL_DELAY_MS = 200L

        /**
         * Both the visibility and the button's selected state change only when the requested state
         * differs, so the transition is never started for a no-op call.
         */
        fun toggleCarbonCopyGroup(activity: MailComposeActivity, showGroup: Boolean) {
            val groupVisible = activity.carbonCopyGroup.visibility == View.VISIBLE
            if (groupVisible != showGroup) {
                activity.expandCcBccImageButton.isSelected = showGroup
                activity.carbonCopyGroup.visibility = if (showGroup) {
                    // beginDelayedTransition must run before the visibility change so the
                    // transition captures the start state and animates to the new one.
                    TransitionManager.beginDelayedTransition(
                        activity.rootConstraintLayout,
                        activity.inTransition
                    )
                    View.VISIBLE
                } else {
                    TransitionManager.beginDelayedTransition(
                        activity.rootConstraintLayout,
                        activity.outTransition
                    )
                    View.GONE
                }
            }
        }

        /**
         * Each recipient field gets its own watcher, told apart by the view id it was created
         * with.
         */
        fun createToEditTextWatcher(activity: MailComposeActivity) =
            ComposeRecipientEditTextTextWatcher(activity, activity.toEditText.id)

        fun createCcEditTextWatcher(activity: MailComposeActivity) =
            ComposeRecipientEditTextTextWatcher(activity, activity.ccEditText.id)

        fun createBccEditTextWatcher(activity: MailComposeActivity) =
            ComposeRecipientEditTextTextWatcher(activity, activity.bccEditText.id)

        fun createOutTransition() = AutoTransition()
    }
}
