/*
 * Assembles an InAppPurchaseAvailabilityRepo out of three parent objects: an ApplicationComponent,
 * a PremiumIapAvailabilityComponent and an IapConfigurationDownloader. Builder collects the three
 * and rejects nulls and missing ones, then hands them to IapAvailabilityComponentImpl, whose
 * initialize method wires a graph of Dagger providers in dependency order. Small adapter providers
 * forward each get() to one parent component method and fail if it returns null. The only exposed
 * object is the availability repository, held once per component. TimeRetriever, ConfigHandler and
 * ConfigUpdater are cached with a single check, and the two Cocos repositories are unscoped.
 */
package com.meltarix.portal.iap.di;

import android.content.Context;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.TimeRetriever_Factory;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.inapppurchase.cocos.IapConfigurationDownloader;
import com.meltarix.portal.android.inapppurchase.repository.InAppPurchaseAvailabilityRepo;
import com.meltarix.portal.android.inapppurchase.repository.PacsDownloaderRepo;
import com.meltarix.portal.android.mail.premium.iap_availability.di.PremiumIapAvailabilityComponent;
import com.meltarix.portal.cocosconfig.ConfigUpdater;
import com.meltarix.portal.cocosconfig.ConfigUpdater_Factory;
import com.meltarix.portal.commands.CocosCommandProvider;
import com.meltarix.portal.iap.repo.IapCocosConfigDownloaderImpl;
import com.meltarix.portal.iap.repo.IapCocosConfigDownloaderImpl_Factory;
import com.meltarix.portal.iap.repo.IapCocosDataRepositoryImpl;
import com.meltarix.portal.iap.repo.IapCocosDataRepositoryImpl_Factory;
import com.meltarix.portal.iap.repo.InAppPurchaseAvailabilityRepoImpl;
import com.meltarix.portal.iap.repo.InAppPurchaseAvailabilityRepoImpl_Factory;
import com.meltarix.portal.iap.repo.ObfuscatedAccountIdRepository;
import com.meltarix.portal.injection.ApplicationComponent;
import com.meltarix.portal.manager.ConfigHandler;
import com.meltarix.portal.manager.ConfigHandler_Factory;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holder with a private constructor: the only entry point is the static builder() method, and all
 * state lives in the nested Builder and IapAvailabilityComponentImpl classes.
 */
@SuppressWarnings("all")
public final class DaggerIapAvailabilityComponent {
    private DaggerIapAvailabilityComponent() {
    }

    /**
     * Returns a fresh, empty Builder on each call, so separate callers never share half-filled
     * state; all three setters must be called before build().
     */
    public static IapAvailabilityComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Collects the three required parent objects. Setters may be called in any order and more than
     * once, and the last value passed wins.
     */
    public static final class Builder implements IapAvailabilityComponent.Builder {
        private ApplicationComponent applicationComponent;

        private PremiumIapAvailabilityComponent premiumIapAvailabilityComponent;

        private IapConfigurationDownloader iapConfigurationDownloader;

        private Builder() {
        }

        @Override
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            // Preconditions.checkNotNull throws NullPointerException right away on a null
            // argument, so a null fails at the setter call rather than later inside build() or a
            // provider.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        @Override
        public Builder premiumIapAvailabilityComponent(PremiumIapAvailabilityComponent premiumIapAvailabilityComponent) {
            this.premiumIapAvailabilityComponent = Preconditions.checkNotNull(premiumIapAvailabilityComponent);
            return this;
        }

        @Override
        public Builder iapConfigurationDownloader(IapConfigurationDownloader iapConfigurationDownloader) {
            this.iapConfigurationDownloader = Preconditions.checkNotNull(iapConfigurationDownloader);
            return this;
        }

        @Override
        public IapAvailabilityComponent build() {
            // Each checkBuilderRequirement throws IllegalStateException naming the class whose
            // setter was never called. The checks run in this order, so if several are missing,
            // the ApplicationComponent one is reported first.
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            Preconditions.checkBuilderRequirement(premiumIapAvailabilityComponent, PremiumIapAvailabilityComponent.class);
            Preconditions.checkBuilderRequirement(iapConfigurationDownloader, IapConfigurationDownloader.class);
            // Every build() creates a separate component, so the single availability repository is
            // shared only by callers of the same component instance, not across the process.
            return new IapAvailabilityComponentImpl(applicationComponent, premiumIapAvailabilityComponent, iapConfigurationDownloader);
        }
    }

