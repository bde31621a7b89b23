/*
 * Decides whether Smadi2 is on, letting debug callers force it through the debug drawer and
 * otherwise using isEnabledByCocos.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.manager.Smadi2ConfigBlock

class Smadi2PermissionProvider(private val smadi2ConfigBlock: Smadi2ConfigBlock) {
    suspend fun isSmadi2Enabled(isDebug: Boolean = false): Boolean {
        // The drawer flag is read only when isDebug is true, and a false drawer value still falls
        // through to the Cocos check.
        return if (isDebug && smadi2ConfigBlock.isSmadi2EnabledByDebugDrawer()) {
            true
        } else {
            smadi2ConfigBlock.isEnabledByCocos()
        }
    }
}
