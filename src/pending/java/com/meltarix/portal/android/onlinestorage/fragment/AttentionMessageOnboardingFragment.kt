/*
 * Fragment that shows an onboarding message with one OK button and hands the click to its parent
 * fragment. onAttach registers a back handler that finishes the whole activity, and it requires
 * the parent fragment to implement Callback. onCreate injects the dependencies that the click
 * handler and onResume use later. While the cloud tab is selected, the support action bar is
 * hidden on create and on resume. It is shown again on pause and when the view is destroyed, so
 * any other screen gets it back.
 */
package com.meltarix.portal.android.onlinestorage.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.onlinestorage.advertising.onboarding.Onboarding
import com.meltarix.portal.android.onlinestorage.fragment.tracker.AttentionMessageOnboardingAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.utils.HostHelper
import com.meltarix.portal.apps.android.core.analytics.Analytics
import com.meltarix.portal.apps.android.core.analytics.model.TrackerSection
import javax.inject.Inject

class AttentionMessageOnboardingFragment : Fragment() {

    @Inject
    internal lateinit var onboarding: Onboarding

    @Inject
    internal lateinit var analytics: Analytics

    @Inject
    internal lateinit var analyticsHelper: AttentionMessageOnboardingAnalyticsHelper

    interface Callback {
        fun onAttentionMessageCallToActionClicked()
    }

    private lateinit var callback: Callback

    /**
     * Throws if the fragment sits directly in an activity or if its parent does not implement
     * Callback, so the click handler can rely on callback being set.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setupBackPressCallback()
        callback = when {
            parentFragment is Callback -> {
                parentFragment as Callback
            }
            else -> {
                throw RuntimeException("The fragment doesn't have access to Callback.")
            }
        }
    }

    private fun setupBackPressCallback() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        }
        // Registering with this fragment as lifecycle owner keeps back handling active only while
        // the fragment is started, and drops it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (HostHelper.isCloudTabSelected(requireActivity())) {
            (activity as? AppCompatActivity)?.supportActionBar?.hide()
        }

        // Must run before onViewCreated and onResume read the lateinit fields, or they throw
        // UninitializedPropertyAccessException.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.cloud_fragment_attention_message_onboarding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On click, the event is logged first, then the onboarding is marked as displayed, and
        // only then is the parent notified.
        view.findViewById<Button>(R.id.btn_ok).setOnClickListener {
            analytics.logEvent(TrackerSection.SPOTLIGHT_DIALOG_C2A)
            onboarding.onOnboardingDisplayed()
            callback.onAttentionMessageCallToActionClicked()
        }
    }

    override fun onResume() {
        super.onResume()
        // The hamburger is shown only if the host activity implements HostActivityApi.
        if (HostHelper.isCloudTabSelected(requireActivity())) {
            (activity as? AppCompatActivity)?.supportActionBar?.hide()
            (activity as? HostActivityApi)?.showHamburger(true)
        }
        analyticsHelper.logScreenViewEvent()
    }

    /**
     * The bar is restored whatever tab is selected; onResume hides it again if the cloud tab is
     * still selected.
     */
    override fun onPause() {
        super.onPause()
        (activity as? AppCompatActivity)?.supportActionBar?.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? AppCompatActivity)?.supportActionBar?.show()
    }

    companion object {
        const val TAG = "attention_message_onboarding_tag"
    }
}
