/*
 * Fills an AustriaLevyUpsellActivity with its upsell manager, account manager, IO coroutine
 * context and access gate. create captures the four providers once. Each injectMembers call then
 * takes one value from every provider and writes it into the activity's field, in the order
 * listed, through the public static inject methods. Those methods do a plain field assignment with
 * no checks, so whatever a provider returns, null included, is stored as is.
 */
package com.meltarix.portal.android.onlinestorage.upselling;

import com.meltarix.portal.android.lib.di.async.Dispatcher;
import com.meltarix.portal.android.lib.di.async.UipDispatchers;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.premium.CloudUpsellManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AustriaLevyUpsellActivity_MembersInjector implements MembersInjector<AustriaLevyUpsellActivity> {
  // Providers are kept instead of values, so each injection draws anew, and any sharing across
  // activities follows the provider's own binding.
  private final Provider<CloudUpsellManager> cloudUpsellManagerProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  private final Provider<CloudAccessGate> cloudAccessGateProvider;

  private AustriaLevyUpsellActivity_MembersInjector(
      Provider<CloudUpsellManager> cloudUpsellManagerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<CloudAccessGate> cloudAccessGateProvider) {
    this.cloudUpsellManagerProvider = cloudUpsellManagerProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.cloudAccessGateProvider = cloudAccessGateProvider;
  }

  public static MembersInjector<AustriaLevyUpsellActivity> create(
      Provider<CloudUpsellManager> cloudUpsellManagerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<CloudAccessGate> cloudAccessGateProvider) {
    return new AustriaLevyUpsellActivity_MembersInjector(cloudUpsellManagerProvider, onlineStorageAccountManagerProvider, ioDispatcherProvider, cloudAccessGateProvider);
  }

  @Override
  public void injectMembers(AustriaLevyUpsellActivity instance) {
    injectCloudUpsellManager(instance, cloudUpsellManagerProvider.get());
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectCloudAccessGate(instance, cloudAccessGateProvider.get());
  }

  public static void injectCloudUpsellManager(AustriaLevyUpsellActivity instance,
      CloudUpsellManager cloudUpsellManager) {
    instance.cloudUpsellManager = cloudUpsellManager;
  }

  public static void injectOnlineStorageAccountManager(AustriaLevyUpsellActivity instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }

  // The Dispatcher annotation with the IO value ties ioDispatcher to the IO-qualified coroutine
  // context binding.
  @Dispatcher(
      uipDispatcher = UipDispatchers.IO
  )
  public static void injectIoDispatcher(AustriaLevyUpsellActivity instance,
      CoroutineContext ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  public static void injectCloudAccessGate(AustriaLevyUpsellActivity instance,
      CloudAccessGate cloudAccessGate) {
    // Written directly like the other fields, so cloudAccessGate on the activity must stay
    // accessible from this package.
    instance.cloudAccessGate = cloudAccessGate;
  }
}
