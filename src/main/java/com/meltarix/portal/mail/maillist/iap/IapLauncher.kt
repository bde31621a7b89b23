/*
 * Declares the single entry point for starting an in-app purchase flow.
 */
package com.meltarix.portal.mail.maillist.iap

import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest

interface IapLauncher {
    fun startIapLauncher(request: IapLaunchRequest)
}
