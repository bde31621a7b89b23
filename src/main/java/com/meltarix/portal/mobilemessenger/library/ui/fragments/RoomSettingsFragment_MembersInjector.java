/*
 * Fills the fields of a RoomSettingsFragment from eight Provider objects. The constructor, or the
 * create factory, only stores the providers. Each injectMembers call then asks every provider for
 * one value and writes it into the matching fragment field through a static setter. The setters
 * write one field each, so they can be called on their own to set a single field without going
 * through a Provider.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatTitleInteractor;
import com.meltarix.portal.mobilemessenger.library.presenter.RoomSettingsPresenter;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoomSettingsFragment_MembersInjector implements MembersInjector<RoomSettingsFragment> {

   /**
    * Supplies a Class token bounded to AppCompatActivity subtypes, not an activity instance; the
    * token is stored in the fragment's profileActivityClass field.
    */
   private final Provider<Class<? extends AppCompatActivity>> profileActivityClassProvider;

   private final Provider<ChatDataManager> chatDataManagerProvider;

   private final Provider<UserNameInteractor> userNameInteractorProvider;

   private final Provider<ChatTitleInteractor> chatTitleInteractorProvider;

   private final Provider<MessengerSettings> messengerSettingsProvider;

   private final Provider<ProfilePictureLoader> profilePictureLoaderProvider;

   private final Provider<AndroidClock> clockProvider;

   private final Provider<RoomSettingsPresenter> presenterProvider;

   /**
    * Nothing is fetched here: each provider is kept unchanged and is first asked for a value when
    * injectMembers runs.
    */
   public RoomSettingsFragment_MembersInjector(Provider<Class<? extends AppCompatActivity>> profileActivityClassProvider, Provider<ChatDataManager> chatDataManagerProvider, Provider<UserNameInteractor> userNameInteractorProvider, Provider<ChatTitleInteractor> chatTitleInteractorProvider, Provider<MessengerSettings> messengerSettingsProvider, Provider<ProfilePictureLoader> profilePictureLoaderProvider, Provider<AndroidClock> clockProvider, Provider<RoomSettingsPresenter> presenterProvider) {
      this.profileActivityClassProvider = profileActivityClassProvider;
      this.chatDataManagerProvider = chatDataManagerProvider;
      this.userNameInteractorProvider = userNameInteractorProvider;
      this.chatTitleInteractorProvider = chatTitleInteractorProvider;
      this.messengerSettingsProvider = messengerSettingsProvider;
      this.profilePictureLoaderProvider = profilePictureLoaderProvider;
      this.clockProvider = clockProvider;
      this.presenterProvider = presenterProvider;
   }

   /**
    * Takes the same parameters, in the same order, as the constructor. Every provider has a
    * different type argument, so passing two of them in the wrong order fails to compile.
    */
   public static MembersInjector<RoomSettingsFragment> create(Provider<Class<? extends AppCompatActivity>> profileActivityClassProvider, Provider<ChatDataManager> chatDataManagerProvider, Provider<UserNameInteractor> userNameInteractorProvider, Provider<ChatTitleInteractor> chatTitleInteractorProvider, Provider<MessengerSettings> messengerSettingsProvider, Provider<ProfilePictureLoader> profilePictureLoaderProvider, Provider<AndroidClock> clockProvider, Provider<RoomSettingsPresenter> presenterProvider) {
      return new RoomSettingsFragment_MembersInjector(profileActivityClassProvider, chatDataManagerProvider, userNameInteractorProvider, chatTitleInteractorProvider, messengerSettingsProvider, profilePictureLoaderProvider, clockProvider, presenterProvider);
   }

   /**
    * Calls get() once per provider, in the order shown, and assigns whatever comes back, null
    * included, because no setter checks its value. Calling this again on the same fragment asks
    * every provider again and overwrites all eight fields.
    */
   public void injectMembers(RoomSettingsFragment instance) {
      injectProfileActivityClass(instance, this.profileActivityClassProvider.get());
      injectChatDataManager(instance, this.chatDataManagerProvider.get());
      injectUserNameInteractor(instance, this.userNameInteractorProvider.get());
      injectChatTitleInteractor(instance, this.chatTitleInteractorProvider.get());
      injectMessengerSettings(instance, this.messengerSettingsProvider.get());
      injectProfilePictureLoader(instance, this.profilePictureLoaderProvider.get());
      injectClock(instance, this.clockProvider.get());
      // The presenter is the last field written, so all other fields are set before it is
      // assigned. All eight are set before this method returns.
      injectPresenter(instance, this.presenterProvider.get());
   }

   /**
    * Each static setter assigns the fragment's field directly. That only compiles while the field
    * is not private and this class stays in the fragment's package.
    */
   public static void injectProfileActivityClass(RoomSettingsFragment instance, Class<? extends AppCompatActivity> profileActivityClass) {
      instance.profileActivityClass = profileActivityClass;
   }

   public static void injectChatDataManager(RoomSettingsFragment instance, ChatDataManager chatDataManager) {
      instance.chatDataManager = chatDataManager;
   }

   public static void injectUserNameInteractor(RoomSettingsFragment instance, UserNameInteractor userNameInteractor) {
      instance.userNameInteractor = userNameInteractor;
   }

   public static void injectChatTitleInteractor(RoomSettingsFragment instance, ChatTitleInteractor chatTitleInteractor) {
      instance.chatTitleInteractor = chatTitleInteractor;
   }

   public static void injectMessengerSettings(RoomSettingsFragment instance, MessengerSettings messengerSettings) {
      instance.messengerSettings = messengerSettings;
   }

   public static void injectProfilePictureLoader(RoomSettingsFragment instance, ProfilePictureLoader profilePictureLoader) {
      instance.profilePictureLoader = profilePictureLoader;
   }

   /**
    * Stores the AndroidClock in the fragment's clock field, the same way as the other setters.
    */
   public static void injectClock(RoomSettingsFragment instance, AndroidClock clock) {
      instance.clock = clock;
   }

   public static void injectPresenter(RoomSettingsFragment instance, RoomSettingsPresenter presenter) {
      instance.presenter = presenter;
   }
}
