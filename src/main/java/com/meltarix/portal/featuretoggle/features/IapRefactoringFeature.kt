/*
 * Reports the IAP refactoring toggle from IapRefactoringConfig, with no override, and has no
 * per-account answer.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.iap.featureconfig.IapRefactoringConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

@ExcludeFromJacocoGeneratedReport
class IapRefactoringFeature(
    private val featureConfig: IapRefactoringConfig
) : Feature {
    override fun isEnabledByConfig(): Boolean {
        // Blocks the calling thread until the config flow emits and keeps only its first value;
        // first() throws NoSuchElementException if the flow completes empty.
        return runBlocking { featureConfig.isEnabledByCocos.first() }
    }

    override fun isEnabledByOverride(): Boolean {
        return runBlocking { false }
    }

    /**
     * Declared as Nothing, so every call ends in an exception.
     */
    override fun isAvailableForAccount(account: Account): Nothing {
        throw IllegalStateException("This function should not be used.")
    }
}
