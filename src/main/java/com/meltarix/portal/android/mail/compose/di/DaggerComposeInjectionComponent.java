/*
 * Builds the object graph for the mail compose screen. The Builder collects a
 * ComposeInjectionModule and an OutboxSyncComponent, checks that both are set, and creates
 * ComposeInjectionComponentImpl. Its constructor wires Provider fields in two passes, each built
 * from providers assigned before it; SingleCheck and DoubleCheck wrappers make some of them return
 * one cached instance per component. The two inject methods then fill the fields of
 * MailComposeActivity and ComposeViewModelFactory, mixing those cached instances with objects the
 * helper methods build fresh on every call.
 */
package com.meltarix.portal.android.mail.compose.di;

import android.content.ContentResolver;
import android.content.Context;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.TimeRetriever_Factory;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;
import com.meltarix.portal.android.lib.util.TimeProvider;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.mail.compose.ComposeModule;
import com.meltarix.portal.android.mail.compose.ComposeRepo;
import com.meltarix.portal.android.mail.compose.ComposeRepo_Factory;
import com.meltarix.portal.android.mail.compose.ComposeViewModelFactory;
import com.meltarix.portal.android.mail.compose.ComposeViewModelFactory_MembersInjector;
import com.meltarix.portal.android.mail.compose.MailComposeActivity;
import com.meltarix.portal.android.mail.compose.MailComposeActivity_MembersInjector;
import com.meltarix.portal.android.mail.compose.ValidationTimeOutWrapper;
import com.meltarix.portal.android.mail.compose.attachment.AttachmentEntityConverter;
import com.meltarix.portal.android.mail.compose.attachment.AttachmentEntityConverter_Factory;
import com.meltarix.portal.android.mail.compose.attachment.AttachmentHandler;
import com.meltarix.portal.android.mail.compose.attachment.AttachmentHandler_Factory;
import com.meltarix.portal.android.mail.compose.attachment.AttachmentIntentHelper;
import com.meltarix.portal.android.mail.compose.attachment.AttachmentIntentHelper_Factory;
import com.meltarix.portal.android.mail.compose.attachment.LocalAttachmentHandler;
import com.meltarix.portal.android.mail.compose.attachment.LocalAttachmentHandler_Factory;
import com.meltarix.portal.android.mail.compose.attachment.ThumbnailGenerator;
import com.meltarix.portal.android.mail.compose.attachment.ThumbnailGenerator_Factory;
import com.meltarix.portal.android.mail.compose.attachment.security.SurreptitiousIntentShareDetector;
import com.meltarix.portal.android.mail.compose.attachment.security.SurreptitiousIntentShareDetector_Factory;
import com.meltarix.portal.android.mail.compose.draft.ContactLoader;
import com.meltarix.portal.android.mail.compose.draft.DraftEntityConverter;
import com.meltarix.portal.android.mail.compose.draft.DraftEntityConverter_Factory;
import com.meltarix.portal.android.mail.compose.draft.DraftHandler;
import com.meltarix.portal.android.mail.compose.draft.DraftHandler_Factory;
import com.meltarix.portal.android.mail.compose.draft.DraftLoader;
import com.meltarix.portal.android.mail.compose.draft.DraftRepresentationConverter;
import com.meltarix.portal.android.mail.compose.draft.DraftRepresentationConverter_Factory;
import com.meltarix.portal.android.mail.compose.draft.MailBodyLoader;
import com.meltarix.portal.android.mail.compose.draft.MailBodyLoader_Factory;
import com.meltarix.portal.android.mail.compose.draft.MailBodyPersister;
import com.meltarix.portal.android.mail.compose.draft.MailBodyPersister_Factory;
import com.meltarix.portal.android.mail.compose.draft.MailEntityToDraftConverter;
import com.meltarix.portal.android.mail.compose.draft.MailEntityToDraftConverter_Factory;
import com.meltarix.portal.android.mail.compose.draft.MailLoader;
import com.meltarix.portal.android.mail.compose.draft.MailLoader_Factory;
import com.meltarix.portal.android.mail.compose.draft.MailSender;
import com.meltarix.portal.android.mail.compose.draft.OutboxRepresentationConverter;
import com.meltarix.portal.android.mail.compose.draft.QuoteMailLoader;
import com.meltarix.portal.android.mail.compose.draft.RestMailEntityCreator;
import com.meltarix.portal.android.mail.compose.draft.wrapper.ResourceWrapper;
import com.meltarix.portal.android.mail.compose.helper.DateTimeFormatter;
import com.meltarix.portal.android.mail.compose.helper.EmailAddressValidator;
import com.meltarix.portal.android.mail.compose.helper.FileWrapper;
import com.meltarix.portal.android.mail.compose.helper.FileWrapper_Factory;
import com.meltarix.portal.android.mail.compose.helper.IdentityFilter;
import com.meltarix.portal.android.mail.compose.helper.IdentityFilter_Factory;
import com.meltarix.portal.android.mail.compose.helper.StringProvider;
import com.meltarix.portal.android.mail.compose.helper.UriParser;
import com.meltarix.portal.android.mail.compose.helper.UriParser_Factory;
import com.meltarix.portal.android.mail.compose.helper.WebUrlPattern;
import com.meltarix.portal.android.mail.compose.identities.IdentityDatabase;
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo;
import com.meltarix.portal.android.mail.compose.network.ComposeCommunicatorProvider;
import com.meltarix.portal.android.mail.compose.rest.ComposeNetworkExecutor;
import com.meltarix.portal.android.mail.compose.rest.ComposeNetworkExecutor_Factory;
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogPreferences;
import com.meltarix.portal.android.mail.compose.util.ComposeAndroidPermissions;
import com.meltarix.portal.android.mail.compose.util.ComposeAndroidPermissions_Factory;
import com.meltarix.portal.android.mail.draftsync.DraftRepo;
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser;
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncComponent;
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncWorker;
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncWorker_Enqueuer_Factory;
import com.meltarix.portal.entity.AttachmentHelper;
import com.meltarix.portal.entity.AttachmentHelper_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

