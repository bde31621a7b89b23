/*
 * Decides on the premium tip and builds an in-app purchase request, wrapping failures in Result.
 */
package com.meltarix.portal.android.mail.welcometour.ports.premium

import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest

internal interface PremiumPort {

    suspend fun isPremiumTipShouldBeShown(): Boolean

    suspend fun createIapRequestData(): Result<IapLaunchRequest>
}
