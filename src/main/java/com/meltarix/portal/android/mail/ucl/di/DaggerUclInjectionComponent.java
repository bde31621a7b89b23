/*
 * Builds the UCL object graph with Dagger's runtime helpers. A Builder gathers an application
 * context, a quota provider and a crash manager, then creates a component whose initialize step
 * chains providers: database to DAO to repository, then validators, action enrichers, PCL
 * processors and finally the use case. Providers wrapped in DoubleCheck hand out one shared
 * instance for the life of the component, while bare factories build a new object on every get.
 * The public accessors only read from these providers. Nothing beyond the three given instances is
 * created until an accessor, or a provider that depends on it, first asks.
 */
package com.meltarix.portal.android.mail.ucl.di;

import android.content.Context;

import com.meltarix.portal.android.mail.premium.result.PremiumResultListener;
import com.meltarix.portal.android.mail.ucl.data.UclPremiumResultListener;
import com.meltarix.portal.android.mail.ucl.data.UclPremiumResultListener_Factory;
import com.meltarix.portal.android.mail.ucl.data.UclRepository;
import com.meltarix.portal.android.mail.ucl.data.UclRepositoryImpl;
import com.meltarix.portal.android.mail.ucl.data.UclRepositoryImpl_Factory;
import com.meltarix.portal.android.mail.ucl.database.UclDao;
import com.meltarix.portal.android.mail.ucl.database.UclDatabase;
import com.meltarix.portal.android.mail.ucl.domain.DefaultPcl;
import com.meltarix.portal.android.mail.ucl.domain.Pcl;
import com.meltarix.portal.android.mail.ucl.domain.QuotaPcl;
import com.meltarix.portal.android.mail.ucl.domain.UclUseCase;
import com.meltarix.portal.android.mail.ucl.domain.UclUseCase_Factory;
import com.meltarix.portal.android.mail.ucl.domain.UpsellPcl;
import com.meltarix.portal.android.mail.ucl.factory.DefaultPclProcessor;
import com.meltarix.portal.android.mail.ucl.factory.DefaultPclProcessor_Factory;
import com.meltarix.portal.android.mail.ucl.factory.PclFactoryImpl;
import com.meltarix.portal.android.mail.ucl.factory.PclFactoryImpl_Factory;
import com.meltarix.portal.android.mail.ucl.factory.PclProcessor;
import com.meltarix.portal.android.mail.ucl.factory.QuotaPclProcessor;
import com.meltarix.portal.android.mail.ucl.factory.QuotaPclProcessor_Factory;
import com.meltarix.portal.android.mail.ucl.factory.UpsellPclProcessor;
import com.meltarix.portal.android.mail.ucl.factory.UpsellPclProcessor_Factory;
import com.meltarix.portal.android.mail.ucl.factory.actions.AccountSettingsActionEnricher_Factory;
import com.meltarix.portal.android.mail.ucl.factory.actions.IapActionEnricher_Factory;
import com.meltarix.portal.android.mail.ucl.factory.actions.NotificationChannelActionEnricher_Factory;
import com.meltarix.portal.android.mail.ucl.factory.actions.UriActionEnricher;
import com.meltarix.portal.android.mail.ucl.factory.actions.UriActionProviderImpl;
import com.meltarix.portal.android.mail.ucl.factory.actions.UriActionProviderImpl_Factory;
import com.meltarix.portal.android.mail.ucl.factory.actions.WebActionEnricher_Factory;
import com.meltarix.portal.android.mail.ucl.providers.LocalQuotaImageProvider;
import com.meltarix.portal.android.mail.ucl.providers.LocalQuotaImageProvider_Factory;
import com.meltarix.portal.android.mail.ucl.providers.QuotaImageProvider;
import com.meltarix.portal.android.mail.ucl.providers.ResourceUriProviderImpl;
import com.meltarix.portal.android.mail.ucl.providers.ResourceUriProviderImpl_Factory;
import com.meltarix.portal.android.mail.ucl.quota.QuotaProvider;
import com.meltarix.portal.android.mail.ucl.validator.QuotaUseCaseValidator;
import com.meltarix.portal.android.mail.ucl.validator.QuotaUseCaseValidator_Factory;
import com.meltarix.portal.android.mail.ucl.validator.SingleActionValidator_Factory;
import com.meltarix.portal.android.mail.ucl.validator.SingleViewValidator_Factory;
import com.meltarix.portal.android.mail.ucl.validator.Validator;
import com.meltarix.portal.android.mail.ucl.validator.ValidatorManager;
import com.meltarix.portal.android.mail.ucl.validator.ValidatorManager_Factory;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