public final class DaggerComposeInjectionComponent {
  /**
   * Private, so the class is never instantiated; components are obtained only through builder().
   */
  private DaggerComposeInjectionComponent() {
  }

  /**
   * Each call returns a new, empty Builder; both setters must be called before build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the provider graph and the module it was built from; every instance returned by a
   * SingleCheck or DoubleCheck provider here is shared only within this one component object.
   */
  public static final class ComposeInjectionComponentImpl implements ComposeInjectionComponent {
    private final ComposeInjectionComponentImpl composeInjectionComponentImpl = this;

    /**
     * The Provider fields are each assigned once, in initialize or initialize2; whether a field
     * hands out a shared instance or a new one per get() depends only on the wrapper chosen at
     * that assignment.
     */
    Provider<IdentityDatabase> provideIdentityDatabaseProvider;

    Provider<Context> provideContextProvider;

    Provider<ComposeCommunicatorProvider> provideComposeCommunicatorProvider;

    Provider<AttachmentIntentHelper> attachmentIntentHelperProvider;

    Provider<ComposeAndroidPermissions> composeAndroidPermissionsProvider;

    Provider<MailDatabase> provideMailDatabaseProvider;

    Provider<ContentResolver> provideContentResolverProvider;

    Provider<SurreptitiousIntentShareDetector> surreptitiousIntentShareDetectorProvider;

    Provider<ThumbnailGenerator> thumbnailGeneratorProvider;

    Provider<AttachmentHelper> attachmentHelperProvider;

    Provider<LocalAttachmentHandler> localAttachmentHandlerProvider;

    Provider<AttachmentEntityConverter> attachmentEntityConverterProvider;

    Provider<ComposeModule.ComposeModulePlugin> provideModulePluginProvider;

    Provider<AttachmentHandler> attachmentHandlerProvider;

    Provider<DraftEntityConverter> draftEntityConverterProvider;

    Provider<DraftRepo> provideDraftRepoProvider;

    Provider<AddressParser> provideAddressParserProvider;

    Provider<TimeRetriever> timeRetrieverProvider;

    Provider<MailBodyPersister> mailBodyPersisterProvider;

    Provider<DraftRepresentationConverter> draftRepresentationConverterProvider;

    Provider<DraftHandler> draftHandlerProvider;

    Provider<OutboxSyncWorker.Enqueuer> enqueuerProvider;

    Provider<MailBodyLoader> mailBodyLoaderProvider;

    Provider<IdentityFilter> identityFilterProvider;

    Provider<ComposeNetworkExecutor> composeNetworkExecutorProvider;

