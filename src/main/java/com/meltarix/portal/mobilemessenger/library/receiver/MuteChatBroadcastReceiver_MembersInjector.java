/*
 * Fills the three @Inject fields of MuteChatBroadcastReceiver: injectMembers resolves each
 * provider once and hands the value to a static setter that assigns the field directly. The
 * setters write package-private fields, so this class has to stay in the receiver's package.
 */
package com.meltarix.portal.mobilemessenger.library.receiver;

import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.library.notification.NotificationManagerCompatWrapper;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MuteChatBroadcastReceiver_MembersInjector implements MembersInjector<MuteChatBroadcastReceiver> {
  private final Provider<ChatDataManager> chatDataManagerProvider;

  private final Provider<AndroidClock> clockProvider;

  private final Provider<NotificationManagerCompatWrapper> notificationManagerCompatWrapperProvider;

  public MuteChatBroadcastReceiver_MembersInjector(Provider<ChatDataManager> chatDataManagerProvider, Provider<AndroidClock> clockProvider, Provider<NotificationManagerCompatWrapper> notificationManagerCompatWrapperProvider) {
    this.chatDataManagerProvider = chatDataManagerProvider;
    this.clockProvider = clockProvider;
    this.notificationManagerCompatWrapperProvider = notificationManagerCompatWrapperProvider;
  }

  /**
   * Equivalent to the constructor; the providers are kept for the injector's whole lifetime.
   */
  public static MembersInjector<MuteChatBroadcastReceiver> create(Provider<ChatDataManager> chatDataManagerProvider, Provider<AndroidClock> clockProvider, Provider<NotificationManagerCompatWrapper> notificationManagerCompatWrapperProvider) {
    return new MuteChatBroadcastReceiver_MembersInjector(chatDataManagerProvider, clockProvider, notificationManagerCompatWrapperProvider);
  }

  @Override
  public void injectMembers(MuteChatBroadcastReceiver instance) {
    // The order is chat data, clock, then notification wrapper. Each provider's get() is called
    // once per injection, so unscoped bindings yield fresh objects on each broadcast.
    injectChatDataManager(instance, chatDataManagerProvider.get());
    injectClock(instance, clockProvider.get());
    injectNotificationManagerCompatWrapper(instance, notificationManagerCompatWrapperProvider.get());
  }

  /**
   * Static, so a caller can set a single field with a value it has already resolved, bypassing the
   * provider.
   */
  public static void injectChatDataManager(MuteChatBroadcastReceiver instance, ChatDataManager chatDataManager) {
    instance.chatDataManager = chatDataManager;
  }

  public static void injectClock(MuteChatBroadcastReceiver instance, AndroidClock clock) {
    instance.clock = clock;
  }

  public static void injectNotificationManagerCompatWrapper(MuteChatBroadcastReceiver instance, NotificationManagerCompatWrapper notificationManagerCompatWrapper) {
    instance.notificationManagerCompatWrapper = notificationManagerCompatWrapper;
  }
}
