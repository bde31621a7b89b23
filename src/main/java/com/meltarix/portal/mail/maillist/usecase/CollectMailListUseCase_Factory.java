/*
 * Builds a CollectMailListUseCase from thirteen dependencies covering mail, draft and outbox data,
 * item converters, inbox ads, image trust, contact badges, search and time formatting. The factory
 * holds one provider per dependency and resolves none of them until get(). get() pulls each
 * provider once and passes the results to newInstance in constructor order. The draft and outbox
 * converters are the same types made by DraftItemConverter_Factory and
 * OutboxItemConverter_Factory.
 */
package com.meltarix.portal.mail.maillist.usecase;

import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.ProgrammaticInboxAdLoaderWrapper;
import com.meltarix.portal.android.mail.draftsync.DraftRepo;
import com.meltarix.portal.android.mail.outboxsync.OutboxRepo;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.mail.maillist.SearchModuleAdapter;
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.mail.maillist.ui.converter.DraftItemConverter;
import com.meltarix.portal.mail.maillist.ui.converter.OutboxItemConverter;
import com.meltarix.portal.repository.MailListRepository;
import com.meltarix.portal.ui.maillist.view.TrustedImageVisibilityDefiner;
import com.meltarix.portal.ui.utils.MailTimeFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CollectMailListUseCase_Factory implements Factory<CollectMailListUseCase> {
  // Each field pairs with one constructor parameter of the same type and is written once in the
  // constructor, so the factory's inputs cannot change after create().
  private final Provider<MailListRepository> mailListRepoProvider;

  private final Provider<DraftRepo> draftRepoProvider;

  private final Provider<OutboxRepo> outboxRepoProvider;

  private final Provider<MailListModuleAdapter> mailListModuleAdapterProvider;

  // The one-inbox repository is also the sole input of
  // GetOneInboxDropdownVisibilityUseCase_Factory, so both use cases can share one provider of it.
  private final Provider<OneInboxRepository> oneInboxRepositoryProvider;

  // These converter providers may be any source of those types; when they are
  // DraftItemConverter_Factory or OutboxItemConverter_Factory, every get() here receives brand-new
  // converters.
  private final Provider<DraftItemConverter> draftItemConverterProvider;

  private final Provider<OutboxItemConverter> outboxItemConverterProvider;

  // Ad input is split between this repository and the programmatic loader wrapper further down,
  // and the use case receives the two separately.
  private final Provider<InboxAdsRepository> inboxAdsRepositoryProvider;

  private final Provider<TrustedImageVisibilityDefiner> trustedImageVisibilityDefinerProvider;

  private final Provider<ProgrammaticInboxAdLoaderWrapper> programmaticInboxAdLoaderWrapperProvider;

  private final Provider<ContactBadgeHelper> contactBadgeHelperProvider;

  private final Provider<SearchModuleAdapter> searchModuleAdapterProvider;

  // Last parameter in every signature of this class; adding a dependency means extending the
  // fields, constructor, create(), get() and newInstance together.
  private final Provider<MailTimeFormatter> mailTimeFormatterProvider;

  // Private so construction goes through create(), which adds no caching, so each call yields a
  // distinct factory.
  private CollectMailListUseCase_Factory(Provider<MailListRepository> mailListRepoProvider,
      Provider<DraftRepo> draftRepoProvider, Provider<OutboxRepo> outboxRepoProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<DraftItemConverter> draftItemConverterProvider,
      Provider<OutboxItemConverter> outboxItemConverterProvider,
      Provider<InboxAdsRepository> inboxAdsRepositoryProvider,
      Provider<TrustedImageVisibilityDefiner> trustedImageVisibilityDefinerProvider,
      Provider<ProgrammaticInboxAdLoaderWrapper> programmaticInboxAdLoaderWrapperProvider,
      Provider<ContactBadgeHelper> contactBadgeHelperProvider,
      Provider<SearchModuleAdapter> searchModuleAdapterProvider,
      Provider<MailTimeFormatter> mailTimeFormatterProvider) {
    this.mailListRepoProvider = mailListRepoProvider;
    this.draftRepoProvider = draftRepoProvider;
    this.outboxRepoProvider = outboxRepoProvider;
    this.mailListModuleAdapterProvider = mailListModuleAdapterProvider;
    this.oneInboxRepositoryProvider = oneInboxRepositoryProvider;
    this.draftItemConverterProvider = draftItemConverterProvider;
    this.outboxItemConverterProvider = outboxItemConverterProvider;
    this.inboxAdsRepositoryProvider = inboxAdsRepositoryProvider;
    this.trustedImageVisibilityDefinerProvider = trustedImageVisibilityDefinerProvider;
    this.programmaticInboxAdLoaderWrapperProvider = programmaticInboxAdLoaderWrapperProvider;
    this.contactBadgeHelperProvider = contactBadgeHelperProvider;
    this.searchModuleAdapterProvider = searchModuleAdapterProvider;
    this.mailTimeFormatterProvider = mailTimeFormatterProvider;
  }

  @Override
  public CollectMailListUseCase get() {
    // Thirteen provider calls are made left to right per get(); none are cached, so two get()
    // calls query every provider twice, and an exception from any provider aborts construction
    // before the CollectMailListUseCase constructor runs.
    return newInstance(mailListRepoProvider.get(), draftRepoProvider.get(), outboxRepoProvider.get(), mailListModuleAdapterProvider.get(), oneInboxRepositoryProvider.get(), draftItemConverterProvider.get(), outboxItemConverterProvider.get(), inboxAdsRepositoryProvider.get(), trustedImageVisibilityDefinerProvider.get(), programmaticInboxAdLoaderWrapperProvider.get(), contactBadgeHelperProvider.get(), searchModuleAdapterProvider.get(), mailTimeFormatterProvider.get());
  }

  // Parameter order here, in the constructor and in newInstance must stay aligned; because every
  // type is distinct, a misordering fails to compile rather than passing the wrong object.
  public static CollectMailListUseCase_Factory create(
      Provider<MailListRepository> mailListRepoProvider, Provider<DraftRepo> draftRepoProvider,
      Provider<OutboxRepo> outboxRepoProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<DraftItemConverter> draftItemConverterProvider,
      Provider<OutboxItemConverter> outboxItemConverterProvider,
      Provider<InboxAdsRepository> inboxAdsRepositoryProvider,
      Provider<TrustedImageVisibilityDefiner> trustedImageVisibilityDefinerProvider,
      Provider<ProgrammaticInboxAdLoaderWrapper> programmaticInboxAdLoaderWrapperProvider,
      Provider<ContactBadgeHelper> contactBadgeHelperProvider,
      Provider<SearchModuleAdapter> searchModuleAdapterProvider,
      Provider<MailTimeFormatter> mailTimeFormatterProvider) {
    return new CollectMailListUseCase_Factory(mailListRepoProvider, draftRepoProvider, outboxRepoProvider, mailListModuleAdapterProvider, oneInboxRepositoryProvider, draftItemConverterProvider, outboxItemConverterProvider, inboxAdsRepositoryProvider, trustedImageVisibilityDefinerProvider, programmaticInboxAdLoaderWrapperProvider, contactBadgeHelperProvider, searchModuleAdapterProvider, mailTimeFormatterProvider);
  }

  // Direct construction path that takes already-resolved values in the same thirteen-slot order
  // and needs no providers.
  public static CollectMailListUseCase newInstance(MailListRepository mailListRepo,
      DraftRepo draftRepo, OutboxRepo outboxRepo, MailListModuleAdapter mailListModuleAdapter,
      OneInboxRepository oneInboxRepository, DraftItemConverter draftItemConverter,
      OutboxItemConverter outboxItemConverter, InboxAdsRepository inboxAdsRepository,
      TrustedImageVisibilityDefiner trustedImageVisibilityDefiner,
      ProgrammaticInboxAdLoaderWrapper programmaticInboxAdLoaderWrapper,
      ContactBadgeHelper contactBadgeHelper, SearchModuleAdapter searchModuleAdapter,
      MailTimeFormatter mailTimeFormatter) {
    return new CollectMailListUseCase(mailListRepo, draftRepo, outboxRepo, mailListModuleAdapter, oneInboxRepository, draftItemConverter, outboxItemConverter, inboxAdsRepository, trustedImageVisibilityDefiner, programmaticInboxAdLoaderWrapper, contactBadgeHelper, searchModuleAdapter, mailTimeFormatter);
  }
}
