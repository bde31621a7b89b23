/*
 * Wires the mail-view screens (activity, fragment, two dialog fragments and two view-model
 * factories) to their collaborators using Dagger. A caller gets a Factory from factory() and
 * passes seventeen bound instances to create(), which rejects any null and builds one
 * MailViewInjectionComponentImpl. That constructor first stores the instances in final fields and
 * then runs initialize(), which builds the provider graph in dependency order. Each inject call
 * fills its target's members from three sources: the stored instances, SingleCheck providers that
 * keep one object for the life of the component, and helper methods that build a new object on
 * every call. The IO dispatcher is not cached by the component: IoDispatcherProvider and the
 * direct calls ask the DispatcherComponent for it each time.
 */
package com.meltarix.portal.mailview.di;

import android.content.Context;

import com.meltarix.portal.ads.inboxad.InboxAdsRetriever;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider;
import com.meltarix.portal.android.lib.ott.OttClient;
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;
import com.meltarix.portal.android.mail.commons.esim.ESimRepository;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.recategorization.RecategorizationProvider;
import com.meltarix.portal.android.mail.recategorization.command.RecategorizationCommand;
import com.meltarix.portal.android.mail.recategorization.network.RecategorizationCommunicatorProvider;
import com.meltarix.portal.android.mail.recategorization.provider.FolderTypeProvider;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.tracking.util.OrientationUtil;
import com.meltarix.portal.android.mail.tracking2.Collector;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;
import com.meltarix.portal.mail.maillist.helper.AddressWrapper;
import com.meltarix.portal.mail.maillist.helper.AddressWrapper_Factory;
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeCharacterExtractor_Factory;
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper_Factory;
import com.meltarix.portal.mail.maillist.helper.contacts.Contacts;
import com.meltarix.portal.mail.maillist.helper.contacts.Contacts_Factory;
import com.meltarix.portal.mailview.MailViewModuleAdapter;
import com.meltarix.portal.mailview.mailheader.RfcHeaderDialogFragment;
import com.meltarix.portal.mailview.mailheader.RfcHeaderDialogFragment_MembersInjector;
import com.meltarix.portal.mailview.mailheader.RfcHeaderFragmentViewModelFactory;
import com.meltarix.portal.mailview.newsletter.domain.NewsletterUrlJumpRepository;
import com.meltarix.portal.mailview.ui.ExternalContentManager;
import com.meltarix.portal.mailview.ui.FolderManagerOpener;
import com.meltarix.portal.mailview.ui.InlineResourceConverter;
import com.meltarix.portal.mailview.ui.MailPrinter;
import com.meltarix.portal.mailview.ui.MailPrinter_Factory;
import com.meltarix.portal.mailview.ui.MailViewActivity;
import com.meltarix.portal.mailview.ui.MailViewActivityViewModelFactory;
import com.meltarix.portal.mailview.ui.MailViewActivityViewModelFactory_MembersInjector;
import com.meltarix.portal.mailview.ui.MailViewActivity_MembersInjector;
import com.meltarix.portal.mailview.ui.MailViewFragment;
import com.meltarix.portal.mailview.ui.MailViewFragmentViewModelFactory;
import com.meltarix.portal.mailview.ui.MailViewFragmentViewModelFactory_MembersInjector;
import com.meltarix.portal.mailview.ui.MailViewFragment_MembersInjector;
import com.meltarix.portal.mailview.ui.MailViewItemConverter;
import com.meltarix.portal.mailview.ui.MailViewItemConverter_Factory;
import com.meltarix.portal.mailview.ui.MailViewWebHelper;
import com.meltarix.portal.mailview.ui.UnsubscribeConsentDialogFragment;
import com.meltarix.portal.mailview.ui.UnsubscribeConsentDialogFragment_MembersInjector;
import com.meltarix.portal.mailview.ui.WebViewHitResultUrlSanitizer;
import com.meltarix.portal.ui.dialog.ConfirmDeletePreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.OkHttpClient;

/**
 * Holder class with a private constructor, so the only way in is the static factory() method.
 */
public final class DaggerMailViewInjectionComponent {
  private DaggerMailViewInjectionComponent() {}

