/*
 * Builds MailComposeModulePlugin objects for Dagger from fourteen providers. create() captures
 * them in final fields. Each get() resolves twelve of them immediately and wraps the other two,
 * MailDatabase and RemoteConfigsRepository, with DoubleCheck.lazy. It then passes all fourteen
 * values to newInstance in the constructor's parameter order. newInstance simply invokes the
 * plugin constructor, so a plugin can also be assembled from ready-made values. The two lazy
 * dependencies are not resolved at construction. Each is resolved on its first Lazy.get() inside
 * the plugin, and the same object is returned afterwards.
 */
package com.meltarix.portal.core;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.cloud.CloudPlugin;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.commands.mail.rest.MailQuotaRepo;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.pinlock.PinLockManager;
import com.meltarix.portal.ui.utils.WebviewDayNightHandler;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("rawtypes")
public final class MailComposeModulePlugin_Factory implements Factory<MailComposeModulePlugin> {
  /**
   * Kept as a provider and handed on only as a Lazy, so obtaining the database is deferred until
   * the plugin first asks for it.
   */
  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<CommandFactory> commandFactoryProvider;

  private final Provider<PersistentCommandEnqueuer> commandEnqueuerProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<PinLockManager> pinLockManagerProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

  private final Provider<WebviewDayNightHandler> dayNightHandlerProvider;

  private final Provider<MailQuotaRepo> mailQuotaRepoProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<CloudPlugin> cloudPluginProvider;

  /**
   * Like the database, this is passed on only as a Lazy in get().
   */
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  /**
   * Private: factories come only from create(), which forwards the same fourteen providers in the
   * same order. Nothing is resolved here.
   */
  private MailComposeModulePlugin_Factory(Provider<MailDatabase> mailDatabaseProvider,
      Provider<Preferences> preferencesProvider, Provider<CommandFactory> commandFactoryProvider,
      Provider<PersistentCommandEnqueuer> commandEnqueuerProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<Context> applicationContextProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<WebviewDayNightHandler> dayNightHandlerProvider,
      Provider<MailQuotaRepo> mailQuotaRepoProvider, Provider<CrashManager> crashManagerProvider,
      Provider<CloudPlugin> cloudPluginProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.commandFactoryProvider = commandFactoryProvider;
    this.commandEnqueuerProvider = commandEnqueuerProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.pinLockManagerProvider = pinLockManagerProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
    this.dayNightHandlerProvider = dayNightHandlerProvider;
    this.mailQuotaRepoProvider = mailQuotaRepoProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.cloudPluginProvider = cloudPluginProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public MailComposeModulePlugin get() {
    // Each call builds a new plugin. The twelve eager arguments are fetched left to right, so an
    // exception from one provider stops the build before later providers are asked and before the
    // constructor runs. The two Lazy wrappers are made inside this call, so their caching applies
    // to the plugin being built unless a provider is itself already a Lazy.
    return newInstance(DoubleCheck.lazy(mailDatabaseProvider), preferencesProvider.get(), commandFactoryProvider.get(), commandEnqueuerProvider.get(), attachmentRepositoryProvider.get(), payMailManagerProvider.get(), pinLockManagerProvider.get(), applicationContextProvider.get(), connectivityManagerWrapperProvider.get(), dayNightHandlerProvider.get(), mailQuotaRepoProvider.get(), crashManagerProvider.get(), cloudPluginProvider.get(), DoubleCheck.lazy(remoteConfigsRepositoryProvider));
  }

  /**
   * Adding or removing a dependency means changing the fields, the constructor, create(), get()
   * and newInstance together, keeping one order in all five.
   */
  @SuppressWarnings("rawtypes")
  public static MailComposeModulePlugin_Factory create(
      Provider<MailDatabase> mailDatabaseProvider, Provider<Preferences> preferencesProvider,
      Provider<CommandFactory> commandFactoryProvider,
      Provider<PersistentCommandEnqueuer> commandEnqueuerProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<Context> applicationContextProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<WebviewDayNightHandler> dayNightHandlerProvider,
      Provider<MailQuotaRepo> mailQuotaRepoProvider, Provider<CrashManager> crashManagerProvider,
      Provider<CloudPlugin> cloudPluginProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new MailComposeModulePlugin_Factory(mailDatabaseProvider, preferencesProvider, commandFactoryProvider, commandEnqueuerProvider, attachmentRepositoryProvider, payMailManagerProvider, pinLockManagerProvider, applicationContextProvider, connectivityManagerWrapperProvider, dayNightHandlerProvider, mailQuotaRepoProvider, crashManagerProvider, cloudPluginProvider, remoteConfigsRepositoryProvider);
  }

  /**
   * Mirrors the plugin constructor exactly. The two Lazy parameters must be given as Lazy, so a
   * caller passing ready objects has to wrap them itself.
   */
  @SuppressWarnings("rawtypes")
  public static MailComposeModulePlugin newInstance(Lazy<MailDatabase> mailDatabase,
      Preferences preferences, CommandFactory commandFactory,
      PersistentCommandEnqueuer commandEnqueuer, AttachmentRepository attachmentRepository,
      PayMailManager payMailManager, PinLockManager pinLockManager, Context applicationContext,
      ConnectivityManagerWrapper connectivityManagerWrapper,
      WebviewDayNightHandler dayNightHandler, MailQuotaRepo mailQuotaRepo,
      CrashManager crashManager, CloudPlugin cloudPlugin,
      Lazy<RemoteConfigsRepository> remoteConfigsRepository) {
    return new MailComposeModulePlugin(mailDatabase, preferences, commandFactory, commandEnqueuer, attachmentRepository, payMailManager, pinLockManager, applicationContext, connectivityManagerWrapper, dayNightHandler, mailQuotaRepo, crashManager, cloudPlugin, remoteConfigsRepository);
  }
}
