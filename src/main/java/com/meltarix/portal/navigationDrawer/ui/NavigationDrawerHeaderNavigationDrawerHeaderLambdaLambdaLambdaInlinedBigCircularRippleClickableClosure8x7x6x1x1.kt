/*
 * Click handler for the drawer header: each call flips the shared atEnd flag and then opens
 * SettingsActivity from the given context.
 */
package com.meltarix.portal.navigationDrawer.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.meltarix.portal.ui.settings.SettingsActivity

class NavigationDrawerHeaderNavigationDrawerHeaderLambdaLambdaLambdaInlinedBigCircularRippleClickableClosure8x7x6x1x1(
    private val context: Context,
    private val atEnd: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // The flag is flipped before the launch, so the change stands even if startActivity
        // throws.
        atEnd.value = !atEnd.value

        val settingsIntent = Intent(context, SettingsActivity::class.java)
        context.startActivity(settingsIntent)
    }
}
