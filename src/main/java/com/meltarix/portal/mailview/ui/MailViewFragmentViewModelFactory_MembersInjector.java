/*
 * Fills the fifteen injected fields of MailViewFragmentViewModelFactory. create stores one
 * provider per field. injectMembers resolves the providers in declaration order and passes each
 * result to a static setter that writes the field directly. Fourteen fields get a value resolved
 * at injection time. The inbox ads retriever instead gets a Lazy wrapper, so that object is not
 * built until the factory first asks for it. The IO coroutine context setter carries the
 * dispatcher marker that chooses which CoroutineContext binding is used.
 */
package com.meltarix.portal.mailview.ui;

import com.meltarix.portal.ads.inboxad.InboxAdsRetriever;
import com.meltarix.portal.android.lib.di.async.Dispatcher;
import com.meltarix.portal.android.lib.di.async.UipDispatchers;
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.recategorization.RecategorizationProvider;
import com.meltarix.portal.mailview.MailViewModuleAdapter;
import com.meltarix.portal.mailview.newsletter.domain.NewsletterUrlJumpRepository;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

/**
 * Only moves references. Its state is the fifteen final providers, which are set once in the
 * constructor and never changed.
 */
public final class MailViewFragmentViewModelFactory_MembersInjector implements MembersInjector<MailViewFragmentViewModelFactory> {

  private final Provider<ExternalContentManager> externalContentManagerProvider;

  private final Provider<InlineResourceConverter> inlineResourceConverterProvider;

  private final Provider<MailPrinter> mailPrinterProvider;

  private final Provider<MailViewItemConverter> mailViewItemConverterProvider;

  private final Provider<PreferencesInterface> preferencesProvider;

  private final Provider<MailViewModuleAdapter> moduleAdapterProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<NewsletterUrlJumpRepository> newsletterUrlJumpRepositoryProvider;

  private final Provider<InboxAdsRepository> inboxAdsRepositoryProvider;

  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  /**
   * Unlike its neighbours it lacks the Provider suffix, but it is still a Provider and feeds the
   * factory's recategorizationProvider field.
   */
  private final Provider<RecategorizationProvider> recategorizationProvider;

  private final Provider<AnaGeneralResolver> anaGeneralResolverProvider;

  /**
   * Stored as a plain provider and wrapped into a Lazy only when injectMembers runs.
   */
  private final Provider<InboxAdsRetriever> inboxAdsRetrieverProvider;

  /**
   * Typed as the general CoroutineContext rather than a dispatcher type, so any context bound
   * under the IO marker fits here.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private final Provider<MarkInboxAdReadUseCase> markInboxAdReadUseCaseProvider;

  /**
   * Private, so create is the only way to build an instance. create passes the providers in the
   * same fifteen-position order.
   */
  private MailViewFragmentViewModelFactory_MembersInjector(
      Provider<ExternalContentManager> externalContentManagerProvider,
      Provider<InlineResourceConverter> inlineResourceConverterProvider,
      Provider<MailPrinter> mailPrinterProvider,
      Provider<MailViewItemConverter> mailViewItemConverterProvider,
      Provider<PreferencesInterface> preferencesProvider,
      Provider<MailViewModuleAdapter> moduleAdapterProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<NewsletterUrlJumpRepository> newsletterUrlJumpRepositoryProvider,
      Provider<InboxAdsRepository> inboxAdsRepositoryProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<RecategorizationProvider> recategorizationProvider,
      Provider<AnaGeneralResolver> anaGeneralResolverProvider,
      Provider<InboxAdsRetriever> inboxAdsRetrieverProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<MarkInboxAdReadUseCase> markInboxAdReadUseCaseProvider) {
    this.externalContentManagerProvider = externalContentManagerProvider;
    this.inlineResourceConverterProvider = inlineResourceConverterProvider;
    this.mailPrinterProvider = mailPrinterProvider;
    this.mailViewItemConverterProvider = mailViewItemConverterProvider;
    this.preferencesProvider = preferencesProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.newsletterUrlJumpRepositoryProvider = newsletterUrlJumpRepositoryProvider;
    this.inboxAdsRepositoryProvider = inboxAdsRepositoryProvider;
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
    this.recategorizationProvider = recategorizationProvider;
    this.anaGeneralResolverProvider = anaGeneralResolverProvider;
    this.inboxAdsRetrieverProvider = inboxAdsRetrieverProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.markInboxAdReadUseCaseProvider = markInboxAdReadUseCaseProvider;
  }

