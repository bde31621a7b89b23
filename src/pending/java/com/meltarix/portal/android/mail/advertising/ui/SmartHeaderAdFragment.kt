package com.meltarix.portal.android.mail.advertising.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.advertising.di.AdvertisingModule
import javax.inject.Inject

class SmartHeaderAdFragment : Fragment() {

    @Inject
    lateinit var customTabsLauncher: CustomTabsLauncher

    @Inject
    lateinit var viewModelFactory: SmartHeaderAdFragmentViewModelFactory

    internal val viewModel: SmartHeaderAdFragmentViewModel by viewModels {
        viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the first access to viewModel, because the viewModels delegate
        // reads viewModelFactory lazily and an uninitialized lateinit would throw.
        AdvertisingModule.getComponent().inject(this)
        // A fragment created without newInstance has no sender id and fails here with the given
        // message instead of loading an empty ad.
        viewModel.init(
            requireNotNull(requireArguments().getString(MAIL_SENDER_ID)) {
                "MAIL_SENDER_ID($MAIL_SENDER_ID) is required"
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        setContent {
            // Both states stop collecting while the lifecycle is below STARTED, so a backgrounded
            // screen does not keep observing the flows.
            val smartHeaderAd = viewModel.smartHeaderAdFlow.collectAsStateWithLifecycle()
            val isAdHidden = viewModel.isAdHidden.collectAsStateWithLifecycle()

            LooksTheme {
                SmartHeaderAdFragmentOnCreateViewClosure1x1x1(
                    this@SmartHeaderAdFragment,
                    isAdHidden,
                    smartHeaderAd,
                )
            }
        }
    }

    companion object {
        private const val MAIL_SENDER_ID = "mailSenderId"

        /**
         * This is the only path that sets the required argument; the system recreates the fragment
         * from these arguments after process death.
         */
        fun newInstance(mailSenderId: String) = SmartHeaderAdFragment().apply {
            arguments = Bundle().apply {
                putString(MAIL_SENDER_ID, mailSenderId)
            }
        }
    }
}