import java.util.Map;
import java.util.Set;

/**
 * Dagger internal generated code.
 */
public final class DaggerUclInjectionComponent {

    /**
     * Default private constructor.
     */
    private DaggerUclInjectionComponent() {
    }

    /**
     * @return the builder to create instances of Dagger UclInjectionComponent
     */
    public static UclInjectionComponent.Builder builder() {
        // Every call returns a fresh Builder, so the DoubleCheck-scoped instances are per
        // component and are not shared between components built from separate builders.
        return new Builder();
    }

    /**
     * Dagger internal generated code.
     */
    public static final class UclInjectionComponentImpl implements UclInjectionComponent {

        private final UclInjectionComponentImpl uclInjectionComponentImpl = this;

        /**
         * InstanceFactory returns the very object passed to the builder on every get.
         */
        Provider<Context> appContextProvider;

        Provider<UclDatabase> provideUclDatabaseBindingProvider;

        Provider<UclDao> provideUclDaoBindingProvider;

        /**
         * Unscoped, so each get builds a new UclRepositoryImpl; the shared repository comes from
         * bindUclRepositoryProvider instead.
         */
        Provider<UclRepositoryImpl> uclRepositoryImplProvider;

        Provider<UclRepository> bindUclRepositoryProvider;

        Provider<QuotaUseCaseValidator> quotaUseCaseValidatorProvider;

        Provider<QuotaProvider> quotaProvider;

        /**
         * Assigned inside initialize as a side effect of building the validator manager, not on a
         * statement of its own.
         */
        Provider<Set<Validator>> setOfValidatorProvider;

        Provider<ValidatorManager> validatorManagerProvider;

        Provider<LocalQuotaImageProvider> localQuotaImageProvider;

        Provider<ResourceUriProviderImpl> resourceUriProviderImplProvider;

        /**
         * Like the validator set, assigned inline while the URI action provider is being created.
         */
        Provider<Map<String, UriActionEnricher>> mapOfStringAndUriActionEnricherProvider;

        Provider<UriActionProviderImpl> uriActionProviderImplProvider;

        Provider<QuotaPclProcessor> quotaPclProcessorProvider;

        Provider<DefaultPclProcessor> defaultPclProcessorProvider;

        Provider<UpsellPclProcessor> upsellPclProcessorProvider;

        /**
         * Raw Provider whose value maps each Pcl subclass to a Provider of its processor, so a
         * processor is built only when its class is looked up.
         */
        Provider mapOfClassOfAndProviderOfPclProcessorProvider;

        Provider<PclFactoryImpl> pclFactoryImplProvider;

        Provider<CrashManager> crashManagerProvider;

        Provider<UclUseCase> uclUseCaseProvider;

        Provider<UclPremiumResultListener> uclPremiumResultListenerProvider;

        Provider<PremiumResultListener> bindUclPremiumResultListenerProvider;

        /**
         * Dagger internal generated code.
         *
         * @param uclInjectionModule The injection module
         * @param appContext The context
         * @param quotaProviderInstance The quota provider
         * @param crashManagerInstance The crash manager
         */
        public UclInjectionComponentImpl(
                UclInjectionModule uclInjectionModule,
                Context appContext,
                QuotaProvider quotaProviderInstance,
                CrashManager crashManagerInstance
        ) {

            // All provider wiring happens here, once, before the builder hands the component back.
            initialize(uclInjectionModule, appContext, quotaProviderInstance, crashManagerInstance);
        }

