/*
 * Copies eleven dependencies from Dagger providers into the non-private fields of a
 * UserActionPerformer that has already been constructed. injectMembers pulls one value from each
 * stored provider and passes it to a static setter. UserActionPerformer_Factory.get() calls the
 * same setters directly, so both classes assign the fields in the same order. Each setter writes
 * one field and overwrites whatever it held before.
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

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, which fills an existing object rather than creating one, so
 * it can inject into a UserActionPerformer built elsewhere.
 */
public final class UserActionPerformer_MembersInjector implements MembersInjector<UserActionPerformer> {
  /**
   * Stored providers are queried only in injectMembers, so each injection run asks every provider
   * again instead of reusing values obtained at construction.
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
   * Only keeps the providers; none of them is called until injectMembers runs.
   */
  public UserActionPerformer_MembersInjector(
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
   * Returns the MembersInjector interface type rather than this class, so callers depend only on
   * injectMembers; the parameters follow the constructor's order exactly.
   */
  public static MembersInjector<UserActionPerformer> create(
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
    return new UserActionPerformer_MembersInjector(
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
   * Calls every provider once and assigns in a fixed order, tracker first and connectivity wrapper
   * last. A provider that throws stops the run: earlier fields keep their new values and later
   * fields stay unset.
   */
  @Override
  public void injectMembers(UserActionPerformer instance) {
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectMailProviderClient(instance, mailProviderClientProvider.get());
    injectFolderProviderClient(instance, folderProviderClientProvider.get());
    injectAttachmentProviderClient(instance, attachmentProviderClientProvider.get());
    injectAccountProviderClient(instance, accountProviderClientProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPayMailManager(instance, payMailManagerProvider.get());
    injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
    injectCocosCommandProvider(instance, cocosCommandProvider.get());
    injectConnectivityManagerWrapper(instance, connectivityManagerWrapperProvider.get());
  }

  /**
   * Static so UserActionPerformer_Factory.get() can call it without an injector instance or its
   * providers.
   */
  public static void injectTrackerHelper(UserActionPerformer instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  /**
   * Writes straight into the field, so that field must stay non-private and visible from this
   * package.
   */
  public static void injectMailProviderClient(
      UserActionPerformer instance, MailProviderClient mailProviderClient) {
    instance.mailProviderClient = mailProviderClient;
  }

  public static void injectFolderProviderClient(
      UserActionPerformer instance, FolderProviderClient folderProviderClient) {
    instance.folderProviderClient = folderProviderClient;
  }

  public static void injectAttachmentProviderClient(
      UserActionPerformer instance, AttachmentProviderClient attachmentProviderClient) {
    instance.attachmentProviderClient = attachmentProviderClient;
  }

  public static void injectAccountProviderClient(
      UserActionPerformer instance, AccountProviderClient accountProviderClient) {
    instance.accountProviderClient = accountProviderClient;
  }

  /**
   * Stores the application object as given; calling this again on the same instance replaces the
   * earlier value rather than failing.
   */
  public static void injectApplication(UserActionPerformer instance, MailApplication application) {
    instance.application = application;
  }

  /**
   * Runs after the constructor on both injection paths, so preferences are unavailable to code
   * that runs while UserActionPerformer is being constructed.
   */
  public static void injectPreferences(UserActionPerformer instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Like the other setters, this performs no validation, so any check on this dependency has to
   * happen where it is used.
   */
  public static void injectPayMailManager(UserActionPerformer instance,
      PayMailManager payMailManager) {
    instance.payMailManager = payMailManager;
  }

  public static void injectRxCommandExecutor(UserActionPerformer instance,
      RxCommandExecutor rxCommandExecutor) {
    instance.rxCommandExecutor = rxCommandExecutor;
  }

  /**
   * The target field shares its name with the provider field in this class and in the factory, but
   * here it holds the provided CocosCommandProvider object, not a Provider wrapping it.
   */
  public static void injectCocosCommandProvider(UserActionPerformer instance,
      CocosCommandProvider cocosCommandProvider) {
    instance.cocosCommandProvider = cocosCommandProvider;
  }

  /**
   * This is the last setter in both injection orders, so it runs after every other field has been
   * set.
   */
  public static void injectConnectivityManagerWrapper(UserActionPerformer instance,
      ConnectivityManagerWrapper connectivityManagerWrapper) {
    instance.connectivityManagerWrapper = connectivityManagerWrapper;
  }
}