    Provider<ComposeRepo> composeRepoProvider;

    Provider<MailLoader> mailLoaderProvider;

    Provider<MailEntityToDraftConverter> mailEntityToDraftConverterProvider;

    /**
     * Used by the helper methods below, which call the static provide methods with this module
     * directly instead of going through the matching provider fields.
     */
    private final ComposeInjectionModule composeInjectionModule;

    /**
     * Read on each mailSender() call for the outbox repo and the sending-event dispatcher, so the
     * values are not cached here.
     */
    private final OutboxSyncComponent outboxSyncComponent;

    /**
     * Both arguments are stored before the provider setup runs, and initialize must precede
     * initialize2 because composeRepoProvider and mailLoaderProvider are built from
     * composeNetworkExecutorProvider and mailBodyLoaderProvider, which initialize assigns.
     */
    public ComposeInjectionComponentImpl(ComposeInjectionModule composeInjectionModuleParam,
        OutboxSyncComponent outboxSyncComponentParam) {
      this.composeInjectionModule = composeInjectionModuleParam;
      this.outboxSyncComponent = outboxSyncComponentParam;
      initialize(composeInjectionModuleParam, outboxSyncComponentParam);
      initialize2(composeInjectionModuleParam, outboxSyncComponentParam);

    }

    /**
     * Each create call captures the provider fields as they are at that moment, so a field must be
     * assigned before it is passed; provideContextProvider therefore comes first, ahead of the
     * identity database, permissions, thumbnails and the attachment handlers that take it.
     * Providers left unwrapped here, such as context, mail database, content resolver, draft repo
     * and address parser, call the module on every get().
     */
    private void initialize(final ComposeInjectionModule composeInjectionModuleParam,
        final OutboxSyncComponent outboxSyncComponentParam) {
      this.provideContextProvider = ComposeInjectionModule_ProvideContextFactory.create(composeInjectionModuleParam);
      // SingleCheck caches the first database it returns; under a concurrent first get() the
      // factory may run more than once, but later calls see one value.
      this.provideIdentityDatabaseProvider = SingleCheck.provider(ComposeInjectionModule_ProvideIdentityDatabaseFactory.create(composeInjectionModuleParam, provideContextProvider));
      // DoubleCheck locks on first use, so exactly one communicator provider exists per component;
      // the network executors, the view-model factory injection and composeNetworkExecutor() all
      // receive it.
      this.provideComposeCommunicatorProvider = DoubleCheck.provider(ComposeInjectionModule_ProvideComposeCommunicatorProviderFactory.create(composeInjectionModuleParam));
      this.attachmentIntentHelperProvider = SingleCheck.provider(AttachmentIntentHelper_Factory.create());
      this.composeAndroidPermissionsProvider = SingleCheck.provider(ComposeAndroidPermissions_Factory.create(provideContextProvider));
      this.provideMailDatabaseProvider = ComposeInjectionModule_ProvideMailDatabaseFactory.create(composeInjectionModuleParam);
      this.provideContentResolverProvider = ComposeInjectionModule_ProvideContentResolverFactory.create(composeInjectionModuleParam);
      // Also DoubleCheck, so LocalAttachmentHandler and any other holder see the same detector
      // instance.
      this.surreptitiousIntentShareDetectorProvider = DoubleCheck.provider(SurreptitiousIntentShareDetector_Factory.create());
      this.thumbnailGeneratorProvider = SingleCheck.provider(ThumbnailGenerator_Factory.create(provideContextProvider, provideContentResolverProvider));
      this.attachmentHelperProvider = SingleCheck.provider(AttachmentHelper_Factory.create());
      // FileWrapper and UriParser factories are unscoped, so each LocalAttachmentHandler
      // construction gets its own wrapper and parser; the handler itself is cached by SingleCheck,
      // so that happens once in practice.
      this.localAttachmentHandlerProvider = SingleCheck.provider(LocalAttachmentHandler_Factory.create(provideContextProvider, provideContentResolverProvider, surreptitiousIntentShareDetectorProvider, thumbnailGeneratorProvider, attachmentHelperProvider, FileWrapper_Factory.create(), UriParser_Factory.create()));
      // Unwrapped: every get() builds a new converter, though the helper and thumbnail generator
      // inside it are the cached ones.
      this.attachmentEntityConverterProvider = AttachmentEntityConverter_Factory.create(attachmentHelperProvider, thumbnailGeneratorProvider);
      this.provideModulePluginProvider = ComposeInjectionModule_ProvideModulePluginFactory.create(composeInjectionModuleParam);
      // Depends on six providers assigned above, which is why it sits here; the resulting handler
      // is cached and shared by DraftHandler and the view-model factory injection.
      this.attachmentHandlerProvider = SingleCheck.provider(AttachmentHandler_Factory.create(provideMailDatabaseProvider, localAttachmentHandlerProvider, attachmentHelperProvider, attachmentEntityConverterProvider, thumbnailGeneratorProvider, provideModulePluginProvider));
      this.draftEntityConverterProvider = SingleCheck.provider(DraftEntityConverter_Factory.create());
      this.provideDraftRepoProvider = ComposeInjectionModule_ProvideDraftRepoFactory.create(composeInjectionModuleParam);
      this.provideAddressParserProvider = ComposeInjectionModule_ProvideAddressParserFactory.create(composeInjectionModuleParam);
      this.timeRetrieverProvider = SingleCheck.provider(TimeRetriever_Factory.create());
      // Unscoped, so DraftRepresentationConverter gets a new persister per construction while the
      // TimeRetriever inside it stays the single cached one.
      this.mailBodyPersisterProvider = MailBodyPersister_Factory.create(provideContextProvider, timeRetrieverProvider);
      this.draftRepresentationConverterProvider = DraftRepresentationConverter_Factory.create(provideAddressParserProvider, timeRetrieverProvider, mailBodyPersisterProvider, attachmentHelperProvider, FileWrapper_Factory.create(), UriParser_Factory.create());
      // Cached, so the DraftHandler injected into ComposeViewModelFactory is the same object that
      // mailSender() passes into each MailSender.
      this.draftHandlerProvider = SingleCheck.provider(DraftHandler_Factory.create(attachmentHandlerProvider, draftEntityConverterProvider, provideDraftRepoProvider, draftRepresentationConverterProvider));
      // The enqueuer is built from the context once and reused by every MailSender created here.
      this.enqueuerProvider = SingleCheck.provider(OutboxSyncWorker_Enqueuer_Factory.create(provideContextProvider));
      this.mailBodyLoaderProvider = SingleCheck.provider(MailBodyLoader_Factory.create(provideMailDatabaseProvider, provideModulePluginProvider));
      this.identityFilterProvider = SingleCheck.provider(IdentityFilter_Factory.create(provideAddressParserProvider));
      // Unscoped, but it is only read through composeRepoProvider below, whose DoubleCheck means
      // the repo keeps the one executor it was built with.
      this.composeNetworkExecutorProvider = ComposeNetworkExecutor_Factory.create(provideComposeCommunicatorProvider, provideContextProvider);
    }

