/*
 * Builds FeatureModulesInitializer instances for a Dagger graph. create() is called once and
 * stores forty-eight providers. Each later get() call resolves them and passes the results to
 * newInstance(), which calls the initializer's constructor. Forty of the providers are called on
 * every get(), in argument order, while eight are only wrapped in DoubleCheck.lazy so their
 * objects are made when the initializer first asks for them. newInstance() can also be called on
 * its own with resolved values and Lazy wrappers, bypassing the stored providers. Between get()
 * calls, the only thing kept is the set of provider references.
 */
package com.meltarix.portal.module_init;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.appmon.Monitoring;
import com.meltarix.portal.android.lib.ott.OttClient;
import com.meltarix.portal.android.lib.rest.HeaderProvider;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.alertcenter.AlertCenterModuleAdapter;
import com.meltarix.portal.android.mail.maildrop.config.MailDropEligibilityRepo;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.PageEligibilityManager;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.core.MailComposeModulePlugin;
import com.meltarix.portal.core.MailPgpModulePlugin;
import com.meltarix.portal.core.MailDraftSyncModuleAdapter;
import com.meltarix.portal.core.MailOutboxSyncModuleAdapter;
import com.meltarix.portal.core.MailSyncModuleAdapterImpl;
import com.meltarix.portal.core.MailViewModuleAdapterImpl;
import com.meltarix.portal.core.SecurityVerificationModuleAdapterImpl;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.gradlemoduleadapter.NetIdModuleAdapterImpl;
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.mail.maillist.SearchModuleAdapter;
import com.meltarix.portal.mail.maillist.view.appbar.AppBarInteractionCarrier;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.trackandtrace.TrackAndTraceAdapter;
import com.meltarix.portal.ui.login.MailLoginAdapter;
import com.meltarix.portal.ui.maillist.CoCosConfigModuleAdapterImpl;
import com.meltarix.portal.ui.maillist.MailListModuleAdapterImpl;
import com.meltarix.portal.ads.inboxad.InboxAdsRetriever;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory;
import com.meltarix.portal.core.InAppPurchaseModulePlugin;
import com.meltarix.portal.rebranding.RebrandingFeatureConfig;
import com.meltarix.portal.uppnative.UppNativeAdapter;
import com.meltarix.portal.welcometour.WelcomeTourModuleAdapterImpl;
import com.meltarix.portal.welcometour.error.WelcomeTourErrorTrackerImpl;
import com.meltarix.portal.welcometour.premium.PremiumPortImpl;
import com.meltarix.portal.welcometour.tracking.WelcomeTourTrackerImpl;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata({"com.meltarix.portal.android.lib.network.StandardHttpClient", "com.meltarix.portal.android.lib.network.NoRedirectHttpClient", "com.meltarix.portal.injection.qualifiers.MediaCode"})
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class FeatureModulesInitializer_Factory implements Factory<FeatureModulesInitializer> {
  // Every provider field is written once in the constructor and read only in get(). None of them
  // is called until get() runs, so building the factory has no side effects on the graph.
  private final Provider<Context> contextProvider;

  // This is the first of two OkHttpClient providers. Because both have the same type, only their
  // position in create(), the constructor and newInstance() decides which client the initializer
  // receives.
  private final Provider<OkHttpClient> okHttpClientProvider;

  // Swapping this provider with the one above still compiles, since the types match. A mix-up
  // would only show at run time, so keep the order identical in all three parameter lists.
  private final Provider<OkHttpClient> nonRedirectOkHttpClientProvider;

  private final Provider<OttClient> ottClientProvider;

  private final Provider<MailComposeModulePlugin> mailComposeModulePluginProvider;

  private final Provider<MailPgpModulePlugin> mailPgpModulePluginProvider;

  private final Provider<InAppPurchaseModulePlugin> inAppPurchaseModulePluginProvider;

  private final Provider<MailDraftSyncModuleAdapter> mailDraftSyncModuleAdapterProvider;

  private final Provider<MailOutboxSyncModuleAdapter> mailOutboxSyncModuleAdapterProvider;

  private final Provider<MailSyncModuleAdapterImpl> mailSyncModuleAdapterProvider;

  private final Provider<TrackAndTraceAdapter> trackAndTraceAdapterProvider;

  private final Provider<MailLoginAdapter> mailLoginAdapterProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AccountAvatarRepository> accountAvatarRepositoryProvider;

  private final Provider<MailListModuleAdapterImpl> mailListModuleAdapterProvider;

  // The field name ends in Provider like the others, but the provider yields a
  // CoCosConfigModuleAdapterImpl. In newInstance() the parameter of the same name holds the
  // resolved adapter, not a provider.
  private final Provider<CoCosConfigModuleAdapterImpl> coCosConfigProvider;

  private final Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider;

  private final Provider<SecurityVerificationModuleAdapterImpl> securityVerificationModuleAdapterProvider;

  private final Provider<NetIdModuleAdapterImpl> netIdModuleAdapterProvider;

  private final Provider<MailViewModuleAdapterImpl> mailViewModuleAdapterProvider;

  // This is the first of the eight deferred providers. get() never calls it; it only hands it to
  // DoubleCheck.lazy. A Lazy built that way calls the provider at most once, on its own first
  // get().
  private final Provider<AlertCenterModuleAdapter> alertCenterAdapterProvider;

  // This provider is also deferred. If the initializer never calls get() on the Lazy it receives,
  // this provider is never invoked during that initializer's life.
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AnaGeneralResolver> anaGeneralResolverProvider;

  private final Provider<AnaDispatcher> anaDispatcherProvider;

  private final Provider<OneInboxModuleAdapter> oneInboxModuleAdapterProvider;

  private final Provider<SearchModuleAdapter> searchModuleAdapterProvider;

  private final Provider<OneInboxRepository> oneInboxRepositoryProvider;

  // This provider is deferred too. It sits between eager providers in the argument list, so
  // changing it to an eager .get() would also move its creation into the left-to-right resolution
  // sequence of get().
  private final Provider<Tracker> trackerProvider;

  private final Provider<Monitoring> monitoringProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  // This provider and the next are both deferred. Each is wrapped separately, so resolving one
  // does not create the other.
  private final Provider<InboxAdsRepository> inboxAdsRepositoryProvider;

  private final Provider<InboxAdsRetriever> inboxAdsRetrieverProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  // This is the first of two String providers. Like the OkHttpClient pair, they can be exchanged
  // without a compile error, so their order must match the initializer's constructor exactly.
  private final Provider<String> mailStorageToLargeMediaCodeProvider;

  // This String provider is resolved eagerly in get(), right after the one above, and passed as
  // argument thirty-five.
  private final Provider<String> mailAttachmentToLargeMediaCodeProvider;

  private final Provider<MailDropEligibilityRepo> mailDropEligibilityRepoProvider;

  private final Provider<AppBarInteractionCarrier> appBarInteractionCarrierProvider;

  // Despite the field name, this holds a Provider of AdDependencyProvider. get() resolves it, and
  // newInstance() receives the AdDependencyProvider object itself under a parameter with the same
  // name.
  private final Provider<AdDependencyProvider> adDependencyProvider;

  // This is a Provider of HeaderProvider, resolved eagerly. As with the field above, the
  // newInstance() parameter named headerProvider holds the resolved value, not a provider.
  private final Provider<HeaderProvider> headerProvider;

  // This provider is deferred. It is the only lazily wrapped dependency between the header
  // provider and the welcome tour group in the argument list.
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<PageEligibilityManager> pageEligibilityManagerProvider;

  private final Provider<UppNativeAdapter> uppNativeAdapterProvider;

  private final Provider<PremiumPortImpl> premiumPortProvider;

  private final Provider<WelcomeTourTrackerImpl> welcomeTourTrackerImplProvider;

  private final Provider<WelcomeTourErrorTrackerImpl> welcomeTourErrorTrackerImplProvider;

  // This provider is deferred and sits between two eagerly resolved welcome tour dependencies.
  // Keep its DoubleCheck.lazy wrapper in the same position if the argument list changes.
  private final Provider<RebrandingFeatureConfig> rebrandingFeatureConfigProvider;

  private final Provider<WelcomeTourModuleAdapterImpl> welcomeTourModuleAdapterImplProvider;

  // This is the last constructor argument and the eighth deferred provider. Appending a new
  // dependency means adding it after this one in the fields, the constructor, create(), get() and
  // newInstance(), all in the same place.
  private final Provider<PremiumProvisionNavigationFactory> premiumProvisionNavigationFactoryProvider;

  // The constructor is private, so create() is the only way to get a factory. It runs no checks on
  // its arguments; a null provider only fails later, when get() touches it.
  private FeatureModulesInitializer_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<OkHttpClient> nonRedirectOkHttpClientProvider,
      Provider<OttClient> ottClientProvider,
      Provider<MailComposeModulePlugin> mailComposeModulePluginProvider,
      Provider<MailPgpModulePlugin> mailPgpModulePluginProvider,
      Provider<InAppPurchaseModulePlugin> inAppPurchaseModulePluginProvider,
      Provider<MailDraftSyncModuleAdapter> mailDraftSyncModuleAdapterProvider,
      Provider<MailOutboxSyncModuleAdapter> mailOutboxSyncModuleAdapterProvider,
      Provider<MailSyncModuleAdapterImpl> mailSyncModuleAdapterProvider,
      Provider<TrackAndTraceAdapter> trackAndTraceAdapterProvider,
      Provider<MailLoginAdapter> mailLoginAdapterProvider,
      Provider<Preferences> preferencesProvider,
      Provider<AccountAvatarRepository> accountAvatarRepositoryProvider,
      Provider<MailListModuleAdapterImpl> mailListModuleAdapterProvider,
      Provider<CoCosConfigModuleAdapterImpl> coCosConfigProvider,
      Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider,
      Provider<SecurityVerificationModuleAdapterImpl> securityVerificationModuleAdapterProvider,
      Provider<NetIdModuleAdapterImpl> netIdModuleAdapterProvider,
      Provider<MailViewModuleAdapterImpl> mailViewModuleAdapterProvider,
      Provider<AlertCenterModuleAdapter> alertCenterAdapterProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AnaGeneralResolver> anaGeneralResolverProvider,
      Provider<AnaDispatcher> anaDispatcherProvider,
      Provider<OneInboxModuleAdapter> oneInboxModuleAdapterProvider,
      Provider<SearchModuleAdapter> searchModuleAdapterProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<Tracker> trackerProvider,
      Provider<Monitoring> monitoringProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<InboxAdsRepository> inboxAdsRepositoryProvider,
      Provider<InboxAdsRetriever> inboxAdsRetrieverProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<String> mailStorageToLargeMediaCodeProvider,
      Provider<String> mailAttachmentToLargeMediaCodeProvider,
      Provider<MailDropEligibilityRepo> mailDropEligibilityRepoProvider,
      Provider<AppBarInteractionCarrier> appBarInteractionCarrierProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<HeaderProvider> headerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<PageEligibilityManager> pageEligibilityManagerProvider,
      Provider<UppNativeAdapter> uppNativeAdapterProvider,
      Provider<PremiumPortImpl> premiumPortProvider,
      Provider<WelcomeTourTrackerImpl> welcomeTourTrackerImplProvider,
      Provider<WelcomeTourErrorTrackerImpl> welcomeTourErrorTrackerImplProvider,
      Provider<RebrandingFeatureConfig> rebrandingFeatureConfigProvider,
      Provider<WelcomeTourModuleAdapterImpl> welcomeTourModuleAdapterImplProvider,
      Provider<PremiumProvisionNavigationFactory> premiumProvisionNavigationFactoryProvider) {
    // The assignments only copy references. Their order has no effect because nothing is resolved
    // here; what matters is that each parameter lands in the field whose type it matches.
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.nonRedirectOkHttpClientProvider = nonRedirectOkHttpClientProvider;
    this.ottClientProvider = ottClientProvider;
    this.mailComposeModulePluginProvider = mailComposeModulePluginProvider;
    this.mailPgpModulePluginProvider = mailPgpModulePluginProvider;
    this.inAppPurchaseModulePluginProvider = inAppPurchaseModulePluginProvider;
    this.mailDraftSyncModuleAdapterProvider = mailDraftSyncModuleAdapterProvider;
    this.mailOutboxSyncModuleAdapterProvider = mailOutboxSyncModuleAdapterProvider;
    this.mailSyncModuleAdapterProvider = mailSyncModuleAdapterProvider;
    this.trackAndTraceAdapterProvider = trackAndTraceAdapterProvider;
    this.mailLoginAdapterProvider = mailLoginAdapterProvider;
    this.preferencesProvider = preferencesProvider;
    this.accountAvatarRepositoryProvider = accountAvatarRepositoryProvider;
    this.mailListModuleAdapterProvider = mailListModuleAdapterProvider;
    this.coCosConfigProvider = coCosConfigProvider;
    this.featureManagerModuleAdapterProvider = featureManagerModuleAdapterProvider;
    this.securityVerificationModuleAdapterProvider = securityVerificationModuleAdapterProvider;
    this.netIdModuleAdapterProvider = netIdModuleAdapterProvider;
    this.mailViewModuleAdapterProvider = mailViewModuleAdapterProvider;
    this.alertCenterAdapterProvider = alertCenterAdapterProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.anaGeneralResolverProvider = anaGeneralResolverProvider;
    this.anaDispatcherProvider = anaDispatcherProvider;
    this.oneInboxModuleAdapterProvider = oneInboxModuleAdapterProvider;
    this.searchModuleAdapterProvider = searchModuleAdapterProvider;
    this.oneInboxRepositoryProvider = oneInboxRepositoryProvider;
    this.trackerProvider = trackerProvider;
    this.monitoringProvider = monitoringProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.inboxAdsRepositoryProvider = inboxAdsRepositoryProvider;
    this.inboxAdsRetrieverProvider = inboxAdsRetrieverProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.mailStorageToLargeMediaCodeProvider = mailStorageToLargeMediaCodeProvider;
    this.mailAttachmentToLargeMediaCodeProvider = mailAttachmentToLargeMediaCodeProvider;
    this.mailDropEligibilityRepoProvider = mailDropEligibilityRepoProvider;
    this.appBarInteractionCarrierProvider = appBarInteractionCarrierProvider;
    this.adDependencyProvider = adDependencyProvider;
    this.headerProvider = headerProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.pageEligibilityManagerProvider = pageEligibilityManagerProvider;
    this.uppNativeAdapterProvider = uppNativeAdapterProvider;
    this.premiumPortProvider = premiumPortProvider;
    this.welcomeTourTrackerImplProvider = welcomeTourTrackerImplProvider;
    this.welcomeTourErrorTrackerImplProvider = welcomeTourErrorTrackerImplProvider;
    this.rebrandingFeatureConfigProvider = rebrandingFeatureConfigProvider;
    this.welcomeTourModuleAdapterImplProvider = welcomeTourModuleAdapterImplProvider;
    this.premiumProvisionNavigationFactoryProvider = premiumProvisionNavigationFactoryProvider;
  }

  // Each call builds a new FeatureModulesInitializer; any reuse has to come from whoever holds
  // this factory. Java evaluates the arguments left to right, so the forty eager providers run in
  // the order written. If one of them throws, the later ones are not called and no initializer is
  // returned. Each call also wraps the eight deferred providers again. Two initializers from two
  // get() calls therefore get separate Lazy instances, unless a stored provider is already a Lazy,
  // in which case DoubleCheck.lazy returns it unchanged.
  @Override
  public FeatureModulesInitializer get() {
    // Eight dependencies (alert center adapter, account manager, tracker, inbox ads repository and
    // retriever, remote configs repository, rebranding config, premium provision navigation) are
    // wrapped in DoubleCheck.lazy instead of being resolved here.
    // Their providers are not called while the initializer is built. Each one is resolved on the
    // first Lazy.get() and the same instance is returned after that. Calling .get() on one of
    // these providers here would change when that object is created, and could create it even if
    // it is never used.
    return newInstance(contextProvider.get(), okHttpClientProvider.get(), nonRedirectOkHttpClientProvider.get(), ottClientProvider.get(), mailComposeModulePluginProvider.get(), mailPgpModulePluginProvider.get(), inAppPurchaseModulePluginProvider.get(), mailDraftSyncModuleAdapterProvider.get(), mailOutboxSyncModuleAdapterProvider.get(), mailSyncModuleAdapterProvider.get(), trackAndTraceAdapterProvider.get(), mailLoginAdapterProvider.get(), preferencesProvider.get(), accountAvatarRepositoryProvider.get(), mailListModuleAdapterProvider.get(), coCosConfigProvider.get(), featureManagerModuleAdapterProvider.get(), securityVerificationModuleAdapterProvider.get(), netIdModuleAdapterProvider.get(), mailViewModuleAdapterProvider.get(), DoubleCheck.lazy(alertCenterAdapterProvider), DoubleCheck.lazy(accountManagerProvider), anaGeneralResolverProvider.get(), anaDispatcherProvider.get(), oneInboxModuleAdapterProvider.get(), searchModuleAdapterProvider.get(), oneInboxRepositoryProvider.get(), DoubleCheck.lazy(trackerProvider), monitoringProvider.get(), payMailManagerProvider.get(), DoubleCheck.lazy(inboxAdsRepositoryProvider), DoubleCheck.lazy(inboxAdsRetrieverProvider), featureManagerProvider.get(), mailStorageToLargeMediaCodeProvider.get(), mailAttachmentToLargeMediaCodeProvider.get(), mailDropEligibilityRepoProvider.get(), appBarInteractionCarrierProvider.get(), adDependencyProvider.get(), headerProvider.get(), DoubleCheck.lazy(remoteConfigsRepositoryProvider), pageEligibilityManagerProvider.get(), uppNativeAdapterProvider.get(), premiumPortProvider.get(), welcomeTourTrackerImplProvider.get(), welcomeTourErrorTrackerImplProvider.get(), DoubleCheck.lazy(rebrandingFeatureConfigProvider), welcomeTourModuleAdapterImplProvider.get(), DoubleCheck.lazy(premiumProvisionNavigationFactoryProvider));
  }

  // This static entry point takes the same forty-eight providers, in the same order, as the
  // private constructor. It is the list a graph fills in when it wires the initializer. Adjacent
  // parameters of equal type, the OkHttpClient pair in second and third place and the String pair
  // in thirty-fourth and thirty-fifth, are not checked against each other.
  public static FeatureModulesInitializer_Factory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<OkHttpClient> nonRedirectOkHttpClientProvider,
      Provider<OttClient> ottClientProvider,
      Provider<MailComposeModulePlugin> mailComposeModulePluginProvider,
      Provider<MailPgpModulePlugin> mailPgpModulePluginProvider,
      Provider<InAppPurchaseModulePlugin> inAppPurchaseModulePluginProvider,
      Provider<MailDraftSyncModuleAdapter> mailDraftSyncModuleAdapterProvider,
      Provider<MailOutboxSyncModuleAdapter> mailOutboxSyncModuleAdapterProvider,
      Provider<MailSyncModuleAdapterImpl> mailSyncModuleAdapterProvider,
      Provider<TrackAndTraceAdapter> trackAndTraceAdapterProvider,
      Provider<MailLoginAdapter> mailLoginAdapterProvider,
      Provider<Preferences> preferencesProvider,
      Provider<AccountAvatarRepository> accountAvatarRepositoryProvider,
      Provider<MailListModuleAdapterImpl> mailListModuleAdapterProvider,
      Provider<CoCosConfigModuleAdapterImpl> coCosConfigProvider,
      Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider,
      Provider<SecurityVerificationModuleAdapterImpl> securityVerificationModuleAdapterProvider,
      Provider<NetIdModuleAdapterImpl> netIdModuleAdapterProvider,
      Provider<MailViewModuleAdapterImpl> mailViewModuleAdapterProvider,
      Provider<AlertCenterModuleAdapter> alertCenterAdapterProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AnaGeneralResolver> anaGeneralResolverProvider,
      Provider<AnaDispatcher> anaDispatcherProvider,
      Provider<OneInboxModuleAdapter> oneInboxModuleAdapterProvider,
      Provider<SearchModuleAdapter> searchModuleAdapterProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<Tracker> trackerProvider,
      Provider<Monitoring> monitoringProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<InboxAdsRepository> inboxAdsRepositoryProvider,
      Provider<InboxAdsRetriever> inboxAdsRetrieverProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<String> mailStorageToLargeMediaCodeProvider,
      Provider<String> mailAttachmentToLargeMediaCodeProvider,
      Provider<MailDropEligibilityRepo> mailDropEligibilityRepoProvider,
      Provider<AppBarInteractionCarrier> appBarInteractionCarrierProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<HeaderProvider> headerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<PageEligibilityManager> pageEligibilityManagerProvider,
      Provider<UppNativeAdapter> uppNativeAdapterProvider,
      Provider<PremiumPortImpl> premiumPortProvider,
      Provider<WelcomeTourTrackerImpl> welcomeTourTrackerImplProvider,
      Provider<WelcomeTourErrorTrackerImpl> welcomeTourErrorTrackerImplProvider,
      Provider<RebrandingFeatureConfig> rebrandingFeatureConfigProvider,
      Provider<WelcomeTourModuleAdapterImpl> welcomeTourModuleAdapterImplProvider,
      Provider<PremiumProvisionNavigationFactory> premiumProvisionNavigationFactoryProvider) {
    // Passes every provider straight through. No provider is called and nothing is validated, so
    // creating the factory is cheap even when some dependencies are expensive to build.
    return new FeatureModulesInitializer_Factory(contextProvider, okHttpClientProvider, nonRedirectOkHttpClientProvider, ottClientProvider, mailComposeModulePluginProvider, mailPgpModulePluginProvider, inAppPurchaseModulePluginProvider, mailDraftSyncModuleAdapterProvider, mailOutboxSyncModuleAdapterProvider, mailSyncModuleAdapterProvider, trackAndTraceAdapterProvider, mailLoginAdapterProvider, preferencesProvider, accountAvatarRepositoryProvider, mailListModuleAdapterProvider, coCosConfigProvider, featureManagerModuleAdapterProvider, securityVerificationModuleAdapterProvider, netIdModuleAdapterProvider, mailViewModuleAdapterProvider, alertCenterAdapterProvider, accountManagerProvider, anaGeneralResolverProvider, anaDispatcherProvider, oneInboxModuleAdapterProvider, searchModuleAdapterProvider, oneInboxRepositoryProvider, trackerProvider, monitoringProvider, payMailManagerProvider, inboxAdsRepositoryProvider, inboxAdsRetrieverProvider, featureManagerProvider, mailStorageToLargeMediaCodeProvider, mailAttachmentToLargeMediaCodeProvider, mailDropEligibilityRepoProvider, appBarInteractionCarrierProvider, adDependencyProvider, headerProvider, remoteConfigsRepositoryProvider, pageEligibilityManagerProvider, uppNativeAdapterProvider, premiumPortProvider, welcomeTourTrackerImplProvider, welcomeTourErrorTrackerImplProvider, rebrandingFeatureConfigProvider, welcomeTourModuleAdapterImplProvider, premiumProvisionNavigationFactoryProvider);
  }

  // Builds the initializer directly from resolved values, without going through providers. Callers
  // pass Lazy wrappers for the eight deferred dependencies, so they decide when and how those
  // objects are created. The argument order is the same as the FeatureModulesInitializer
  // constructor.
  public static FeatureModulesInitializer newInstance(Context context,
      OkHttpClient okHttpClient,
      OkHttpClient nonRedirectOkHttpClient,
      OttClient ottClient,
      MailComposeModulePlugin mailComposeModulePlugin,
      MailPgpModulePlugin mailPgpModulePlugin,
      InAppPurchaseModulePlugin inAppPurchaseModulePlugin,
      MailDraftSyncModuleAdapter mailDraftSyncModuleAdapter,
      MailOutboxSyncModuleAdapter mailOutboxSyncModuleAdapter,
      MailSyncModuleAdapterImpl mailSyncModuleAdapter,
      TrackAndTraceAdapter trackAndTraceAdapter,
      MailLoginAdapter mailLoginAdapter,
      Preferences preferences,
      AccountAvatarRepository accountAvatarRepository,
      MailListModuleAdapterImpl mailListModuleAdapter,
      CoCosConfigModuleAdapterImpl coCosConfigProvider,
      FeatureManagerModuleAdapter featureManagerModuleAdapter,
      SecurityVerificationModuleAdapterImpl securityVerificationModuleAdapter,
      NetIdModuleAdapterImpl netIdModuleAdapter,
      MailViewModuleAdapterImpl mailViewModuleAdapter,
      Lazy<AlertCenterModuleAdapter> alertCenterAdapter,
      Lazy<AccountManager> accountManager,
      AnaGeneralResolver anaGeneralResolver,
      AnaDispatcher anaDispatcher,
      OneInboxModuleAdapter oneInboxModuleAdapter,
      SearchModuleAdapter searchModuleAdapter,
      OneInboxRepository oneInboxRepository,
      Lazy<Tracker> tracker,
      Monitoring monitoring,
      PayMailManager payMailManager,
      Lazy<InboxAdsRepository> inboxAdsRepository,
      Lazy<InboxAdsRetriever> inboxAdsRetriever,
      FeatureManager featureManager,
      String mailStorageToLargeMediaCode,
      String mailAttachmentToLargeMediaCode,
      MailDropEligibilityRepo mailDropEligibilityRepo,
      AppBarInteractionCarrier appBarInteractionCarrier,
      AdDependencyProvider adDependencyProvider,
      HeaderProvider headerProvider,
      Lazy<RemoteConfigsRepository> remoteConfigsRepository,
      PageEligibilityManager pageEligibilityManager,
      UppNativeAdapter uppNativeAdapter,
      PremiumPortImpl premiumPort,
      WelcomeTourTrackerImpl welcomeTourTrackerImpl,
      WelcomeTourErrorTrackerImpl welcomeTourErrorTrackerImpl,
      Lazy<RebrandingFeatureConfig> rebrandingFeatureConfig,
      WelcomeTourModuleAdapterImpl welcomeTourModuleAdapterImpl,
      Lazy<PremiumProvisionNavigationFactory> premiumProvisionNavigationFactory) {
    // Every argument is forwarded unchanged, including the Lazy wrappers. A caller that passes a
    // Lazy without caching would see the dependency rebuilt on each use, because the initializer
    // gets exactly the object given here. There are no null checks, so a null value or null Lazy
    // reaches the constructor as is.
    return new FeatureModulesInitializer(context, okHttpClient, nonRedirectOkHttpClient, ottClient, mailComposeModulePlugin, mailPgpModulePlugin, inAppPurchaseModulePlugin, mailDraftSyncModuleAdapter, mailOutboxSyncModuleAdapter, mailSyncModuleAdapter, trackAndTraceAdapter, mailLoginAdapter, preferences, accountAvatarRepository, mailListModuleAdapter, coCosConfigProvider, featureManagerModuleAdapter, securityVerificationModuleAdapter, netIdModuleAdapter, mailViewModuleAdapter, alertCenterAdapter, accountManager, anaGeneralResolver, anaDispatcher, oneInboxModuleAdapter, searchModuleAdapter, oneInboxRepository, tracker, monitoring, payMailManager, inboxAdsRepository, inboxAdsRetriever, featureManager, mailStorageToLargeMediaCode, mailAttachmentToLargeMediaCode, mailDropEligibilityRepo, appBarInteractionCarrier, adDependencyProvider, headerProvider, remoteConfigsRepository, pageEligibilityManager, uppNativeAdapter, premiumPort, welcomeTourTrackerImpl, welcomeTourErrorTrackerImpl, rebrandingFeatureConfig, welcomeTourModuleAdapterImpl, premiumProvisionNavigationFactory);
  }
}
