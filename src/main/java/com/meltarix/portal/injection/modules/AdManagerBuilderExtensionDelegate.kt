package com.meltarix.portal.injection.modules

import com.meltarix.portal.android.mail.advertising.domain.AdManagerBuilderExtension
import com.meltarix.portal.android.mail.advertising.domain.port.AdManagerBuilderExtensionInterface

/**
 * Forwards the target map lookup unchanged; without an account UUID there is no targeting (empty map).
 */
internal class AdManagerBuilderExtensionWrapper(
    private val extensionImpl: AdManagerBuilderExtensionInterface
) : AdManagerBuilderExtension {
    override suspend fun getTargetMap(accountUUID: String?, folderUID: String): Map<String, String> {
        return extensionImpl.getTargetMap(accountUUID ?: return emptyMap(), folderUID)
    }
}