    /**
     * Holds the providers that depend on ones assigned in initialize; swapping the two calls in
     * the constructor would pass null providers into these factories.
     */
    private void initialize2(final ComposeInjectionModule composeInjectionModuleParam,
        final OutboxSyncComponent outboxSyncComponentParam) {
      // DoubleCheck, so exactly one ComposeRepo exists per component even if several threads ask
      // for it first at the same time.
      this.composeRepoProvider = DoubleCheck.provider(ComposeRepo_Factory.create(composeNetworkExecutorProvider));
      // MailLoader and the MailBodyLoader it wraps are both cached, so view-model injection and
      // QuoteMailLoader share one body loader.
      this.mailLoaderProvider = SingleCheck.provider(MailLoader_Factory.create(provideMailDatabaseProvider, mailBodyLoaderProvider));
      this.mailEntityToDraftConverterProvider = SingleCheck.provider(MailEntityToDraftConverter_Factory.create());
    }

    /**
     * Builds a new executor on each call rather than reading composeNetworkExecutorProvider; only
     * the communicator provider inside it is shared. provideIdentityRepo relies on this, so each
     * identity repo gets its own executor.
     */
    public ComposeNetworkExecutor composeNetworkExecutor() {
      return new ComposeNetworkExecutor(provideComposeCommunicatorProvider.get(), ComposeInjectionModule_ProvideContextFactory.provideContext(composeInjectionModule));
    }