  /**
   * Returns a new Factory on each call; the Factory has no state, so any number of independent
   * components can be created from it.
   */
  public static MailViewInjectionComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Each instance owns its own SingleCheck providers, so objects scoped here are shared within one
   * component only, not across components.
   */
  public static final class MailViewInjectionComponentImpl implements MailViewInjectionComponent {
    private  final MailViewInjectionComponentImpl mailViewInjectionComponentImpl =
        this;

    /**
     * Provider fields are assigned only in initialize(); they stay null until the constructor
     * reaches that call.
     */
    Provider<Context> contextProvider;

    Provider<AddressWrapper> addressWrapperProvider;

    Provider<Contacts> contactsProvider;

    Provider<ContactBadgeHelper> contactBadgeHelperProvider;

    Provider<MailViewModuleAdapter> moduleAdapterProvider;

    /**
     * Not wrapped in SingleCheck, so each get() asks the module for the database again; consumers
     * receive it through DoubleCheck.lazy, which caches the value per Lazy handle.
     */
    Provider<MailDatabase> provideMailDatabaseProvider;

    Provider<MailPrinter> mailPrinterProvider;

    Provider<Tracker> trackerProvider;

    Provider<MailViewItemConverter> mailViewItemConverterProvider;

    /**
     * Unscoped custom provider: every get() goes back to the DispatcherComponent.
     */
    Provider<CoroutineContext> ioDispatcherProvider;

    /**
     * Scoped: the first get() derives the dispatcher from the IO context and caches it, so later
     * get() calls reuse that first result even if the IO dispatcher would now differ.
     */
    Provider<CoroutineDispatcher> backgroundDispatcherProvider;

    Provider<InboxAdsRetriever> inboxAdsRetrieverProvider;

    Provider<MarkInboxAdReadUseCase> provideMarkInboxAdReadUseCaseProvider;

    /**
     * Raw bound instances, used directly by the inject methods and the per-call builder methods
     * without any provider wrapping.
     */
    private final Tracker tracker;

    private final Collector collector;

    private final MailViewModuleAdapter moduleAdapter;

    private final Context context;

    private final ESimRepository esimRepository;

    private final WebViewHitResultUrlSanitizer webViewHitResultUrlSanitizer;

    private final AnaDispatcher dispatcher;

    private final AccountManager accountManager;

    private final RemoteConfigsRepository remoteConfigsRepository;

    private final DispatcherComponent dispatcherComponent;

    private final OkHttpClient httpClient;

    private final InboxAdsRepository inboxAdsRepository;

    private final NetworkCommunicatorProvider networkCommunicatorProvider;

    private final AnaGeneralResolver anaGeneralResolver;

    private final PreferencesInterface preferencesInterface;

    private final OttClient ottClient;

    /**
     * Parameter order differs from Factory.create: dispatcherComponent comes first here and last
     * there. The inbox ads retriever is not stored as a field; it is reachable only through
     * inboxAdsRetrieverProvider.
     */
    public MailViewInjectionComponentImpl(DispatcherComponent dispatcherComponentParam, AnaGeneralResolver anaGeneralResolverParam, AnaDispatcher dispatcherParam, ESimRepository esimRepositoryParam, WebViewHitResultUrlSanitizer webViewHitResultUrlSanitizerParam, Context contextParam, MailViewModuleAdapter moduleAdapterParam, NetworkCommunicatorProvider networkCommunicatorProviderParam, Tracker trackerParam, Collector collectorParam, OkHttpClient httpClientParam, InboxAdsRepository inboxAdsRepositoryParam, InboxAdsRetriever inboxAdsRetrieverParam, PreferencesInterface preferencesInterfaceParam, AccountManager accountManagerParam, RemoteConfigsRepository remoteConfigsRepositoryParam, OttClient ottClientParam) {

      this.context = contextParam;
      this.moduleAdapter = moduleAdapterParam;
      this.tracker = trackerParam;
      this.preferencesInterface = preferencesInterfaceParam;
      this.collector = collectorParam;
      this.esimRepository = esimRepositoryParam;
      this.webViewHitResultUrlSanitizer = webViewHitResultUrlSanitizerParam;
      this.dispatcherComponent = dispatcherComponentParam;
      this.dispatcher = dispatcherParam;
      this.accountManager = accountManagerParam;
      this.remoteConfigsRepository = remoteConfigsRepositoryParam;
      this.ottClient = ottClientParam;
      this.httpClient = httpClientParam;
      this.inboxAdsRepository = inboxAdsRepositoryParam;
      this.networkCommunicatorProvider = networkCommunicatorProviderParam;
      this.anaGeneralResolver = anaGeneralResolverParam;


      // Runs after every field is assigned; initialize() itself reads only its parameters and the
      // provider fields it sets.
      initialize(dispatcherComponentParam, anaGeneralResolverParam, dispatcherParam, esimRepositoryParam, webViewHitResultUrlSanitizerParam, contextParam, moduleAdapterParam, networkCommunicatorProviderParam, trackerParam, collectorParam, httpClientParam, inboxAdsRepositoryParam, inboxAdsRetrieverParam, preferencesInterfaceParam, accountManagerParam, remoteConfigsRepositoryParam, ottClientParam);

    }

