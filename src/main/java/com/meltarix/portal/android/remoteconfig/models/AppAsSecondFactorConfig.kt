/*
 * Models remote settings for login verification with an optional confirmation prompt, plus a
 * notification expiry, a prompt request timeout and prompt retry intervals, all in seconds. The
 * companion factory's default leaves both flags off, while gmx and webde turn both on.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

@JsonRootName("AppAsSecondFactor")
data class AppAsSecondFactorConfig(
    val isLoginVerificationEnabled: Boolean = false,
    val isLoginVerificationConfirmationPromptEnabled: Boolean = false,
    val notificationExpirationSecs: Long = 300L,
    val confirmationPromptRequestTimeoutSecs: Long = 3L,
    val confirmationPromptRetryIntervalsSecs: List<Long> = listOf(0L, 3L, 10L, 30L)
) : AppConfig {

    companion object : AppBrandConfigFactory<AppAsSecondFactorConfig> {
        override fun default() = AppAsSecondFactorConfig()

        /**
         * Copying the default keeps the timing values identical across brands, so only the two
         * flags differ.
         */
        override fun gmx() = default().copy(
            isLoginVerificationEnabled = true,
            isLoginVerificationConfirmationPromptEnabled = true
        )

        override fun webde() = default().copy(
            isLoginVerificationEnabled = true,
            isLoginVerificationConfirmationPromptEnabled = true
        )
    }
}
