/*
 * Builds MailOutboxSyncModuleAdapter objects for Dagger from ten providers captured by create().
 * Each get() resolves eight of them immediately and wraps the DraftRepo and OutboxRepo providers
 * with DoubleCheck.lazy. It then passes all ten to newInstance in the adapter constructor's order.
 * The two repositories are therefore resolved only when the adapter first calls get() on them,
 * after which each Lazy keeps returning the object it resolved. newInstance calls the constructor
 * directly and can take ready values.
 */
package com.meltarix.portal.core;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.mail.draftsync.DraftRepo;
import com.meltarix.portal.android.mail.outboxsync.OutboxRepo;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.mail.maillist.ui.converter.OutboxItemConverter;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.repository.SelectedStateRepository;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailOutboxSyncModuleAdapter_Factory implements Factory<MailOutboxSyncModuleAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * As in the draft-sync factory, this is a provider of a MailCommunicatorProvider. get() passes
   * the inner provider object through unchanged rather than calling it.
   */
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  /**
   * Passed on only as a Lazy, so the adapter can be built without resolving the draft repository.
   */
  private final Provider<DraftRepo> draftRepoProvider;

  private final Provider<OutboxItemConverter> outboxItemConverterProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<MailAppMonProxy> appMonProxyProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<SelectedStateRepository> selectedStateRepositoryProvider;

  /**
   * Also deferred through a Lazy in get(), and resolved on first use inside the adapter.
   */
  private final Provider<OutboxRepo> outboxRepoProvider;

  /**
   * Private, reachable only through create(). It stores references without resolving anything.
   */
  private MailOutboxSyncModuleAdapter_Factory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<DraftRepo> draftRepoProvider,
      Provider<OutboxItemConverter> outboxItemConverterProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailAppMonProxy> appMonProxyProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<OutboxRepo> outboxRepoProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.draftRepoProvider = draftRepoProvider;
    this.outboxItemConverterProvider = outboxItemConverterProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.appMonProxyProvider = appMonProxyProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.selectedStateRepositoryProvider = selectedStateRepositoryProvider;
    this.outboxRepoProvider = outboxRepoProvider;
  }

  @Override
  public MailOutboxSyncModuleAdapter get() {
    // Builds a new adapter on every call. The eight eager providers are asked in argument order,
    // so an exception from one leaves later ones unrequested and no adapter built. The two Lazy
    // wrappers are created during this call.
    return newInstance(contextProvider.get(), preferencesProvider.get(), mailCommunicatorProvider.get(), DoubleCheck.lazy(draftRepoProvider), outboxItemConverterProvider.get(), folderRepositoryProvider.get(), appMonProxyProvider.get(), crashManagerProvider.get(), selectedStateRepositoryProvider.get(), DoubleCheck.lazy(outboxRepoProvider));
  }

  public static MailOutboxSyncModuleAdapter_Factory create(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<DraftRepo> draftRepoProvider,
      Provider<OutboxItemConverter> outboxItemConverterProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailAppMonProxy> appMonProxyProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<OutboxRepo> outboxRepoProvider) {
    return new MailOutboxSyncModuleAdapter_Factory(contextProvider, preferencesProvider, mailCommunicatorProvider, draftRepoProvider, outboxItemConverterProvider, folderRepositoryProvider, appMonProxyProvider, crashManagerProvider, selectedStateRepositoryProvider, outboxRepoProvider);
  }

  /**
   * Arguments map one-to-one onto the adapter constructor in this order. The two Lazy parameters
   * must be supplied already wrapped.
   */
  public static MailOutboxSyncModuleAdapter newInstance(Context context, Preferences preferences,
      MailCommunicatorProvider mailCommunicatorProvider, Lazy<DraftRepo> draftRepo,
      OutboxItemConverter outboxItemConverter, FolderRepository folderRepository,
      MailAppMonProxy appMonProxy, CrashManager crashManager,
      SelectedStateRepository selectedStateRepository, Lazy<OutboxRepo> outboxRepo) {
    return new MailOutboxSyncModuleAdapter(context, preferences, mailCommunicatorProvider, draftRepo, outboxItemConverter, folderRepository, appMonProxy, crashManager, selectedStateRepository, outboxRepo);
  }
}
