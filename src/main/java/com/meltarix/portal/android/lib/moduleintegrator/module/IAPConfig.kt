package com.meltarix.portal.android.lib.moduleintegrator.module

/**
 * Module will implement all IAP config functionality that is needed to setup the Cocos SDK.
 */
interface IAPConfig {

    /**
     * Gets the cocos config.
     *
     * @param T the type of the config that the [ModuleApi] provides to the host app.
     * @return the cocos config.
     */
    fun <T> getCocosConfig(): T?

    /**
     * Gets the free products.
     *
     * @param K the type of the map values.
     * @return the free products.
     */
    fun <K> getFreeProducts(): Map<String, K>
}
