/*
 * Assembles the welcome tour's object graph from eleven values handed in through a builder, and
 * uses that graph to fill the fields of WelcomeTourActivity. The builder rejects a null as soon as
 * each value is set, and it refuses to build until all eleven values are present. Each component
 * keeps one data store and one permission manager for its whole life, held in caching providers.
 * Use cases, resolvers, mappers and the view model factory are created anew on every request.
 * Injection runs from the activity to the view model factory, which pulls in the page and
 * screen-definition use cases, which in turn pull in the ordering, eligibility and repository
 * objects.
 */
package com.meltarix.portal.android.mail.welcometour.di;

import android.content.Context;

import com.meltarix.portal.android.lib.util.TimeProvider;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory;
import com.meltarix.portal.android.mail.welcometour.WelcomeTourModuleAdapter;
import com.meltarix.portal.android.mail.welcometour.data.OrderingCatalogRepositoryImpl;
import com.meltarix.portal.android.mail.welcometour.data.definition.ScreenDefinitionRepositoryProvider;
import com.meltarix.portal.android.mail.welcometour.data.store.WelcomeTourDataStoreApi;
import com.meltarix.portal.android.mail.welcometour.data.store.WelcomeTourDataStoreImpl;
import com.meltarix.portal.android.mail.welcometour.data.store.WelcomeTourDataStoreImpl_Factory;
import com.meltarix.portal.android.mail.welcometour.domain.BuildTourListUseCase;
import com.meltarix.portal.android.mail.welcometour.domain.GetScreenDefinitionUseCase;
import com.meltarix.portal.android.mail.welcometour.domain.GetWelcomeTourPagesUseCase;
import com.meltarix.portal.android.mail.welcometour.domain.SelectTourOrderingUseCase;
import com.meltarix.portal.android.mail.welcometour.domain.ports.GmxU30ResolverImpl;
import com.meltarix.portal.android.mail.welcometour.domain.ports.NotificationPermissionA13ResolverImpl;
import com.meltarix.portal.android.mail.welcometour.error.WelcomeTourErrorTracker;
import com.meltarix.portal.android.mail.welcometour.permissions.WelcomeTourPermissionManager;
import com.meltarix.portal.android.mail.welcometour.permissions.WelcomeTourPermissionManager_Factory;
import com.meltarix.portal.android.mail.welcometour.ports.activation.ActivationPort;
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.PageEligibilityManager;
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.ScreenEligibilityProviderImpl;
import com.meltarix.portal.android.mail.welcometour.ports.premium.PremiumPort;
import com.meltarix.portal.android.mail.welcometour.rebranding.WelcomeTourRebrandingFeatureProvider;
import com.meltarix.portal.android.mail.welcometour.tracking.WelcomeTourTracker;
import com.meltarix.portal.android.mail.welcometour.ui.ScreenUiDefinitionMapper;
import com.meltarix.portal.android.mail.welcometour.ui.WelcomeTourActivity;
import com.meltarix.portal.android.mail.welcometour.ui.WelcomeTourActivity_MembersInjector;
import com.meltarix.portal.android.mail.welcometour.ui.WelcomeTourViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds no state and cannot be instantiated; the static builder method is the only entry point.
 */
public final class DaggerWelcomeTourInjectionComponent {
  private DaggerWelcomeTourInjectionComponent() {
  }

  /**
   * Each call returns a fresh, empty builder, and no values are shared between builders.
   */
  public static WelcomeTourInjectionComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the external dependencies before the component exists. A setter may be called more
   * than once, and the last value is kept. build may also be called repeatedly, and each call
   * produces an independent component with its own data store and permission manager.
   */
  public static final class Builder implements WelcomeTourInjectionComponent.Builder {
    private Context appContext;

    private PageEligibilityManager pageEligibilityManager;

    private AccountManager accountManager;

    private ActivationPort activationPort;

    private CoroutineDispatcher ioDispatcher;

    private PremiumPort premiumPort;

    private WelcomeTourTracker tracker;

    private WelcomeTourErrorTracker errorTracker;

    private WelcomeTourRebrandingFeatureProvider rebrandingFeatureProvider;

