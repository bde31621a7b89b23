/*
 * Builds an UndoSendUseCase from the outbox and draft repositories, the draft and outbox item
 * converters and the mail-list adapter. These are five of the dependencies
 * CollectMailListUseCase_Factory also takes, but here outbox comes before draft, so the two
 * factories' parameter orders differ. get() resolves each provider once and returns a new use case
 * per call.
 */
package com.meltarix.portal.mail.maillist.usecase;

import com.meltarix.portal.android.mail.draftsync.DraftRepo;
import com.meltarix.portal.android.mail.outboxsync.OutboxRepo;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.ui.converter.DraftItemConverter;
import com.meltarix.portal.mail.maillist.ui.converter.OutboxItemConverter;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UndoSendUseCase_Factory implements Factory<UndoSendUseCase> {
  private final Provider<OutboxRepo> outboxRepoProvider;

  private final Provider<DraftRepo> draftRepoProvider;

  private final Provider<DraftItemConverter> draftItemConverterProvider;

  private final Provider<OutboxItemConverter> outboxItemConverterProvider;

  private final Provider<MailListModuleAdapter> mailListModuleAdapterProvider;

  // Private; instances come only from create(), which shares nothing between calls.
  private UndoSendUseCase_Factory(Provider<OutboxRepo> outboxRepoProvider,
      Provider<DraftRepo> draftRepoProvider,
      Provider<DraftItemConverter> draftItemConverterProvider,
      Provider<OutboxItemConverter> outboxItemConverterProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider) {
    this.outboxRepoProvider = outboxRepoProvider;
    this.draftRepoProvider = draftRepoProvider;
    this.draftItemConverterProvider = draftItemConverterProvider;
    this.outboxItemConverterProvider = outboxItemConverterProvider;
    this.mailListModuleAdapterProvider = mailListModuleAdapterProvider;
  }

  @Override
  public UndoSendUseCase get() {
    // Providers are queried in argument order, outbox repository first, so a failing outbox
    // provider prevents the draft repository from being requested at all.
    return newInstance(outboxRepoProvider.get(), draftRepoProvider.get(), draftItemConverterProvider.get(), outboxItemConverterProvider.get(), mailListModuleAdapterProvider.get());
  }

  public static UndoSendUseCase_Factory create(Provider<OutboxRepo> outboxRepoProvider,
      Provider<DraftRepo> draftRepoProvider,
      Provider<DraftItemConverter> draftItemConverterProvider,
      Provider<OutboxItemConverter> outboxItemConverterProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider) {
    return new UndoSendUseCase_Factory(outboxRepoProvider, draftRepoProvider, draftItemConverterProvider, outboxItemConverterProvider, mailListModuleAdapterProvider);
  }

  // The five parameter types are all different, so swapping arguments is a compile error rather
  // than a silent mix-up; keep this order matched with the UndoSendUseCase constructor call below.
  public static UndoSendUseCase newInstance(OutboxRepo outboxRepo, DraftRepo draftRepo,
      DraftItemConverter draftItemConverter, OutboxItemConverter outboxItemConverter,
      MailListModuleAdapter mailListModuleAdapter) {
    return new UndoSendUseCase(outboxRepo, draftRepo, draftItemConverter, outboxItemConverter, mailListModuleAdapter);
  }
}
