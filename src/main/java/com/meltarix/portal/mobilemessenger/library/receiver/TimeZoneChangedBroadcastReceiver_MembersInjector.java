/*
 * Populates the clock, settings and profile interactor fields of TimeZoneChangedBroadcastReceiver
 * from three providers, one get() each per injection. Static setters write the package-private
 * fields directly, which is why this class shares the receiver's package.
 */
package com.meltarix.portal.mobilemessenger.library.receiver;

import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.model.profile.ProfileInteractor;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TimeZoneChangedBroadcastReceiver_MembersInjector implements MembersInjector<TimeZoneChangedBroadcastReceiver> {
  private final Provider<AndroidClock> clockProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  public TimeZoneChangedBroadcastReceiver_MembersInjector(Provider<AndroidClock> clockProvider, Provider<MessengerSettings> messengerSettingsProvider, Provider<ProfileInteractor> profileInteractorProvider) {
    this.clockProvider = clockProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.profileInteractorProvider = profileInteractorProvider;
  }

  /**
   * Stores the providers without resolving them; resolution waits until injectMembers.
   */
  public static MembersInjector<TimeZoneChangedBroadcastReceiver> create(Provider<AndroidClock> clockProvider, Provider<MessengerSettings> messengerSettingsProvider, Provider<ProfileInteractor> profileInteractorProvider) {
    return new TimeZoneChangedBroadcastReceiver_MembersInjector(clockProvider, messengerSettingsProvider, profileInteractorProvider);
  }

  @Override
  public void injectMembers(TimeZoneChangedBroadcastReceiver instance) {
    // The assignment order is clock, settings, then profile interactor. Nothing is cached here, so
    // the provider decides whether the same settings object is handed out every time.
    injectClock(instance, clockProvider.get());
    injectMessengerSettings(instance, messengerSettingsProvider.get());
    injectProfileInteractor(instance, profileInteractorProvider.get());
  }

  /**
   * Each setter is public and static, so callers can place one ready value without going through
   * the providers.
   */
  public static void injectClock(TimeZoneChangedBroadcastReceiver instance, AndroidClock clock) {
    instance.clock = clock;
  }

  public static void injectMessengerSettings(TimeZoneChangedBroadcastReceiver instance, MessengerSettings messengerSettings) {
    instance.messengerSettings = messengerSettings;
  }

  public static void injectProfileInteractor(TimeZoneChangedBroadcastReceiver instance, ProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }
}
