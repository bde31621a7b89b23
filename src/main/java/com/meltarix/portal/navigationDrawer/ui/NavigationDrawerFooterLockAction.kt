/*
 * Used as a plain function: each call locks the PIN lock, then asks for the lock screen only when
 * the context is an Activity.
 */
package com.meltarix.portal.navigationDrawer.ui

import android.app.Activity
import android.content.Context

internal class NavigationDrawerFooterLockAction(
    private val params: NavigationDrawerParams,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        params.pinLockManager.setLocked()
        if (context is Activity) {
            params.pinLockManager.showPinLockIfNeeded(context)
        }
    }
}
