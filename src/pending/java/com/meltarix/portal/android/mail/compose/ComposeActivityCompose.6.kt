package com.meltarix.portal.android.mail.compose

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.getDrawableOrThrow
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.meltarix.android.pgp.decrypt.DecryptMailTaskFragment
import com.meltarix.android.pgp.keychain.PrivateKeyPasswordHandler
import com.meltarix.android.pgp.view.dialogs.AskForAttachmentDownloadDialogFragment
import com.meltarix.android.pgp.view.dialogs.OnEncryptionTaskListener
import com.meltarix.android.pgp.view.dialogs.PublicKeysImportDialogFragment
import com.meltarix.android.pgp.view.dialogs.RemoveRecipientDialogFragment
import com.meltarix.portal.android.chips.SuggestionsDataStore
import com.meltarix.portal.android.inapppurchase.data.IapLaunchRequest
import com.meltarix.portal.android.inapppurchase.data.InAppPurchaseResult
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivityResultContract
import com.meltarix.portal.android.mail.compose.attachment.cloud.IntentData
import com.meltarix.portal.android.mail.compose.data.DraftState
import com.meltarix.portal.android.mail.compose.helper.SuggestionRetrieverImpl
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_ATTACHMENT_ADD_CLOUD
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_ATTACHMENT_ADD_FILE
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_ATTACHMENT_ADD_PHOTO
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_ATTACHMENT_DELETE
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_EVENT_AUTO_SAVE
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_EVENT_PCL_VIEW
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_VIEW_PI
import com.meltarix.portal.android.mail.compose.ui.AttachmentsBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.OnAttachmentDeleted
import com.meltarix.portal.android.mail.compose.ui.OverflowMenuBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.RecipientEditTextCallback
import com.meltarix.portal.android.mail.compose.ui.dialog.AskForAccountChangeDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.ChooseEmailAddressDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogFragment
import com.meltarix.portal.android.mail.compose.ui.dialog.ProgressDialogFragment
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.util.viewmodel.Event
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlin.random.Random
import timber.log.Timber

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

    @Inject
    internal lateinit var tracker: Tracker

    private lateinit var viewModel: ComposeViewModelCompose
    private lateinit var viewModelFactory: ComposeViewModelFactory

    private lateinit var draftStateLiveDataObserver: Observer<Event<DraftState>>
    private lateinit var photoPickerActivityLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var cloudPickerActivityLauncher: ActivityResultLauncher<IntentData>
    private lateinit var contentPickerActivityLauncher: ActivityResultLauncher<String>

    private lateinit var inAppPurchaseActivityLauncher: ActivityResultLauncher<IapLaunchRequest>

    override fun onResume() {
        super.onResume()
        if (!getComposeModulePlugin().isAccountAvailable()) {
            // Auto-save is turned off before finish() so the onPause that follows does not save a
            // draft for an account that is no longer available.
            viewModel.setAutoSave(false)
            startActivity(getComposeModulePlugin().createLoginScreenIntent(this))
            finish()
        } else {
            viewModel.setAutoSave(true)
        }
        getComposeModulePlugin().showPinLockIfNeeded(this)
        tracker.callTracker(accountId, COMPOSE_VIEW_PI)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The body editor's HTML is pushed to the view model here so the text survives recreation;
        // the view model outlives the activity, while the editor view does not.
        viewModel.emitMailBody(getBodyEditor().html)
    }

    override fun onPause() {
        super.onPause()
        // A rotation also pauses the activity; skipping the save then avoids writing a draft that
        // the recreated screen keeps editing. Auto-save is off when onResume found no account, so
        // nothing is saved on the way to the login screen.
        if (viewModel.shouldAutoSave() && !isChangingConfigurations) {
            saveDraft()
            tracker.callTracker(accountId, COMPOSE_EVENT_AUTO_SAVE, "eventposition=closeapp&${viewModel.clusteredAttachmentSize}")
        }
    }

    fun <I, O> registerForActivityResultRequireAccount(
        activityResultContract: ActivityResultContract<I, O>,
        activityResultBlock: (result: O) -> Unit,
    ): ActivityResultLauncher<I> {
        // Launchers must be registered before the activity is started, so this wrapper only
        // filters the result: the block runs only if an account still exists when the result
        // arrives, since the account may be removed while the picker is open.
        return registerForActivityResult(activityResultContract) {
            if (getComposeModulePlugin().isAccountAvailable()) {
                activityResultBlock(it)
            }
        }
    }

    fun onContactPickResult(contactUri: Uri?, requestCode: Int) {
        contactUri?.let {
            viewModel.extractContactFromUri(requestCode, it)
        }
    }

    override fun onAttachFromGalleryClick() {
        tracker.callTracker(accountId, COMPOSE_CLICK_ATTACHMENT_ADD_PHOTO)
        photoPickerActivityLauncher.launch(PickVisualMediaRequest())
    }

    override fun onAttachFromCloudClick() {
        tracker.callTracker(accountId, COMPOSE_CLICK_ATTACHMENT_ADD_CLOUD)
        cloudPickerActivityLauncher.launch(getComposeModulePlugin().getIntentDataForPickFileFromCloudActivityContract(viewModel.accountIdOrDefault))
    }

    override fun onAttachFromPhoneClick() {
        tracker.callTracker(accountId, COMPOSE_CLICK_ATTACHMENT_ADD_FILE)
        contentPickerActivityLauncher.launch("*/*")
    }

    override fun onAttachmentDeleted(attachmentTemporaryId: String) {
        viewModel.deleteAttachment(attachmentTemporaryId)
        tracker.callTracker(accountId, COMPOSE_CLICK_ATTACHMENT_DELETE)
    }

    private fun showProgress() {
        // The tag lookup stops a second dialog from being stacked when progress is requested
        // twice, e.g. after recreation restored the first dialog.
        if (supportFragmentManager.findFragmentByTag("progressdialog") == null) {
            ProgressDialogFragment.newInstance(R.string.compose_send_mail_progressdialog_text)
                .show(supportFragmentManager, "progressdialog")
        }
    }

    private fun hideProgress() {
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag("progressdialog")
        // Does nothing when no progress dialog is showing, so calling hide twice is harmless.
        fragment?.run {
            supportFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    private fun showEmigBanner(show: Boolean) {
        // Visibility is compared first so repeated calls with the same value neither redraw the
        // icon nor send the tracking event again.
        if (show && emigView.visibility != View.VISIBLE) {
            emigView.visibility = View.VISIBLE

            @Suppress("MagicNumber")
            emigView.setIcon(randomAvatarDrawable())

            // scroll to top
            emigView.post {
                composeScrollView.smoothScrollTo(
                    0,
                    0,
                )
            }
            tracker.callTracker(accountId, COMPOSE_EVENT_PCL_VIEW, "campaign=emig")
        } else if (!show && emigView.visibility == View.VISIBLE) {
            emigView.visibility = View.GONE
            beginDelayedTransitionOnce()
        }
    }

    @Suppress("MagicNumber")
    private fun randomAvatarDrawable(): Drawable {
        val avatars = resources.obtainTypedArray(R.array.avatars)
        // The upper bound of nextInt is exclusive, so with 5 avatars the index is 0 to 4. An empty
        // array makes nextInt throw because the range is empty.
        return avatars.getDrawableOrThrow(
            Random.nextInt(
                0,
                avatars.length(),
            ),
        )
    }

    /**
     * Stops listening to the view model with the draft state when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // onDestroy can run before onCreate assigned viewModel, so the check avoids an
        // UninitializedPropertyAccessException.
        if (this::viewModel.isInitialized) {
            viewModel.draftStateLiveData.removeObserver(draftStateLiveDataObserver)
        }
    }

    /**
     * Mandatory onCreate method. Allocates screen resources, gets info from the intent
     * and restores the saved instance.
     *
     * @param savedInstanceState    the saved instance with the initial arguments, if available
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.compose_activity_compose)

        // Injection must happen before anything below touches tracker.
        ComposeModule.getComposeInjectionComponent().inject(this)

        handleBackPress()

        findViewById<MaterialToolbar>(R.id.toolbar).run {
            setSupportActionBar(this)
            setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.compose_ic_close_toolbar))
            setNavigationContentDescription(R.string.compose_action_bar_up_content_description)
        }

        viewModelFactory = ComposeViewModelFactory(this)
        // The provider returns the same view model after a rotation, so draft state and
        // attachments are kept; only the first creation uses the factory.
        viewModel = ViewModelProvider(this, viewModelFactory)[ComposeViewModelCompose::class.java]

        // Observers are attached before prepareMail so state it emits from the intent reaches the
        // UI.
        observeViewModel()
        initUi()

        prepareMail(intent)

        showEmigBanner(viewModel.shouldDisplayEmigBanner())

        handleOnCreateFocus(intent)

        handleNotificationTracking()
        handleAppShortcutTracking()

        // Registered in onCreate because launchers must be registered before the activity reaches
        // STARTED; registering later throws.
        inAppPurchaseActivityLauncher = registerForActivityResult(InAppPurchaseActivityResultContract()) { result ->
            Timber.d("Got result from InAppPurchaseActivityResultContract: %s", result)
            when (result) {
                InAppPurchaseResult.SUCCESS ->
                    handleSuccessInAppPurchase()

                InAppPurchaseResult.NO_PRODUCT ->
                    Timber.w("No products found")

                InAppPurchaseResult.EXCEPTION ->
                    Timber.e("Exception thrown")

                InAppPurchaseResult.UNKNOWN ->
                    Timber.w("Unknown result")

                // The contract can return null, so the when covers it to stay exhaustive.
                null ->
                    Timber.w("Result is null")
            }
        }
    }

    /**
     * Build suggestion retriever
     */
    private fun addSuggestionRetriever(accountId: Long) {
        // -333 is treated as "no account": no suggestion retriever is built for it.
        if (accountId == -333L) return

        val suggestionCommunicator =
            outboxSyncModuleAdapter.getSuggestionCommunicator(accountId)
        val suggestionRetriever = SuggestionRetrieverImpl(suggestionCommunicator)
        val store = SuggestionsDataStore(applicationContext)

        // The address lookup suspends, so it runs in lifecycleScope and is cancelled if the
        // activity is destroyed first. When the account has no address, none of the fields is
        // changed.
        lifecycleScope.launch {
            val emailAddress = viewModel.getEmailAddressForAccount(accountId)
            emailAddress?.let {
                viewModel.fetchAllGroups(it, store, suggestionRetriever)
                toEditText.setSenderEmail(it)
                // The retriever is attached only when PGP is known to be off; a null value, i.e.
                // PGP state not yet known, counts as on and leaves the field without suggestions.
                if (viewModel.pgpOnLiveData.value == false) {
                    toEditText.adapter.setSuggestionRetriever(suggestionRetriever)
                }
                ccEditText.setSenderEmail(it)
                if (viewModel.pgpOnLiveData.value == false) {
                    ccEditText.adapter.setSuggestionRetriever(suggestionRetriever)
                }
                bccEditText.setSenderEmail(it)
                if (viewModel.pgpOnLiveData.value == false) {
                    bccEditText.adapter.setSuggestionRetriever(suggestionRetriever)
                }
            }
        }
    }
}