    /**
     * New persister per call; the context comes straight from the module and the time retriever is
     * the cached one.
     */
    public MailBodyPersister mailBodyPersister() {
      return new MailBodyPersister(ComposeInjectionModule_ProvideContextFactory.provideContext(composeInjectionModule), timeRetrieverProvider.get());
    }

    /**
     * A new converter per call; one mailSender() call builds two of them, one inside
     * restMailEntityCreator() and one passed to MailSender directly.
     */
    public OutboxRepresentationConverter outboxRepresentationConverter() {
      return new OutboxRepresentationConverter(ComposeInjectionModule_ProvideAddressParserFactory.provideAddressParser(composeInjectionModule), timeRetrieverProvider.get());
    }

    /**
     * Each call builds a new persister, a new WebUrlPattern and a new outbox converter, so nothing
     * here is shared with other creators.
     */
    public RestMailEntityCreator restMailEntityCreator() {
      return new RestMailEntityCreator(mailBodyPersister(), new WebUrlPattern(), outboxRepresentationConverter());
    }

    /**
     * Draft handler and enqueuer are the cached instances; the outbox repo and dispatcher are
     * fetched from outboxSyncComponent now, and checkNotNullFromComponent throws
     * NullPointerException if that component returns null for either.
     */
    public MailSender mailSender() {
      return new MailSender(draftHandlerProvider.get(), restMailEntityCreator(), Preconditions.checkNotNullFromComponent(outboxSyncComponent.getOutboxRepo()), outboxRepresentationConverter(), enqueuerProvider.get(), Preconditions.checkNotNullFromComponent(outboxSyncComponent.getMailSendingEventDispatcher()));
    }

    /**
     * New per call, wrapping the context taken from the module; dateTimeFormatter,
     * resourceWrapper, contactLoader and deleteDraftDialogPreferences follow the same pattern.
     */
    public StringProvider stringProvider() {
      return new StringProvider(ComposeInjectionModule_ProvideContextFactory.provideContext(composeInjectionModule));
    }

    public DateTimeFormatter dateTimeFormatter() {
      return new DateTimeFormatter(ComposeInjectionModule_ProvideContextFactory.provideContext(composeInjectionModule));
    }

    /**
     * Mail database is fetched from the module on each call, while mailBodyLoaderProvider supplies
     * the cached body loader also used by MailLoader.
     */
    public QuoteMailLoader quoteMailLoader() {
      return new QuoteMailLoader(ComposeInjectionModule_ProvideMailDatabaseFactory.provideMailDatabase(composeInjectionModule), new WebUrlPattern(), stringProvider(), dateTimeFormatter(), mailBodyLoaderProvider.get());
    }

    public ResourceWrapper resourceWrapper() {
      return new ResourceWrapper(ComposeInjectionModule_ProvideContextFactory.provideContext(composeInjectionModule));
    }

    public ContactLoader contactLoader() {
      return new ContactLoader(ComposeInjectionModule_ProvideContextFactory.provideContext(composeInjectionModule));
    }

    /**
     * Takes the same inputs as draftRepresentationConverterProvider but builds them directly, with
     * a fresh persister, FileWrapper and UriParser; draftLoader uses this one, while DraftHandler
     * holds the instance from the provider.
     */
    public DraftRepresentationConverter draftRepresentationConverter() {
      return new DraftRepresentationConverter(ComposeInjectionModule_ProvideAddressParserFactory.provideAddressParser(composeInjectionModule), timeRetrieverProvider.get(), mailBodyPersister(), attachmentHelperProvider.get(), new FileWrapper(), new UriParser());
    }

    /**
     * New loader per call, combining the module's draft repo, a fresh representation converter and
     * the cached identity filter.
     */
    public DraftLoader draftLoader() {
      return new DraftLoader(ComposeInjectionModule_ProvideDraftRepoFactory.provideDraftRepo(composeInjectionModule), draftRepresentationConverter(), identityFilterProvider.get());
    }

    @Override
    public IdentityRepo provideIdentityRepo() {
      return new IdentityRepo(provideIdentityDatabaseProvider.get(), composeNetworkExecutor(), ComposeInjectionModule_ProvideBackgroundDispatcherFactory.provideBackgroundDispatcher(composeInjectionModule));
    }

    @Override
    public void inject(MailComposeActivity mailComposeActivity) {
      injectMailComposeActivity(mailComposeActivity);
    }

