package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

/**
 * Jackson reads this object under the "MailListAndSyncConfig" root key. Without a value, the warn
 * timeout falls back to WARN_MODE_DEFAULT_TIMEOUT (5000 ms).
 */
@JsonRootName(value = "MailListAndSyncConfig")
data class MailListAndSyncConfig(
        /**
         * determines the network UI warning timeout when call is comming from interactive context
         */
        val trafficControlWarnTimeout: Long = WARN_MODE_DEFAULT_TIMEOUT
) : UserConfig {

    /**
     * Every account brand gets a config whose timeout is the 5000 ms default.
     */
    companion object : AccountBrandConfigFactory<MailListAndSyncConfig> {
        override fun default(): MailListAndSyncConfig = MailListAndSyncConfig()
    }
}
