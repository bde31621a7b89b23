/*
 * Negation of AppConfigPredicate: matches a descriptor only when its config class is neither
 * AppConfig nor a subtype.
 */
package com.meltarix.portal.android.remoteconfig.debug

import com.meltarix.portal.android.remoteconfig.models.AppConfig

internal object NonAppConfigPredicate : (RemoteConfigDescriptor) -> Boolean {
    override fun invoke(descriptor: RemoteConfigDescriptor): Boolean {
        return !AppConfig::class.java.isAssignableFrom(descriptor.configClass.java)
    }
}
