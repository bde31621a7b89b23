/*
 * Keeps the timing settings for client confirmation prompts: persistConfiguration stores five
 * second counts from the config document as ints, and the getters turn them into kotlin.time
 * Durations. Each getter reads preferences on every call and falls back to a built-in default for
 * any key that was never written. Results therefore change as soon as a new document has been
 * committed.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock

import android.content.SharedPreferences
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import dagger.Lazy
import dagger.Reusable
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import timber.log.Timber

private const val CLIENT_CONFIRMATION_NOTIFICATION_EXPIRATION = "client_confirmation.prompt.error.notification"
private const val CLIENT_CONFIRMATION_PROMPT_REQUEST_TIMEOUT = "client_confirmation.prompt.request.timeout"
private const val CLIENT_CONFIRMATION_PROMPT_RETRY_FIRST = "client_confirmation.prompt.error.retry.first"
private const val CLIENT_CONFIRMATION_PROMPT_RETRY_SECOND = "client_confirmation.prompt.error.retry.second"
private const val CLIENT_CONFIRMATION_PROMPT_RETRY_THIRD = "client_confirmation.prompt.error.retry.third"

@Reusable
class ClientConfirmationPromptConfigBlock(
    val preferences: Lazy<SharedPreferences>
) : ConfigBlock<ConfigDocument> {

    override fun persistConfiguration(configDocument: ConfigDocument) {
        val config = configDocument.clientConfirmationPrompt
        Timber.d("Got information about client confirmation request timeout: %s", config.toString())

        val editor = preferences.get().edit()
        // All five values are written through one editor and committed together, so readers never
        // see a mix of old and new timings.
        editor.putInt(CLIENT_CONFIRMATION_NOTIFICATION_EXPIRATION, config.notificationExpirationSecs)
        editor.putInt(CLIENT_CONFIRMATION_PROMPT_REQUEST_TIMEOUT, config.requestTimeoutSeconds)
        editor.putInt(CLIENT_CONFIRMATION_PROMPT_RETRY_FIRST, config.promptFirstRetryDelaySecs)
        editor.putInt(CLIENT_CONFIRMATION_PROMPT_RETRY_SECOND, config.promptSecondRetryDelaySecs)
        editor.putInt(CLIENT_CONFIRMATION_PROMPT_RETRY_THIRD, config.promptThirdRetryDelaySecs)
        editor.commit()
    }

    override fun postConfigHook() {
        // Nothing to do here
    }

    fun getClientConfirmationPromptNotificationExpiration(): Duration {
        // The default of 300 seconds gives a five-minute expiration.
        val expirationSecs = preferences.get().getInt(CLIENT_CONFIRMATION_NOTIFICATION_EXPIRATION, 300)
        return expirationSecs.toDuration(DurationUnit.SECONDS)
    }

    fun getClientConfirmationPromptRequestTimeout(): Duration {
        // Falls back to 3 seconds when no config has been stored.
        val timeoutSeconds = preferences.get().getInt(CLIENT_CONFIRMATION_PROMPT_REQUEST_TIMEOUT, 3)
        return timeoutSeconds.toDuration(DurationUnit.SECONDS)
    }

    fun getClientConfirmationPromptRetry(): List<Duration> {
        val prefs = preferences.get()
        // The leading zero makes the first attempt immediate. With no stored values the list is
        // [0s, 3s, 10s, 30s], and a stored first delay of 5 gives [0s, 5s, 10s, 30s].
        return listOf(
            0.toDuration(DurationUnit.SECONDS),
            prefs.getInt(CLIENT_CONFIRMATION_PROMPT_RETRY_FIRST, 3).toDuration(DurationUnit.SECONDS),
            prefs.getInt(CLIENT_CONFIRMATION_PROMPT_RETRY_SECOND, 10).toDuration(DurationUnit.SECONDS),
            prefs.getInt(CLIENT_CONFIRMATION_PROMPT_RETRY_THIRD, 30).toDuration(DurationUnit.SECONDS)
        )
    }
}
