/*
 * Shows a navigation drawer, built in Compose, with a header above the currently selected account,
 * which appears as the only entry in an account picker. The fragment gets its view-model factory
 * injected in onCreate. Its ComposeView then collects the view model's selectedAccount flow and
 * passes each value to MobileBundleNavigationDrawer. That function may swap in a localized name
 * before handing the account to the picker. While the account is null, only the header and a
 * divider are drawn.
 */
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
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.meltarix.portal.android.looksui.components.accountspicker.AccountItem
import com.meltarix.portal.android.looksui.components.accountspicker.AccountPicker
import com.meltarix.portal.android.looksui.components.accountspicker.IndicatorType
import com.meltarix.portal.mail.R
import com.meltarix.portal.navigationDrawer.compose.NavDrawerDivider
import com.meltarix.portal.navigationDrawer.compose.NavDrawerHeader
import com.meltarix.portal.navigationDrawer.data.DrawerAccountRepresentation

class MobileBundleDrawerFragment : Fragment(), NavigationDrawerFragmentApi {
    companion object {
        /**
         * canonicalName is non-null for a top-level named class like this one, so the !! cannot
         * throw here.
         */
        val TAG: String = MobileBundleDrawerFragment::class.java.canonicalName!!

        fun newInstance(): MobileBundleDrawerFragment {
            return MobileBundleDrawerFragment()
        }
    }

    @Inject
    internal lateinit var viewModelFactory: MobileBundleDrawerViewModelFactory

    /**
     * The viewModels delegate is lazy and reads viewModelFactory only on first access, so
     * injection in onCreate must happen before the composition first reads viewModel.
     */
    private val viewModel: MobileBundleDrawerViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires the application to be a MailApplication, otherwise it throws
        // ClassCastException.
        ComponentProvider.getApplicationComponent(requireActivity().application as MailApplication)
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than the
            // fragment's, so a torn-down view does not keep collecting.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ExtendedNavDrawerTheme {
                    // Collection runs only while the view lifecycle is at least STARTED. The first
                    // frame sees null, so no picker is shown until the flow emits.
                    val accountEntity by viewModel.selectedAccount.collectAsStateWithLifecycle(initialValue = null)
                    MobileBundleNavigationDrawer(accountEntity)
                }
            }
        }
    }
}

@Composable
fun MobileBundleNavigationDrawer(
    accountRepresentation: DrawerAccountRepresentation?
) {
    // For a null account the safe call yields null, which never equals the constant, so the else
    // branch returns null. For the matching uuid, copy keeps every other field and replaces only
    // the name with a string resource.
    val drawerAccountRepresentation = if (accountRepresentation?.accountUuid == "com.meltarix.portal.ui.database.MailProvider.unified_account") {
        accountRepresentation.copy(
            name = stringResource(R.string.database_integrated_inbox_title)
        )
    } else {
        accountRepresentation
    }
    Column(modifier = Modifier.fillMaxSize()) {
        NavDrawerHeader(titleRes = R.string.module_mobile_bundle_name)

        // weight(1f) gives this column the height left under the header, so only the account area
        // scrolls. The left-only insets keep content clear of a display cutout or navigation bar
        // on the left edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .windowInsetsPadding(WindowInsets.displayCutout.only(WindowInsetsSides.Left))
                .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Left))
        ) {
            // The divider is drawn even when there is no account.
            drawerAccountRepresentation?.let { MobileBundleDrawerAccountPicker(it) }
            NavDrawerDivider()
        }
    }
}

@Composable
private fun MobileBundleDrawerAccountPicker(
    currentAccount: DrawerAccountRepresentation
) {
    // A one-item list, always marked selected, with the unread count shown as its quantity.
    val accountItems = listOf(
        AccountItem(
            fullName = currentAccount.name,
            email = currentAccount.email,
            accountUuid = currentAccount.accountUuid,
            quantity = currentAccount.unreadCount,
            isSelected = true,
            indicatorType = IndicatorType.None,
            avatarUri = currentAccount.avatarUri
        )
    )

    // Starts expanded; the dismiss, select and settings callbacks below all
    // do nothing, so the picker stays open and ignores taps.
    val expandedState = remember { mutableStateOf(true) }

    AccountPicker(
        accounts = accountItems,
        accountPickerVisibility = expandedState,
        onAccountPickerDismissed = { },
        onAccountSelected = { },
        onAccountSettingSelected = { })
}