        /**
         * The raw Provider casts below bind implementation providers to interface-typed slots,
         * which is why unchecked warnings are suppressed.
         */
        @SuppressWarnings("unchecked")
        private void initialize(
                final UclInjectionModule uclInjectionModule,
                final Context appContext,
                final QuotaProvider quotaProviderInstance,
                final CrashManager crashManagerInstance
        ) {

            this.appContextProvider = InstanceFactory.create(appContext);

            // DoubleCheck memoizes the first result, so one UclDatabase is created on first demand
            // and then shared for the component's life.
            this.provideUclDatabaseBindingProvider = DoubleCheck.provider(UclInjectionModule_ProvideUclDatabaseBindingFactory
                    .create(uclInjectionModule, appContextProvider));

            this.provideUclDaoBindingProvider = DoubleCheck.provider(UclInjectionModule_ProvideUclDaoBindingFactory
                    .create(uclInjectionModule, provideUclDatabaseBindingProvider));

            // Left unscoped because the next step wraps it; code that needs the repository should
            // use bindUclRepositoryProvider.
            this.uclRepositoryImplProvider = UclRepositoryImpl_Factory
                    .create(provideUclDaoBindingProvider);

            // The cast lets the implementation provider stand in for Provider<UclRepository>, and
            // DoubleCheck makes the use case and the premium result listener see the same
            // repository.
            this.bindUclRepositoryProvider = DoubleCheck
                    .provider((Provider) uclRepositoryImplProvider);

            this.quotaProvider = InstanceFactory.create(quotaProviderInstance);

            // Must be assigned before setOfValidatorBuilder runs on the next statement, because
            // that method reads this field and would otherwise find it unset.
            this.quotaUseCaseValidatorProvider = QuotaUseCaseValidator_Factory.create(quotaProvider);

            // The inline assignment both stores the validator set provider and feeds it to
            // ValidatorManager, which is then held as a single instance per component.
            this.validatorManagerProvider = DoubleCheck.provider(ValidatorManager_Factory .create( setOfValidatorProvider = setOfValidatorBuilder( uclInjectionModule, appContext, quotaProviderInstance, crashManagerInstance )));

            // Scoped so the image provider returned by quotaImageProvider() is the same one the
            // quota processor receives.
            this.localQuotaImageProvider = DoubleCheck
                    .provider(LocalQuotaImageProvider_Factory.create());

            this.resourceUriProviderImplProvider = DoubleCheck
                    .provider(ResourceUriProviderImpl_Factory.create(appContextProvider));

            // UriActionProviderImpl stays unscoped, so each processor built gets its own instance
            // over the same enricher map factory.
            this.uriActionProviderImplProvider = UriActionProviderImpl_Factory
                    .create(mapOfStringAndUriActionEnricherProvider = mapOfStringAndUriActionEnricherBuilder(uclInjectionModule, appContext, quotaProviderInstance, crashManagerInstance));

            this.quotaPclProcessorProvider =
                    QuotaPclProcessor_Factory.create(quotaProvider, (Provider) localQuotaImageProvider, (Provider) resourceUriProviderImplProvider, (Provider) uriActionProviderImplProvider);

            this.defaultPclProcessorProvider =
                    DefaultPclProcessor_Factory.create((Provider) uriActionProviderImplProvider);

            this.upsellPclProcessorProvider =
                    UpsellPclProcessor_Factory.create((Provider) uriActionProviderImplProvider);

            // The processor map builder reads the three processor fields, so this must come after
            // they are assigned. The default processor is also passed separately from the map.
            this.pclFactoryImplProvider = PclFactoryImpl_Factory .create(mapOfClassOfAndProviderOfPclProcessorProvider = mapOfClassOfAndProviderOfPclProcessorBuilder( uclInjectionModule, appContext, quotaProviderInstance, crashManagerInstance ), defaultPclProcessorProvider);

            this.crashManagerProvider = InstanceFactory.create(crashManagerInstance);

            // Requires the repository, validator manager, PCL factory and crash manager providers
            // all assigned above; it is scoped, so provideUclUseCase returns one instance per
            // component.
            this.uclUseCaseProvider = DoubleCheck.provider(UclUseCase_Factory.create(bindUclRepositoryProvider, validatorManagerProvider, (Provider) pclFactoryImplProvider, crashManagerProvider));

            this.uclPremiumResultListenerProvider = UclPremiumResultListener_Factory.create(bindUclRepositoryProvider);

            // The scoped wrapper makes every provideUclPremiumResultListener call return the same
            // listener, whereas the raw factory on the line above builds a new one per get.
            this.bindUclPremiumResultListenerProvider = DoubleCheck.provider((Provider) uclPremiumResultListenerProvider);
        }

        /**
         * Help with all Provider building of type Validator
         * @param uclInjectionModule The injection module
         * @param appContext The context
         * @param quotaProviderInstance The quota provider
         * @param crashManagerInstance The crash manager
         * @return The Set of Validators Factory
         */
        public SetFactory<Validator> setOfValidatorBuilder(
                UclInjectionModule uclInjectionModule, Context appContext,
                QuotaProvider quotaProviderInstance, CrashManager crashManagerInstance
        ) {
            // Sized for three individual providers and zero collection providers. The third entry
            // reads quotaUseCaseValidatorProvider, so this method only gives a complete set after
            // initialize has assigned that field.
            return SetFactory.<Validator> builder(3, 0).addProvider(SingleViewValidator_Factory.create()).addProvider(SingleActionValidator_Factory.create()).addProvider(quotaUseCaseValidatorProvider).build();
        }

