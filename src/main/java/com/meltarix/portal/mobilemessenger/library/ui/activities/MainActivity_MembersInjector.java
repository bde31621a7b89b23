/*
 * Fills the six @Inject fields of MainActivity from their providers. injectMembers fetches plain
 * values for four fields. For UserDataManager and PicassoEncrypted it wraps the provider in
 * DoubleCheck.lazy instead. Those objects are therefore not built during injection but on the
 * first Lazy.get(), which then keeps returning the same instance. The static setters assign the
 * package-private fields, and the two Class setters keep their qualifier annotations.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import androidx.appcompat.app.AppCompatActivity;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.crashtracker.OptInCallbackListener;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.PreferencesActivity;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.RegistrationActivity;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Both Class providers have the same type. Only their constructor position tells them apart: the
   * first is for registration, the second for preferences.
   */
  private final Provider<Class<? extends AppCompatActivity>> registrationActivityClassProvider;

  private final Provider<Class<? extends AppCompatActivity>> preferencesActivityClassProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<PicassoEncrypted> picassoEncryptedProvider;

  private final Provider<OptInCallbackListener> optInCallbackListenerProvider;

  /**
   * Mind the argument order: swapping the two Class providers would still compile but would open
   * the wrong screens.
   */
  public MainActivity_MembersInjector(Provider<Class<? extends AppCompatActivity>> registrationActivityClassProvider, Provider<Class<? extends AppCompatActivity>> preferencesActivityClassProvider, Provider<MessengerSettings> messengerSettingsProvider, Provider<UserDataManager> userDataManagerProvider, Provider<PicassoEncrypted> picassoEncryptedProvider, Provider<OptInCallbackListener> optInCallbackListenerProvider) {
    this.registrationActivityClassProvider = registrationActivityClassProvider;
    this.preferencesActivityClassProvider = preferencesActivityClassProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.picassoEncryptedProvider = picassoEncryptedProvider;
    this.optInCallbackListenerProvider = optInCallbackListenerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<Class<? extends AppCompatActivity>> registrationActivityClassProvider, Provider<Class<? extends AppCompatActivity>> preferencesActivityClassProvider, Provider<MessengerSettings> messengerSettingsProvider, Provider<UserDataManager> userDataManagerProvider, Provider<PicassoEncrypted> picassoEncryptedProvider, Provider<OptInCallbackListener> optInCallbackListenerProvider) {
    return new MainActivity_MembersInjector(registrationActivityClassProvider, preferencesActivityClassProvider, messengerSettingsProvider, userDataManagerProvider, picassoEncryptedProvider, optInCallbackListenerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each non-lazy provider is called exactly once per injection.
    injectRegistrationActivityClass(instance, registrationActivityClassProvider.get());
    injectPreferencesActivityClass(instance, preferencesActivityClassProvider.get());
    injectMessengerSettings(instance, messengerSettingsProvider.get());
    // DoubleCheck.lazy defers provider.get() until the activity first calls get() on this Lazy,
    // then caches that result for later calls.
    injectUserDataManager(instance, DoubleCheck.lazy(userDataManagerProvider));
    injectPicassoEncrypted(instance, DoubleCheck.lazy(picassoEncryptedProvider));
    injectOptInCallbackListener(instance, optInCallbackListenerProvider.get());
  }

  public static void injectRegistrationActivityClass(MainActivity instance, @RegistrationActivity Class<? extends AppCompatActivity> registrationActivityClass) {
    instance.registrationActivityClass = registrationActivityClass;
  }

  public static void injectPreferencesActivityClass(MainActivity instance, @PreferencesActivity Class<? extends AppCompatActivity> preferencesActivityClass) {
    instance.preferencesActivityClass = preferencesActivityClass;
  }

  public static void injectMessengerSettings(MainActivity instance, MessengerSettings messengerSettings) {
    instance.messengerSettings = messengerSettings;
  }

  /**
   * Receives the Lazy wrapper, not a UserDataManager.
   */
  public static void injectUserDataManager(MainActivity instance, Lazy<UserDataManager> userDataManager) {
    instance.userDataManager = userDataManager;
  }

  public static void injectPicassoEncrypted(MainActivity instance, Lazy<PicassoEncrypted> picassoEncrypted) {
    instance.picassoEncrypted = picassoEncrypted;
  }

  public static void injectOptInCallbackListener(MainActivity instance, OptInCallbackListener optInCallbackListener) {
    instance.optInCallbackListener = optInCallbackListener;
  }
}
