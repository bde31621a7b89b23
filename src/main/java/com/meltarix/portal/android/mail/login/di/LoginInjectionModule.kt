/*
 * Supplies Dagger bindings for the login screens. Some methods build objects from a Context or
 * from injected repositories, and others forward to components reached through AccountModule,
 * AuthenticationModule and TrackingModule. None of the Provides methods carries a scope
 * annotation, so Dagger runs each one again for every request rather than caching its result. The
 * exception reporter forwards to LoginModuleAdapter. The one-time token provider is built on the
 * client bound with the NoRedirectHttpClient qualifier.
 */
package com.meltarix.portal.android.mail.login.di

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher
import com.meltarix.portal.android.lib.network.NoRedirectHttpClient
import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider
import com.meltarix.portal.android.lib.ott.OttClient
import com.meltarix.portal.android.mail.account.AccountModule
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.commons.appupdate.AppUpdateRepository
import com.meltarix.portal.android.mail.commons.appupdate.AppUpdateViewModelFactory
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.application.ReportException
import com.meltarix.portal.android.mail.login.utils.AccountCleanupHelper
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackingModule
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.authentication.login.PerformLoginUseCase
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeGrantHandler
import com.meltarix.portal.looks.R

import dagger.Module
import dagger.Provides

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import okhttp3.OkHttpClient

@Module
public class LoginInjectionModule {

    @Provides
    public fun providesAppUpdateViewModelFactory(
        remoteConfigsRepository: RemoteConfigsRepository,
        appUpdateRepository: AppUpdateRepository,
    ): AppUpdateViewModelFactory =
        AppUpdateViewModelFactory(remoteConfigsRepository, appUpdateRepository)

    /**
     * A null group name reaches submitHandledCrash as an empty string.
     */
    @Provides
    public fun provideReportException(moduleAdapter: LoginModuleAdapter): ReportException =
        ReportException { throwable, reportGroupName ->
            moduleAdapter.submitHandledCrash(throwable, reportGroupName.orEmpty())
        }

    /**
     * The tracker is read from TrackingModule's component on each call, not created here.
     */
    @Provides
    public fun provideTracker(): Tracker =
        TrackingModule.getTrackingComponent().tracker

    @Provides
    public fun provideAppUpdateManager(context: Context): AppUpdateManager =
        AppUpdateManagerFactory.create(context)

    /**
     * Any unqualified CoroutineDispatcher injected from this graph runs on the IO pool.
     */
    @Provides
    public fun provideCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    public fun providesAccountCleanupHelper(context: Context): AccountCleanupHelper =
        AccountCleanupHelper(context)

    /**
     * The toolbar colour attribute comes from the looks R imported above, so the login module's
     * error string needs its fully qualified R.
     */
    @Provides
    public fun provideCustomTabsLauncher(): CustomTabsLauncher =
        CustomTabsLauncher(
            R.attr.colorCustomTabToolbar,
            com.meltarix.portal.android.mail.login.R.string.error_no_browser,
            ExternalUrlLauncher(),
        )

    @Provides
    public fun provideLoginUseCase(): PerformLoginUseCase =
        AuthenticationModule.authenticationComponent.provideLoginUseCase()

    /**
     * The built client is not yet connected, and callers must start its connection before querying
     * it.
     */
    @Provides
    public fun provideInstallReferrerClient(context: Context): InstallReferrerClient =
        InstallReferrerClient.newBuilder(context).build()

    /**
     * Returns the app's default preferences file for the given Context.
     */
    @Provides
    public fun provideDefaultSharedPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    @Provides
    public fun provideAccountManager(): AccountManager =
        AccountModule.accountInjectionComponent.provideAccountManager()

    @Provides
    public fun provideAuthorizationCodeGrantHandler(): AuthorizationCodeGrantHandler =
        AuthenticationModule.authenticationComponent.provideAuthorizationCodeGrantHandler()

    @Provides
    public fun provideOneTimeTokenProvider(
        @NoRedirectHttpClient nonRedirectOkHttpClient: OkHttpClient,
    ): OneTimeTokenProvider {
        // OttClient.of wraps the non-redirecting client, and OneTimeTokenProvider is built around
        // the result.
        val ottProvider = OttClient.of(nonRedirectOkHttpClient)
        return OneTimeTokenProvider(ottProvider)
    }
}
