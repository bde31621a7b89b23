/*
 * Shows a debug drawer checkbox for the one inbox feature flag. Each change is written straight to
 * the preferences, and the stored value is reloaded whenever the drawer opens.
 */
package com.meltarix.portal.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import com.meltarix.portal.android.mail.commons.ui.DebugDrawerActionAdapter
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.oneinbox.OneInboxPreferences

import de.alritor.mobile.android.mail.R

class OneInboxModule(private val oneInboxPreferences: OneInboxPreferences) : DebugDrawerActionAdapter() {
    /**
     * onOpened reads this field, so onCreateActionView must run first, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var oneInboxCheckBox: CheckBox

    override fun onCreateActionView(inflater: LayoutInflater, parent: ViewGroup): View {
        // Injection into this module happens before the view is built.
        ComponentProvider.getApplicationComponent().inject(this)

        val view: View = inflater.inflate(R.layout.debug_module_one_inbox, parent, false)
        oneInboxCheckBox = view.findViewById(R.id.enableOneInboxCheckBox)
        oneInboxCheckBox.setOnCheckedChangeListener { _, isChecked: Boolean ->
            oneInboxPreferences.setOneInboxFeatureActivated(isChecked)
        }
        return view
    }

    override fun onOpened() {
        // If the stored value differs from the box, setting it fires the listener, which writes
        // that same value back.
        oneInboxCheckBox.isChecked = oneInboxPreferences.isOneInboxFeatureActivated()
    }
}
