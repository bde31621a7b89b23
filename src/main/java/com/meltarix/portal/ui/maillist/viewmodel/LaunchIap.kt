/*
 * Passes an in-app purchase launch request straight on to the launcher's startIapLauncher.
 */
package com.meltarix.portal.ui.maillist.viewmodel

import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.mail.maillist.iap.IapLauncher

private fun IapLauncher.launchIap(request: IapLaunchRequest) {
  startIapLauncher(request)
}
