/*
 * Shows a smart-inbox header above a mail, turning a serialized smart-actions loading state into a
 * header state and counting each time the header is shown. onCreate binds the parent callback,
 * injects dependencies, builds the view model and reads the folder, ids and smart actions that
 * newInstance wrote into the arguments. onViewCreated then wires the label click and the
 * permission observer and pushes the header state to the view. onResume rechecks the permission so
 * the label's enabled state follows the view model's LiveData. onPageVisible and onPageInvisible
 * toggle isDisplayed, which decides when the view counter is incremented.
 */
package com.meltarix.portal.smartinbox.ui

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher
import com.meltarix.portal.android.mail.commons.smartinbox.SmartHeaderType
import com.meltarix.portal.android.mail.mailsync.response.Content
import com.meltarix.portal.android.mail.mailsync.response.ContractInfo
import com.meltarix.portal.android.mail.mailsync.response.Loading
import com.meltarix.portal.android.mail.mailsync.response.NotLoaded
import com.meltarix.portal.android.mail.mailsync.response.SmartActionsLoadingState
import com.meltarix.portal.android.mail.mailsync.response.SmartActionsResponse
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.mailview.helper.SmartInboxHeaderCallback
import com.meltarix.portal.mailview.ui.SmartInboxViewTrackingCallback
import com.meltarix.portal.mailview.ui.UnsubscribeNewsletterConsentCallback
import com.meltarix.portal.model.Folder
import com.meltarix.portal.smartinbox.SmartInboxViewCounter
import com.meltarix.portal.tracking.MailListTrackerHelper

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Subclasses supply the folder type and layout. The layout must contain R.id.smartInboxHeaderView,
 * otherwise the header view stays null and every setState call is skipped.
 */