    /**
     * Holds the provider graph built from the three parent objects and exposes only the
     * availability repository. Provider fields are package-private and stay null until initialize
     * has run inside the constructor.
     */
    public static final class IapAvailabilityComponentImpl implements IapAvailabilityComponent {
        private final IapAvailabilityComponentImpl iapAvailabilityComponentImpl = this;

        Provider<IapConfigurationDownloader> iapConfigurationDownloaderProvider;

        Provider<ObfuscatedAccountIdRepository> obfuscatedAccountIdRepositoryProvider;

        Provider<IapCocosDataRepositoryImpl> iapCocosDataRepositoryImplProvider;

        Provider<CoroutineContext> ioDispatcherProvider;

        Provider<CrashManager> getCrashManagerProvider;

        Provider<Preferences> getPreferencesProvider;

        Provider<ConfigHandler> configHandlerProvider;

        Provider<ConfigUpdater> configUpdaterProvider;

        Provider<TimeRetriever> timeRetrieverProvider;

        Provider<CocosCommandProvider> getCocosCommandProvider;

        Provider<PacsDownloaderRepo> providePacsDownloaderRepoProvider;

        Provider<InAppPurchaseAvailabilityRepoImpl> inAppPurchaseAvailabilityRepoImplProvider;

        Provider<Context> getApplicationContextProvider;

        Provider<CoroutineDispatcher> getBackgroundDispatcherProvider;

        Provider<IapCocosConfigDownloaderImpl> iapCocosConfigDownloaderImplProvider;

        public IapAvailabilityComponentImpl(ApplicationComponent applicationComponentParam,
            PremiumIapAvailabilityComponent premiumIapAvailabilityComponentParam,
            IapConfigurationDownloader iapConfigurationDownloaderParam) {

            // All wiring is delegated to initialize. Nothing is created from the parents here;
            // parent methods are called only when a provider's get() runs.
            initialize(applicationComponentParam, premiumIapAvailabilityComponentParam, iapConfigurationDownloaderParam);
        }

        @Override
        public InAppPurchaseAvailabilityRepo inAppPurchaseAvailabilityRepo() {
            // Backed by DoubleCheck, so the first call builds the repository and its whole
            // dependency chain, and every later call on this component returns that same instance,
            // even under concurrent access.
            return inAppPurchaseAvailabilityRepoImplProvider.get();
        }

        @SuppressWarnings("unchecked")
        private void initialize(final ApplicationComponent applicationComponentParam,
            final PremiumIapAvailabilityComponent premiumIapAvailabilityComponentParam,
            final IapConfigurationDownloader iapConfigurationDownloaderParam) {

            // InstanceFactory wraps the downloader passed to the builder, and every get() returns
            // that same object.
            this.iapConfigurationDownloaderProvider = InstanceFactory.create(iapConfigurationDownloaderParam);
            this.obfuscatedAccountIdRepositoryProvider = new ObfuscatedAccountIdRepositoryProvider(applicationComponentParam);
            this.getCrashManagerProvider = new GetCrashManagerProvider(applicationComponentParam);
            this.ioDispatcherProvider = new IoDispatcherProvider(applicationComponentParam);
            // The data repository factory keeps references to the downloader, crash manager and io
            // dispatcher providers, so those fields must be assigned on the lines above. If this
            // line is moved above them, the factory holds nulls and fails when get() is called.
            // The result is unscoped, so each get() builds a new IapCocosDataRepositoryImpl.
            this.iapCocosDataRepositoryImplProvider = IapCocosDataRepositoryImpl_Factory.create(iapConfigurationDownloaderProvider, getCrashManagerProvider, ioDispatcherProvider);
            this.getPreferencesProvider = new GetPreferencesProvider(applicationComponentParam);
            // This is the only dependency taken from the PremiumIapAvailabilityComponent; every
            // other adapter reads from the ApplicationComponent.
            this.providePacsDownloaderRepoProvider = new ProvidePacsDownloaderRepoProvider(premiumIapAvailabilityComponentParam);
            this.getCocosCommandProvider = new GetCocosCommandProviderProvider(applicationComponentParam);
            // SingleCheck caches the first TimeRetriever it creates. Unlike DoubleCheck it takes
            // no lock, so concurrent first calls may each create one before a single one is kept.
            this.timeRetrieverProvider = SingleCheck.provider(TimeRetriever_Factory.create());
            this.getApplicationContextProvider = new GetApplicationContextProvider(applicationComponentParam);
            // ConfigHandler needs the application context and preferences providers, which are
            // both assigned above this line, and it is cached the same single-check way.
            this.configHandlerProvider = SingleCheck.provider(ConfigHandler_Factory.create(getApplicationContextProvider, getPreferencesProvider));
            this.getBackgroundDispatcherProvider = new GetBackgroundDispatcherProvider(applicationComponentParam);
            // ConfigUpdater combines the command provider, time retriever, config handler and
            // background dispatcher. Its cached instance is reused by every
            // IapCocosConfigDownloaderImpl the next line creates.
            this.configUpdaterProvider = SingleCheck.provider(ConfigUpdater_Factory.create(getCocosCommandProvider, timeRetrieverProvider, configHandlerProvider, getBackgroundDispatcherProvider));
            // Unscoped, so each get() constructs a new config downloader around the shared
            // ConfigUpdater and the io dispatcher.
            this.iapCocosConfigDownloaderImplProvider = IapCocosConfigDownloaderImpl_Factory.create(getCocosCommandProvider, configUpdaterProvider, ioDispatcherProvider);
            // The raw (Provider) casts drop the Impl type argument so these providers can be
            // passed to the factory; the unchecked warning is suppressed on the method.
            // DoubleCheck makes the result one repository per component.
            this.inAppPurchaseAvailabilityRepoImplProvider = DoubleCheck.provider(InAppPurchaseAvailabilityRepoImpl_Factory.create(getPreferencesProvider, (Provider) iapCocosDataRepositoryImplProvider, obfuscatedAccountIdRepositoryProvider, providePacsDownloaderRepoProvider, (Provider) iapCocosConfigDownloaderImplProvider));
        }

