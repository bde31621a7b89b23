/*
 * Tells the module integrator whether an intent belongs to online storage. A null intent or a null
 * action is always rejected, even if the intent carries a cloud deeplink. Otherwise the action
 * must match one of two fixed strings, or the intent must carry a cloud deeplink.
 */
package com.meltarix.portal.android.onlinestorage.modules

import android.content.Intent

import com.meltarix.portal.android.lib.moduleintegrator.module.IntentResolver
import com.meltarix.portal.android.onlinestorage.module.cloudcore.deeplink.hasCloudDeeplink

class OnlineStorageIntentResolver : IntentResolver {
    override fun canHandleIntent(intent: Intent?): Boolean {
        return intent != null &&
            intent.action != null &&
            (
                "info.layer.direct.module.link" == intent.action ||
                    "SWITCH_TO_ONLINE_STORAGE_TAB" == intent.action ||
                    intent.hasCloudDeeplink()
                )
    }
}