    private WelcomeTourModuleAdapter moduleAdapter;

    private PremiumProvisionNavigationFactory premiumProvisionNavigationFactory;

    private Builder() {
    }

    @Override
    public Builder appContext(Context appContext) {
      // Throws NullPointerException here, as every setter below does, so a null is caught at the
      // call site instead of surfacing later in build.
      this.appContext = Preconditions.checkNotNull(appContext);
      return this;
    }

    @Override
    public Builder pageEligibilityManager(PageEligibilityManager pageEligibilityManager) {
      this.pageEligibilityManager = Preconditions.checkNotNull(pageEligibilityManager);
      return this;
    }

    @Override
    public Builder accountManager(AccountManager accountManager) {
      this.accountManager = Preconditions.checkNotNull(accountManager);
      return this;
    }

    @Override
    public Builder activationPort(ActivationPort activationPort) {
      this.activationPort = Preconditions.checkNotNull(activationPort);
      return this;
    }

    @Override
    public Builder ioDispatcher(CoroutineDispatcher ioDispatcher) {
      this.ioDispatcher = Preconditions.checkNotNull(ioDispatcher);
      return this;
    }

    @Override
    public Builder premiumPort(PremiumPort premiumPort) {
      this.premiumPort = Preconditions.checkNotNull(premiumPort);
      return this;
    }

    @Override
    public Builder tracker(WelcomeTourTracker tracker) {
      this.tracker = Preconditions.checkNotNull(tracker);
      return this;
    }

    @Override
    public Builder errorTracker(WelcomeTourErrorTracker errorTracker) {
      this.errorTracker = Preconditions.checkNotNull(errorTracker);
      return this;
    }

    @Override
    public Builder rebrandingFeatureProvider(WelcomeTourRebrandingFeatureProvider rebrandingFeatureProvider) {
      this.rebrandingFeatureProvider = Preconditions.checkNotNull(rebrandingFeatureProvider);
      return this;
    }

    @Override
    public Builder moduleAdapter(WelcomeTourModuleAdapter moduleAdapter) {
      this.moduleAdapter = Preconditions.checkNotNull(moduleAdapter);
      return this;
    }

    @Override
    public Builder premiumProvisionNavigationFactory(PremiumProvisionNavigationFactory premiumProvisionNavigationFactory) {
      this.premiumProvisionNavigationFactory = Preconditions.checkNotNull(premiumProvisionNavigationFactory);
      return this;
    }

    @Override
    public WelcomeTourInjectionComponent build() {
      // Throws IllegalStateException naming the type of the first unset value, checked in this
      // order. For example, if only tracker and moduleAdapter were never set, the message names
      // WelcomeTourTracker, because it is checked before WelcomeTourModuleAdapter.
      Preconditions.checkBuilderRequirement(appContext, Context.class);
      Preconditions.checkBuilderRequirement(pageEligibilityManager, PageEligibilityManager.class);
      Preconditions.checkBuilderRequirement(accountManager, AccountManager.class);
      Preconditions.checkBuilderRequirement(activationPort, ActivationPort.class);
      Preconditions.checkBuilderRequirement(ioDispatcher, CoroutineDispatcher.class);
      Preconditions.checkBuilderRequirement(premiumPort, PremiumPort.class);
      Preconditions.checkBuilderRequirement(tracker, WelcomeTourTracker.class);
      Preconditions.checkBuilderRequirement(errorTracker, WelcomeTourErrorTracker.class);
      Preconditions.checkBuilderRequirement(rebrandingFeatureProvider, WelcomeTourRebrandingFeatureProvider.class);
      Preconditions.checkBuilderRequirement(moduleAdapter, WelcomeTourModuleAdapter.class);
      Preconditions.checkBuilderRequirement(premiumProvisionNavigationFactory, PremiumProvisionNavigationFactory.class);
      return new WelcomeTourInjectionComponentImpl(appContext, pageEligibilityManager, accountManager, activationPort, ioDispatcher, premiumPort, tracker, errorTracker, rebrandingFeatureProvider, moduleAdapter, premiumProvisionNavigationFactory);
    }
  }

