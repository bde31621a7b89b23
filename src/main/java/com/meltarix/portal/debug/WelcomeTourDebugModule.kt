/*
 * Adds a debug drawer entry whose single button starts the welcome tour, using the intent that
 * WelcomeTourModule builds for the inflater's context.
 */
package com.meltarix.portal.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meltarix.portal.android.mail.commons.ui.DebugDrawerActionAdapter
import com.meltarix.portal.android.mail.welcometour.WelcomeTourModule
import com.meltarix.portal.mail.databinding.DebugModuleWelcomeTourBinding

class WelcomeTourDebugModule : DebugDrawerActionAdapter() {
    override fun onCreateActionView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = DebugModuleWelcomeTourBinding.inflate(inflater)
        binding.debugWelcomeTourLaunch.setOnClickListener {
            // No NEW_TASK flag is added here, so any launch flags come from the intent that
            // getWelcomeTourIntent returns.
            inflater.context.startActivity(WelcomeTourModule.getWelcomeTourIntent(inflater.context))
        }
        return binding.root
    }
}
