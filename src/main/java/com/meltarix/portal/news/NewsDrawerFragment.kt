/*
 * Shows the news navigation drawer as a Compose view inside the host activity's drawer.
 * Dependencies are injected in onCreate, before the view model is first read, because its factory
 * comes from injection. The drawer shows the view model's news categories and the selected
 * account. A category click goes to the current main fragment if it is a NewsFragment, and the
 * drawer then closes.
 */
package com.meltarix.portal.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.lib.moduleintegrator.module.NavigationDrawerFragmentApi
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.navigationDrawer.compose.ExtendedNavDrawerTheme
import com.meltarix.portal.news.navdrawer.NewsDrawerViewModel
import com.meltarix.portal.news.navdrawer.NewsDrawerViewModelFactory
import com.meltarix.portal.news.navdrawer.NewsNavigationDrawer

import javax.inject.Inject

class NewsDrawerFragment : Fragment(), NavigationDrawerFragmentApi {
    @Inject
    lateinit var viewModelFactory: NewsDrawerViewModelFactory

    private val viewModel: NewsDrawerViewModel by viewModels(factoryProducer = { viewModelFactory })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inject your dependencies
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ExtendedNavDrawerTheme {
                    // Collecting with lifecycle awareness redraws the drawer when the selected
                    // account changes, and pauses collection while the fragment is below the
                    // started state.
                    val selectedAccount by viewModel.selectedAccount.collectAsStateWithLifecycle()
                    NewsNavigationDrawer(viewModel.newsCategories, selectedAccount) { category ->
                        val hostActivityApi = requireActivity() as HostActivityApi
                        // The cast throws if the activity does not implement HostActivityApi; a
                        // main fragment of another type gets no callback, but the drawer still
                        // closes.
                        val currentMainFragment = hostActivityApi.currentMainFragment
                        (currentMainFragment as? NewsFragment)?.newsDrawerClickedForCategory(category)
                        hostActivityApi.closeDrawer()
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "NewsDrawerFragment"
        fun newInstance() = NewsDrawerFragment()
    }
}
