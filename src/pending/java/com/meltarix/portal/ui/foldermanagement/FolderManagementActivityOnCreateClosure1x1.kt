/*
 * A suspend lambda that, when invoked, calls PremiumProvisionActivity.newInstance with the
 * activity and the provisioning delay read from its view model. The given coroutine scope is not
 * used.
 */
package com.meltarix.portal.ui.foldermanagement

import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionActivity
import kotlinx.coroutines.CoroutineScope

internal class FolderManagementActivityOnCreateClosure1x1(
    private val activity: FolderManagementActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        PremiumProvisionActivity.newInstance(activity, activity.viewModel.getPremiumProvisioningDelay())
    }
}
