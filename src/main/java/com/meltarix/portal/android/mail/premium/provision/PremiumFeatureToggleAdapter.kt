/*
 * Abstracts a suspending check of whether the premium look and feel is switched on.
 */
package com.meltarix.portal.android.mail.premium.provision

interface PremiumFeatureToggleAdapter {
    suspend fun isPremiumLookAndFeelEnabled(): Boolean
}
