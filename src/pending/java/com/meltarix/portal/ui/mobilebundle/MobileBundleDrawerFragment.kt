package com.meltarix.portal.ui.mobilebundle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.MailApplication
import com.meltarix.portal.android.lib.moduleintegrator.module.NavigationDrawerFragmentApi
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.navigationDrawer.compose.ExtendedNavDrawerTheme
import javax.inject.Inject

class MobileBundleDrawerFragment : Fragment(), NavigationDrawerFragmentApi {
    companion object {
        /**
         * Non-null assertion holds because a named top-level class always has a canonical name.
         */
        val TAG: String = MobileBundleDrawerFragment::class.java.canonicalName!!

        fun newInstance(): MobileBundleDrawerFragment {
            return MobileBundleDrawerFragment()
        }
    }

    @Inject
    internal lateinit var viewModelFactory: MobileBundleDrawerViewModelFactory

    private val viewModel: MobileBundleDrawerViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the first viewModel access so viewModelFactory is initialised by
        // then; moving the viewModel read above this call would throw on the unset lateinit.
        ComponentProvider.getApplicationComponent(requireActivity().application as MailApplication)
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view, not with the fragment, so a
            // recreated view starts a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ExtendedNavDrawerTheme {
                    // Collection pauses while the view lifecycle is below STARTED, so the drawer
                    // only redraws for account changes while visible.
                    val accountEntity by viewModel.selectedAccount.collectAsStateWithLifecycle()
                    MobileBundleNavigationDrawer(accountEntity)
                }
            }
        }
    }
}
