/*
 * Sets the three dependency fields of MailViewActivityViewModelFactory from providers. create
 * stores the providers. injectMembers asks each provider for a value and hands it to a static
 * setter, which writes it straight into the matching package-visible field of the factory.
 */
package com.meltarix.portal.mailview.ui;

import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.mailview.MailViewModuleAdapter;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds one provider per target field. The constructor is private, so instances come only from
 * create.
 */
public final class MailViewActivityViewModelFactory_MembersInjector implements MembersInjector<MailViewActivityViewModelFactory> {
  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  private final Provider<PreferencesInterface> preferencesProvider;

  private final Provider<MailViewModuleAdapter> moduleAdapterProvider;

  private MailViewActivityViewModelFactory_MembersInjector(
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<PreferencesInterface> preferencesProvider,
      Provider<MailViewModuleAdapter> moduleAdapterProvider) {
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
  }

  @Override
  public void injectMembers(MailViewActivityViewModelFactory instance) {
    // Fields are set in this order: virtual folder repository, preferences, module adapter. If a
    // provider's get throws, the fields before it are already set and the ones after it keep their
    // previous value, null on a fresh factory.
    injectVirtualFolderRepository(instance, virtualFolderRepositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectModuleAdapter(instance, moduleAdapterProvider.get());
  }

  /**
   * Static entry point in place of the private constructor. It only stores the providers and
   * resolves nothing until injectMembers runs.
   */
  public static MembersInjector<MailViewActivityViewModelFactory> create(
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<PreferencesInterface> preferencesProvider,
      Provider<MailViewModuleAdapter> moduleAdapterProvider) {
    return new MailViewActivityViewModelFactory_MembersInjector(virtualFolderRepositoryProvider, preferencesProvider, moduleAdapterProvider);
  }

  /**
   * Each static setter writes one field with no null check. It can also be called directly with a
   * value already in hand, bypassing the providers.
   */
  public static void injectVirtualFolderRepository(
      MailViewActivityViewModelFactory instance, VirtualFolderRepository virtualFolderRepository) {
    instance.virtualFolderRepository = virtualFolderRepository;
  }

  public static void injectPreferences(MailViewActivityViewModelFactory instance,
      PreferencesInterface preferences) {
    instance.preferences = preferences;
  }

  public static void injectModuleAdapter(MailViewActivityViewModelFactory instance,
      MailViewModuleAdapter moduleAdapter) {
    instance.moduleAdapter = moduleAdapter;
  }
}