  /**
   * Resolution follows this list. If a get throws, for example at the account manager (seventh),
   * the first six fields are set and the remaining eight keep their previous value.
   */
  @Override
  public void injectMembers(MailViewFragmentViewModelFactory instance) {
    injectExternalContentManager(instance, externalContentManagerProvider.get());
    injectInlineResourceConverter(instance, inlineResourceConverterProvider.get());
    injectMailPrinter(instance, mailPrinterProvider.get());
    injectMailViewItemConverter(instance, mailViewItemConverterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectModuleAdapter(instance, moduleAdapterProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectNewsletterUrlJumpRepository(instance, newsletterUrlJumpRepositoryProvider.get());
    injectInboxAdsRepository(instance, inboxAdsRepositoryProvider.get());
    injectVirtualFolderRepository(instance, virtualFolderRepositoryProvider.get());
    injectRecategorizationProvider(instance, recategorizationProvider.get());
    injectAnaGeneralResolver(instance, anaGeneralResolverProvider.get());
    // DoubleCheck.lazy wraps the provider so nothing is resolved now. The first Lazy.get on the
    // factory calls the provider once, and later calls return that same cached object, including
    // from other threads.
    injectInboxAdsRetriever(instance, DoubleCheck.lazy(inboxAdsRetrieverProvider));
    // The IO context is resolved eagerly, like every field except the inbox ads retriever.
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectMarkInboxAdReadUseCase(instance, markInboxAdReadUseCaseProvider.get());
  }

  /**
   * Stores the providers only; none of them is called until injectMembers.
   */
  public static MembersInjector<MailViewFragmentViewModelFactory> create(
      Provider<ExternalContentManager> externalContentManagerProvider,
      Provider<InlineResourceConverter> inlineResourceConverterProvider,
      Provider<MailPrinter> mailPrinterProvider,
      Provider<MailViewItemConverter> mailViewItemConverterProvider,
      Provider<PreferencesInterface> preferencesProvider,
      Provider<MailViewModuleAdapter> moduleAdapterProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<NewsletterUrlJumpRepository> newsletterUrlJumpRepositoryProvider,
      Provider<InboxAdsRepository> inboxAdsRepositoryProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<RecategorizationProvider> recategorizationProvider,
      Provider<AnaGeneralResolver> anaGeneralResolverProvider,
      Provider<InboxAdsRetriever> inboxAdsRetrieverProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<MarkInboxAdReadUseCase> markInboxAdReadUseCaseProvider) {
    return new MailViewFragmentViewModelFactory_MembersInjector(externalContentManagerProvider, inlineResourceConverterProvider, mailPrinterProvider, mailViewItemConverterProvider, preferencesProvider, moduleAdapterProvider, accountManagerProvider, newsletterUrlJumpRepositoryProvider, inboxAdsRepositoryProvider, virtualFolderRepositoryProvider, recategorizationProvider, anaGeneralResolverProvider, inboxAdsRetrieverProvider, ioDispatcherProvider, markInboxAdReadUseCaseProvider);
  }

  /**
   * Each static setter writes exactly one field with no null check. A direct caller passing null
   * clears that field.
   */
  public static void injectExternalContentManager(MailViewFragmentViewModelFactory instance,
      ExternalContentManager externalContentManager) {
    instance.externalContentManager = externalContentManager;
  }

  public static void injectInlineResourceConverter(MailViewFragmentViewModelFactory instance,
      InlineResourceConverter inlineResourceConverter) {
    instance.inlineResourceConverter = inlineResourceConverter;
  }

  public static void injectMailPrinter(MailViewFragmentViewModelFactory instance,
      MailPrinter mailPrinter) {
    instance.mailPrinter = mailPrinter;
  }

  public static void injectMailViewItemConverter(MailViewFragmentViewModelFactory instance,
      MailViewItemConverter mailViewItemConverter) {
    instance.mailViewItemConverter = mailViewItemConverter;
  }

  public static void injectPreferences(MailViewFragmentViewModelFactory instance,
      PreferencesInterface preferences) {
    instance.preferences = preferences;
  }

  public static void injectModuleAdapter(MailViewFragmentViewModelFactory instance,
      MailViewModuleAdapter moduleAdapter) {
    instance.moduleAdapter = moduleAdapter;
  }

  public static void injectAccountManager(MailViewFragmentViewModelFactory instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectNewsletterUrlJumpRepository(MailViewFragmentViewModelFactory instance,
      NewsletterUrlJumpRepository newsletterUrlJumpRepository) {
    instance.newsletterUrlJumpRepository = newsletterUrlJumpRepository;
  }

  public static void injectInboxAdsRepository(MailViewFragmentViewModelFactory instance,
      InboxAdsRepository inboxAdsRepository) {
    instance.inboxAdsRepository = inboxAdsRepository;
  }

  public static void injectVirtualFolderRepository(MailViewFragmentViewModelFactory instance,
      VirtualFolderRepository virtualFolderRepository) {
    instance.virtualFolderRepository = virtualFolderRepository;
  }

  public static void injectRecategorizationProvider(MailViewFragmentViewModelFactory instance,
      RecategorizationProvider recategorizationProvider) {
    instance.recategorizationProvider = recategorizationProvider;
  }

  public static void injectAnaGeneralResolver(MailViewFragmentViewModelFactory instance,
      AnaGeneralResolver anaGeneralResolver) {
    instance.anaGeneralResolver = anaGeneralResolver;
  }

  /**
   * Takes the Lazy rather than the retriever itself, so a direct caller must supply a Lazy
   * wrapper. The factory field has to accept a Lazy<InboxAdsRetriever>.
   */
  public static void injectInboxAdsRetriever(MailViewFragmentViewModelFactory instance,
      Lazy<InboxAdsRetriever> inboxAdsRetriever) {
    instance.inboxAdsRetriever = inboxAdsRetriever;
  }

  /**
   * The annotation repeats the marker on the target field. It ties this parameter to the
   * CoroutineContext bound for UipDispatchers.IO rather than to some other context binding.
   */
  @Dispatcher(
          uipDispatcher = UipDispatchers.IO
  )
  public static void injectIoDispatcher(MailViewFragmentViewModelFactory instance,
      CoroutineContext ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  /**
   * Last setter, matching the last provider that injectMembers resolves.
   */
  public static void injectMarkInboxAdReadUseCase(MailViewFragmentViewModelFactory instance,
      MarkInboxAdReadUseCase markInboxAdReadUseCase) {
    instance.markInboxAdReadUseCase = markInboxAdReadUseCase;
  }
}
