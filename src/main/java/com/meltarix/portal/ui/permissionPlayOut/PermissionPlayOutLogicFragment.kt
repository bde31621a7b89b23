/*
 * Decides when the permission play-out dialog and a blocking progress spinner are added to the
 * host container, and when they are removed. It subscribes to two view-model streams: dialog
 * events add the dialog fragment, and progress visibility adds or removes the spinner. Checks are
 * requested on resume, on account change and on explicit triggers. Lookups by tag stop a second
 * spinner or a second dialog from being added, except after leadgen clicks.
 */
package com.meltarix.portal.ui.permissionPlayOut

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged

import com.meltarix.portal.android.mail.tracking.helper.UserAgentIdProvider
import com.meltarix.portal.injection.ComponentProvider

import javax.inject.Inject

import timber.log.Timber

/**
 * Bundle key for the parcelable PPPContainer that the host getter reads back.
 */
private const val KEY_ARGUMENT_HOST = "host"

/**
 * Observes whether the PPP UI (dialog or blocking progress) should be shown and adds or removes
 * the respective fragments.
 */
class PermissionPlayOutLogicFragment : Fragment() {

    companion object {
        const val TAG = "PermissionPlayOutLogicFragment"

        @JvmStatic
        fun newInstance(host: PPPContainer) = PermissionPlayOutLogicFragment().apply {
            val args = Bundle().apply {
                putParcelable(KEY_ARGUMENT_HOST, host)
            }
            arguments = args
            // The instance is kept across configuration changes instead of being recreated with
            // the activity.
            retainInstance = true
        }
    }

    @Inject
    lateinit var viewModelFactory: PermissionPlayOutLogicViewModelFactory
    private lateinit var viewModel: PermissionPlayOutLogicViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ComponentProvider.getApplicationComponent().inject(this)

        // The view model is scoped to this fragment, so both observers below stop when it is
        // destroyed.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PermissionPlayOutLogicViewModel::class.java)
        viewModel.showPPPDialogEvent.observe(this) { event ->
            event?.getContentIfNotHandled()?.let { initPermissionPlayOutWebView(it) }
        }

