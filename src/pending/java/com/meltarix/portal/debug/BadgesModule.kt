/*
 * A debug drawer entry with one checkbox that switches a debug news-badge mode kept in
 * AttentionMessageSharedPreferences. onCreateActionView builds the view and writes each toggle
 * straight to preferences. onOpened copies the stored value back into the box every time the
 * drawer opens.
 */
package com.meltarix.portal.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.meltarix.portal.android.mail.commons.ui.DebugDrawerActionAdapter
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.modules.AttentionMessageSharedPreferences
import de.alritor.mobile.android.mail.R

class BadgesModule(
    private val attentionMessageSharedPreferences: AttentionMessageSharedPreferences
) : DebugDrawerActionAdapter() {

    /**
     * Assigned in onCreateActionView, so onOpened must not run before the view is created.
     */
    private lateinit var showBadgeInNewsCheckBox: CheckBox

    override fun onCreateActionView(inflater: LayoutInflater, parent: ViewGroup): View {
        ComponentProvider.getApplicationComponent().inject(this)
        val view = inflater.inflate(R.layout.debug_module_badges, parent, false)
        showBadgeInNewsCheckBox = view.findViewById(R.id.showBadgeInNewsCheckBox)
        showBadgeInNewsCheckBox.setOnCheckedChangeListener { _, isChecked ->
            attentionMessageSharedPreferences.activateDebugNewsBadgeMode(isChecked)
        }
        return view
    }

    override fun onOpened() {
        // If this changes the box, the listener fires and writes the same value back.
        showBadgeInNewsCheckBox.isChecked =
            attentionMessageSharedPreferences.getDebugNewsBadgeMode()
    }
}
