/*
 * Builds UserActionPerformer objects for Dagger in two phases: get() first calls the no-argument
 * constructor, then writes eleven dependencies into the new object's fields through the static
 * setters of UserActionPerformer_MembersInjector. The eleven providers are stored at construction
 * and queried only inside get(), so each call to get() asks every provider once and returns a
 * distinct UserActionPerformer.
 */
package com.meltarix.portal.adapter;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.commands.CocosCommandProvider;
import com.meltarix.portal.database.providers.clients.AccountProviderClient;
import com.meltarix.portal.database.providers.clients.AttachmentProviderClient;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.tracking.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory contract, so the dependency graph calls get() whenever it needs a
 * UserActionPerformer; this class holds no cached instance of its own.
 */
public final class UserActionPerformer_Factory implements Factory<UserActionPerformer> {
  /**
   * Keeping the provider rather than its value delays creating the Tracker until get() runs; the
   * same holds for each provider field below.
   */
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<FolderProviderClient> folderProviderClientProvider;

  private final Provider<AttachmentProviderClient> attachmentProviderClientProvider;

  private final Provider<AccountProviderClient> accountProviderClientProvider;

  private final Provider<MailApplication> applicationProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<CocosCommandProvider> cocosCommandProvider;

  private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory creates no
   * dependency.
   */
  public UserActionPerformer_Factory(
      Provider<Tracker> trackerHelperProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<FolderProviderClient> folderProviderClientProvider,
      Provider<AttachmentProviderClient> attachmentProviderClientProvider,
      Provider<AccountProviderClient> accountProviderClientProvider,
      Provider<MailApplication> applicationProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<CocosCommandProvider> cocosCommandProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.folderProviderClientProvider = folderProviderClientProvider;
    this.attachmentProviderClientProvider = attachmentProviderClientProvider;
    this.accountProviderClientProvider = accountProviderClientProvider;
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.cocosCommandProvider = cocosCommandProvider;
    this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
  }

  /**
   * Each call constructs a fresh object and then fills it; whether the injected dependencies are
   * shared between results depends on how each provider is bound, not on this method.
   */
  @Override
  public UserActionPerformer get() {
    // Construction comes before injection, so UserActionPerformer's constructor runs while all
    // eleven fields still hold their defaults and must not rely on them.
    UserActionPerformer instance = newUserActionPerformer();
    // Reuses the members injector's static setters instead of repeating the assignments, so a new
    // field needs a setter there and a matching line here, in the same order as injectMembers.
    UserActionPerformer_MembersInjector.injectTrackerHelper(instance, trackerHelperProvider.get());
    UserActionPerformer_MembersInjector.injectMailProviderClient(
        instance, mailProviderClientProvider.get());
    UserActionPerformer_MembersInjector.injectFolderProviderClient(
        instance, folderProviderClientProvider.get());
    UserActionPerformer_MembersInjector.injectAttachmentProviderClient(
        instance, attachmentProviderClientProvider.get());
    UserActionPerformer_MembersInjector.injectAccountProviderClient(
        instance, accountProviderClientProvider.get());
    UserActionPerformer_MembersInjector.injectApplication(instance, applicationProvider.get());
    UserActionPerformer_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    UserActionPerformer_MembersInjector.injectPayMailManager(
        instance, payMailManagerProvider.get());
    UserActionPerformer_MembersInjector.injectRxCommandExecutor(
        instance, rxCommandExecutorProvider.get());
    UserActionPerformer_MembersInjector.injectCocosCommandProvider(
        instance, cocosCommandProvider.get());
    UserActionPerformer_MembersInjector.injectConnectivityManagerWrapper(
        instance, connectivityManagerWrapperProvider.get());
    // The object is returned only after the last setter runs, so callers never receive a partly
    // injected instance from this path.
    return instance;
  }

  /**
   * Static entry point with the same eleven parameters in the same order as the constructor, used
   * instead of new to obtain a factory.
   */
  public static UserActionPerformer_Factory create(
      Provider<Tracker> trackerHelperProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<FolderProviderClient> folderProviderClientProvider,
      Provider<AttachmentProviderClient> attachmentProviderClientProvider,
      Provider<AccountProviderClient> accountProviderClientProvider,
      Provider<MailApplication> applicationProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<CocosCommandProvider> cocosCommandProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider) {
    return new UserActionPerformer_Factory(
        trackerHelperProvider,
        mailProviderClientProvider,
        folderProviderClientProvider,
        attachmentProviderClientProvider,
        accountProviderClientProvider,
        applicationProvider,
        preferencesProvider,
        payMailManagerProvider,
        rxCommandExecutorProvider,
        cocosCommandProvider,
        connectivityManagerWrapperProvider);
  }

  /**
   * Kept separate from get() so the bare construction step can be invoked on its own; the object
   * it returns has none of its eleven dependencies set.
   */
  public static UserActionPerformer newUserActionPerformer() {
    return new UserActionPerformer();
  }
}
