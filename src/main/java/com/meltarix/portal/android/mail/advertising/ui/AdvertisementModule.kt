/*
 * Builds the advertising section of a debug drawer: it inflates a layout, fills its controls from
 * a private SharedPreferences file, the config block and the ads feature-flag manager, and writes
 * user changes back. Checkboxes and spinners save their values to preferences as soon as they
 * change. The timeout and forced-layer text fields are saved only by storeSettings, which runs
 * from onClosed and onStop. Flag switches read their flag once on the main dispatcher and then
 * push each change through a coroutine on the background scope. onCreateActionView must run first,
 * because every init method and storeSettings reads the lateinit binding.
 */
package com.meltarix.portal.android.mail.advertising.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.content.edit
import com.google.android.gms.ads.MobileAds
import com.meltarix.portal.android.mail.advertising.data.preferences.AdvertisementConfigBlock
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.advertising.databinding.AdvertismentDebugModuleBinding
import com.meltarix.portal.android.mail.commons.ui.DebugDrawerActionAdapter
import com.meltarix.portal.android.mail.featuretoggle.features.ads.AdsFeatureFlagsManager
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.PermissionPlayOutBackButtonMode
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.PermissionPlayOutMode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

class AdvertisementModule(
    context: Context,
    private val advertisementConfigBlock: AdvertisementConfigBlock,
    internal val inboxAdsRepository: InboxAdsRepository,
    internal val adsFeatureFlagsManager: AdsFeatureFlagsManager,
    backgroundDispatcher: CoroutineDispatcher
) : DebugDrawerActionAdapter() {

    /**
     * Assigned only in onCreateActionView; any use before that, including onClosed or onStop
     * reaching storeSettings, throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: AdvertismentDebugModuleBinding

    /**
     * Launches here run on the injected background dispatcher unless they name Dispatchers.Main,
     * as the flag-switch setups do.
     */
    private val scope = CoroutineScope(backgroundDispatcher)

    /**
     * Holds every local debug value in this module: interstitial toggle, PPP mode, back-button
     * mode, timeout bypass, forced override, expiry toggle, expiry value and timeout.
     */
    private val preferences = context.getSharedPreferences("debug.advertisement", Context.MODE_PRIVATE)

    /**
     * Arrays are in enum declaration order, so a spinner position indexes them directly and an
     * enum ordinal is a valid spinner position.
     */
    private val pppModeItems = PermissionPlayOutMode.values()
    private val pppBackButtonModeItems = PermissionPlayOutBackButtonMode.values()

    /**
     * simple_spinner_item renders each enum constant through its toString, which is also the
     * string stored on selection.
     */
    private val pppModeAdapter = ArrayAdapter(
        context,
        android.R.layout.simple_spinner_item,
        pppModeItems
    ).also {
        it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    private val pppBackButtonModeAdapter = ArrayAdapter(
        context,
        android.R.layout.simple_spinner_item,
        pppBackButtonModeItems
    ).also {
        it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    /**
     * Saves the typed text fields when the drawer closes.
     */
    override fun onClosed() {
        storeSettings()
    }

    /**
     * binding is assigned before the init calls because each of them reads it.
     */
    override fun onCreateActionView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = AdvertismentDebugModuleBinding.inflate(inflater, parent, false)

        // Seeded from the config block rather than from the "iba_debug_timeout" preference,
        // although storeSettings writes the field back to that preference.
        binding.debugIbaTimeout.setText(advertisementConfigBlock.getInboxAdTimeout().toString())

        initAdPlacementExcludedFolder()
        initPPPDebugSettings()
        initDebugInterstitialAdCheckBox()
        initAdInspectionButton()
        initIsSetIBAsExpiryDateEnabled()
        initDebugExpiryDateForAds()
        initDebugEndlessIba()
        initDebugMetaNativeAd()
        initDebugMetaBannerAd()
        initDebugId5()
        initDebugSmartHeader()

        return binding.root
    }

    /**
     * Reads the key that the interstitial checkbox writes on every change, and returns false if it
     * was never set.
     */
    fun isDebugInterstitialToggleOn(): Boolean {
        return preferences.getBoolean("debug_interstitial_ad", false)
    }

    override fun onStop() {
        storeSettings()
    }

    private fun initAdPlacementExcludedFolder() {
        // Each text change launches a separate background coroutine with the current Editable, so
        // typing five characters starts five launches.
        binding.debugExcludedAdPlacementFolder.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                scope.launch(block = AdvertisementModuleInitAdPlacementExcludedFolderClosure1x1(s, this@AdvertisementModule))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // collectLatest keeps collecting for the life of the scope, and a new emission cancels any
        // unfinished handling of the previous one.
        scope.launch {
            adsFeatureFlagsManager.getExcludedAdPlacementFolders()
                .collectLatest(AdvertisementModuleInitAdPlacementExcludedFolderClosure2x1(this@AdvertisementModule))
        }
    }

    private fun initAdInspectionButton(): AdvertismentDebugModuleBinding {
        val binding = this.binding
        binding.adInspection.setOnClickListener {
            // The callback's error is null on success, so only a failure is logged and shown; the
            // Toast uses the application context.
            MobileAds.openAdInspector(binding.adInspection.context) { inspectorError ->
                inspectorError?.let {
                    Timber.e(inspectorError.toString())
                    Toast.makeText(binding.adInspection.context.applicationContext, inspectorError.message, Toast.LENGTH_LONG).show()
                }
            }
        }
        return binding
    }

    private fun initDebugInterstitialAdCheckBox(): AdvertismentDebugModuleBinding {
        // The checkbox is seeded before its listener is attached, so seeding does not trigger a
        // write.
        binding.debugInterstitialAd.isChecked = preferences.getBoolean("debug_interstitial_ad", false)
        binding.debugInterstitialAd.setOnCheckedChangeListener { _, isChecked ->
            preferences.edit().putBoolean("debug_interstitial_ad", isChecked).apply()
        }
        return binding
    }

    private fun initPPPDebugSettings(): AdvertismentDebugModuleBinding {
        setupPPPModeSpinner()
        setupPPPBackButtonSpinner()
        binding.bypassPppTimeout.isChecked = preferences.getBoolean("ppp_debug_timeout_bypass", false)
        binding.bypassPppTimeout.setOnCheckedChangeListener { _, isChecked ->
            preferences.edit().putBoolean("ppp_debug_timeout_bypass", isChecked).apply()
        }
        // Loaded here with an empty default, but saved only by storeSettings and not on each edit.
        binding.pppForcedLayer.setText(preferences.getString("ppp_debug_forced_override", ""))
        return binding
    }

    private fun initIsSetIBAsExpiryDateEnabled(): AdvertismentDebugModuleBinding {
        binding.chkEnableSetIbaExpiryDate.isChecked = preferences.getBoolean("is_set_iba_expiry_date_enabled", false)
        // Setting isChecked before the listener exists fires nothing, so the enabled state of the
        // date field and save button is applied explicitly. This also rewrites the same value to
        // preferences.
        enableIBAsExpiryWhenChecked(binding.chkEnableSetIbaExpiryDate.isChecked)
        binding.chkEnableSetIbaExpiryDate.setOnCheckedChangeListener { _, isChecked ->
            enableIBAsExpiryWhenChecked(isChecked)
        }
        return binding
    }

    /**
     * Enables or disables the expiry input and its save button together, and persists the toggle
     * on every call.
     */
    private fun enableIBAsExpiryWhenChecked(isEnable: Boolean): AdvertismentDebugModuleBinding {
        binding.edDebugIbaExpireAt.isEnabled = isEnable
        binding.btnSaveNewExpireAt.isEnabled = isEnable
        preferences.edit().putBoolean("is_set_iba_expiry_date_enabled", isEnable).apply()
        return binding
    }

    private fun initDebugExpiryDateForAds(): AdvertismentDebugModuleBinding {
        val binding = this.binding
        binding.edDebugIbaExpireAt.hint = "Milliseconds to add to current time"
        // Shows the stored raw value, 0 if none; the click handler below stores the parsed number
        // unchanged.
        binding.edDebugIbaExpireAt.setText(
            preferences.getLong("iba_debug_expire_at", 0).toString()
        )

        binding.btnSaveNewExpireAt.setOnClickListener {
            val result = try {
                // toLong throws NumberFormatException for empty, non-numeric or out-of-range text
                // such as "" or "abc", which the catch turns into an error toast; "60000" is saved
                // as 60000L.
                val expireAt = binding.edDebugIbaExpireAt.text?.toString()!!.toLong()
                preferences.edit().putLong("iba_debug_expire_at", expireAt).apply()
                "Saved successfully!"
            } catch (e: Exception) {
                Timber.d(e, "couldn't save iba expire at")
                "couldn't save iba expire at, ${e.message}"
            }
            // Shows either the success text or the error message built in the catch.
            Toast.makeText(this.binding.root.context, result, Toast.LENGTH_LONG).show()
        }
        binding.btnAdIbaExpireAllAds.setOnClickListener {
            scope.launch(block = AdvertisementModuleInitDebugExpiryDateForAdsClosure1x2x1(this@AdvertisementModule))
        }
        return binding
    }

    private fun initDebugEndlessIba(): AdvertismentDebugModuleBinding {
        val binding = this.binding
        // The flag is read on Main because the switch is touched afterwards. first() suspends
        // until the flow emits once.
        scope.launch(Dispatchers.Main) {
            // isEnabled tracks the last value sent, so only real changes launch an update.
            // Example: the flag is true and the user switches it off, so false != true launches
            // the update and isEnabled becomes false.
            var isEnabled = adsFeatureFlagsManager.isEndlessIbaEnabledFlow().first()
            // The switch is set before its listener is attached, so the initial state does not
            // send an update back.
            binding.debugEnableEndlessIbaSwitch.isChecked = isEnabled
            binding.debugEnableEndlessIbaSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isEnabled != isChecked) {
                    scope.launch(block = AdvertisementModuleInitDebugEndlessIbaClosure1x1x1x1(this@AdvertisementModule, isChecked))
                    isEnabled = isChecked
                }
            }
        }
        return binding
    }

    private fun initDebugMetaNativeAd(): AdvertismentDebugModuleBinding {
        val binding = this.binding
        // Same read-once, track-last-value pattern as initDebugEndlessIba, applied to the Meta
        // native ad flag.
        scope.launch(Dispatchers.Main) {
            var isEnabled = adsFeatureFlagsManager.isMetaNativeAdEnabledFlow().first()
            binding.debugMetaNativeAdEnabledSwitch.isChecked = isEnabled
            binding.debugMetaNativeAdEnabledSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isEnabled != isChecked) {
                    scope.launch(block = AdvertisementModuleInitDebugMetaNativeAdClosure1x1x1x1(this@AdvertisementModule, isChecked))
                    isEnabled = isChecked
                }
            }
        }
        return binding
    }

    private fun initDebugMetaBannerAd(): AdvertismentDebugModuleBinding {
        val binding = this.binding
        // Same pattern, applied to the Meta native banner flag.
        scope.launch(Dispatchers.Main) {
            var isEnabled = adsFeatureFlagsManager.isMetaNativeBannerAdEnabledFlow().first()
            binding.debugMetaBannerAdEnabledSwitch.isChecked = isEnabled
            binding.debugMetaBannerAdEnabledSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isEnabled != isChecked) {
                    scope.launch(block = AdvertisementModuleInitDebugMetaBannerAdClosure1x1x1x1(this@AdvertisementModule, isChecked))
                    isEnabled = isChecked
                }
            }
        }
        return binding
    }

    private fun initDebugId5(): AdvertismentDebugModuleBinding {
        val binding = this.binding
        // Same pattern, applied to the ID5 flag.
        scope.launch(Dispatchers.Main) {
            var isEnabled = adsFeatureFlagsManager.isId5EnabledFlow().first()
            binding.debugId5SdkEnabledSwitch.isChecked = isEnabled
            binding.debugId5SdkEnabledSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isEnabled != isChecked) {
                    scope.launch(block = AdvertisementModuleInitDebugId5Closure1x1x1x1(this@AdvertisementModule, isChecked))
                    isEnabled = isChecked
                }
            }
        }
        return binding
    }

    private fun initDebugSmartHeader(): AdvertismentDebugModuleBinding {
        val binding = this.binding
        // Same pattern, applied to the smart header flag.
        scope.launch(Dispatchers.Main) {
            var isEnabled = adsFeatureFlagsManager.isSmartHeaderAdEnabledFlow().first()
            binding.debugSmartHeaderAdEnabledSwitch.isChecked = isEnabled
            binding.debugSmartHeaderAdEnabledSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isEnabled != isChecked) {
                    scope.launch(block = AdvertisementModuleInitDebugSmartHeaderClosure1x1x1x1(this@AdvertisementModule, isChecked))
                    isEnabled = isChecked
                }
            }
        }
        binding.btnSaveTestSmartHeaderAd.setOnClickListener {
            // The text is read on the main thread at click time, and only the resulting string is
            // passed to the background coroutine.
            val recipient = binding.edDebugSmartHeaderAdSenderId.text.toString()
            scope.launch(block = AdvertisementModuleInitDebugSmartHeaderClosure1x2x1(this@AdvertisementModule, recipient))
        }
        return binding
    }


    private fun setupPPPModeSpinner(): AdvertismentDebugModuleBinding {
        // The listener is attached before the adapter and setSelection, so the selection callback
        // delivered after layout writes the selected item's string back under "ppp_debug_mode".
        // This fills the key even when nothing was stored yet.
        binding.debugPppMode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                preferences.edit()
                    .putString("ppp_debug_mode", pppModeItems[position].toString())
                    .apply()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        binding.debugPppMode.adapter = pppModeAdapter
        // With a non-null default, getString returns null here only if null was stored explicitly.
        val savedModeString = preferences.getString("ppp_debug_mode", "")!!
        // The ordinal is used as the spinner position, which works because pppModeAdapter lists
        // values() in ordinal order.
        val selectedIndex = PermissionPlayOutMode.parseValue(savedModeString).ordinal
        binding.debugPppMode.setSelection(selectedIndex)

        return binding
    }

    private fun setupPPPBackButtonSpinner(): AdvertismentDebugModuleBinding {
        // Same order as setupPPPModeSpinner: the listener is attached first, so the initial
        // selection is written back under "ppp_back_button".
        binding.pppBackButtonAllowed.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                preferences.edit()
                    .putString("ppp_back_button", pppBackButtonModeItems[position].toString())
                    .apply()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        binding.pppBackButtonAllowed.adapter = pppBackButtonModeAdapter
        val savedModeString = preferences.getString("ppp_back_button", "")!!
        // The ordinal maps to the position because pppBackButtonModeAdapter lists values() in
        // ordinal order.
        val selectedIndex = PermissionPlayOutBackButtonMode.parseValue(savedModeString).ordinal
        binding.pppBackButtonAllowed.setSelection(selectedIndex)

        return binding
    }

    private fun storeSettings(): AdvertismentDebugModuleBinding {
        try {
            // The edit block applies only after it finishes. If the timeout text is empty or
            // non-numeric, toLong throws first, so the forced override is not saved either.
            preferences.edit {
                putLong("iba_debug_timeout", binding.debugIbaTimeout.text.toString().toLong())
                putString("ppp_debug_forced_override", binding.pppForcedLayer.text.toString())
            }
        } catch (e: Exception) {
            Timber.d(e, "couldn't save timeout")
            // Shows the parse error message through the application context.
            Toast.makeText(binding.debugIbaTimeout.context.applicationContext, e.message, Toast.LENGTH_LONG).show()
        }
        return binding
    }
}
