/*
 * Dagger module that assembles the app's OkHttp clients in layers: a base client with a connection
 * pool, timeouts and RequestsInterceptor; a standard client built from it that adds every
 * interceptor in the Set<Interceptor> multibinding; and clients built from the standard one that
 * don't follow redirects. The two @ElementsIntoSet methods and the single @IntoSet method fill
 * that interceptor set. MailCommunicatorProvider gets the standard client.
 * NetworkCommunicatorProvider is not built here; it comes from the authentication component that
 * AuthenticationModule holds.
 */
package com.meltarix.portal.injection.modules

import android.annotation.SuppressLint
import android.content.Context
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.network.BasicHttpClient
import com.meltarix.portal.android.lib.network.NoRedirectHttpClient
import com.meltarix.portal.android.lib.network.StandardHttpClient
import com.meltarix.portal.android.lib.ott.OttClient
import com.meltarix.portal.android.lib.rest.HeaderProvider
import com.meltarix.portal.android.lib.rest.RequestsInterceptor
import com.meltarix.portal.android.mail.welcometour.data.store.WelcomeTourDataStoreApi
import com.meltarix.portal.appmon.MailAppMonProxy
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.manager.TrafficControlProvider
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.network.MobileContextListener
import com.meltarix.portal.network.interceptor.AppMonNetworkInterceptor
import com.meltarix.portal.network.interceptor.TrafficControlInterceptor
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import dagger.multibindings.IntoSet
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient

@Module
@SuppressLint("LogNotTimber")
class NetworkModule {

    @Provides
    fun provideHeaderProvider(context: Context): HeaderProvider {
        return HeaderProvider(context)
    }

    @Provides
    @ElementsIntoSet
    @JvmSuppressWildcards
    fun provideHttpLoggingInterceptor(): Set<Interceptor> {
        // Adds no elements to the interceptor set. @ElementsIntoSet accepts an empty set, so the
        // multibinding stays declared even with nothing in it.
        return emptySet()
    }

    @Provides
    @ElementsIntoSet
    @JvmSuppressWildcards
    fun provideAppMonInterceptor(
        mailAppMonProxy: MailAppMonProxy,
        featureManager: FeatureManager
    ): Set<Interceptor> {
        // AppMon has no feature toggle any more: MailAppMonProxy sends the interceptor's events
        // only while the remote AppMon config enables it.
        return setOf(AppMonNetworkInterceptor(mailAppMonProxy))
    }

    @Provides
    @BasicHttpClient
    fun providesBaseOkHttpClient(context: Context, preferences: Preferences): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // Up to 5 idle connections are kept, each for 5 minutes; TimeUnit.MINUTES applies only to
        // the keep-alive duration.
        builder.connectionPool(ConnectionPool(MAX_IDLE_CONNECTIONS, KEEP_ALIVE_DURATION.toLong(), TimeUnit.MINUTES))
        // The write, read and connect timeouts are each 30 seconds.
        builder.writeTimeout(OKHTTP_DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
        builder.readTimeout(OKHTTP_DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
        builder.connectTimeout(OKHTTP_DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
        // Added at the base level, so every client built from this one (standard, no-redirect,
        // OTT) inherits it and runs it before the interceptors from the set.
        builder.addInterceptor(RequestsInterceptor(context))

        return builder.build()
    }

    @Provides
    @StandardHttpClient
    fun provideOkHttpClient(
        @BasicHttpClient client: OkHttpClient,
        interceptors: @JvmSuppressWildcards Set<Interceptor>
    ): OkHttpClient {
        // newBuilder keeps the base client's interceptors and timeouts and shares its connection
        // pool, so all derived clients reuse the same connections.
        val builder = client.newBuilder()

        // With the shown providers the set holds two elements: AppMon and traffic control, while
        // the logging set is empty. A third contribution makes require throw
        // IllegalArgumentException when the graph builds this client.
        require(interceptors.size < 3) { "The 'normal' OkHttp client should have <3 interceptors for a release build" }
        // The set's iteration order decides the order these interceptors run in after
        // RequestsInterceptor.
        interceptors.forEach(builder::addInterceptor)
        return builder.build()
    }

    @Provides
    fun provideNetworkCommunicatorProvider(): NetworkCommunicatorProvider {
        // The authentication component supplies this instance, so its creation and scoping are
        // decided there, not by this graph.
        return AuthenticationModule.authenticationComponent.provideNetworkCommunicatorProvider()
    }

    @Provides
    fun provideMobileContextListener(
        preferences: Preferences,
        payMailManager: PayMailManager,
        oneInboxRepository: OneInboxRepository,
        welcomeTourDataStoreApi: Lazy<WelcomeTourDataStoreApi>
    ): NetworkCommunicatorProvider.MobileContextListener {
        // WelcomeTourDataStoreApi stays Lazy, so it is only created when the listener first calls
        // get().
        return MobileContextListener(
            preferences,
            payMailManager,
            oneInboxRepository,
            welcomeTourDataStoreApi
        )
    }

    @Provides
    fun provideMailCommunicatorProvider(
        networkCommunicatorProvider: Lazy<NetworkCommunicatorProvider>,
        @StandardHttpClient okHttpClient: OkHttpClient,
        applicationContext: Context,
        trafficControlProvider: TrafficControlProvider,
        timeRetriever: TimeRetriever,
        preferences: Preferences
    ): MailCommunicatorProvider {
        // networkCommunicatorProvider is passed as Lazy, so the authentication component is not
        // reached until MailCommunicatorProvider first calls get().
        return MailCommunicatorProvider(
            networkCommunicatorProvider,
            okHttpClient,
            applicationContext,
            trafficControlProvider,
            timeRetriever,
            preferences
        )
    }

    @NoRedirectHttpClient
    @Provides
    fun provideNonRedirectOkHttpClient(@StandardHttpClient client: OkHttpClient): OkHttpClient {
        // Keeps the standard client's interceptors, timeouts and pool and only turns off redirect
        // following, so 3xx responses come back to the caller as they are.
        return client.newBuilder().followRedirects(false).build()
    }

    @Provides
    fun provideOttHttpClient(@StandardHttpClient client: OkHttpClient): OttClient {
        // Same no-redirect setup as above, built here again instead of injecting
        // @NoRedirectHttpClient, then wrapped by OttClient.of.
        return OttClient.of(client.newBuilder().followRedirects(false).build())
    }

    companion object {
        /**
         * In seconds; used for the connect, read and write timeouts.
         */
        private const val OKHTTP_DEFAULT_TIMEOUT = 30
        private const val KEEP_ALIVE_DURATION = 5
        private const val MAX_IDLE_CONNECTIONS = 5
    }

    @Provides
    @JvmSuppressWildcards
    @IntoSet
    fun provideTrafficControlInterceptor(
        trafficControlProvider: TrafficControlProvider,
        appMonProxy: MailAppMonProxy,
        featureManager: FeatureManager
    ): Interceptor {
        // @IntoSet adds this one interceptor to the same Set<Interceptor> that the
        // @ElementsIntoSet methods fill, so it counts toward the limit checked in
        // provideOkHttpClient.
        return TrafficControlInterceptor(trafficControlProvider, appMonProxy)
    }
}
