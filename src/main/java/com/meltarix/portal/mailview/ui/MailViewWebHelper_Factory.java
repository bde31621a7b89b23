/*
 * Supplies MailViewWebHelper instances to Dagger. The private constructor, reached only through
 * create, stores four providers: the module adapter, the eSIM repository, the URL sanitizer and a
 * background coroutine context. Each get() resolves all four at that moment and passes them to
 * newInstance, which forwards them unchanged to the helper's constructor.
 */
package com.meltarix.portal.mailview.ui;

import com.meltarix.portal.android.mail.commons.esim.ESimRepository;
import com.meltarix.portal.mailview.MailViewModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

/**
 * Factories for {@link MailViewWebHelper} instances.
 */
public final class MailViewWebHelper_Factory implements Factory<MailViewWebHelper> {
    private final Provider<MailViewModuleAdapter> moduleAdapterProvider;

    private final Provider<ESimRepository> esimRepositoryProvider;

    private final Provider<WebViewHitResultUrlSanitizer> webViewHitResultUrlSanitizerProvider;

    /**
     * The coroutine context is supplied as a dependency rather than chosen here, so the helper's
     * background work runs on whatever context the graph binds to this provider.
     */
    private final Provider<CoroutineContext> backgroundDispatcherProvider;

    private MailViewWebHelper_Factory(Provider<MailViewModuleAdapter> moduleAdapterProvider,
                                     Provider<ESimRepository> esimRepositoryProvider,
                                     Provider<WebViewHitResultUrlSanitizer> webViewHitResultUrlSanitizerProvider,
                                     Provider<CoroutineContext> backgroundDispatcherProvider) {
        this.moduleAdapterProvider = moduleAdapterProvider;
        this.esimRepositoryProvider = esimRepositoryProvider;
        this.webViewHitResultUrlSanitizerProvider = webViewHitResultUrlSanitizerProvider;
        this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    }

    @Override
    public MailViewWebHelper get() {
        // Nothing is cached, so every call yields a new helper and runs each provider's get()
        // once, in constructor order.
        return newInstance(moduleAdapterProvider.get(), esimRepositoryProvider.get(),
                webViewHitResultUrlSanitizerProvider.get(), backgroundDispatcherProvider.get());
    }

    public static MailViewWebHelper_Factory create(Provider<MailViewModuleAdapter> moduleAdapterProvider,
                                                  Provider<ESimRepository> esimRepositoryProvider,
                                                  Provider<WebViewHitResultUrlSanitizer> webViewHitResultUrlSanitizerProvider,
                                                  Provider<CoroutineContext> backgroundDispatcherProvider) {
        return new MailViewWebHelper_Factory(moduleAdapterProvider, esimRepositoryProvider,
                webViewHitResultUrlSanitizerProvider, backgroundDispatcherProvider);
    }

    public static MailViewWebHelper newInstance(MailViewModuleAdapter moduleAdapter, ESimRepository esimRepository,
                                               WebViewHitResultUrlSanitizer webViewHitResultUrlSanitizer,
                                               CoroutineContext backgroundDispatcher) {
        // Because newInstance is static, callers holding concrete values can build the helper
        // without any providers.
        return new MailViewWebHelper(moduleAdapter, esimRepository, webViewHitResultUrlSanitizer,
                backgroundDispatcher);
    }
}