    /**
     * Statement order matters: each provider is built from providers assigned above it, and a
     * provider referenced before its assignment would be captured as null. For example,
     * contactsProvider needs contextProvider and addressWrapperProvider to be set already.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DispatcherComponent dispatcherComponentParam, final AnaGeneralResolver anaGeneralResolverParam, final AnaDispatcher dispatcherParam, final ESimRepository esimRepositoryParam, final WebViewHitResultUrlSanitizer webViewHitResultUrlSanitizerParam, final Context contextParam, final MailViewModuleAdapter moduleAdapterParam, final NetworkCommunicatorProvider networkCommunicatorProviderParam, final Tracker trackerParam, final Collector collectorParam, final OkHttpClient httpClientParam, final InboxAdsRepository inboxAdsRepositoryParam, final InboxAdsRetriever inboxAdsRetrieverParam, final PreferencesInterface preferencesInterfaceParam, final AccountManager accountManagerParam, final RemoteConfigsRepository remoteConfigsRepositoryParam, final OttClient ottClientParam) {
      // InstanceFactory wraps an existing object, so every get() returns that same context.
      this.contextProvider = InstanceFactory.create(contextParam);
      // SingleCheck creates the object on the first get() and hands back the cached object on
      // later calls, without locking.
      this.addressWrapperProvider = SingleCheck.provider(AddressWrapper_Factory.create());
      this.contactsProvider =
          SingleCheck.provider(
              Contacts_Factory.create(
                  contextProvider, addressWrapperProvider));
      // Takes the scoped address-wrapper and contacts providers, so the badge helper shares the
      // same AddressWrapper and Contacts objects that the fragment injection receives.
      this.contactBadgeHelperProvider =
          SingleCheck.provider(
              ContactBadgeHelper_Factory.create(
                  addressWrapperProvider,
                  contactsProvider,
                  ContactBadgeCharacterExtractor_Factory.create(),
                  contextProvider));
      this.moduleAdapterProvider = InstanceFactory.create(moduleAdapterParam);
      // The module method receives the adapter provider and produces the database from it.
      this.provideMailDatabaseProvider =
          MailViewInjectionModule_ProvideMailDatabaseFactory.create(moduleAdapterProvider);
      this.mailPrinterProvider = SingleCheck.provider(MailPrinter_Factory.create());
      this.trackerProvider = InstanceFactory.create(trackerParam);
      // The converter shares the scoped address wrapper and badge helper, together with the bound
      // context, tracker and adapter.
      this.mailViewItemConverterProvider =
          SingleCheck.provider(
              MailViewItemConverter_Factory.create(
                  contextProvider,
                  addressWrapperProvider,
                  contactBadgeHelperProvider,
                  trackerProvider,
                  moduleAdapterProvider));
      // Custom provider, defined below, that reads the IO dispatcher from the DispatcherComponent
      // on demand.
      this.ioDispatcherProvider = new IoDispatcherProvider(dispatcherComponentParam);
      this.backgroundDispatcherProvider =
          SingleCheck.provider(
              MailViewInjectionModule_BackgroundDispatcherFactory.create(
                  ioDispatcherProvider));
      // Wrapped as a provider only so it can be passed on as a Lazy during view-model factory
      // injection.
      this.inboxAdsRetrieverProvider = InstanceFactory.create(inboxAdsRetrieverParam);
      // Module factory with no inputs; SingleCheck keeps one use-case object per component.
      this.provideMarkInboxAdReadUseCaseProvider =
          SingleCheck.provider(
              MailViewInjectionModule_ProvideMarkInboxAdReadUseCaseFactory.create());
    }

    /**
     * Returns the bound context itself, not a copy or a provider.
     */
    @Override
    public Context getContext() {
      return context;
    }

