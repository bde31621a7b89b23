/*
 * Fills the dependency fields of a ChatFragment from twenty providers held by one injector object.
 * The constructor, or the static create factory, only stores the providers and asks none of them
 * for a value. When injectMembers runs, it calls get() on each provider in a fixed order and hands
 * each result to a matching static setter. Each setter writes one field of the fragment. The emoji
 * detector is the exception: its provider object itself is stored in the fragment, so detectors
 * are obtained whenever the fragment asks, not during injection.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.ChatMessageItem;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.manager.InvitationProcessManager;
import com.meltarix.portal.mobilemessenger.library.notification.ChatMessageNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.notification.NewContactNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.presenter.ChatPresenter;
import com.meltarix.portal.mobilemessenger.library.presenter.ConnectionStatusPresenter;
import com.meltarix.portal.mobilemessenger.library.ui.misc.FastListsMerger;
import com.meltarix.portal.mobilemessenger.library.ui.misc.ScrollingContainerStateHolder;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;
import com.meltarix.portal.mobilemessenger.library.utils.TimeFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  /**
   * Each field keeps one provider passed in at construction, so no dependency is built when the
   * injector is created, only when injectMembers is called. The fields are final, so one injector
   * pulls from the same providers for every fragment it fills.
   */
  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<ChatDataManager> chatDataManagerProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<MessageDataManager> messageDataManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ChatMessageNotificationHelper> notificationHelperProvider;

  private final Provider<NewContactNotificationHelper> newContactNotificationHelperProvider;

  private final Provider<PicassoEncrypted> picassoEncryptedProvider;

  private final Provider<ProfilePictureLoader> profilePictureLoaderProvider;

  /**
   * Supplies a Class object rather than an activity instance; injectMembers calls get() on it and
   * stores the resulting type in the fragment.
   */
  private final Provider<Class<? extends AppCompatActivity>> profileActivityClassProvider;

  private final Provider<InvitationProcessManager> invitationProcessManagerProvider;

  private final Provider<DataNotification> dataNotificationProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  /**
   * Unlike the others, this provider is never called here; injectMembers hands it to the fragment
   * as it is.
   */
  private final Provider<EmojiDetector> emojiDetectorProvider;

  private final Provider<ChatPresenter> presenterProvider;

  private final Provider<ConnectionStatusPresenter> connectionStatusPresenterProvider;

  private final Provider<RealEmotionManager> realEmotionManagerProvider;

  /**
   * The ChatMessageItem type argument must match the fragment's messagesMerger field, which
   * injectMessagesMerger assigns from this provider's result.
   */
  private final Provider<FastListsMerger<ChatMessageItem>> messagesMergerProvider;

  private final Provider<MimeTypeHandler> mimeTypeHandlerProvider;

  private final Provider<ScrollingContainerStateHolder> scrollingContainerStateHolderProvider;

  /**
   * Only stores the arguments, with no null checks. A null provider is accepted here and fails
   * later with a NullPointerException at its get() call in injectMembers. The emoji detector
   * provider is the exception: a null one is simply stored as null in the fragment.
   */
  public ChatFragment_MembersInjector(Provider<MessengerSettings> messengerSettingsProvider,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<MessageDataManager> messageDataManagerProvider, Provider<EventBus> eventBusProvider,
      Provider<ChatMessageNotificationHelper> notificationHelperProvider,
      Provider<NewContactNotificationHelper> newContactNotificationHelperProvider,
      Provider<PicassoEncrypted> picassoEncryptedProvider,
      Provider<ProfilePictureLoader> profilePictureLoaderProvider,
      Provider<Class<? extends AppCompatActivity>> profileActivityClassProvider,
      Provider<InvitationProcessManager> invitationProcessManagerProvider,
      Provider<DataNotification> dataNotificationProvider,
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<EmojiDetector> emojiDetectorProvider, Provider<ChatPresenter> presenterProvider,
      Provider<ConnectionStatusPresenter> connectionStatusPresenterProvider,
      Provider<RealEmotionManager> realEmotionManagerProvider,
      Provider<FastListsMerger<ChatMessageItem>> messagesMergerProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider,
      Provider<ScrollingContainerStateHolder> scrollingContainerStateHolderProvider) {
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.chatDataManagerProvider = chatDataManagerProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.messageDataManagerProvider = messageDataManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.newContactNotificationHelperProvider = newContactNotificationHelperProvider;
    this.picassoEncryptedProvider = picassoEncryptedProvider;
    this.profilePictureLoaderProvider = profilePictureLoaderProvider;
    this.profileActivityClassProvider = profileActivityClassProvider;
    this.invitationProcessManagerProvider = invitationProcessManagerProvider;
    this.dataNotificationProvider = dataNotificationProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.emojiDetectorProvider = emojiDetectorProvider;
    this.presenterProvider = presenterProvider;
    this.connectionStatusPresenterProvider = connectionStatusPresenterProvider;
    this.realEmotionManagerProvider = realEmotionManagerProvider;
    this.messagesMergerProvider = messagesMergerProvider;
    this.mimeTypeHandlerProvider = mimeTypeHandlerProvider;
    this.scrollingContainerStateHolderProvider = scrollingContainerStateHolderProvider;
  }

  /**
   * Static factory that forwards all twenty providers, in the same order, to the constructor and
   * returns the injector typed as MembersInjector<ChatFragment>.
   */
  public static MembersInjector<ChatFragment> create(
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<MessageDataManager> messageDataManagerProvider, Provider<EventBus> eventBusProvider,
      Provider<ChatMessageNotificationHelper> notificationHelperProvider,
      Provider<NewContactNotificationHelper> newContactNotificationHelperProvider,
      Provider<PicassoEncrypted> picassoEncryptedProvider,
      Provider<ProfilePictureLoader> profilePictureLoaderProvider,
      Provider<Class<? extends AppCompatActivity>> profileActivityClassProvider,
      Provider<InvitationProcessManager> invitationProcessManagerProvider,
      Provider<DataNotification> dataNotificationProvider,
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<EmojiDetector> emojiDetectorProvider, Provider<ChatPresenter> presenterProvider,
      Provider<ConnectionStatusPresenter> connectionStatusPresenterProvider,
      Provider<RealEmotionManager> realEmotionManagerProvider,
      Provider<FastListsMerger<ChatMessageItem>> messagesMergerProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider,
      Provider<ScrollingContainerStateHolder> scrollingContainerStateHolderProvider) {
    return new ChatFragment_MembersInjector(messengerSettingsProvider, chatDataManagerProvider, userDataManagerProvider, messageDataManagerProvider, eventBusProvider, notificationHelperProvider, newContactNotificationHelperProvider, picassoEncryptedProvider, profilePictureLoaderProvider, profileActivityClassProvider, invitationProcessManagerProvider, dataNotificationProvider, timeFormatterProvider, emojiDetectorProvider, presenterProvider, connectionStatusPresenterProvider, realEmotionManagerProvider, messagesMergerProvider, mimeTypeHandlerProvider, scrollingContainerStateHolderProvider);
  }

  /**
   * Assigns every field on the given fragment, calling the providers one after another in the
   * order below. A provider that throws stops the method and leaves later fields untouched: if
   * timeFormatterProvider.get() fails, the first twelve fields are already set and the remaining
   * seven assignments never run. Calling this again on the same fragment calls every provider
   * again and overwrites each field. Whether the new values are new objects or shared ones depends
   * on the bindings behind the providers.
   */
  @Override
  public void injectMembers(ChatFragment instance) {
    // Messenger settings are set before any other field, so even a failure in the very next
    // provider leaves this one field filled.
    injectMessengerSettings(instance, messengerSettingsProvider.get());
    injectChatDataManager(instance, chatDataManagerProvider.get());
    injectUserDataManager(instance, userDataManagerProvider.get());
    injectMessageDataManager(instance, messageDataManagerProvider.get());
    // This assignment only stores the bus; nothing here registers the fragment as a subscriber.
    injectEventBus(instance, eventBusProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectNewContactNotificationHelper(instance, newContactNotificationHelperProvider.get());
    injectPicassoEncrypted(instance, picassoEncryptedProvider.get());
    injectProfilePictureLoader(instance, profilePictureLoaderProvider.get());
    injectProfileActivityClass(instance, profileActivityClassProvider.get());
    injectInvitationProcessManager(instance, invitationProcessManagerProvider.get());
    injectDataNotification(instance, dataNotificationProvider.get());
    injectTimeFormatter(instance, timeFormatterProvider.get());
    // Passes the provider itself rather than its get() result, so no EmojiDetector is created
    // during injection and the fragment decides when, and how often, to request one.
    injectEmojiDetectorProvider(instance, emojiDetectorProvider);
    injectPresenter(instance, presenterProvider.get());
    injectConnectionStatusPresenter(instance, connectionStatusPresenterProvider.get());
    injectRealEmotionManager(instance, realEmotionManagerProvider.get());
    injectMessagesMerger(instance, messagesMergerProvider.get());
    injectMimeTypeHandler(instance, mimeTypeHandlerProvider.get());
    // Last assignment; once it returns without an exception, all twenty fields of the fragment
    // have been set.
    injectScrollingContainerStateHolder(instance, scrollingContainerStateHolderProvider.get());
  }

  /**
   * Each static setter writes one fragment field directly and does nothing else, so these fields
   * must be reachable from this package. A setter can also be called on its own to set a single
   * dependency without asking the other providers for anything. A null argument is stored as null.
   */
  public static void injectMessengerSettings(ChatFragment instance,
      MessengerSettings messengerSettings) {
    instance.messengerSettings = messengerSettings;
  }

  public static void injectChatDataManager(ChatFragment instance, ChatDataManager chatDataManager) {
    instance.chatDataManager = chatDataManager;
  }

  public static void injectUserDataManager(ChatFragment instance, UserDataManager userDataManager) {
    instance.userDataManager = userDataManager;
  }

  public static void injectMessageDataManager(ChatFragment instance,
      MessageDataManager messageDataManager) {
    instance.messageDataManager = messageDataManager;
  }

  public static void injectEventBus(ChatFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectNotificationHelper(ChatFragment instance,
      ChatMessageNotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectNewContactNotificationHelper(ChatFragment instance,
      NewContactNotificationHelper newContactNotificationHelper) {
    instance.newContactNotificationHelper = newContactNotificationHelper;
  }

  public static void injectPicassoEncrypted(ChatFragment instance,
      PicassoEncrypted picassoEncrypted) {
    instance.picassoEncrypted = picassoEncrypted;
  }

  public static void injectProfilePictureLoader(ChatFragment instance,
      ProfilePictureLoader profilePictureLoader) {
    instance.profilePictureLoader = profilePictureLoader;
  }

  /**
   * Takes a Class object bounded to AppCompatActivity subtypes; the compiler rejects a Class for
   * any other type.
   */
  public static void injectProfileActivityClass(ChatFragment instance,
      Class<? extends AppCompatActivity> profileActivityClass) {
    instance.profileActivityClass = profileActivityClass;
  }

  public static void injectInvitationProcessManager(ChatFragment instance,
      InvitationProcessManager invitationProcessManager) {
    instance.invitationProcessManager = invitationProcessManager;
  }

  public static void injectDataNotification(ChatFragment instance,
      DataNotification dataNotification) {
    instance.dataNotification = dataNotification;
  }

  public static void injectTimeFormatter(ChatFragment instance, TimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;
  }

  /**
   * Takes the provider, not an EmojiDetector, matching the type of the fragment field that holds
   * it.
   */
  public static void injectEmojiDetectorProvider(ChatFragment instance,
      Provider<EmojiDetector> emojiDetectorProvider) {
    instance.emojiDetectorProvider = emojiDetectorProvider;
  }

  public static void injectPresenter(ChatFragment instance, ChatPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectConnectionStatusPresenter(ChatFragment instance,
      ConnectionStatusPresenter connectionStatusPresenter) {
    instance.connectionStatusPresenter = connectionStatusPresenter;
  }

  public static void injectRealEmotionManager(ChatFragment instance,
      RealEmotionManager realEmotionManager) {
    instance.realEmotionManager = realEmotionManager;
  }

  public static void injectMessagesMerger(ChatFragment instance,
      FastListsMerger<ChatMessageItem> messagesMerger) {
    instance.messagesMerger = messagesMerger;
  }

  public static void injectMimeTypeHandler(ChatFragment instance,
      MimeTypeHandler mimeTypeHandler) {
    instance.mimeTypeHandler = mimeTypeHandler;
  }

  /**
   * Final setter; like the others it does not check whether the field already held a value, so an
   * earlier value is simply replaced.
   */
  public static void injectScrollingContainerStateHolder(ChatFragment instance,
      ScrollingContainerStateHolder scrollingContainerStateHolder) {
    instance.scrollingContainerStateHolder = scrollingContainerStateHolder;
  }
}
