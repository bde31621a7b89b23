/*
 * Adapts a CocosConfiguration to the IAPConfig contract. It hands the configuration back unchanged
 * and declares no free products.
 */
package com.meltarix.portal.android.onlinestorage.inapppurchase

import com.meltarix.portal.android.cocos.CocosConfiguration
import com.meltarix.portal.android.lib.moduleintegrator.module.IAPConfig

/**
 * Cloud specific In App Purchase Configuration.
 */
class CloudIapConfig(private val cocosConfiguration: CocosConfiguration) : IAPConfig {
    @Suppress("UNCHECKED_CAST")
    override fun <T> getCocosConfig(): T {
        return cocosConfiguration as T
    }

    /**
     * Always an empty map, whatever K the caller asks for.
     */
    override fun <K> getFreeProducts(): Map<String, K> {
        return mapOf()
    }
}