    /**
     * Each inject overload delegates to a private inject method; that method returns its argument,
     * and the return value is ignored here.
     */
    @Override
    public void inject(RfcHeaderDialogFragment rfcHeaderDialogFragment) {
      injectRfcHeaderDialogFragment(rfcHeaderDialogFragment);
    }

    @Override
    public void inject(UnsubscribeConsentDialogFragment unsubscribeConsentDialogFragment) {
      injectUnsubscribeConsentDialogFragment(unsubscribeConsentDialogFragment);
    }

    @Override
    public void inject(MailViewActivity mailViewActivity) {
      injectMailViewActivity(mailViewActivity);
    }

    @Override
    public void inject(MailViewFragment mailViewFragment) {
      injectMailViewFragment(mailViewFragment);
    }

    @Override
    public void inject(MailViewActivityViewModelFactory mailViewActivityViewModelFactory) {
      injectMailViewActivityViewModelFactory(mailViewActivityViewModelFactory);
    }

    @Override
    public void inject(MailViewFragmentViewModelFactory mailViewFragmentViewModelFactory) {
      injectMailViewFragmentViewModelFactory(mailViewFragmentViewModelFactory);
    }

    /**
     * This method and the builder methods below create a new object on every call; nothing they
     * return is cached by the component.
     */
    public RfcHeaderFragmentViewModelFactory rfcHeaderFragmentViewModelFactory() {
      return new RfcHeaderFragmentViewModelFactory(moduleAdapter);
    }

    public ConfirmDeletePreferences confirmDeletePreferences() {
      return new ConfirmDeletePreferences(context);
    }

    public FolderManagerOpener folderManagerOpener() {
      return new FolderManagerOpener(context, moduleAdapter);
    }

