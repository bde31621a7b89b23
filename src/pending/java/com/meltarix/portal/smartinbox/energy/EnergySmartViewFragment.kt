/*
 * Shows the energy smart-inbox header inside a mail view page and reports tracking events through
 * EnergySmartViewFragmentViewModel. newInstance packs the account id and provider class into
 * arguments. onCreate injects dependencies, builds the view model and copies those values into it,
 * and onViewCreated picks the header state. The header links to the energy URL in a Custom Tab
 * only for a valid account with ENERGY_SMART_VIEW_LINK active; otherwise it stays empty. The page
 * host calls pageSelected and pageNotVisible, which gate the "header shown" event.
 */
package com.meltarix.portal.smartinbox.energy

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.smartinbox.ui.HeaderState
import com.meltarix.portal.smartinbox.ui.SmartInboxHeaderView
import com.meltarix.portal.ui.maildetails.SmartInboxViewTrackingCallback

import de.alritor.mobile.android.mail.R

import javax.inject.Inject

import timber.log.Timber

/**
 * Shows Energy SmartView Header for a specific Energy Provider if applicable
 */
class EnergySmartViewFragment : Fragment(), SmartInboxViewTrackingCallback {

    @Inject
    internal lateinit var energySmartViewFragmentViewModelFactory: EnergySmartViewFragmentViewModelFactory
    @Inject internal lateinit var featureManager: FeatureManager

    private lateinit var smartInboxHeaderView: SmartInboxHeaderView
    private lateinit var viewModel: EnergySmartViewFragmentViewModel
    /**
     * True while this page counts as visible, so repeated pageSelected calls send the shown event
     * only once until pageNotVisible resets it.
     */
    private var isMailVisible = false
    /**
     * Keeps the sentinel when onCreate finds no bundle, which makes getHeaderState choose the
     * empty header.
     */
    private var accountId = INVALID_ACCOUNT_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to run before the next line reads the factory field, or the lateinit
        // access throws.
        ComponentProvider.getApplicationComponent().inject(this)

        viewModel = ViewModelProviders.of(this, energySmartViewFragmentViewModelFactory)
                .get(EnergySmartViewFragmentViewModel::class.java)

        // Arguments take precedence; savedInstanceState is read only when no arguments were set.
        val bundle = arguments ?: savedInstanceState

        val energyProvider = bundle?.getString(ENERGY_PROVIDER_CLASS_KEY,"")
        // Bundle.getLong returns 0 for a missing key, so only a null bundle yields
        // INVALID_ACCOUNT_ID here.
        accountId = bundle?.getLong(ACCOUNT_ID_KEY) ?: INVALID_ACCOUNT_ID
        viewModel.energyProviderClass = energyProvider
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ENERGY_PROVIDER_CLASS_KEY,viewModel.energyProviderClass)
        outState.putLong(ACCOUNT_ID_KEY, accountId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.energy_smart_view_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        smartInboxHeaderView = view.findViewById(R.id.smartInboxHeaderView)
        smartInboxHeaderView.state = getHeaderState()
        smartInboxHeaderView.setOnLabelClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Timber.d("onLabelClicked")
                viewModel.sendTrackingForSmartCategoryClick()
            }
        })
    }

    private fun getHeaderState(): HeaderState {
       return if (accountId != INVALID_ACCOUNT_ID &&
                featureManager.isFeatureActivatedForAccount(accountId, FeatureEnum.ENERGY_SMART_VIEW_LINK)) {
            HeaderState.Link(clickListener = View.OnClickListener { startEnergyUrl(it) },
                    labelTitleId = R.string.smartview_energy_link_text)
        } else {
            HeaderState.Empty
        }
    }

    private fun startEnergyUrl(view: View) {
        viewModel.sendTrackingForLinkClick()
        val intentBuilder = CustomTabsIntent.Builder()
        intentBuilder.setToolbarColor(
                ResourcesCompat.getColor(resources, R.color.customChromeTabActionBarColor,
                        requireActivity().theme))
        intentBuilder.build().launchUrl(requireContext(), Uri.parse(getString(R.string.smartview_energy_link_url)))
    }

    override fun pageSelected() {
        if (!isMailVisible) {
            viewModel.sendTrackingForShowingSmartHeader()
            isMailVisible = true
        }
    }

    override fun pageNotVisible() {
        isMailVisible = false
    }

    companion object {

        private const val ENERGY_PROVIDER_CLASS_KEY = "energyProviderClass"
        private const val ACCOUNT_ID_KEY = "accountId"
        private const val INVALID_ACCOUNT_ID = -42L

        /**
         * Use this instead of the constructor so onCreate finds both values in arguments. A null
         * provider class is read back as "" because onCreate calls getString with that default.
         */
        fun newInstance(accountId: Long, energyProviderClass: String?): EnergySmartViewFragment {

            val arguments = Bundle().apply {
                putString(ENERGY_PROVIDER_CLASS_KEY, energyProviderClass)
                putLong(ACCOUNT_ID_KEY, accountId)
            }

            return EnergySmartViewFragment().apply {
                this.arguments = arguments
            }
        }
    }
}
