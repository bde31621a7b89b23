/*
 * Dagger MembersInjector that fills MessengerModuleFragment's three package-visible @Inject fields
 * from providers. injectMembers pulls a value from each provider on every call and assigns the
 * fields in declaration order. The static inject methods set one field each, so a caller that
 * already holds a value can set it directly. Because the fields are written directly, they have to
 * stay non-private and in this package.
 */
package com.meltarix.portal.mobilemessenger.library.communication;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarix.portal.android.lib.moduleintegrator.module.AccountUiEvents;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessengerModuleFragment_MembersInjector implements MembersInjector<MessengerModuleFragment> {
  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<AccountUiEvents> accountUiEventsProvider;

  private final Provider<Class<? extends AppCompatActivity>> registrationActivityClassProvider;

  public MessengerModuleFragment_MembersInjector(
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<AccountUiEvents> accountUiEventsProvider,
      Provider<Class<? extends AppCompatActivity>> registrationActivityClassProvider) {
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.accountUiEventsProvider = accountUiEventsProvider;
    this.registrationActivityClassProvider = registrationActivityClassProvider;
  }

  public static MembersInjector<MessengerModuleFragment> create(
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<AccountUiEvents> accountUiEventsProvider,
      Provider<Class<? extends AppCompatActivity>> registrationActivityClassProvider) {
    return new MessengerModuleFragment_MembersInjector(messengerSettingsProvider, accountUiEventsProvider, registrationActivityClassProvider);
  }

  @Override
  public void injectMembers(MessengerModuleFragment instance) {
    // Each get() is resolved at injection time, so the fragment keeps instances rather than
    // providers and does not see later changes to the bindings.
    injectMessengerSettings(instance, messengerSettingsProvider.get());
    injectAccountUiEvents(instance, accountUiEventsProvider.get());
    injectRegistrationActivityClass(instance, registrationActivityClassProvider.get());
  }

  public static void injectMessengerSettings(MessengerModuleFragment instance,
      MessengerSettings messengerSettings) {
    instance.messengerSettings = messengerSettings;
  }

  public static void injectAccountUiEvents(MessengerModuleFragment instance,
      AccountUiEvents accountUiEvents) {
    instance.accountUiEvents = accountUiEvents;
  }

  public static void injectRegistrationActivityClass(MessengerModuleFragment instance,
      Class<? extends AppCompatActivity> registrationActivityClass) {
    instance.registrationActivityClass = registrationActivityClass;
  }
}
