/*
 * Dagger Factory that builds a MessengerPushTokenSender from seven providers, one per constructor
 * argument. The providers are stored when the factory is built. Each get() call pulls a value from
 * every provider and constructs a new sender, so whether dependencies are shared between senders
 * depends on what the providers return. create() is a static way to obtain the factory.
 * newMessengerPushTokenSender() builds a sender directly from ready instances without any
 * providers. The factory lives in the sender's package because the sender's constructor is
 * package-private.
 */
package com.meltarix.portal.mobilemessenger.library.push;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.library.configuration.MessengerConfig;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.configuration.PushRegistrationInfoHolder;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessengerPushTokenSender_Factory
    implements Factory<MessengerPushTokenSender> {
  /**
   * Providers are kept unresolved, and nothing is fetched from them until get() is called.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<MessengerConfig> messengerConfigProvider;

  private final Provider<PushRegistrationInfoHolder> pushRegistrationInfoHolderProvider;

  private final Provider<RxServerCommunicationServiceBinder> serviceBinderProvider;

  private final Provider<PushRegistrar> pushRegistrarProvider;

  private final Provider<AndroidClock> clockProvider;

  /**
   * Only stores the providers as given and invokes none of them, so building the factory has no
   * effect on the dependencies.
   */
  public MessengerPushTokenSender_Factory(
      Provider<Context> contextProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<MessengerConfig> messengerConfigProvider,
      Provider<PushRegistrationInfoHolder> pushRegistrationInfoHolderProvider,
      Provider<RxServerCommunicationServiceBinder> serviceBinderProvider,
      Provider<PushRegistrar> pushRegistrarProvider,
      Provider<AndroidClock> clockProvider) {
    this.contextProvider = contextProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.messengerConfigProvider = messengerConfigProvider;
    this.pushRegistrationInfoHolderProvider = pushRegistrationInfoHolderProvider;
    this.serviceBinderProvider = serviceBinderProvider;
    this.pushRegistrarProvider = pushRegistrarProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Calls each provider in constructor-argument order. The sender itself then swaps the context
   * for its application context.
   */
  @Override
  public MessengerPushTokenSender get() {
    return new MessengerPushTokenSender(
        contextProvider.get(),
        messengerSettingsProvider.get(),
        messengerConfigProvider.get(),
        pushRegistrationInfoHolderProvider.get(),
        serviceBinderProvider.get(),
        pushRegistrarProvider.get(),
        clockProvider.get());
  }

  /**
   * Does the same as the constructor but returns the Factory interface type.
   */
  public static Factory<MessengerPushTokenSender> create(
      Provider<Context> contextProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<MessengerConfig> messengerConfigProvider,
      Provider<PushRegistrationInfoHolder> pushRegistrationInfoHolderProvider,
      Provider<RxServerCommunicationServiceBinder> serviceBinderProvider,
      Provider<PushRegistrar> pushRegistrarProvider,
      Provider<AndroidClock> clockProvider) {
    return new MessengerPushTokenSender_Factory(
        contextProvider,
        messengerSettingsProvider,
        messengerConfigProvider,
        pushRegistrationInfoHolderProvider,
        serviceBinderProvider,
        pushRegistrarProvider,
        clockProvider);
  }

  /**
   * Bypasses the providers and passes the arguments straight to the package-private constructor in
   * the same order.
   */
  public static MessengerPushTokenSender newMessengerPushTokenSender(Context context,
      MessengerSettings messengerSettings, MessengerConfig messengerConfig,
      PushRegistrationInfoHolder pushRegistrationInfoHolder,
      RxServerCommunicationServiceBinder serviceBinder, PushRegistrar pushRegistrar,
      AndroidClock clock) {
    return new MessengerPushTokenSender(context, messengerSettings, messengerConfig, pushRegistrationInfoHolder, serviceBinder, pushRegistrar, clock);
  }
}
