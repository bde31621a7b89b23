/*
 * Dagger module that supplies the NetId component's bindings. The four objects passed to the
 * constructor are returned as they are. The custom-tab launcher is built here. The
 * network-communicator provider and the account manager come from the static components of the
 * authentication and account modules. Every binding is NetIdScope, so each component keeps one
 * instance of each.
 */
package com.meltarix.portal.android.mail.netid.di

import android.content.Context

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher
import com.meltarix.portal.android.mail.account.AccountModule
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.netid.NetIdModuleAdapter
import com.meltarix.portal.android.mail.netid.NetIdScope
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import com.meltarix.portal.looks.R

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

@Module
class NetIdInjectionModule(
    private val appContext: Context,
    private val okHttpClient: OkHttpClient,
    private val moduleAdapter: NetIdModuleAdapter,
    private val tracker: Tracker
) {
    @Provides
    @NetIdScope
    fun provideAppContext(): Context = appContext

    @Provides
    @NetIdScope
    fun provideOkHttpClient(): OkHttpClient = okHttpClient

    @Provides
    @NetIdScope
    fun provideNetIdModuleAdapter(): NetIdModuleAdapter = moduleAdapter

    @Provides
    @NetIdScope
    fun provideTracker(): Tracker = tracker

    /**
     * Pairs the toolbar colour attribute from the looks resources with the NetId string shown when
     * no browser can open the tab.
     */
    @Provides
    @NetIdScope
    fun provideCustomTabsLauncher() =
        CustomTabsLauncher(
            R.attr.colorCustomTabToolbar,
            com.meltarix.portal.android.mail.netid.R.string.error_no_browser,
            ExternalUrlLauncher()
        )

    /**
     * Delegates to the authentication module's static component instead of building a provider
     * here.
     */
    @Provides
    @NetIdScope
    fun provideNetworkCommunicatorProvider(): NetworkCommunicatorProvider =
        AuthenticationModule.authenticationComponent.provideNetworkCommunicatorProvider()

    @Provides
    @NetIdScope
    fun provideAccountManager(): AccountManager =
        AccountModule.accountInjectionComponent.provideAccountManager()
}
