/*
 * Matches a descriptor when its config class is AppConfig or any subtype, using Java class
 * assignability.
 */
package com.meltarix.portal.android.remoteconfig.debug

import com.meltarix.portal.android.remoteconfig.models.AppConfig

internal object AppConfigPredicate : (RemoteConfigDescriptor) -> Boolean {
    override fun invoke(descriptor: RemoteConfigDescriptor): Boolean {
        return AppConfig::class.java.isAssignableFrom(descriptor.configClass.java)
    }
}
