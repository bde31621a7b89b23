/*
 * Sets three fields of an existing FolderManagementActivity: its view-model factory, a
 * premium-provision navigation factory and an AnaDispatcher. create stores one provider per field.
 * injectMembers asks each provider for a value and passes it to the matching static setter. Each
 * setter writes one field directly and can be called by itself.
 */
package com.meltarix.portal.ui.foldermanagement;

import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory;
import com.meltarix.portal.ui.foldermanagement.viewmodel.FolderManagementViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FolderManagementActivity_MembersInjector
    implements MembersInjector<FolderManagementActivity> {
  private final Provider<FolderManagementViewModelFactory> folderManagementViewModelFactoryProvider;

  private final Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider;

  private final Provider<AnaDispatcher> anaDispatcherProvider;

  private FolderManagementActivity_MembersInjector(
      Provider<FolderManagementViewModelFactory> folderManagementViewModelFactoryProvider,
      Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider,
      Provider<AnaDispatcher> anaDispatcherProvider) {
    this.folderManagementViewModelFactoryProvider = folderManagementViewModelFactoryProvider;
    this.navigationFactoryProvider = navigationFactoryProvider;
    this.anaDispatcherProvider = anaDispatcherProvider;
  }

  public static MembersInjector<FolderManagementActivity> create(
      Provider<FolderManagementViewModelFactory> folderManagementViewModelFactoryProvider,
      Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider,
      Provider<AnaDispatcher> anaDispatcherProvider) {
    return new FolderManagementActivity_MembersInjector(
        folderManagementViewModelFactoryProvider,
        navigationFactoryProvider,
        anaDispatcherProvider);
  }

  @Override
  public void injectMembers(FolderManagementActivity instance) {
    // Each setter only assigns one field, so none depends on another having run first. The order
    // only decides when each provider is asked for its value.
    injectFolderManagementViewModelFactory(
        instance, folderManagementViewModelFactoryProvider.get());
    injectNavigationFactory(instance, navigationFactoryProvider.get());
    injectAnaDispatcher(instance, anaDispatcherProvider.get());
  }

  public static void injectFolderManagementViewModelFactory(
      FolderManagementActivity instance,
      FolderManagementViewModelFactory folderManagementViewModelFactory) {
    // Until injectMembers runs, this field and the other two stay null, so the activity must be
    // injected before it reads them.
    instance.folderManagementViewModelFactory = folderManagementViewModelFactory;
  }

  public static void injectNavigationFactory(
      FolderManagementActivity instance, PremiumProvisionNavigationFactory navigationFactory) {
    instance.navigationFactory = navigationFactory;
  }

  public static void injectAnaDispatcher(
      FolderManagementActivity instance, AnaDispatcher anaDispatcher) {
    instance.anaDispatcher = anaDispatcher;
  }
}