        /**
         * Adapter that calls ioDispatcher() on the ApplicationComponent on every get(), with no
         * caching of its own. Any reuse depends on the parent or on a caching wrapper around this
         * provider.
         */
        public static final class IoDispatcherProvider implements Provider<CoroutineContext> {
            private final ApplicationComponent applicationComponent;

            public IoDispatcherProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public CoroutineContext get() {
                // checkNotNullFromComponent throws NullPointerException if the parent returns
                // null, so a null never reaches the repositories built from it.
                return Preconditions.checkNotNullFromComponent(applicationComponent.ioDispatcher());
            }
        }

        public static final class ObfuscatedAccountIdRepositoryProvider implements Provider<ObfuscatedAccountIdRepository> {
            private final ApplicationComponent applicationComponent;

            public ObfuscatedAccountIdRepositoryProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public ObfuscatedAccountIdRepository get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.obfuscatedAccountIdRepository());
            }
        }

        /**
         * Forwards to providePacsDownloaderRepo() on the premium component each time get() is
         * called. It is only called once per component, because the availability repository is
         * double-checked.
         */
        public static final class ProvidePacsDownloaderRepoProvider implements Provider<PacsDownloaderRepo> {
            private final PremiumIapAvailabilityComponent premiumIapAvailabilityComponent;

            public ProvidePacsDownloaderRepoProvider(PremiumIapAvailabilityComponent premiumIapAvailabilityComponent) {
                this.premiumIapAvailabilityComponent = premiumIapAvailabilityComponent;
            }

            @Override
            public PacsDownloaderRepo get() {
                return Preconditions.checkNotNullFromComponent(premiumIapAvailabilityComponent.providePacsDownloaderRepo());
            }
        }

        public static final class GetPreferencesProvider implements Provider<Preferences> {
            private final ApplicationComponent applicationComponent;

            public GetPreferencesProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Preferences get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.getPreferences());
            }
        }

        public static final class GetCrashManagerProvider implements Provider<CrashManager> {
            private final ApplicationComponent applicationComponent;

            public GetCrashManagerProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public CrashManager get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.getCrashManager());
            }
        }

        public static final class GetCocosCommandProviderProvider implements Provider<CocosCommandProvider> {
            private final ApplicationComponent applicationComponent;

            public GetCocosCommandProviderProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public CocosCommandProvider get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.getCocosCommandProvider());
            }
        }

        /**
         * Supplies the Context that ConfigHandler is built with. It is read from the parent only
         * when the cached ConfigHandler is first created.
         */
        public static final class GetApplicationContextProvider implements Provider<Context> {
            private final ApplicationComponent applicationComponent;

            public GetApplicationContextProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.getApplicationContext());
            }
        }

        public static final class GetBackgroundDispatcherProvider implements Provider<CoroutineDispatcher> {
            private final ApplicationComponent applicationComponent;

            public GetBackgroundDispatcherProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public CoroutineDispatcher get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.getBackgroundDispatcher());
            }
        }
    }
}
