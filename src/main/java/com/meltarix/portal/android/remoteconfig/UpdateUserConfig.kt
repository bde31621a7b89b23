/*
 * Function-style contract that suspends to apply a UserConfig for one account uuid.
 */
package com.meltarix.portal.android.remoteconfig

import com.meltarix.portal.android.remoteconfig.models.UserConfig

fun interface UpdateUserConfig {
    suspend operator fun invoke(accountUuid: String, userConfig: UserConfig)
}
