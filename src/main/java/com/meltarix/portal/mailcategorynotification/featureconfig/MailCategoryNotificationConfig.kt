/*
 * Declares the feature's switches as Flow reads paired with suspending writes: a Cocos flag, debug
 * drawer enable and bypass flags, and enablement per category and account.
 */
package com.meltarix.portal.mailcategorynotification.featureconfig

import com.meltarix.portal.android.mail.account.data.AccountId
import kotlinx.coroutines.flow.Flow

interface MailCategoryNotificationConfig {

    fun isBypassedByDebugDrawer(): Flow<Boolean>

    fun isEnabledByCocos(): Flow<Boolean>

    fun isEnabledByDebugDrawer(): Flow<Boolean>

    /**
     * Whether notifications for the given category are enabled for the account
     */
    fun isCategoryEnabled(category: MailCategoryNotificationKeys, accountId: AccountId): Flow<Boolean>

    /**
     * Callers observe the new value through isCategoryEnabled for the same category and account,
     * not through a return value.
     */
    suspend fun setCategoryEnabled(category: MailCategoryNotificationKeys, accountId: AccountId, enabled: Boolean)

    suspend fun setBypassedByDebugDrawer(enabled: Boolean, accountId: AccountId)

    suspend fun setEnabledByCocos(enabled: Boolean)

    suspend fun setEnabledByDebugDrawer(enabled: Boolean)
}
