/*
 * Registers a single ANA deep-link action, upp/showContent, which opens UppNativeActivity.
 */
package com.meltarix.portal.android.mail.uppnative.ana

import com.meltarix.portal.android.mail.ana.action.AnaActionDefinition
import com.meltarix.portal.android.mail.ana.action.TargetActivity
import com.meltarix.portal.android.mail.ana.resolver.AnaActionResolver
import com.meltarix.portal.android.mail.uppnative.ui.UppNativeActivity

object UppNativeActionResolver : AnaActionResolver() {
    /**
     * Only this one route is handled. The set names the accepted query parameters, and
     * forceContent is the parameter that urnToAnaOrPass builds.
     */
    override fun getSupportedActions(): Map<String, AnaActionDefinition> =
        mapOf(
            // ANA path /upp/showContent
            "upp/showContent" to AnaActionDefinition(
                TargetActivity.Class(UppNativeActivity::class.java),
                setOf(
                    // query parameter
                    "forceContent"
                ),
                listOf("uppnative")
            )
        )
}