        // distinctUntilChanged drops repeated values, so a second true or a second false starts no
        // new transaction.
        viewModel.progressVisibility.distinctUntilChanged().observe(this) { visibility ->
            if (visibility) {
                Timber.d("showing progress layer")
                showPPPForceModeBlockingProgress()
            } else {
                Timber.d("hiding progress layer")
                hidePPPForceModeBlockingProgress()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. The check itself skips non-Host containers and the case where a
        // dialog already exists.
        checkIfShouldShowPPPDialogFragment(Usecase.Appstart)
    }

    fun accountChanged() {
        checkIfShouldShowPPPDialogFragment(Usecase.Appstart)
    }

    fun onPppTriggerClicked(usecase: Usecase) {
        // Any shown dialog is removed first, so the tag check does not block this explicit
        // trigger.
        val pppFragment = parentFragmentManager.findFragmentByTag(PermissionPlayOutDialogFragment.TAG) as? PermissionPlayOutDialogFragment
        pppFragment?.removeFromFragmentManager(true)
        viewModel.checkPermissionPlayOut(usecase, userAgentIdProvider.userAgentId, true)
    }

    /**
     * Lazy because requireContext throws until the fragment is attached.
     */
    private val userAgentIdProvider by lazy { UserAgentIdProvider(requireContext()) }

    /**
     * Read on every access. A missing argument throws, so the fragment must be built through
     * newInstance.
     */
    private val host get() =
        arguments?.getParcelable<PPPContainer>(KEY_ARGUMENT_HOST)
            ?: throw Exception("unknown host")

    private fun checkIfShouldShowPPPDialogFragment(usecase: Usecase.Appstart) =
        host.let { host ->
            if (host is PPPContainer.Host) {
                if (parentFragmentManager.findFragmentByTag(PermissionPlayOutDialogFragment.TAG) == null) {
                    viewModel.checkPermissionPlayOut(usecase, userAgentIdProvider.userAgentId)
                }
            } else {
                // Other container kinds are only logged, so app-start checks never run for them.
                Timber.d("avoided initialization of appstarted-ppp-layer for ppp host: $host")
            }
        }

    private fun showPPPForceModeBlockingProgress() {
        if (isAdded) {
            val activity = activity
            if (activity != null && !activity.isFinishing) {
                if (parentFragmentManager.findFragmentByTag(PermissionPlayOutProgressFragment.TAG) == null) {
                    Timber.d("Show PermissionPlayOutProgressFragment")
                    parentFragmentManager.beginTransaction().apply {
                        val containerId = host.containerId
                        val progressFragment = PermissionPlayOutProgressFragment.newInstance()
                        // Whatever detaches the spinner, this resets the flag to false. Otherwise
                        // a later true would be dropped by distinctUntilChanged.
                        progressFragment.setOnDetachListener {
                            viewModel.progressVisibility.value = false
                        }
                        add(containerId, progressFragment, PermissionPlayOutProgressFragment.TAG)
                        // commit runs asynchronously. If false arrives first, the hide call finds
                        // no spinner by tag, so the spinner is removed here once it is really
                        // added.
                        runOnCommit {
                            // check whether progress state was already reverted
                            if (viewModel.progressVisibility.value != true) {
                                hidePPPForceModeBlockingProgress()
                            }
                        }
                        commit()
                    }
                }
            }
        }
    }

    private fun hidePPPForceModeBlockingProgress() {
        if (isAdded) {
            val progressFragment = parentFragmentManager.findFragmentByTag(PermissionPlayOutProgressFragment.TAG)
            val activity = activity
            if (activity != null && !activity.isFinishing && progressFragment != null) {
                Timber.d("Hide PermissionPlayOutProgressFragment")
                // commitAllowingStateLoss lets the removal go through after the activity has saved
                // its state, where commit would throw.
                parentFragmentManager.beginTransaction().remove(progressFragment).commitAllowingStateLoss()
            }
        }
    }

    private fun initPermissionPlayOutWebView(pppDialogInfoWrapper: PPPDialogInfoWrapper) {
        Timber.d("showPPPDialogEvent triggered: %s", pppDialogInfoWrapper)

        // clicked leadgen CTA
        val leadgenAdTriggered = pppDialogInfoWrapper.usecase is Usecase.LeadgenAd

        if (isAdded) {
            val activity = activity
            if (activity != null && !activity.isFinishing) {
                // A leadgen CTA adds a dialog even when one is shown. Other usecases are dropped
                // if a dialog exists.
                if (leadgenAdTriggered || parentFragmentManager.findFragmentByTag(PermissionPlayOutDialogFragment.TAG) == null) {

                    // Each call ends in exactly one report: acceptance on this path, or failure
                    // below.
                    viewModel.onPPPDialogPresentationAccepted(pppDialogInfoWrapper)

                    Timber.d("init WebView with settings: %s", pppDialogInfoWrapper.pppSettings)
                    parentFragmentManager.beginTransaction().apply {
                        // The add is put on the back stack under the dialog tag, so back
                        // navigation reverses it.
                        addToBackStack(PermissionPlayOutDialogFragment.TAG)
                        add(host.containerId,
                            PermissionPlayOutDialogFragment.newInstance(
                                pppDialogInfoWrapper.pppSettings,
                                pppDialogInfoWrapper.accountId,
                                pppDialogInfoWrapper.usecase,
                            ),
                            PermissionPlayOutDialogFragment.TAG,
                        )
                        commit()
                    }
                    return
                }
            }
        }

        Timber.w("PPP dialog was not added; clearing its blocking progress state")
        // The flag is true only when this fragment is no longer added.
        viewModel.onPPPDialogPresentationFailed(!isAdded)
    }

}
