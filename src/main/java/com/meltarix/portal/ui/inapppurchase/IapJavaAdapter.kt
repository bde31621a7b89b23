/*
 * Turns IapIntentData into an IapLaunchRequest through IAPEntryPointDataCreator and reports the
 * outcome through callbacks instead of a returned Result.
 */
package com.meltarix.portal.ui.inapppurchase

import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.iap.IAPEntryPointDataCreator

class IapJavaAdapter(
    private val iapEntryPointDataCreator: IAPEntryPointDataCreator
) {
    fun createIapData(
        data: IapIntentData,
        onSuccess: (IapLaunchRequest) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // Only one callback runs, since a Result holds either a failure or a success.
        iapEntryPointDataCreator.createEntryPointData(
            account = data.account,
            entryPointId = data.entrypoint,
            mediaCode = data.mediaCode
        )
            .onFailure(onFailure)
            .onSuccess(onSuccess)
    }
}