  /**
   * Serves the activity's injection. Its final fields hold the builder's values as given, and the
   * providers below hold the only objects it reuses across calls.
   */
  public static final class WelcomeTourInjectionComponentImpl implements WelcomeTourInjectionComponent {
    private final Context appContext;

    private final CoroutineDispatcher ioDispatcher;

    private final ActivationPort activationPort;

    private final AccountManager accountManager;

    private final WelcomeTourErrorTracker errorTracker;

    private final PremiumPort premiumPort;

    private final PremiumProvisionNavigationFactory premiumProvisionNavigationFactory;

    private final WelcomeTourModuleAdapter moduleAdapter;

    private final PageEligibilityManager pageEligibilityManager;

    private final WelcomeTourRebrandingFeatureProvider rebrandingFeatureProvider;

    private final WelcomeTourTracker tracker;

    private final WelcomeTourInjectionComponentImpl welcomeTourInjectionComponentImpl = this;

    /**
     * Wraps appContext in a Provider, because the data store factory takes a Provider rather than
     * a Context.
     */
    Provider<Context> appContextProvider;

    /**
     * The first get builds the store, and every later get returns that same instance. As a result,
     * onBoardingFlavourDataStoreApi and every GmxU30ResolverImpl built here share one store per
     * component.
     */
    Provider<WelcomeTourDataStoreImpl> welcomeTourDataStoreImplProvider;

    /**
     * Cached, so the view model factory and the activity's permission manager field receive the
     * same WelcomeTourPermissionManager.
     */
    Provider<WelcomeTourPermissionManager> welcomeTourPermissionManagerProvider;

