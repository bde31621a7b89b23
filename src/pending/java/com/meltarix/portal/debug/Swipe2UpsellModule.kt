/*
 * Builds a debug drawer panel for viewing and editing swipe-to-upsell debug settings held in
 * Swipe2UpsellDebugPreferences. onCreateActionView must run first: it inflates the binding and
 * attaches text watchers and listeners that write each edit straight to the preferences. onOpened
 * then refills the fields from the preferences each time the drawer opens, and updateEnabledViews
 * syncs the switch and checkbox and enables or disables the other controls.
 */
package com.meltarix.portal.debug

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meltarix.portal.android.mail.commons.ui.DebugDrawerActionAdapter
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.databinding.DebugModuleSwipe2upsellBinding
import com.meltarix.portal.mail.maillist.upselling.Swipe2UpsellDebugPreferences

class Swipe2UpsellModule (
    private val swipe2UpsellDebugPreferences: Swipe2UpsellDebugPreferences
) : DebugDrawerActionAdapter() {
    /**
     * Assigned only in onCreateActionView, so calling onOpened or updateEnabledViews before it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DebugModuleSwipe2upsellBinding

    /**
     * setText here fires the watchers, so each non-empty stored value is written back to the
     * preferences unchanged.
     */
    override fun onOpened() {
        binding.variantText.setText(swipe2UpsellDebugPreferences.getVariant())
        binding.numberOfSwipesText.setText(swipe2UpsellDebugPreferences.getNumberOfSwipesNeededToEnableUpsell().toString())
        updateEnabledViews(swipe2UpsellDebugPreferences.isSwipe2UpsellEnabled())
    }

    override fun onCreateActionView(inflater: LayoutInflater, parent: ViewGroup): View {
        ComponentProvider.getApplicationComponent().inject(this)

        binding = DebugModuleSwipe2upsellBinding.inflate(inflater)
        initUpsellVariant()
        initSwipeToUpsell()
        setUpListeners()

        return binding.root
    }

    /**
     * Saves the variant on every edit, one call per keystroke.
     */
    private fun initUpsellVariant() = binding.apply {
        this.variantText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) =
                Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) =
                Unit

            override fun afterTextChanged(s: Editable?) = s?.let {
                // A cleared field is not saved, so the last stored variant stays in the
                // preferences.
                if (s.isNotEmpty()) {
                    swipe2UpsellDebugPreferences.setVariant(s.toString())
                }
            } ?: Unit
        })
    }


    private fun initSwipeToUpsell() = binding.apply {
        this.numberOfSwipesText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) =
                Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) =
                Unit

            override fun afterTextChanged(s: Editable?) = s?.let {
                if (s.isNotEmpty()) {
                    // Parsed with toIntOrNull; non-digit text or values outside the Int range, such
                    // as "3000000000", are skipped and the last stored count is kept.
                    s.toString().toIntOrNull()?.let { count ->
                        swipe2UpsellDebugPreferences.setNumberOfSwipesNeededToEnableUpsell(count)
                    }
                }
            } ?: Unit
        })
    }

    /**
     * The switch listener both stores the override and re-runs updateEnabledViews, so toggling it
     * enables or disables the dependent controls at once.
     */
    private fun setUpListeners() = binding.apply {
        debugSwipe2UpsellSwitch.setOnCheckedChangeListener { _, isChecked ->
            swipe2UpsellDebugPreferences.setSwipe2UpsellDebugOverride(isChecked)
            updateEnabledViews(isChecked)
        }

        btnResetSwipeToUpsellCount.setOnClickListener {
            swipe2UpsellDebugPreferences.clearSwipeCounter()
        }

        chbShowSwipeToUpsellToast.setOnCheckedChangeListener { _, isChecked ->
            swipe2UpsellDebugPreferences.setIsShowToastOnSwipeEnabled(isChecked)
        }
    }

    /**
     * Setting isChecked can fire the listeners above when the state changes, which writes these
     * same values back. For example, with false the reset button, toast checkbox and both text
     * fields become disabled but keep showing their values.
     */
    private fun updateEnabledViews(isUpsellEnabled: Boolean) = binding.apply {
        this.debugSwipe2UpsellSwitch.isChecked =isUpsellEnabled
        this.chbShowSwipeToUpsellToast.isChecked = swipe2UpsellDebugPreferences.getIsShowToastOnSwipeEnabled()
        this.btnResetSwipeToUpsellCount.isEnabled = isUpsellEnabled
        this.chbShowSwipeToUpsellToast.isEnabled = isUpsellEnabled
        this.variantText.isEnabled = isUpsellEnabled
        this.numberOfSwipesText.isEnabled = isUpsellEnabled
    }

}
