package com.meltarix.portal.android.mail.login

import android.app.Activity
import android.content.Intent
import com.meltarix.portal.android.lib.appmon.events.AppMonEvent
import com.meltarix.portal.android.mail.account.data.Account2

/**
 * Adapter for the login library to talk with the main app.
 */
interface LoginModuleAdapter {
    /**
     * Return intent to open launcher activity.
     */
    fun getLauncherActivityIntent(): Intent

    /**
     * Return intent to open about activity.
     */
    fun getAboutActivityIntent(activity: Activity): Intent

    /**
     * Return intent to open the welcome tour activity
     */
    fun getWelcomeTourActivityIntent(): Intent

    /**
     * Enable auto backup for given account
     */
    suspend fun enableAutoBackup(accountUuid: String)

    fun isScreenshotEnabled(): Boolean

    fun getApplicationId(): String

    fun sendAppMonEvent(event: AppMonEvent)

    fun submitHandledCrash(throwable: Throwable, description: String)

    suspend fun subscribeForNewsPush(account: Account2)

    fun launchDevSettingsRemoteConfigOverrides()

    /**
     * Both callbacks default to no-ops, so callers may pass only the ones they need.
     */
    suspend fun downloadCocosConfigs(
        onComplete: () -> Unit = {},
        onFail: (Throwable) -> Unit = {},
    )
}