    @Override
    public void inject(ComposeViewModelFactory composeViewModelFactory) {
      injectComposeViewModelFactory(composeViewModelFactory);
    }

    /**
     * Wraps the module's context in a new preferences object on each call, so each injected
     * activity gets its own.
     */
    @Override
    public DeleteDraftDialogPreferences deleteDraftDialogPreferences() {
      return new DeleteDraftDialogPreferences(ComposeInjectionModule_ProvideContextFactory.provideContext(composeInjectionModule));
    }

    /**
     * Cached objects here are the attachment intent helper and the permissions;
     * ExternalUrlLauncher, AnaDispatcher and the delete-draft preferences are new for each
     * injected activity, and the module-backed values are requested from the module each time.
     * Returns the same instance it was given.
     */
    private MailComposeActivity injectMailComposeActivity(MailComposeActivity instance) {
      MailComposeActivity_MembersInjector.injectDomainRepo(instance, ComposeInjectionModule_ProvideDomainsRepoFactory.provideDomainsRepo(composeInjectionModule));
      MailComposeActivity_MembersInjector.injectAddressParser(instance, ComposeInjectionModule_ProvideAddressParserFactory.provideAddressParser(composeInjectionModule));
      MailComposeActivity_MembersInjector.injectAttachmentIntentHelper(instance, attachmentIntentHelperProvider.get());
      MailComposeActivity_MembersInjector.injectComposeModulePlugin(instance, ComposeInjectionModule_ProvideModulePluginFactory.provideModulePlugin(composeInjectionModule));
      MailComposeActivity_MembersInjector.injectDeleteDraftDialogPreferences(instance, deleteDraftDialogPreferences());
      MailComposeActivity_MembersInjector.injectTracker(instance, ComposeInjectionModule_ProvideTrackerFactory.provideTracker(composeInjectionModule));
      MailComposeActivity_MembersInjector.injectComposePermissions(instance, composeAndroidPermissionsProvider.get());
      MailComposeActivity_MembersInjector.injectOutboxSyncModuleAdapter(instance, ComposeInjectionModule_ProvideOutboxSyncModuleAdapterFactory.provideOutboxSyncModuleAdapter(composeInjectionModule));
      MailComposeActivity_MembersInjector.injectExternalUrlLauncher(instance, new ExternalUrlLauncher());
      MailComposeActivity_MembersInjector.injectAnaDispatcher(instance, new AnaDispatcher());
      MailComposeActivity_MembersInjector.injectNavigationFactory(instance, ComposeInjectionModule_ProvidePremiumProvisionNavigationFactoryFactory.providePremiumProvisionNavigationFactory(composeInjectionModule));
      return instance;
    }

