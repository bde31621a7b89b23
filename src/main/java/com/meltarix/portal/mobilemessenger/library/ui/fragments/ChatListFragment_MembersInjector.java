/*
 * Fills the dependency fields of a ChatListFragment from twelve providers. Construction, direct or
 * through create, only stores the providers. injectMembers then asks each provider for a value in
 * a fixed order and passes it to a static setter that assigns one fragment field. The emoji
 * detector provider is handed over itself instead of a value, so the fragment requests detectors
 * later.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.communication.PushHandler;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.configuration.PushRegistrationInfoHolder;
import com.meltarix.portal.mobilemessenger.library.crashtracker.CrashTrackingOptInController;
import com.meltarix.portal.mobilemessenger.library.data.ChatListItem;
import com.meltarix.portal.mobilemessenger.library.presenter.ChatListPresenter;
import com.meltarix.portal.mobilemessenger.library.presenter.ConnectionStatusPresenter;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ChatListAdapter;
import com.meltarix.portal.mobilemessenger.library.ui.misc.FastListsMerger;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ChatListFragment_MembersInjector implements MembersInjector<ChatListFragment> {
  /**
   * Final provider fields are fixed at construction; none of them is asked for a value until
   * injectMembers runs.
   */
  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  /**
   * Provides a Class object for an AppCompatActivity subtype, not an activity instance.
   */
  private final Provider<Class<? extends AppCompatActivity>> registrationActivityClassProvider;

  private final Provider<PushRegistrationInfoHolder> pushRegistrationInfoHolderProvider;

  private final Provider<PushHandler> messengerPushProvider;

  private final Provider<ChatListAdapter> chatListAdapterProvider;

  private final Provider<ChatListPresenter> chatListPresenterProvider;

  /**
   * Stored and passed on without get() being called in this class.
   */
  private final Provider<EmojiDetector> emojiDetectorProvider;

  private final Provider<FastListsMerger<ChatListItem>> chatListMergerProvider;

  private final Provider<ConnectionStatusPresenter> connectionStatusPresenterProvider;

  private final Provider<CrashTrackingOptInController> crashTrackingOptInControllerProvider;

  /**
   * Only assigns the twelve arguments, without null checks. A null provider surfaces as a
   * NullPointerException when injectMembers calls its get(). The exception is the emoji detector
   * provider, which is copied to the fragment unchanged.
   */
  public ChatListFragment_MembersInjector(Provider<UserDataManager> userDataManagerProvider,
      Provider<EventBus> eventBusProvider, Provider<MessengerSettings> messengerSettingsProvider,
      Provider<Class<? extends AppCompatActivity>> registrationActivityClassProvider,
      Provider<PushRegistrationInfoHolder> pushRegistrationInfoHolderProvider,
      Provider<PushHandler> messengerPushProvider,
      Provider<ChatListAdapter> chatListAdapterProvider,
      Provider<ChatListPresenter> chatListPresenterProvider,
      Provider<EmojiDetector> emojiDetectorProvider,
      Provider<FastListsMerger<ChatListItem>> chatListMergerProvider,
      Provider<ConnectionStatusPresenter> connectionStatusPresenterProvider,
      Provider<CrashTrackingOptInController> crashTrackingOptInControllerProvider) {
    this.userDataManagerProvider = userDataManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.registrationActivityClassProvider = registrationActivityClassProvider;
    this.pushRegistrationInfoHolderProvider = pushRegistrationInfoHolderProvider;
    this.messengerPushProvider = messengerPushProvider;
    this.chatListAdapterProvider = chatListAdapterProvider;
    this.chatListPresenterProvider = chatListPresenterProvider;
    this.emojiDetectorProvider = emojiDetectorProvider;
    this.chatListMergerProvider = chatListMergerProvider;
    this.connectionStatusPresenterProvider = connectionStatusPresenterProvider;
    this.crashTrackingOptInControllerProvider = crashTrackingOptInControllerProvider;
  }

  /**
   * Static factory forwarding the twelve providers in the same order to the constructor.
   */
  public static MembersInjector<ChatListFragment> create(
      Provider<UserDataManager> userDataManagerProvider, Provider<EventBus> eventBusProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<Class<? extends AppCompatActivity>> registrationActivityClassProvider,
      Provider<PushRegistrationInfoHolder> pushRegistrationInfoHolderProvider,
      Provider<PushHandler> messengerPushProvider,
      Provider<ChatListAdapter> chatListAdapterProvider,
      Provider<ChatListPresenter> chatListPresenterProvider,
      Provider<EmojiDetector> emojiDetectorProvider,
      Provider<FastListsMerger<ChatListItem>> chatListMergerProvider,
      Provider<ConnectionStatusPresenter> connectionStatusPresenterProvider,
      Provider<CrashTrackingOptInController> crashTrackingOptInControllerProvider) {
    return new ChatListFragment_MembersInjector(userDataManagerProvider, eventBusProvider, messengerSettingsProvider, registrationActivityClassProvider, pushRegistrationInfoHolderProvider, messengerPushProvider, chatListAdapterProvider, chatListPresenterProvider, emojiDetectorProvider, chatListMergerProvider, connectionStatusPresenterProvider, crashTrackingOptInControllerProvider);
  }

  /**
   * Sets the fields one by one in the order below, and an exception from a provider stops the
   * rest. If chatListAdapterProvider.get() throws, the first six fields are set and the last six
   * are not. Repeating the call on the same fragment queries every provider again and replaces
   * each field.
   */
  @Override
  public void injectMembers(ChatListFragment instance) {
    // It runs before any other provider is asked, so it is the only field set if
    // eventBusProvider.get() throws next.
    injectUserDataManager(instance, userDataManagerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectMessengerSettings(instance, messengerSettingsProvider.get());
    injectRegistrationActivityClass(instance, registrationActivityClassProvider.get());
    // Set before the push handler on the next line, so a failing push-handler provider still
    // leaves this holder assigned.
    injectPushRegistrationInfoHolder(instance, pushRegistrationInfoHolderProvider.get());
    injectMessengerPush(instance, messengerPushProvider.get());
    injectChatListAdapter(instance, chatListAdapterProvider.get());
    injectChatListPresenter(instance, chatListPresenterProvider.get());
    // The provider object, not a detector, is assigned, so no EmojiDetector is obtained during
    // injection.
    injectEmojiDetectorProvider(instance, emojiDetectorProvider);
    injectChatListMerger(instance, chatListMergerProvider.get());
    injectConnectionStatusPresenter(instance, connectionStatusPresenterProvider.get());
    // Last step; after it returns, all twelve fields are filled.
    injectCrashTrackingOptInController(instance, crashTrackingOptInControllerProvider.get());
  }

  /**
   * Each static setter writes one fragment field directly and does nothing else, so it can be used
   * alone to set a single dependency. A null argument is stored as it is.
   */
  public static void injectUserDataManager(ChatListFragment instance,
      UserDataManager userDataManager) {
    instance.userDataManager = userDataManager;
  }

  public static void injectEventBus(ChatListFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectMessengerSettings(ChatListFragment instance,
      MessengerSettings messengerSettings) {
    instance.messengerSettings = messengerSettings;
  }

  /**
   * Accepts only Class objects for AppCompatActivity subtypes, enforced by the bounded wildcard.
   */
  public static void injectRegistrationActivityClass(ChatListFragment instance,
      Class<? extends AppCompatActivity> registrationActivityClass) {
    instance.registrationActivityClass = registrationActivityClass;
  }

  public static void injectPushRegistrationInfoHolder(ChatListFragment instance,
      PushRegistrationInfoHolder pushRegistrationInfoHolder) {
    instance.pushRegistrationInfoHolder = pushRegistrationInfoHolder;
  }

  /**
   * Writes the PushHandler into the fragment field named messengerPush.
   */
  public static void injectMessengerPush(ChatListFragment instance, PushHandler messengerPush) {
    instance.messengerPush = messengerPush;
  }

  public static void injectChatListAdapter(ChatListFragment instance,
      ChatListAdapter chatListAdapter) {
    instance.chatListAdapter = chatListAdapter;
  }

  public static void injectChatListPresenter(ChatListFragment instance,
      ChatListPresenter chatListPresenter) {
    instance.chatListPresenter = chatListPresenter;
  }

  /**
   * Takes a Provider, so the fragment keeps the means to fetch detectors rather than a single
   * instance.
   */
  public static void injectEmojiDetectorProvider(ChatListFragment instance,
      Provider<EmojiDetector> emojiDetectorProvider) {
    instance.emojiDetectorProvider = emojiDetectorProvider;
  }

  public static void injectChatListMerger(ChatListFragment instance,
      FastListsMerger<ChatListItem> chatListMerger) {
    instance.chatListMerger = chatListMerger;
  }

  public static void injectConnectionStatusPresenter(ChatListFragment instance,
      ConnectionStatusPresenter connectionStatusPresenter) {
    instance.connectionStatusPresenter = connectionStatusPresenter;
  }

  /**
   * Final setter; it overwrites any value the field held before without checking it.
   */
  public static void injectCrashTrackingOptInController(ChatListFragment instance,
      CrashTrackingOptInController crashTrackingOptInController) {
    instance.crashTrackingOptInController = crashTrackingOptInController;
  }
}
