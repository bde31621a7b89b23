/*
 * Builds an optional Intent into premium provisioning, either by blocking the caller or by
 * suspending; null means the caller should not navigate.
 */
package com.meltarix.portal.android.mail.premium.provision

import android.content.Context
import android.content.Intent

interface PremiumProvisionNavigationFactory {
    fun createIntentBlocking(context: Context, blockingTimeMillis: Long? = null): Intent?
    suspend fun createIntent(context: Context, blockingTimeMillis: Long? = null): Intent?
}
