/*
 * Declares one supported action that opens InAppPurchaseActivity; its key, four required argument
 * names and internal navigation segment all come from the constants below, so renaming one changes
 * the accepted link format.
 */
package com.meltarix.portal.android.inapppurchase.ana

import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivity
import com.meltarix.portal.android.mail.ana.action.AnaActionDefinition
import com.meltarix.portal.android.mail.ana.action.TargetActivity
import com.meltarix.portal.android.mail.ana.resolver.AnaActionResolver

internal object InAppPurchaseActionResolver : AnaActionResolver() {
    /**
     * The key resolves to "upsell/showPurchase", and the same action name is reused as the only
     * internal navigation segment.
     */
    override fun getSupportedActions(): Map<String, AnaActionDefinition> =
        mapOf(
            "upsell/$SHOW_PURCHASE_ACTION" to AnaActionDefinition(
                target = TargetActivity.Class(InAppPurchaseActivity::class.java),
                requiredParams = setOf(
                    ACCOUNT_UUID_ARGUMENT,
                    DISPLAY_NAME_ARGUMENT,
                    CAMPAIGN_ARGUMENT,
                    OBFUSCATED_ACCOUNT_ID_ARGUMENT
                ),
                internalNavPathSegments = listOf(SHOW_PURCHASE_ACTION)
            )
        )

    private const val SHOW_PURCHASE_ACTION = "showPurchase"
    private const val ACCOUNT_UUID_ARGUMENT = "accountUuid"
    private const val DISPLAY_NAME_ARGUMENT = "displayName"
    private const val CAMPAIGN_ARGUMENT = "campaign"
    /**
     * Only this argument name is internal rather than private, so other code in the module can
     * read it.
     */
    internal const val OBFUSCATED_ACCOUNT_ID_ARGUMENT = "obfuscatedAccountId"
}
