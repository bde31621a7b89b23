/*
 * Turns off OTT upselling in the held config only for version names starting with "6.6.", and
 * leaves other versions untouched.
 */
package com.meltarix.portal.android.onlinestorage.receiver

import com.meltarix.portal.android.onlinestorage.config.UpsellingConfig

class UpsellingConfigMigrator(
    private val conf: UpsellingConfig
) {

    fun getConf(): UpsellingConfig {
        return conf
    }

    fun migrate(moduleVersionName: String) {
        //Module app versions 6.6.x turn off OTT upselling.
        if (moduleVersionName.startsWith("6.6.")) {
            conf.setUsingOttUpselling(false)
        }
    }
}
