/*
 * Implements the login module's hooks for the mail app. It downloads configuration, builds
 * launcher, about and welcome tour intents, subscribes an account to news pushes, forwards crashes
 * and monitoring events, and turns on auto backup in the online storage module. Blocking commands
 * run on the injected background dispatcher inside suspend functions, while the config update
 * reports back through callbacks.
 */
package com.meltarix.portal.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.meltarix.portal.MailApplication
import com.meltarix.portal.android.lib.appmon.events.AppMonEvent
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.welcometour.WelcomeTourModule
import com.meltarix.portal.appmon.MailAppMonProxy
import com.meltarix.portal.cocosconfig.ConfigUpdater
import com.meltarix.portal.cocosconfig.DownloadCallback
import com.meltarix.portal.commands.CocosCommandProvider
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.modules.ModuleType
import com.meltarix.portal.modules.ModulesAdapter
import com.meltarix.portal.news.preferences.NewsPreferenceManager
import com.meltarix.portal.news.push.RegisterNewsPushCommand
import com.meltarix.portal.news.push.SubscriptionType
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.ui.HostActivity
import com.meltarix.portal.ui.preferences.AboutActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class MailLoginAdapter(
    private val context: Context,
    private val cocosCommandProvider: CocosCommandProvider,
    private val configUpdater: ConfigUpdater,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val crashManager: CrashManager,
    private val appMonProxy: MailAppMonProxy
) : LoginModuleAdapter {

    override fun isScreenshotEnabled(): Boolean {
        return MailApplication.isScreenshotsEnabled()
    }

    /**
     * The onboarding UI command finishes on the background dispatcher before the forced config
     * update starts. The update itself is called on the caller's context.
     */
    override suspend fun downloadCocosConfigs(onComplete: () -> Unit, onFail: (Throwable) -> Unit) {
        withContext(backgroundDispatcher) {
            cocosCommandProvider.onboardingUIConfigCommand.doCommand()
        }

        configUpdater.updateConfig(
            force = true,
            downloadCallback = object : DownloadCallback {
                override fun onComplete() = onComplete.invoke()
                // A null failure reason becomes an IllegalStateException, so onFail always
                // receives a non-null Throwable.
                override fun onFailure(reason: Throwable?) = onFail.invoke(reason ?: IllegalStateException("Config download failed"))
            }
        )
    }

    override fun getApplicationId(): String = "de.alritor.mobile.android.mail"

    /**
     * NEW_TASK allows starting from a non-activity context. Paired with it, CLEAR_TASK clears the
     * existing task, so the host activity becomes the new root.
     */
    override fun getLauncherActivityIntent(): Intent = Intent(context, HostActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        putExtra("EXTRA_FROM_NOTIFICATION", false)
    }

    override fun getAboutActivityIntent(activity: Activity): Intent = AboutActivity.getGuestIntent(activity)

    override suspend fun subscribeForNewsPush(account: Account2) {
        withContext(backgroundDispatcher) {
            // The cast expects the account's Java interface to be the mail Account type; any other
            // type throws ClassCastException.
            val subscribed = RegisterNewsPushCommand(
                account.accountInterfaceJava as com.meltarix.portal.account.Account,
                SubscriptionType.NOTIFICATION
            ).doCommand()

            // Preferences change only when the command returns true. A false result leaves the
            // breaking news setting and the stored push account id untouched.
            if (subscribed) {
                with(NewsPreferenceManager()) {
                    setBreakingNewsNotificationEnabled(true)
                    pushUserAccountId = account.accountId.databaseId
                }
            }
        }
    }

    override fun submitHandledCrash(throwable: Throwable, description: String) {
        crashManager.submitHandledCrash(throwable, description)
    }

    override fun sendAppMonEvent(event: AppMonEvent) {
        appMonProxy.sendEvent(event)
    }

    /**
     * Searches the enabled modules in order and uses the first one whose type is ONLINE_STORAGE.
     * If no module matches, or it has no moduleApi, nothing happens.
     */
    override suspend fun enableAutoBackup(accountUuid: String) {
        ComponentProvider.getApplicationComponent()
            .mailApplication
            .modulesManager
            .orderedEnabledModules
            .firstOrNull { module ->
                (module as? ModulesAdapter)?.moduleType == ModuleType.ONLINE_STORAGE
            }
            ?.let { module ->
                (module as? ModulesAdapter)?.moduleApi?.enableAutoBackup(accountUuid)
            }
    }

    override fun launchDevSettingsRemoteConfigOverrides() {
        // No-op in this app.
    }

    override fun getWelcomeTourActivityIntent(): Intent {
        return WelcomeTourModule.getWelcomeTourIntent(context)
    }
}
