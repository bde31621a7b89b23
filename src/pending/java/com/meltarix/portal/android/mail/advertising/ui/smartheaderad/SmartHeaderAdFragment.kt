package com.meltarix.portal.android.mail.advertising.ui.smartheaderad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.advertising.di.AdvertisingModule
import javax.inject.Inject

/**
 * SmartHeader ad fragment
 */
class SmartHeaderAdFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: SmartHeaderAdFragmentViewModelFactory

    @Inject
    lateinit var customTabsLauncher: CustomTabsLauncher

    private val viewModel: SmartHeaderAdFragmentViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the viewModels delegate is first read, since its factory is
        // the injected viewModelFactory.
        AdvertisingModule.getComponent().inject(this)
        // A missing sender id fails fast here; use newInstance so the argument is always set.
        val mailSenderId = requireArguments().getString(MAIL_SENDER_ID)
        if (mailSenderId != null) {
            // Runs on every onCreate, including after recreation, so init gets called again for
            // the same ViewModel.
            viewModel.init(mailSenderId)
        } else {
            throw IllegalArgumentException("MAIL_SENDER_ID($MAIL_SENDER_ID) is required")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                // Both flows are collected only while the view lifecycle is at least started.
                val smartHeaderAd by viewModel.smartHeaderAdFlow.collectAsStateWithLifecycle()
                val isAdHidden by viewModel.isAdHidden().collectAsStateWithLifecycle()
                LooksTheme {
                    SmartHeaderAdFragmentOnCreateViewClosure1x1x1(this@SmartHeaderAdFragment, isAdHidden, smartHeaderAd)
                }
            }
        }
    }

    companion object {
        /**
         * Arguments survive fragment recreation, unlike constructor parameters.
         */
        fun newInstance(mailSenderId: String): SmartHeaderAdFragment {
            return SmartHeaderAdFragment().apply {
                arguments = Bundle().apply {
                    putString(MAIL_SENDER_ID, mailSenderId)
                }
            }
        }

        private const val MAIL_SENDER_ID = "mailSenderId"
    }
}
