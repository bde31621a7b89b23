/*
 * Assembles PushTokenInitializer from a Firebase messaging wrapper, Firebase push preferences, a
 * REST push registrar and account Preferences. create keeps one provider for each. get resolves
 * the wrapper and Preferences immediately but passes the push preferences and registrar as Lazy
 * handles, so those two are built only when the initializer first asks for them.
 */
package com.meltarix.portal.push;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.core.restmail.RESTPushRegistrar;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PushTokenInitializer_Factory implements Factory<PushTokenInitializer> {
  private final Provider<FirebaseMessagingWrapper> firebaseMessagingWrapperProvider;

  private final Provider<FirebasePushPreferences> firebasePushPreferencesProvider;

  private final Provider<RESTPushRegistrar> restPushRegistrarProvider;

  private final Provider<Preferences> preferencesProvider;

  private PushTokenInitializer_Factory(
      Provider<FirebaseMessagingWrapper> firebaseMessagingWrapperProvider,
      Provider<FirebasePushPreferences> firebasePushPreferencesProvider,
      Provider<RESTPushRegistrar> restPushRegistrarProvider,
      Provider<Preferences> preferencesProvider) {
    this.firebaseMessagingWrapperProvider = firebaseMessagingWrapperProvider;
    this.firebasePushPreferencesProvider = firebasePushPreferencesProvider;
    this.restPushRegistrarProvider = restPushRegistrarProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PushTokenInitializer get() {
    // DoubleCheck.lazy memoizes: the first Lazy.get calls the provider, and later calls return
    // that same object. Building FirebasePushPreferences eagerly would run the component injection
    // in its constructor right here.
    return newInstance(firebaseMessagingWrapperProvider.get(), DoubleCheck.lazy(firebasePushPreferencesProvider), DoubleCheck.lazy(restPushRegistrarProvider), preferencesProvider.get());
  }

  public static PushTokenInitializer_Factory create(
      Provider<FirebaseMessagingWrapper> firebaseMessagingWrapperProvider,
      Provider<FirebasePushPreferences> firebasePushPreferencesProvider,
      Provider<RESTPushRegistrar> restPushRegistrarProvider,
      Provider<Preferences> preferencesProvider) {
    return new PushTokenInitializer_Factory(firebaseMessagingWrapperProvider, firebasePushPreferencesProvider, restPushRegistrarProvider, preferencesProvider);
  }

  /**
   * Callers of this method must wrap the push preferences and registrar in Lazy handles
   * themselves.
   */
  public static PushTokenInitializer newInstance(
      FirebaseMessagingWrapper firebaseMessagingWrapper,
      Lazy<FirebasePushPreferences> firebasePushPreferences,
      Lazy<RESTPushRegistrar> restPushRegistrar, Preferences preferences) {
    return new PushTokenInitializer(firebaseMessagingWrapper, firebasePushPreferences, restPushRegistrar, preferences);
  }
}
