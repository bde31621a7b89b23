package com.meltarix.portal.android.mail.ana.channel

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

/**
 * Use this class to open destinations specified in the [Resolution].
 *
 * Handles these types of Resolution:
 * - [Action]: either dispatched to current Activity (when the current Activity is the target) or forwarded to Navigator
 * - [Fallback]: will go through handler and will try to resolve it
 * - [Ignore]: nothing is dispatched
 */
public class AnaDispatcher {

    /**
     *  @param activityLaunchers you can pass ActivityResultLauncher<Intent> to this function and let Feature use this to launch the Activity (see [com.meltarix.portal.android.mail.ana.channel.StartAnaDestinationContract])
     */
    public fun dispatch(
        resolution: Resolution,
        context: Context,
        activityLaunchers: List<ActivityResultLauncher<Intent>> = emptyList(),
    ): Boolean {

        // Ignore always yields false, so callers can tell nothing was dispatched.
        return when (resolution) {
            is Action -> dispatch(
                action = resolution,
                context = context,
                activityLaunchers = activityLaunchers,
            )

            is Fallback<*> -> resolution.handle(context)
            is Ignore -> false
        }
    }

    private fun dispatch(
        action: Action,
        context: Context,
        activityLaunchers: List<ActivityResultLauncher<Intent>> = emptyList(),
    ): Boolean {

        val navigator = action.navigator

        // Comparing the target with the current context avoids starting a second copy of the
        // activity already shown.
        return if (navigator.targetActivity.isSameAs(context)) {
            // Scenario: dispatch to the current Activity
            if (context is AnaDestination) {
                // The result is whatever consume returns, unlike the navigate branch below.
                context.consume(action.appRoute)
            } else error(
                "Target is the current Activity but it does not implement AnaDestination",
            )
        } else {
            // Navigation throws rather than returning false, so this branch reports true once
            // startActivity or launch returns.
            navigator.navigate(
                context = context,
                appRoute = action.appRoute,
                activityLaunchers = activityLaunchers,
            )
            true
        }
    }
}