    /**
     * Each call builds a new MailSender, QuoteMailLoader, DraftLoader, IdentityRepo and other
     * per-call objects, while the attachment handler, draft handler, identity filter, compose
     * repo, communicator provider, mail loader and entity converter are the cached ones. Injecting
     * two factories therefore gives them shared draft state through DraftHandler but separate
     * identity repos.
     */
    private ComposeViewModelFactory injectComposeViewModelFactory(ComposeViewModelFactory instance) {
      ComposeViewModelFactory_MembersInjector.injectApplicationContext(instance, ComposeInjectionModule_ProvideContextFactory.provideContext(composeInjectionModule));
      ComposeViewModelFactory_MembersInjector.injectMailSender(instance, mailSender());
      ComposeViewModelFactory_MembersInjector.injectAddressParser(instance, ComposeInjectionModule_ProvideAddressParserFactory.provideAddressParser(composeInjectionModule));
      ComposeViewModelFactory_MembersInjector.injectEmailAddressValidator(instance, new EmailAddressValidator());
      ComposeViewModelFactory_MembersInjector.injectQuoteMailLoader(instance, quoteMailLoader());
      ComposeViewModelFactory_MembersInjector.injectMailDatabase(instance, ComposeInjectionModule_ProvideMailDatabaseFactory.provideMailDatabase(composeInjectionModule));
      ComposeViewModelFactory_MembersInjector.injectResourceWrapper(instance, resourceWrapper());
      ComposeViewModelFactory_MembersInjector.injectContactLoader(instance, contactLoader());
      ComposeViewModelFactory_MembersInjector.injectAttachmentHandler(instance, attachmentHandlerProvider.get());
      ComposeViewModelFactory_MembersInjector.injectAttachmentIntentHelper(instance, attachmentIntentHelperProvider.get());
      ComposeViewModelFactory_MembersInjector.injectComposeModulePlugin(instance, ComposeInjectionModule_ProvideModulePluginFactory.provideModulePlugin(composeInjectionModule));
      ComposeViewModelFactory_MembersInjector.injectInAppPurchaseModulePlugin(instance, ComposeInjectionModule_ProvideInAppPurchaseModulePluginFactory.provideInAppPurchaseModulePlugin(composeInjectionModule));
      ComposeViewModelFactory_MembersInjector.injectDraftHandler(instance, draftHandlerProvider.get());
      ComposeViewModelFactory_MembersInjector.injectIdentityFilter(instance, identityFilterProvider.get());
      ComposeViewModelFactory_MembersInjector.injectDraftLoader(instance, draftLoader());
      ComposeViewModelFactory_MembersInjector.injectComposeRepo(instance, composeRepoProvider.get());
      ComposeViewModelFactory_MembersInjector.injectFileWrapper(instance, new FileWrapper());
      ComposeViewModelFactory_MembersInjector.injectTracker(instance, ComposeInjectionModule_ProvideTrackerFactory.provideTracker(composeInjectionModule));
      ComposeViewModelFactory_MembersInjector.injectIdentityRepo(instance, provideIdentityRepo());
      ComposeViewModelFactory_MembersInjector.injectValidationTimeOutWrapper(instance, new ValidationTimeOutWrapper());
      ComposeViewModelFactory_MembersInjector.injectComposeCommunicatorProvider(instance, provideComposeCommunicatorProvider.get());
      ComposeViewModelFactory_MembersInjector.injectMailLoader(instance, mailLoaderProvider.get());
      ComposeViewModelFactory_MembersInjector.injectMailEntityToDraftConverter(instance, mailEntityToDraftConverterProvider.get());
      ComposeViewModelFactory_MembersInjector.injectMailStorageToLargeMediaCode(instance, ComposeInjectionModule_ProvideMailToLargeMediaCodeFactory.provideMailToLargeMediaCode(composeInjectionModule));
      ComposeViewModelFactory_MembersInjector.injectMailAttachmentToLargeMediaCode(instance, ComposeInjectionModule_ProvideMailAttachmentToLargeMediaCodeFactory.provideMailAttachmentToLargeMediaCode(composeInjectionModule));
      ComposeViewModelFactory_MembersInjector.injectAccountManager(instance, ComposeInjectionModule_ProvideAccountManagerFactory.provideAccountManager(composeInjectionModule));
      ComposeViewModelFactory_MembersInjector.injectMailDropEligibilityRepo(instance, ComposeInjectionModule_ProvideMailDropEligibilityRepoFactory.provideMailDropEligibilityRepo(composeInjectionModule));
      ComposeViewModelFactory_MembersInjector.injectTimeProvider(instance, new TimeProvider());
      return instance;
    }
  }

  /**
   * Collects the two required dependencies; each setter rejects null at once, and build() checks
   * that neither was left unset.
   */
  public static final class Builder {
    private ComposeInjectionModule composeInjectionModule;

    private OutboxSyncComponent outboxSyncComponent;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException on null and returns the argument otherwise; calling
     * the setter again replaces the earlier module.
     */
    public Builder composeInjectionModule(ComposeInjectionModule composeInjectionModule) {
      this.composeInjectionModule = Preconditions.checkNotNull(composeInjectionModule);
      return this;
    }

    /**
     * Same rule as the module setter: null is rejected immediately and a second call overwrites
     * the first.
     */
    public Builder outboxSyncComponent(OutboxSyncComponent outboxSyncComponent) {
      this.outboxSyncComponent = Preconditions.checkNotNull(outboxSyncComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class when a setter
     * was skipped; each successful call creates a separate component with its own cached
     * instances, so two builds never share a DraftHandler or ComposeRepo.
     */
    public ComposeInjectionComponent build() {
      Preconditions.checkBuilderRequirement(composeInjectionModule, ComposeInjectionModule.class);
      Preconditions.checkBuilderRequirement(outboxSyncComponent, OutboxSyncComponent.class);
      return new ComposeInjectionComponentImpl(composeInjectionModule, outboxSyncComponent);
    }
  }
}