    public WelcomeTourInjectionComponentImpl(Context appContextParam,
        PageEligibilityManager pageEligibilityManagerParam, AccountManager accountManagerParam,
        ActivationPort activationPortParam, CoroutineDispatcher ioDispatcherParam,
        PremiumPort premiumPortParam, WelcomeTourTracker trackerParam,
        WelcomeTourErrorTracker errorTrackerParam,
        WelcomeTourRebrandingFeatureProvider rebrandingFeatureProviderParam,
        WelcomeTourModuleAdapter moduleAdapterParam,
        PremiumProvisionNavigationFactory premiumProvisionNavigationFactoryParam) {


      // Stored before initialize runs; the per-request methods below read these fields, while
      // initialize reads only its parameters.
      this.ioDispatcher = ioDispatcherParam;
      this.appContext = appContextParam;
      this.pageEligibilityManager = pageEligibilityManagerParam;
      this.activationPort = activationPortParam;
      this.premiumPort = premiumPortParam;
      this.tracker = trackerParam;
      this.errorTracker = errorTrackerParam;
      this.rebrandingFeatureProvider = rebrandingFeatureProviderParam;
      this.accountManager = accountManagerParam;
      this.premiumProvisionNavigationFactory = premiumProvisionNavigationFactoryParam;
      this.moduleAdapter = moduleAdapterParam;
      initialize(appContextParam, pageEligibilityManagerParam, accountManagerParam, activationPortParam, ioDispatcherParam, premiumPortParam, trackerParam, errorTrackerParam, rebrandingFeatureProviderParam, moduleAdapterParam, premiumProvisionNavigationFactoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Context appContextParam,
        final PageEligibilityManager pageEligibilityManagerParam,
        final AccountManager accountManagerParam, final ActivationPort activationPortParam,
        final CoroutineDispatcher ioDispatcherParam, final PremiumPort premiumPortParam,
        final WelcomeTourTracker trackerParam, final WelcomeTourErrorTracker errorTrackerParam,
        final WelcomeTourRebrandingFeatureProvider rebrandingFeatureProviderParam,
        final WelcomeTourModuleAdapter moduleAdapterParam,
        final PremiumProvisionNavigationFactory premiumProvisionNavigationFactoryParam) {
      // Must run before the next line, because the data store factory captures the current value
      // of appContextProvider. A null captured there would only fail later, when the store is
      // first requested and the factory calls get on it.
      this.appContextProvider = InstanceFactory.create(appContextParam);
      this.welcomeTourDataStoreImplProvider = DoubleCheck.provider(WelcomeTourDataStoreImpl_Factory.create(appContextProvider));
      // Takes no inputs, so where it sits among the provider setups does not matter.
      this.welcomeTourPermissionManagerProvider = DoubleCheck.provider(WelcomeTourPermissionManager_Factory.create());
    }

    @Override
    public WelcomeTourDataStoreApi onBoardingFlavourDataStoreApi() {
      // Returns the component-wide store, creating it on the first call from this method or from
      // any resolver.
      return welcomeTourDataStoreImplProvider.get();
    }

    public GmxU30ResolverImpl gmxU30ResolverImpl() {
      // Builds a new resolver on each call but hands it the shared data store.
      return new GmxU30ResolverImpl(welcomeTourDataStoreImplProvider.get());
    }

    public NotificationPermissionA13ResolverImpl notificationPermissionA13ResolverImpl() {
      return new NotificationPermissionA13ResolverImpl(appContext);
    }

    public SelectTourOrderingUseCase selectTourOrderingUseCase() {
      // Builds both resolvers afresh on each call; only the data store inside the first resolver
      // is shared.
      return new SelectTourOrderingUseCase(gmxU30ResolverImpl(), notificationPermissionA13ResolverImpl());
    }

    public ScreenEligibilityProviderImpl screenEligibilityProviderImpl() {
      return new ScreenEligibilityProviderImpl(pageEligibilityManager);
    }

    public BuildTourListUseCase buildTourListUseCase() {
      // The ordering catalog repository is created inline, so every tour list use case gets its
      // own repository.
      return new BuildTourListUseCase(new OrderingCatalogRepositoryImpl(), screenEligibilityProviderImpl());
    }

    public GetScreenDefinitionUseCase getScreenDefinitionUseCase() {
      return new GetScreenDefinitionUseCase(new ScreenDefinitionRepositoryProvider());
    }

    public GetWelcomeTourPagesUseCase getWelcomeTourPagesUseCase() {
      // Creates a fresh graph on each call: two resolvers, an ordering use case, a tour list use
      // case with its repository and eligibility provider, and a screen-definition use case. It
      // also hands in the io dispatcher given to the builder.
      return new GetWelcomeTourPagesUseCase(ioDispatcher, selectTourOrderingUseCase(), buildTourListUseCase(), getScreenDefinitionUseCase());
    }

    public ScreenUiDefinitionMapper screenUiDefinitionMapper() {
      return new ScreenUiDefinitionMapper(appContext);
    }

    public WelcomeTourViewModelFactory welcomeTourViewModelFactory() {
      // The screen-definition use case passed here is a second instance, separate from the one
      // built inside getWelcomeTourPagesUseCase. The permission manager, by contrast, is the
      // shared cached one. A new TimeProvider is made for each factory.
      return new WelcomeTourViewModelFactory(getWelcomeTourPagesUseCase(), getScreenDefinitionUseCase(), activationPort, welcomeTourPermissionManagerProvider.get(), premiumPort, tracker, errorTracker, rebrandingFeatureProvider, screenUiDefinitionMapper(), accountManager, new TimeProvider());
    }

    @Override
    public void inject(WelcomeTourActivity activity) {
      // Every injection builds a new view model factory. Injecting two activities, or the same one
      // twice, gives them different factories but the same permission manager.
      injectWelcomeTourActivity(activity);
    }

    private WelcomeTourActivity injectWelcomeTourActivity(WelcomeTourActivity instance) {
      // The view model factory is built before the permission manager is fetched for the activity.
      // Because the manager is cached, both steps see one instance in either order.
      WelcomeTourActivity_MembersInjector.injectViewModelFactory(instance, welcomeTourViewModelFactory());
      WelcomeTourActivity_MembersInjector.injectPermissionManager(instance, welcomeTourPermissionManagerProvider.get());
      // The navigation factory and module adapter are the same references that were passed to the
      // builder, set unchanged on every injected activity.
      WelcomeTourActivity_MembersInjector.injectNavigationFactory(instance, premiumProvisionNavigationFactory);
      WelcomeTourActivity_MembersInjector.injectModuleAdapter(instance, moduleAdapter);
      return instance;
    }
  }
}
