/*
 * Hilt module installed in the singleton component that wires up action resolution. It declares
 * the resolver set as a multibinding, binds each fallback action type to its own handler, and
 * provides the URI parser and the one-time token provider. It then assembles AnaGeneralResolver
 * from all of these. Every provider is scoped @Singleton, so one handler instance per action type
 * is shared app-wide.
 */
package com.meltarix.portal.android.mail.ana.di

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher
import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider
import com.meltarix.portal.android.lib.ott.OttClient
import com.meltarix.portal.android.mail.ana.action.FallbackAction.HandleUpdate
import com.meltarix.portal.android.mail.ana.action.FallbackAction.OpenInBrowser
import com.meltarix.portal.android.mail.ana.action.FallbackAction.OpenInSystem
import com.meltarix.portal.android.mail.ana.debug.AnaActivityNameGuard
import com.meltarix.portal.android.mail.ana.fallback.AppVersionUpdateHandler
import com.meltarix.portal.android.mail.ana.fallback.FallbackActionHandler
import com.meltarix.portal.android.mail.ana.fallback.OpenInCustomTabHandler
import com.meltarix.portal.android.mail.ana.fallback.OpenInSystemHandler
import com.meltarix.portal.android.mail.ana.fallback.SharedLoginUrlProvider
import com.meltarix.portal.android.mail.ana.resolver.AnaActionResolver
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.ana.uri.AnaUriParser
import com.meltarix.portal.android.mail.ana.uri.toTargetUri
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.Multibinds
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class AnaModule {
    @Multibinds
    abstract fun bindResolvers(): Set<AnaActionResolver>

    companion object {
        // Needs both launchers because the custom tab handler retries through the external
        // launcher when no Activity is available or the tab fails to launch.
        @Singleton
        @Provides
        fun provideOpenInBrowserChannel(
            customTabsLauncher: CustomTabsLauncher,
            externalUrlLauncher: ExternalUrlLauncher,
        ): FallbackActionHandler<OpenInBrowser> = OpenInCustomTabHandler(customTabsLauncher, externalUrlLauncher)

        @Singleton
        @Provides
        fun provideOpenInSystemHandler(
            externalUrlLauncher: ExternalUrlLauncher,
        ): FallbackActionHandler<OpenInSystem> = OpenInSystemHandler(externalUrlLauncher)

        // The update handler reuses the same external launcher instance that the other handlers
        // share.
        @Singleton
        @Provides
        fun provideHandleUpdateChannel(
            externalUrlLauncher: ExternalUrlLauncher,
        ): FallbackActionHandler<HandleUpdate> = AppVersionUpdateHandler(externalUrlLauncher)

        // Builds the parser from a lambda, so each parse delegates to the toTargetUri extension on
        // the incoming string.
        @Singleton
        @Provides
        fun provideAnaUriParser(): AnaUriParser = AnaUriParser { uriString -> uriString.toTargetUri() }

        @Singleton
        @Provides
        fun provideOneTimeTokenProvider(ottClient: OttClient): OneTimeTokenProvider = OneTimeTokenProvider(ottClient)

        // Every dependency is passed to the constructor in the same order it is declared, so
        // reordering the parameters here requires matching the constructor.
        @Singleton
        @Provides
        fun provideAnaGeneralResolver(
            resolvers: Set<@JvmSuppressWildcards AnaActionResolver>,
            openInBrowserChannel: FallbackActionHandler<OpenInBrowser>,
            openInSystemHandler: FallbackActionHandler<OpenInSystem>,
            handleUpdateChannel: FallbackActionHandler<HandleUpdate>,
            uriParser: AnaUriParser,
            sharedLoginUrlProvider: SharedLoginUrlProvider,
            guard: AnaActivityNameGuard,
        ): AnaGeneralResolver =
            AnaGeneralResolver(
                resolvers,
                openInBrowserChannel,
                openInSystemHandler,
                handleUpdateChannel,
                uriParser,
                sharedLoginUrlProvider,
                guard,
            )
    }
}
