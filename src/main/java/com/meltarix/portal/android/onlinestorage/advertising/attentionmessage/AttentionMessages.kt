package com.meltarix.portal.android.onlinestorage.advertising.attentionmessage

import com.meltarix.portal.android.lib.moduleintegrator.module.model.AttentionMessage
import org.threeten.bp.Instant

/**
 * Contains all attention messages available.
 *
 * An attention message is only shown when its ID is enabled in the remote configuration.
 */
enum class AttentionMessages(val attentionMessage: AttentionMessage) {
    /**
     * The expiration lies far in the future, so this message is filtered only by the remote
     * configuration, the displayed flag and the storage usage check.
     */
    ONBOARDING_DOT(
        AttentionMessage(
            AttentionMessage.Priority.HIGH,
            AttentionMessage.Type.CLOUD_TAB,
            601,
            Instant.parse("2043-01-01T00:00:00.00Z").toEpochMilli()
        )
    );
}
