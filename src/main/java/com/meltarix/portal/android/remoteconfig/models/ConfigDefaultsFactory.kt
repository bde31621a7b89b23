package com.meltarix.portal.android.remoteconfig.models

/**
 * An abstract factory for creating default configurations of [T] values based on [AppBrand] and
 * [AccountBrand]
 */
public interface ConfigDefaultsFactory<out T : RemoteConfig> {
    /**
     * Implementations must return a usable value for every brand pair, since this is the fallback
     * when no remote value exists.
     */
    public fun resolveDefault(appBrand: AppBrand, accountBrand: AccountBrand?): T
}
