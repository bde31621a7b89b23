/*
 * Fills the five @Inject fields of NewConversationActivity, each from its own provider.
 * injectMembers calls every provider once per call, in field order. It hands each value to a
 * static setter that writes the package-private field. The setters can also be used alone.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import androidx.appcompat.app.AppCompatActivity;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.RegistrationActivity;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class NewConversationActivity_MembersInjector implements MembersInjector<NewConversationActivity> {
  private final Provider<ChatDataManager> chatDataManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<RxServerCommunicationServiceBinder> serviceBinderProvider;

  private final Provider<Class<? extends AppCompatActivity>> registrationActivityClassProvider;

  /**
   * Only stores the providers. Nothing is fetched until injectMembers.
   */
  public NewConversationActivity_MembersInjector(Provider<ChatDataManager> chatDataManagerProvider, Provider<EventBus> eventBusProvider, Provider<MessengerSettings> messengerSettingsProvider, Provider<RxServerCommunicationServiceBinder> serviceBinderProvider, Provider<Class<? extends AppCompatActivity>> registrationActivityClassProvider) {
    this.chatDataManagerProvider = chatDataManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.serviceBinderProvider = serviceBinderProvider;
    this.registrationActivityClassProvider = registrationActivityClassProvider;
  }

  public static MembersInjector<NewConversationActivity> create(Provider<ChatDataManager> chatDataManagerProvider, Provider<EventBus> eventBusProvider, Provider<MessengerSettings> messengerSettingsProvider, Provider<RxServerCommunicationServiceBinder> serviceBinderProvider, Provider<Class<? extends AppCompatActivity>> registrationActivityClassProvider) {
    return new NewConversationActivity_MembersInjector(chatDataManagerProvider, eventBusProvider, messengerSettingsProvider, serviceBinderProvider, registrationActivityClassProvider);
  }

  @Override
  public void injectMembers(NewConversationActivity instance) {
    injectChatDataManager(instance, chatDataManagerProvider.get());
    // The activity registers with this bus in onStart, so it only receives events posted to this
    // same bus.
    injectEventBus(instance, eventBusProvider.get());
    injectMessengerSettings(instance, messengerSettingsProvider.get());
    // The activity connects this binder in onCreate and uses it to reach the rooms plugin for
    // group creation.
    injectServiceBinder(instance, serviceBinderProvider.get());
    injectRegistrationActivityClass(instance, registrationActivityClassProvider.get());
  }

  public static void injectChatDataManager(NewConversationActivity instance, ChatDataManager chatDataManager) {
    instance.chatDataManager = chatDataManager;
  }

  public static void injectEventBus(NewConversationActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectMessengerSettings(NewConversationActivity instance, MessengerSettings messengerSettings) {
    instance.messengerSettings = messengerSettings;
  }

  public static void injectServiceBinder(NewConversationActivity instance, RxServerCommunicationServiceBinder serviceBinder) {
    instance.serviceBinder = serviceBinder;
  }

  public static void injectRegistrationActivityClass(NewConversationActivity instance, @RegistrationActivity Class<? extends AppCompatActivity> registrationActivityClass) {
    instance.registrationActivityClass = registrationActivityClass;
  }
}
