/*
 * Assembles SecurityPushSubscriber from six providers: a background coroutine context, a
 * notification capability, a module adapter, push preferences, a tracker and a remote config
 * repository. create captures the providers without resolving them. get() resolves all six in
 * parameter order and passes them to newInstance, which invokes the subscriber constructor, so
 * each get() yields a new subscriber. Direct callers of newInstance must supply the same six
 * values in the same order.
 */
package com.meltarix.portal.android.securityverification.subscriber;

import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.android.securityverification.SecurityVerificationModuleAdapter;
import com.meltarix.portal.android.securityverification.prefs.SecurityPushPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class SecurityPushSubscriber_Factory implements Factory<SecurityPushSubscriber> {
  /**
   * Supplies the CoroutineContext that the subscriber receives as its background dispatcher. It is
   * a kotlin.coroutines context, not a kotlinx dispatcher type.
   */
  private final Provider<CoroutineContext> backgroundDispatcherProvider;

  /**
   * Yields the SecurityNotificationCapability passed as the constructor's second argument, named
   * securityNotification in newInstance.
   */
  private final Provider<SecurityNotificationCapability> securityNotificationProvider;

  private final Provider<SecurityVerificationModuleAdapter> securityVerificationModuleAdapterProvider;

  private final Provider<SecurityPushPreferences> securityPushPreferencesProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  /**
   * Only stores the six providers. Construction goes through create, which keeps it the single
   * entry point.
   */
  private SecurityPushSubscriber_Factory(Provider<CoroutineContext> backgroundDispatcherProvider,
      Provider<SecurityNotificationCapability> securityNotificationProvider,
      Provider<SecurityVerificationModuleAdapter> securityVerificationModuleAdapterProvider,
      Provider<SecurityPushPreferences> securityPushPreferencesProvider,
      Provider<Tracker> trackerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.securityNotificationProvider = securityNotificationProvider;
    this.securityVerificationModuleAdapterProvider = securityVerificationModuleAdapterProvider;
    this.securityPushPreferencesProvider = securityPushPreferencesProvider;
    this.trackerProvider = trackerProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public SecurityPushSubscriber get() {
    // All six providers are queried on each call, left to right. A provider that builds new
    // objects therefore gives every subscriber its own copy of that dependency.
    return newInstance(backgroundDispatcherProvider.get(), securityNotificationProvider.get(), securityVerificationModuleAdapterProvider.get(), securityPushPreferencesProvider.get(), trackerProvider.get(), remoteConfigsRepositoryProvider.get());
  }

  public static SecurityPushSubscriber_Factory create(
      Provider<CoroutineContext> backgroundDispatcherProvider,
      Provider<SecurityNotificationCapability> securityNotificationProvider,
      Provider<SecurityVerificationModuleAdapter> securityVerificationModuleAdapterProvider,
      Provider<SecurityPushPreferences> securityPushPreferencesProvider,
      Provider<Tracker> trackerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new SecurityPushSubscriber_Factory(backgroundDispatcherProvider, securityNotificationProvider, securityVerificationModuleAdapterProvider, securityPushPreferencesProvider, trackerProvider, remoteConfigsRepositoryProvider);
  }

  /**
   * The parameter order mirrors the SecurityPushSubscriber constructor, from the coroutine context
   * first to the remote config repository last, and get() depends on that order.
   */
  public static SecurityPushSubscriber newInstance(CoroutineContext backgroundDispatcher,
      SecurityNotificationCapability securityNotification,
      SecurityVerificationModuleAdapter securityVerificationModuleAdapter,
      SecurityPushPreferences securityPushPreferences, Tracker tracker,
      RemoteConfigsRepository remoteConfigsRepository) {
    return new SecurityPushSubscriber(backgroundDispatcher, securityNotification, securityVerificationModuleAdapter, securityPushPreferences, tracker, remoteConfigsRepository);
  }
}