@Suppress("TooManyFunctions")
abstract class SmartInboxHeaderFragment(val type: FolderType, layoutResId: Int) :
    Fragment(layoutResId), SmartInboxViewTrackingCallback {

    /**
     * Cleared in onDestroyView so no view reference outlives the view, which is why every use goes
     * through a safe call.
     */
    var smartInboxHeaderView: SmartInboxHeaderView? = null
    /**
     * Assigned in onCreate from parentFragment, so reading it before onCreate throws.
     */
    open lateinit var smartInboxHeaderCallback: SmartInboxHeaderCallback

    internal lateinit var smartInboxHeaderViewModel: SmartInboxHeaderViewModel
    internal lateinit var folder: Folder
    internal lateinit var callingFolder: Folder
    /**
     * Keeps these defaults if the fragment has no arguments.
     */
    var mailId = -1L
    var accountId: Long = INVALID_ACCOUNT_ID
    @Inject
    internal lateinit var externalUrlLauncher: ExternalUrlLauncher
    @Inject
    internal lateinit var viewModelFactory: SmartInboxHeaderViewModelFactory

    @Inject
    internal lateinit var counter: SmartInboxViewCounter
    @Inject
    internal lateinit var tracker: MailModuleTracker

    /**
     * Stays null when there are no arguments or no serialized state, and is rewritten by
     * setupSmartActionLoadingState.
     */
    internal var smartActions: SmartActionsLoadingState? = null
    private var isDisplayed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val parent = parentFragment
        // Throws IllegalArgumentException if the fragment is not hosted inside a parent fragment
        // that implements the callback, for example when it is added directly to an activity.
        require(parent is SmartInboxHeaderCallback) { "Parent has to implement ${SmartInboxHeaderCallback::class.qualifiedName}" }
        smartInboxHeaderCallback = parent
        // Must run before the next line, because viewModelFactory is an injected field.
        ComponentProvider.getApplicationComponent().inject(this)
        smartInboxHeaderViewModel = ViewModelProvider(this, viewModelFactory)[SmartInboxHeaderViewModel::class.java]

        // With null arguments, folder and callingFolder stay uninitialized and any later access
        // throws UninitializedPropertyAccessException.
        arguments?.let { arg ->
            folder = requireNotNull(arg.getParcelable<Folder>(FOLDER_KEY))
            callingFolder = requireNotNull(arg.getParcelable<Folder>(CALLING_FOLDER_KEY))
            // getLong returns 0 for a missing key, not the field defaults.
            mailId = arg.getLong(MAIL_ID_KEY)
            accountId = arg.getLong(ACCOUNT_ID_KEY)
            val smartActionsLoadingStateSerialized = arg.getString(SMART_ACTIONS_KEY)
            smartActions = smartActionsLoadingStateSerialized?.let {
                SmartActionsLoadingState.deserialize(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the layout lacks the id, the apply block is skipped, so no click listener or
        // permission observer is registered.
        smartInboxHeaderView = view.findViewById<SmartInboxHeaderView>(R.id.smartInboxHeaderView)?.apply {
            setOnLabelClickListener {
                smartInboxHeaderViewModel.onSmartHeaderClicked(folder, mailId, accountId)
                onLabelClicked()
            }
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
            smartInboxHeaderViewModel.isSIPermissionsGivenLiveData.observe(viewLifecycleOwner) {
                if (it) {
                    enableLabel()
                } else {
                    disableLabel()
                }
            }
        }
        // Runs even when the view is null, so the state is still stored for tracking.
        setupSmartActionLoadingState(smartActions)
    }

    override fun onResume() {
        super.onResume()
        smartInboxHeaderViewModel.checkSIPermission(accountId)
    }

    private fun onLabelClicked() {
        smartInboxHeaderCallback.onLabelClicked(folder)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        smartInboxHeaderView = null
    }

    /**
     * Returns false only when tracking was deferred because actions are still loading.
     */
    override fun onPageVisible(): Boolean {
        if (!isDisplayed) {
            isDisplayed = true
            // Example: on the first call with Loading, isDisplayed becomes true and false is
            // returned without counting. A second call before onPageInvisible returns true and
            // still does not count, because only the transition from hidden to shown is tracked.
            return trackSmartHeaderShownIfDisplayedAndNotLoading()
        }
        return true
    }

    private fun trackSmartHeaderShownIfDisplayedAndNotLoading(): Boolean {
        if (isDisplayed) {
            when (smartActions) {
                is SmartActionsResponse, null, NotLoaded -> {
                    trackSmartHeaderShown()
                }
                Loading -> return false
            }
        }
        return true
    }

    override fun onPageInvisible() {
        isDisplayed = false
    }

    private fun trackSmartHeaderShown() {
        // Runs on the IO dispatcher in lifecycleScope, so the increment is cancelled if the
        // fragment is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            counter.increment(getSmartInboxMailType(folder))
        }
    }

    private fun getSmartInboxMailType(folder: Folder): SmartHeaderType {
        // runBlocking blocks the calling thread until the folder type resolves. Here that thread
        // is the IO coroutine launched by trackSmartHeaderShown.
        val folderType = runBlocking { smartInboxHeaderViewModel.getFolderType(folder) }

        return when (folderType) {
            FolderType.SmartFolder.Orders -> SmartHeaderType.TNT
            FolderType.SmartFolder.Social -> SmartHeaderType.SOCIAL_MEDIA
            FolderType.SmartFolder.Newsletter -> SmartHeaderType.NEWSLETTER
            else -> SmartHeaderType.NONE
        }
    }

    private fun setupSmartActionLoadingState(smartActions: SmartActionsLoadingState?) {
        this.smartActions = smartActions
        // Example: Loading becomes HeaderState.Loading, and a response with no next_best content
        // becomes HeaderState.Empty.
        val headerState = when (smartActions) {
            is SmartActionsResponse -> setupSmartAction(smartActions)
            Loading -> HeaderState.Loading
            NotLoaded, null -> HeaderState.Empty
        }
        smartInboxHeaderView?.setState(headerState)
    }

    private fun setupSmartAction(smartActions: SmartActionsResponse) =
        getNextBestSmartAction(smartActions)?.let { smartAction ->
            HeaderState.LinkText(
                onViewClickListener = {
                    when (smartAction.actionKey) {
                        "newsletterUnsubscribe" -> {
                            (activity as? UnsubscribeNewsletterConsentCallback
                                ?: parentFragment as UnsubscribeNewsletterConsentCallback).unsubscribeFromNewsletter()
                            smartInboxHeaderViewModel.trackNlUnsubscribeForTracking2(mailId, accountId)
                        }
                        "socialUnsubscribe" -> {
                            smartInboxHeaderViewModel.trackSocialUnsubscribe(mailId, accountId)
                            externalUrlLauncher.launchExternalUrl(
                                smartAction.url,
                                requireContext(),
                            )
                        }
                        else -> externalUrlLauncher.launchExternalUrl(
                            smartAction.url,
                            requireContext(),
                        )
                    }
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Tracking runs after the action on an IO coroutine, so a slow tracker
                        // never delays the click.
                        trackSmartServiceLinkClick(smartAction, smartActions)
                    }
                },
                linkText = smartAction.actionText,
                iconUrl = smartAction.icon?.iconUrl,
                suppressTinting = smartAction.icon?.suppressTinting ?: false,
            )
        } ?: HeaderState.Empty

    private fun getNextBestSmartAction(smartActions: SmartActionsResponse): Content? {
        // Only the first content with display type next_best is used; any later ones are ignored.
        return smartActions.content.find { content -> content.displayType == "next_best" }
    }

    /**
     * Produces a query fragment such as "&smartcategory=<label>" for this fragment's folder type.
     */
    internal fun getSmartCategoryLabel(): String = "&smartcategory=${MailListTrackerHelper.folderTypeToPixelLabel(type, false)}"

    internal open fun getLinkClickedTrackingLabel(
        smartAction: Content,
        contractInfo: ContractInfo?,
        trackingType: String = "click",
    ): String {
        // Absent parts stay empty strings, so they vanish from the concatenated label.
        var contractLabel = ""
        var mediaCodeLabel = ""
        if (contractInfo != null) {
            contractLabel = "&contractcategory=${contractInfo.category}&contractsubcategory=${contractInfo.subCategory}"
        }
        if (smartAction.mediaCode != null) {
            mediaCodeLabel = "&mc=${smartAction.mediaCode}"
        }
        var featureDetailLabel = ""
        if (smartAction.featureDetail != null) {
            featureDetailLabel = "&featuredetail=${smartAction.featureDetail}"
        }
        // Example: with contractInfo null, mediaCode "x", featureDetail null and trackingFeature
        // "f", the result is "&feature=f&contentposition=smartservicenba&trackingtype=click&mc=x".
        return "$contractLabel" +
            "&feature=${smartAction.trackingFeature}$featureDetailLabel" +
            "&contentposition=smartservicenba" +
            "&trackingtype=$trackingType" +
            mediaCodeLabel
    }

    companion object {
        const val FOLDER_KEY = "folder"
        const val MAIL_ID_KEY = "mailId"
        const val ACCOUNT_ID_KEY = "accountId"
        const val CALLING_FOLDER_KEY = "calling_folder"
        const val SMART_ACTIONS_KEY = "smartActions"
        /**
         * Sentinel used when no account id is supplied.
         */
        const val INVALID_ACCOUNT_ID = -42L

        fun newInstance(
            subClass: Class<out SmartInboxHeaderFragment?>,
            callingFolder: Folder,
            folder: Folder,
            mailId: Long,
            accountId: Long,
            smartActionsLoadingState: SmartActionsLoadingState,
        ): SmartInboxHeaderFragment {
            // Class.newInstance needs a public no-argument constructor, so each subclass must
            // provide one that passes its type and layout up to this constructor.
            val smartInboxHeaderFragment = subClass.newInstance()
            val arguments = Bundle()
            arguments.putParcelable(FOLDER_KEY, folder)
            arguments.putLong(MAIL_ID_KEY, mailId)
            arguments.putLong(ACCOUNT_ID_KEY, accountId)
            arguments.putParcelable(CALLING_FOLDER_KEY, callingFolder)
            // Stored as a string and rebuilt by SmartActionsLoadingState.deserialize in onCreate.
            arguments.putString(SMART_ACTIONS_KEY, smartActionsLoadingState.serialize())
            smartInboxHeaderFragment.arguments = arguments
            return smartInboxHeaderFragment
        }
    }
}
