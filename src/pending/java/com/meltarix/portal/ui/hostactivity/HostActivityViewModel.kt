package com.meltarix.portal.ui.hostactivity

import android.text.format.DateUtils
import com.meltarix.portal.android.lib.moduleintegrator.module.model.AttentionMessage
import com.meltarix.portal.modules.ModuleType
import java.util.Date

// One day from now at maximum
internal fun getMaxAttentionMessageExpirationTime(): Long = Date().time + DateUtils.DAY_IN_MILLIS

/**
 * Only the cloud and news modules have a tab attention message; every other module type maps to
 * null. This must stay the inverse of toModuleType below.
 */
internal fun ModuleType.toAttentionMessageType(): AttentionMessage.Type? =
    when (this) {
        ModuleType.ONLINE_STORAGE -> AttentionMessage.Type.CLOUD_TAB
        ModuleType.NEWS_READER -> AttentionMessage.Type.NEWS_TAB
        else -> null
    }

/**
 * Inverse of toAttentionMessageType: types without a tab module give null, so both directions must
 * be changed together.
 */
internal fun AttentionMessage.Type.toModuleType(): ModuleType? =
    when (this) {
        AttentionMessage.Type.CLOUD_TAB -> ModuleType.ONLINE_STORAGE
        AttentionMessage.Type.NEWS_TAB -> ModuleType.NEWS_READER
        else -> null
    }
