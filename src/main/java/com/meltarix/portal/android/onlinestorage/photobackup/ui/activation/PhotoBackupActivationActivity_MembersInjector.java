/*
 * Sets dependencies on an already created PhotoBackupActivationActivity. injectMembers pulls one
 * value from each of four providers and writes it into a field. It uses the static inject methods
 * here for three fields and a static method of AccountStateAwareActivity_MembersInjector for the
 * account manager. Each static method can also be called on its own to set a single field.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation;

import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.premium.CloudUpsellManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PhotoBackupActivationActivity_MembersInjector implements MembersInjector<PhotoBackupActivationActivity> {
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<PhotoBackupActivationViewModelFactory> factoryProvider;

  private final Provider<CloudUpsellManager> cloudUpsellManagerProvider;

  private final Provider<AnaDispatcher> anaDispatcherProvider;

  private PhotoBackupActivationActivity_MembersInjector(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<PhotoBackupActivationViewModelFactory> factoryProvider,
      Provider<CloudUpsellManager> cloudUpsellManagerProvider,
      Provider<AnaDispatcher> anaDispatcherProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.factoryProvider = factoryProvider;
    this.cloudUpsellManagerProvider = cloudUpsellManagerProvider;
    this.anaDispatcherProvider = anaDispatcherProvider;
  }

  @Override
  public void injectMembers(PhotoBackupActivationActivity instance) {
    // The account manager is set first and through the other injector, so the field it writes is
    // handled by that injector's code rather than by a method in this class.
    AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectCloudUpsellManager(instance, cloudUpsellManagerProvider.get());
    // Each provider is asked once per injectMembers call, so injecting the same activity twice
    // overwrites all four fields with freshly resolved values.
    injectAnaDispatcher(instance, anaDispatcherProvider.get());
  }

  public static MembersInjector<PhotoBackupActivationActivity> create(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<PhotoBackupActivationViewModelFactory> factoryProvider,
      Provider<CloudUpsellManager> cloudUpsellManagerProvider,
      Provider<AnaDispatcher> anaDispatcherProvider) {
    return new PhotoBackupActivationActivity_MembersInjector(accountManagerProvider, factoryProvider, cloudUpsellManagerProvider, anaDispatcherProvider);
  }

  /**
   * Assigns the field directly, so the field must be visible to this package; making it private
   * breaks this method and the two below it.
   */
  public static void injectFactory(PhotoBackupActivationActivity instance,
      PhotoBackupActivationViewModelFactory factory) {
    instance.factory = factory;
  }

  public static void injectCloudUpsellManager(PhotoBackupActivationActivity instance,
      CloudUpsellManager cloudUpsellManager) {
    instance.cloudUpsellManager = cloudUpsellManager;
  }

  public static void injectAnaDispatcher(PhotoBackupActivationActivity instance,
      AnaDispatcher anaDispatcher) {
    instance.anaDispatcher = anaDispatcher;
  }
}
