/*
 * Fills the injected fields of DoAdditionalServiceCommand from a set of providers. create builds
 * an instance holding one provider per field, and injectMembers asks each provider for a value and
 * hands it to a static setter that writes the package-private field directly. The setters can also
 * be called one at a time, without an injector instance. A command that has not gone through
 * injectMembers or the setters has every one of these fields null.
 */
package com.meltarix.portal.commands;

import android.content.Context;

import com.meltarix.portal.account.AccountCapabilities;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo;
import com.meltarix.portal.commands.mail.rest.MailQuotaRepo;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.pcl.PclLocalDisplayFilterManager;
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionNetworkHandler;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DoAdditionalServiceCommand_MembersInjector implements MembersInjector<DoAdditionalServiceCommand>  {
  /**
   * The providers are only stored here; none is asked for a value until injectMembers runs, so
   * each call gets whatever the provider hands out at that moment.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<PclLocalDisplayFilterManager> pclLocalDisplayFilterManagerProvider;

  private final Provider<SmartInboxPermissionNetworkHandler> smartInboxPermissionNetworkHandlerProvider;

  private final Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

  private final Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider;

  private final Provider<MailQuotaRepo> mailQuotaRepoProvider;

  private final Provider<IdentityRepo> identityRepoProvider;

  private final Provider<AccountCapabilities> accountCapabilitiesProvider;

  private final Provider<OneInboxRepository> oneInboxRepositoryProvider;

  /**
   * Private, so instances come only through create.
   */
  private DoAdditionalServiceCommand_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PclLocalDisplayFilterManager> pclLocalDisplayFilterManagerProvider,
      Provider<SmartInboxPermissionNetworkHandler> smartInboxPermissionNetworkHandlerProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider,
      Provider<MailQuotaRepo> mailQuotaRepoProvider,
      Provider<IdentityRepo> identityRepoProvider,
      Provider<AccountCapabilities> accountCapabilitiesProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.pclLocalDisplayFilterManagerProvider = pclLocalDisplayFilterManagerProvider;
    this.smartInboxPermissionNetworkHandlerProvider = smartInboxPermissionNetworkHandlerProvider;
    this.smartInboxPermissionStoreProvider = smartInboxPermissionStoreProvider;
    this.smartInboxAccountBrandMatcherProvider = smartInboxAccountBrandMatcherProvider;
    this.mailQuotaRepoProvider = mailQuotaRepoProvider;
    this.identityRepoProvider = identityRepoProvider;
    this.accountCapabilitiesProvider = accountCapabilitiesProvider;
    this.oneInboxRepositoryProvider = oneInboxRepositoryProvider;
  }

  /**
   * Sets the fields in declaration order, calling get() once per field on every injection; nothing
   * here checks for null, so a provider returning null leaves that field null.
   */
  @Override
  public void injectMembers(DoAdditionalServiceCommand instance) {
    injectContext(instance, contextProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPclLocalDisplayFilterManager(instance, pclLocalDisplayFilterManagerProvider.get());
    injectSmartInboxPermissionNetworkHandler(instance, smartInboxPermissionNetworkHandlerProvider.get());
    injectSmartInboxPermissionStore(instance, smartInboxPermissionStoreProvider.get());
    injectSmartInboxAccountBrandMatcher(instance, smartInboxAccountBrandMatcherProvider.get());
    injectMailQuotaRepo(instance, mailQuotaRepoProvider.get());
    injectIdentityRepo(instance, identityRepoProvider.get());
    injectAccountCapabilities(instance, accountCapabilitiesProvider.get());
    injectOneInboxRepository(instance, oneInboxRepositoryProvider.get());
  }

  /**
   * Factory for the injector; it takes the providers in the same order as the constructor and
   * passes them through unchanged.
   */
  public static MembersInjector<DoAdditionalServiceCommand> create(
      Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PclLocalDisplayFilterManager> pclLocalDisplayFilterManagerProvider,
      Provider<SmartInboxPermissionNetworkHandler> smartInboxPermissionNetworkHandlerProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider,
      Provider<MailQuotaRepo> mailQuotaRepoProvider,
      Provider<IdentityRepo> identityRepoProvider,
      Provider<AccountCapabilities> accountCapabilitiesProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider) {
    return new DoAdditionalServiceCommand_MembersInjector(contextProvider, preferencesProvider, pclLocalDisplayFilterManagerProvider, smartInboxPermissionNetworkHandlerProvider, smartInboxPermissionStoreProvider, smartInboxAccountBrandMatcherProvider, mailQuotaRepoProvider, identityRepoProvider, accountCapabilitiesProvider, oneInboxRepositoryProvider);
  }

  /**
   * Writes the field directly, replacing any value already present, which works only because this
   * class shares the command's package.
   */
  public static void injectContext(DoAdditionalServiceCommand instance, Context context) {
    instance.context = context;
  }

  public static void injectPreferences(DoAdditionalServiceCommand instance, Preferences preferences) {
    // The command's constructor reads this field when it is given a null account, so it must be
    // set before that read.
    instance.preferences = preferences;
  }

  public static void injectPclLocalDisplayFilterManager(DoAdditionalServiceCommand instance,
      PclLocalDisplayFilterManager pclLocalDisplayFilterManager) {
    instance.pclLocalDisplayFilterManager = pclLocalDisplayFilterManager;
  }

  public static void injectSmartInboxPermissionNetworkHandler(DoAdditionalServiceCommand instance,
      SmartInboxPermissionNetworkHandler smartInboxPermissionNetworkHandler) {
    instance.smartInboxPermissionNetworkHandler = smartInboxPermissionNetworkHandler;
  }

  public static void injectSmartInboxPermissionStore(DoAdditionalServiceCommand instance,
      SmartInboxPermissionStore smartInboxPermissionStore) {
    // Used by the command to reload permissions for an account UUID.
    instance.smartInboxPermissionStore = smartInboxPermissionStore;
  }

  public static void injectSmartInboxAccountBrandMatcher(DoAdditionalServiceCommand instance,
      SmartInboxAccountBrandMatcher smartInboxAccountBrandMatcher) {
    // Decides in the command whether the permission reload runs for an account.
    instance.smartInboxAccountBrandMatcher = smartInboxAccountBrandMatcher;
  }

  public static void injectMailQuotaRepo(DoAdditionalServiceCommand instance, MailQuotaRepo mailQuotaRepo) {
    // Used by the command's quota refresh in the daily-gated branch.
    instance.mailQuotaRepo = mailQuotaRepo;
  }

  public static void injectIdentityRepo(DoAdditionalServiceCommand instance, IdentityRepo identityRepo) {
    // Used by the command's identity sync, which runs on every doCommand call.
    instance.identityRepo = identityRepo;
  }

  public static void injectAccountCapabilities(DoAdditionalServiceCommand instance,
      AccountCapabilities accountCapabilities) {
    // Checked by the command before it queues the consent update work.
    instance.accountCapabilities = accountCapabilities;
  }

  public static void injectOneInboxRepository(DoAdditionalServiceCommand instance,
      OneInboxRepository oneInboxRepository) {
    // Used by the command to set the account's One Inbox flag and update its state after the
    // permission reload.
    instance.oneInboxRepository = oneInboxRepository;
  }
}
