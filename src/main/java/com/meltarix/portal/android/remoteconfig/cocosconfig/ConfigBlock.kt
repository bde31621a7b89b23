/*
 * Two-step contract: persist a typed document, then run a follow-up hook.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig

interface ConfigBlock<T> {
    fun persistConfiguration(configDocument: T)
    fun postConfigHook()
}