    /**
     * The IO dispatcher is read at call time; checkNotNullFromComponent throws a
     * NullPointerException if the DispatcherComponent returns null.
     */
    public MailViewWebHelper mailViewWebHelper() {
      return new MailViewWebHelper(moduleAdapter, esimRepository, webViewHitResultUrlSanitizer, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
    }

    public VirtualFolderRepository virtualFolderRepository() {
      // Each call wraps the unscoped database provider in a new Lazy. The database is requested on
      // that Lazy's first get(), so two repositories built here can each trigger a separate
      // request.
      return new VirtualFolderRepository(DoubleCheck.lazy(provideMailDatabaseProvider));
    }

    public ExternalContentManager externalContentManager() {
      return new ExternalContentManager(preferencesInterface, moduleAdapter);
    }

    public InlineResourceConverter inlineResourceConverter() {
      return new InlineResourceConverter(context, preferencesInterface);
    }

    public OneTimeTokenProvider oneTimeTokenProvider() {
      // Delegates to the module's static provides method on every call; the returned provider is
      // not kept.
      return MailViewInjectionModule_ProvideOneTimeTokenProviderFactory.provideOneTimeTokenProvider(ottClient);
    }

    public NewsletterUrlJumpRepository newsletterUrlJumpRepository() {
      // A new one-time-token provider is built for each repository created here.
      return new NewsletterUrlJumpRepository(remoteConfigsRepository, oneTimeTokenProvider(), httpClient);
    }

    public FolderRepository folderRepository() {
      return new FolderRepository(context, DoubleCheck.lazy(provideMailDatabaseProvider));
    }

    public FolderTypeProvider folderTypeProvider() {
      // The first call here or anywhere else computes the background dispatcher; later calls reuse
      // that cached value.
      return new FolderTypeProvider(folderRepository(), virtualFolderRepository(), backgroundDispatcherProvider.get());
    }

    public RecategorizationCommunicatorProvider recategorizationCommunicatorProvider() {
      return new RecategorizationCommunicatorProvider(context, networkCommunicatorProvider, httpClient);
    }

    public RecategorizationCommand recategorizationCommand() {
      return new RecategorizationCommand(recategorizationCommunicatorProvider());
    }

    public RecategorizationProvider recategorizationProvider() {
      // Builds a whole chain per call. For example, one call creates a FolderTypeProvider that
      // carries its own folder and virtual-folder repositories, a second VirtualFolderRepository
      // for this provider, and a command with a new communicator provider, giving three separate
      // Lazy database handles in all.
      return new RecategorizationProvider(folderTypeProvider(), virtualFolderRepository(), recategorizationCommand());
    }

    /**
     * The header fragment gets a fresh view-model factory for each injection, plus the shared
     * bound tracker.
     */
    private RfcHeaderDialogFragment injectRfcHeaderDialogFragment(RfcHeaderDialogFragment instance) {
      RfcHeaderDialogFragment_MembersInjector.injectRfcHeaderFragmentViewModelFactory(instance, rfcHeaderFragmentViewModelFactory());
      RfcHeaderDialogFragment_MembersInjector.injectTracker(instance, tracker);
      return instance;
    }

    private UnsubscribeConsentDialogFragment injectUnsubscribeConsentDialogFragment(UnsubscribeConsentDialogFragment instance) {
      UnsubscribeConsentDialogFragment_MembersInjector.injectModuleAdapter(instance, moduleAdapter);
      return instance;
    }

    /**
     * A new OrientationUtil is created for every activity injection; the other three members are
     * bound instances.
     */
    private MailViewActivity injectMailViewActivity(MailViewActivity instance) {
      MailViewActivity_MembersInjector.injectModuleAdapter(instance, moduleAdapter);
      MailViewActivity_MembersInjector.injectInjectedTrackerHelper(instance, tracker);
      MailViewActivity_MembersInjector.injectInjectedPreferences(instance, preferencesInterface);
      MailViewActivity_MembersInjector.injectInjectedOrientationUtil(instance, new OrientationUtil());
      return instance;
    }

    /**
     * Contacts and the badge helper come from scoped providers, so every fragment injected by this
     * component shares them. The delete preferences, folder opener and web helper are built new
     * for each fragment.
     */
    private MailViewFragment injectMailViewFragment(MailViewFragment instance) {
      MailViewFragment_MembersInjector.injectContext(instance, context);
      MailViewFragment_MembersInjector.injectContacts(instance, contactsProvider.get());
      MailViewFragment_MembersInjector.injectContactBadgeHelper(instance, contactBadgeHelperProvider.get());
      MailViewFragment_MembersInjector.injectPreferences(instance, preferencesInterface);
      MailViewFragment_MembersInjector.injectConfirmDeletePreferences(instance, confirmDeletePreferences());
      MailViewFragment_MembersInjector.injectFolderManagerOpener(instance, folderManagerOpener());
      MailViewFragment_MembersInjector.injectCollector(instance, collector);
      MailViewFragment_MembersInjector.injectModuleAdapter(instance, moduleAdapter);
      MailViewFragment_MembersInjector.injectMailViewWebHelper(instance, mailViewWebHelper());
      MailViewFragment_MembersInjector.injectDispatcher(instance, dispatcher);
      return instance;
    }

    /**
     * Receives its own new VirtualFolderRepository together with the bound preferences and
     * adapter.
     */
    private MailViewActivityViewModelFactory injectMailViewActivityViewModelFactory(MailViewActivityViewModelFactory instance) {
      MailViewActivityViewModelFactory_MembersInjector.injectVirtualFolderRepository(instance, virtualFolderRepository());
      MailViewActivityViewModelFactory_MembersInjector.injectPreferences(instance, preferencesInterface);
      MailViewActivityViewModelFactory_MembersInjector.injectModuleAdapter(instance, moduleAdapter);
      return instance;
    }

    private MailViewFragmentViewModelFactory injectMailViewFragmentViewModelFactory(MailViewFragmentViewModelFactory instance) {
      MailViewFragmentViewModelFactory_MembersInjector.injectExternalContentManager(instance, externalContentManager());
      MailViewFragmentViewModelFactory_MembersInjector.injectInlineResourceConverter(instance, inlineResourceConverter());
      MailViewFragmentViewModelFactory_MembersInjector.injectMailPrinter(instance, mailPrinterProvider.get());
      MailViewFragmentViewModelFactory_MembersInjector.injectMailViewItemConverter(instance, mailViewItemConverterProvider.get());
      MailViewFragmentViewModelFactory_MembersInjector.injectPreferences(instance, preferencesInterface);
      MailViewFragmentViewModelFactory_MembersInjector.injectModuleAdapter(instance, moduleAdapter);
      MailViewFragmentViewModelFactory_MembersInjector.injectAccountManager(instance, accountManager);
      MailViewFragmentViewModelFactory_MembersInjector.injectNewsletterUrlJumpRepository(instance, newsletterUrlJumpRepository());
      MailViewFragmentViewModelFactory_MembersInjector.injectInboxAdsRepository(instance, inboxAdsRepository);
      MailViewFragmentViewModelFactory_MembersInjector.injectVirtualFolderRepository(instance, virtualFolderRepository());
      MailViewFragmentViewModelFactory_MembersInjector.injectRecategorizationProvider(instance, recategorizationProvider());
      MailViewFragmentViewModelFactory_MembersInjector.injectAnaGeneralResolver(instance, anaGeneralResolver);
      // The Lazy only defers the lookup; the underlying provider always returns the same bound
      // retriever.
      MailViewFragmentViewModelFactory_MembersInjector.injectInboxAdsRetriever(instance, DoubleCheck.lazy(inboxAdsRetrieverProvider));
      // Read once at injection time and stored; a null from the DispatcherComponent throws a
      // NullPointerException here, so injection fails.
      MailViewFragmentViewModelFactory_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
      MailViewFragmentViewModelFactory_MembersInjector.injectMarkInboxAdReadUseCase(instance, provideMarkInboxAdReadUseCaseProvider.get());
      return instance;
    }

    /**
     * Does no caching: each get() asks the DispatcherComponent again and throws a
     * NullPointerException if it answers null.
     */
    public static final class IoDispatcherProvider implements Provider<CoroutineContext> {
      private final DispatcherComponent dispatcherComponent;

      public IoDispatcherProvider(DispatcherComponent dispatcherComponent) {
        this.dispatcherComponent = dispatcherComponent;
      }

      @Override
      public CoroutineContext get() {
        return Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher());
      }
    }
  }

