/*
 * Fills the ten injected fields of SimplifiedChatsFragment. The constructor, or create, stores one
 * Provider per field. injectMembers calls get() on each provider and passes the value to a static
 * setter, which assigns the field. Every field is set before injectMembers returns. This matters
 * because the fragment's initFilters builds its filters from userDataManager,
 * communicationServiceBinder and messengerSettings, and onDestroy closes
 * communicationServiceBinder.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatTitleInteractor;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunicationHolder;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SimplifiedChatsFragment_MembersInjector implements MembersInjector<SimplifiedChatsFragment> {

   private final Provider<ChatDataManager> chatDataManagerProvider;

   /**
    * Supplies the MessageDataManager that the fragment's comparator queries twice per comparison
    * while sorting chats.
    */
   private final Provider<MessageDataManager> messageDataManagerProvider;

   private final Provider<ChatTitleInteractor> chatTitleInteractorProvider;

   private final Provider<ProfilePictureLoader> profilePictureLoaderProvider;

   /**
    * The UserDataManager supplied here ends up both in the inactive-users filter and in the list
    * adapter the fragment builds.
    */
   private final Provider<UserDataManager> userDataManagerProvider;

   private final Provider<MessengerSettings> messengerSettingsProvider;

   /**
    * Supplies the EventBus that the fragment's onChatSelected posts ChatSelectedEvent to.
    */
   private final Provider<EventBus> eventBusProvider;

   private final Provider<AndroidClock> clockProvider;

   private final Provider<ServerCommunicationHolder> serverCommunicationHolderProvider;

   /**
    * The binder supplied here is the object the fragment closes in onDestroy and may pass to
    * ChatCurrentUserIsNotMemberTransformer.
    */
   private final Provider<RxServerCommunicationServiceBinder> communicationServiceBinderProvider;

   /**
    * Keeps the providers without calling them, so no dependency is fetched until injectMembers
    * runs.
    */
   public SimplifiedChatsFragment_MembersInjector(Provider<ChatDataManager> chatDataManagerProvider, Provider<MessageDataManager> messageDataManagerProvider, Provider<ChatTitleInteractor> chatTitleInteractorProvider, Provider<ProfilePictureLoader> profilePictureLoaderProvider, Provider<UserDataManager> userDataManagerProvider, Provider<MessengerSettings> messengerSettingsProvider, Provider<EventBus> eventBusProvider, Provider<AndroidClock> clockProvider, Provider<ServerCommunicationHolder> serverCommunicationHolderProvider, Provider<RxServerCommunicationServiceBinder> communicationServiceBinderProvider) {
      this.chatDataManagerProvider = chatDataManagerProvider;
      this.messageDataManagerProvider = messageDataManagerProvider;
      this.chatTitleInteractorProvider = chatTitleInteractorProvider;
      this.profilePictureLoaderProvider = profilePictureLoaderProvider;
      this.userDataManagerProvider = userDataManagerProvider;
      this.messengerSettingsProvider = messengerSettingsProvider;
      this.eventBusProvider = eventBusProvider;
      this.clockProvider = clockProvider;
      this.serverCommunicationHolderProvider = serverCommunicationHolderProvider;
      this.communicationServiceBinderProvider = communicationServiceBinderProvider;
   }

   /**
    * Same parameters and order as the constructor. Every provider has a different type argument,
    * so a misplaced argument fails to compile.
    */
   public static MembersInjector<SimplifiedChatsFragment> create(Provider<ChatDataManager> chatDataManagerProvider, Provider<MessageDataManager> messageDataManagerProvider, Provider<ChatTitleInteractor> chatTitleInteractorProvider, Provider<ProfilePictureLoader> profilePictureLoaderProvider, Provider<UserDataManager> userDataManagerProvider, Provider<MessengerSettings> messengerSettingsProvider, Provider<EventBus> eventBusProvider, Provider<AndroidClock> clockProvider, Provider<ServerCommunicationHolder> serverCommunicationHolderProvider, Provider<RxServerCommunicationServiceBinder> communicationServiceBinderProvider) {
      return new SimplifiedChatsFragment_MembersInjector(chatDataManagerProvider, messageDataManagerProvider, chatTitleInteractorProvider, profilePictureLoaderProvider, userDataManagerProvider, messengerSettingsProvider, eventBusProvider, clockProvider, serverCommunicationHolderProvider, communicationServiceBinderProvider);
   }

   /**
    * Asks each provider once per call, in the order shown, and assigns the result without a null
    * check. A second call on the same fragment fetches every value again and overwrites all ten
    * fields.
    */
   public void injectMembers(SimplifiedChatsFragment instance) {
      injectChatDataManager(instance, this.chatDataManagerProvider.get());
      injectMessageDataManager(instance, this.messageDataManagerProvider.get());
      injectChatTitleInteractor(instance, this.chatTitleInteractorProvider.get());
      injectProfilePictureLoader(instance, this.profilePictureLoaderProvider.get());
      injectUserDataManager(instance, this.userDataManagerProvider.get());
      injectMessengerSettings(instance, this.messengerSettingsProvider.get());
      injectEventBus(instance, this.eventBusProvider.get());
      injectClock(instance, this.clockProvider.get());
      injectServerCommunicationHolder(instance, this.serverCommunicationHolderProvider.get());
      // The binder is written last, so all other fields are already set when it is assigned.
      injectCommunicationServiceBinder(instance, this.communicationServiceBinderProvider.get());
   }

   /**
    * Each static setter assigns one field directly. This only compiles while the field is not
    * private and this class stays in the fragment's package.
    */
   public static void injectChatDataManager(SimplifiedChatsFragment instance, ChatDataManager chatDataManager) {
      instance.chatDataManager = chatDataManager;
   }

   public static void injectMessageDataManager(SimplifiedChatsFragment instance, MessageDataManager messageDataManager) {
      instance.messageDataManager = messageDataManager;
   }

   public static void injectChatTitleInteractor(SimplifiedChatsFragment instance, ChatTitleInteractor chatTitleInteractor) {
      instance.chatTitleInteractor = chatTitleInteractor;
   }

   public static void injectProfilePictureLoader(SimplifiedChatsFragment instance, ProfilePictureLoader profilePictureLoader) {
      instance.profilePictureLoader = profilePictureLoader;
   }

   public static void injectUserDataManager(SimplifiedChatsFragment instance, UserDataManager userDataManager) {
      instance.userDataManager = userDataManager;
   }

   public static void injectMessengerSettings(SimplifiedChatsFragment instance, MessengerSettings messengerSettings) {
      instance.messengerSettings = messengerSettings;
   }

   /**
    * Writes the event bus field that the fragment posts chat selections to.
    */
   public static void injectEventBus(SimplifiedChatsFragment instance, EventBus eventBus) {
      instance.eventBus = eventBus;
   }

   public static void injectClock(SimplifiedChatsFragment instance, AndroidClock clock) {
      instance.clock = clock;
   }

   public static void injectServerCommunicationHolder(SimplifiedChatsFragment instance, ServerCommunicationHolder serverCommunicationHolder) {
      instance.serverCommunicationHolder = serverCommunicationHolder;
   }

   /**
    * Replaces the binder reference. The fragment's onDestroy closes whichever binder this field
    * holds at that time, if it is not null.
    */
   public static void injectCommunicationServiceBinder(SimplifiedChatsFragment instance, RxServerCommunicationServiceBinder communicationServiceBinder) {
      instance.communicationServiceBinder = communicationServiceBinder;
   }
}
