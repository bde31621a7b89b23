package com.meltarix.portal.injection.modules

import com.meltarix.portal.android.mail.advertising.domain.AdManagerBuilderExtension
import com.meltarix.portal.android.mail.advertising.domain.port.AdManagerBuilderExtensionInterface

/**
 * Forwards the target map lookup unchanged; a null account UUID is passed through as is.
 */
private class AdManagerBuilderExtensionDelegate(
    private val extensionImpl: AdManagerBuilderExtensionInterface
) : AdManagerBuilderExtension {
    override suspend fun getTargetMap(accountUUID: String?, folderUID: String): Map<String, String> =
        extensionImpl.getTargetMap(accountUUID, folderUID)
}