  /**
   * The private constructor means instances come only from
   * DaggerMailViewInjectionComponent.factory().
   */
  public static final class Factory implements MailViewInjectionComponent.Factory {
    private Factory() {}

    /**
     * Every argument is null-checked before anything is built, so a null input throws a
     * NullPointerException and no half-built component exists. Arguments are then passed on in the
     * constructor's own order, which puts dispatcherComponent first.
     */
    @Override
    public MailViewInjectionComponent create(AnaGeneralResolver anaGeneralResolver, AnaDispatcher dispatcher, ESimRepository esimRepository, WebViewHitResultUrlSanitizer webViewHitResultUrlSanitizer, Context context, MailViewModuleAdapter moduleAdapter, NetworkCommunicatorProvider networkCommunicatorProvider, Tracker tracker, Collector collector, OkHttpClient httpClient, InboxAdsRepository inboxAdsRepository, InboxAdsRetriever inboxAdsRetriever, PreferencesInterface preferencesInterface, AccountManager accountManager, RemoteConfigsRepository remoteConfigsRepository, OttClient ottClient, DispatcherComponent dispatcherComponent) {
      Preconditions.checkNotNull(anaGeneralResolver);
      Preconditions.checkNotNull(dispatcher);
      Preconditions.checkNotNull(esimRepository);
      Preconditions.checkNotNull(webViewHitResultUrlSanitizer);
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(moduleAdapter);
      Preconditions.checkNotNull(networkCommunicatorProvider);
      Preconditions.checkNotNull(tracker);
      Preconditions.checkNotNull(collector);
      Preconditions.checkNotNull(httpClient);
      Preconditions.checkNotNull(inboxAdsRepository);
      Preconditions.checkNotNull(inboxAdsRetriever);
      Preconditions.checkNotNull(preferencesInterface);
      Preconditions.checkNotNull(accountManager);
      Preconditions.checkNotNull(remoteConfigsRepository);
      Preconditions.checkNotNull(ottClient);
      Preconditions.checkNotNull(dispatcherComponent);
      return new MailViewInjectionComponentImpl(dispatcherComponent, anaGeneralResolver, dispatcher, esimRepository, webViewHitResultUrlSanitizer, context, moduleAdapter, networkCommunicatorProvider, tracker, collector, httpClient, inboxAdsRepository, inboxAdsRetriever, preferencesInterface, accountManager, remoteConfigsRepository, ottClient);
    }
  }
}
