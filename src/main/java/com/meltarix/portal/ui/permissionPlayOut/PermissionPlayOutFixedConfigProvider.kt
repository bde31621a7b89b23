/*
 * Builds the fixed play-out configuration. The mode depends on whether the last entered account is
 * a pay-mail account, and the timings depend on whether this is a debug build. isPayMailer is read
 * again on every get call, so the result follows the current last entered account.
 */
package com.meltarix.portal.ui.permissionPlayOut

import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.commons.util.BuildInfoProvider
import com.meltarix.portal.android.mail.maildrop.config.PayMailAdapter

import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

internal class PermissionPlayOutFixedConfigProvider(
    private val payMailAdapter: PayMailAdapter,
    private val buildInfoProvider: BuildInfoProvider,
    private val accountManager: AccountManager
) {

    /**
     * A null anywhere in the chain, such as no last entered account, gives false, which selects
     * ALL mode.
     */
    private val isPayMailer: Boolean get() = accountManager.getLastEnteredAccount()?.accountId?.uuid?.let(payMailAdapter::isPayMailAccount) ?: false

    fun get(): PermissionPlayOutFixedConfig {
        val mode: PermissionPlayOutMode = if (isPayMailer) {
            PermissionPlayOutMode.CAMPAIGN
        } else {
            PermissionPlayOutMode.ALL
        }
        // Debug builds shorten the check interval to 5 minutes and the show interval to 10
        // minutes, lower the token threshold to 2 minutes, and allow the back button; the token
        // timeout and show duration are the same as in release.
        if (buildInfoProvider.isDebug()) {
            return PermissionPlayOutFixedConfig(
                checkInterval = 5.minutes,
                showInterval = 10.minutes,
                accessTokenCreationTimeout = 3.seconds,
                accessTokenExpirationThreshold = 2.minutes,
                isBackButtonAllowed = true,
                pppShowDuration = 10.seconds,
                mode = mode
            )
        } else {
            return PermissionPlayOutFixedConfig(
                checkInterval = 3.hours,
                showInterval = 3.hours,
                accessTokenCreationTimeout = 3.seconds,
                accessTokenExpirationThreshold = 15.minutes,
                isBackButtonAllowed = false,
                pppShowDuration = 10.seconds,
                mode = mode
            )
        }
    }
}
