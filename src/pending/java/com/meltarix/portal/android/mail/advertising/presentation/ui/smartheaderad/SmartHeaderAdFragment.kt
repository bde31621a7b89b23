package com.meltarix.portal.android.mail.advertising.presentation.ui.smartheaderad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.mail.advertising.di.AdvertisingModule
import com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.IbaImageUrlLauncher
import com.meltarix.portal.model.MessageType
import javax.inject.Inject

class SmartHeaderAdFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: SmartHeaderAdFragmentViewModelFactory

    @Inject
    lateinit var ibaImageUrlLauncher: IbaImageUrlLauncher

    private val viewModel: SmartHeaderAdFragmentViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the viewModel is first read, because the viewModels delegate
        // builds it from viewModelFactory on first access.
        AdvertisingModule.getComponent().inject(this)
        // Arguments must come from newInstance; a fragment created without a mailSenderId fails
        // here at creation rather than showing an ad for no sender.
        viewModel.init(requireArguments().getString(MAIL_SENDER_ID) ?: error("MAIL_SENDER_ID(mailSenderId) is required"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        setContent {
            val smartHeaderAd = viewModel.smartHeaderAdFlow.collectAsStateWithLifecycle()
            val isAdHidden = viewModel.isAdHidden().collectAsStateWithLifecycle()
            // A hidden ad is rendered as no ad at all
            val adUI = if (isAdHidden.value) null else smartHeaderAd.value

            NovaTheme(
                brand = LocalNovaBrand.current
            ) {
                SmartHeaderAdContent(
                    ad = adUI,
                    trackAdDisplayed = viewModel::trackAdDisplayed,
                    onAdClicked = {
                        viewModel.trackAdClicked(it)
                        ibaImageUrlLauncher.launchUrl(
                            category = MessageType.Companion.fromInboxAdResponse(
                                "browser",
                                it.openInApp
                            ).text,
                            url = it.clickUrl,
                            context = requireActivity()
                        )
                    },
                    onAdDeleted = {
                        viewModel.trackAdDeleted(it)
                        viewModel.hideAd()
                    }
                )
            }
        }
    }

    companion object {
        private const val MAIL_SENDER_ID = "mailSenderId"

        /**
         * The only supported way to build this fragment, since the sender id travels in the
         * arguments and survives recreation.
         */
        fun newInstance(mailSenderId: String): SmartHeaderAdFragment = SmartHeaderAdFragment().apply {
            arguments = Bundle().apply {
                putString(MAIL_SENDER_ID, mailSenderId)
            }
        }
    }
}