        /**
         * Help with all Provider building of type Map UriActionEnricher
         * @param uclInjectionModule The injection module
         * @param appContext The context
         * @param quotaProviderInstance The quota provider
         * @param crashManagerInstance The crash manager
         * @return The Map of Enrichers Factory
         */
        public MapFactory<String, UriActionEnricher> mapOfStringAndUriActionEnricherBuilder(
                UclInjectionModule uclInjectionModule, Context appContext,
                QuotaProvider quotaProviderInstance, CrashManager crashManagerInstance
        ) {
            // Builds a four-entry map keyed by fixed action-type strings. MapFactory calls every
            // enricher factory on get, so the resulting map holds enricher instances rather than
            // providers.
            return MapFactory.<String, UriActionEnricher> builder(4).put("IAP_LANDING_PAGE", (Provider) IapActionEnricher_Factory.create()).put("INTERNAL_WEB", (Provider) WebActionEnricher_Factory.create()).put("OPEN_ACCOUNT_SETTINGS", (Provider) AccountSettingsActionEnricher_Factory.create()).put("LOCAL_PCL_OPEN_NOTIFICATION", (Provider) NotificationChannelActionEnricher_Factory.create()).build();
        }

        /**
         * Unlike the enricher map, MapProviderFactory yields Providers keyed by Pcl subclass, so a
         * processor is built only when its class is looked up. It reads the three processor
         * fields, so it must run after initialize sets them.
         */
        public MapProviderFactory<Class<? extends Pcl>, PclProcessor> mapOfClassOfAndProviderOfPclProcessorBuilder(
                UclInjectionModule uclInjectionModule, Context appContext,
                QuotaProvider quotaProviderInstance, CrashManager crashManagerInstance) {
            return MapProviderFactory.<Class<? extends Pcl>, PclProcessor>builder(3)
                    .put(QuotaPcl.class, (Provider) quotaPclProcessorProvider)
                    .put(DefaultPcl.class, (Provider) defaultPclProcessorProvider)
                    .put(UpsellPcl.class, (Provider) upsellPclProcessorProvider).build();
        }

        @Override
        public UclRepository provideRepository() {
            // Goes through the DoubleCheck wrapper, so every call returns the same repository.
            return bindUclRepositoryProvider.get();
        }

        @Override
        public UclUseCase provideUclUseCase() {
            return uclUseCaseProvider.get();
        }

        @Override
        public PremiumResultListener provideUclPremiumResultListener() {
            return bindUclPremiumResultListenerProvider.get();
        }

        @Override
        public QuotaImageProvider quotaImageProvider() {
            // Reads the scoped provider, so callers share the instance the quota processor
            // receives.
            return localQuotaImageProvider.get();
        }
    }

    /**
     * Builder to create instances of Dagger UclInjectionComponent
     */
    public static final class Builder implements UclInjectionComponent.Builder {
        /**
         * These fields start null, and build refuses to proceed while any of them is still unset.
         */
        private Context appContext;
        private QuotaProvider quotaProvider;
        private CrashManager crashManager;

        /**
         * Internal generated code to create instances of Dagger Builder
         */
        private Builder() {
        }

        /**
         * Mandatory Android application context
         * @param appContext The Android application context
         */
        @Override
        public Builder appContext(Context appContext) {
            // checkNotNull rejects a null argument at the setter, so a bad value fails here rather
            // than later at build.
            this.appContext = Preconditions.checkNotNull(appContext);
            return this;
        }

        /**
         * @return the component created with its mandatory dependencies.
         */
        @Override
        public UclInjectionComponent build() {
            // Each missing dependency makes build throw instead of producing a half-wired
            // component. The module has no setter and is created fresh below for each component.
            Preconditions.checkBuilderRequirement(appContext, Context.class);
            Preconditions.checkBuilderRequirement(quotaProvider, QuotaProvider.class);
            Preconditions.checkBuilderRequirement(crashManager, CrashManager.class);
            return new UclInjectionComponentImpl(new UclInjectionModule(), appContext, quotaProvider, crashManager);
        }

        /**
         * Mandatory Quota provider
         * @param quotaProvider The quota provider
         */
        @Override
        public Builder quotaProvider(QuotaProvider quotaProvider) {
            // Null is rejected immediately, as for the context.
            this.quotaProvider = Preconditions.checkNotNull(quotaProvider);
            return this;
        }

        /**
         * Mandatory Crash manager
         * @param crashManager The crash manager
         */
        @Override
        public Builder crashManager(CrashManager crashManager) {
            this.crashManager = Preconditions.checkNotNull(crashManager);
            return this;
        }
    }
}
