/*
 * Connects a debug screen to the upselling performer. register sets up the purchase launcher with
 * the activity and its fragment manager. showIAPFSSection fills a ComposeView with a section whose
 * callback starts an upsell flow for the chosen entry point.
 */
package com.meltarix.portal.android.onlinestorage.preferences.debugmenu

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity

import com.meltarix.portal.android.onlinestorage.upselling.DebugEntryPoint
import com.meltarix.portal.android.onlinestorage.upselling.UpsellingPerformer

class InAppPurchaseFacadeDebugTools(private val upsellingPerformer: UpsellingPerformer) {

    fun register(activity: FragmentActivity) {
        upsellingPerformer.setupIapLauncher(activity, activity.supportFragmentManager)
    }

    fun showIAPFSSection(
        composeView: ComposeView,
        activity: FragmentActivity,
    ) {
        composeView.setContent {
            // Throws IllegalArgumentException on a null or empty entry point. Otherwise the same
            // string is passed as both DebugEntryPoint arguments.
            val function: (String?) -> Unit = { entryPoint ->
                require(!entryPoint.isNullOrEmpty())
                upsellingPerformer.startUpsellFlow(
                    DebugEntryPoint(
                        entryPoint, entryPoint
                    ), activity
                )
            }
            InAppPurchaseDebugSection(function)
        }
    }
}
