/*
 * Adapts ChatListModule.provideChatListAdapter to Dagger's Factory interface. The module and six
 * providers are stored at construction, and nothing is resolved until get(). That method pulls
 * five dependencies eagerly and wraps the PicassoEncrypted provider in a lazy holder. It then
 * calls the module and rejects a null adapter. The static proxy method instead calls the module
 * directly with values the caller supplies.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ChatListAdapter;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;
import com.meltarix.portal.mobilemessenger.library.utils.TimeFormatter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatListModule_ProvideChatListAdapterFactory implements Factory<ChatListAdapter> {
  private final ChatListModule module;

  /**
   * The fields hold providers rather than resolved values, so creating the factory creates none of
   * the adapter's dependencies. Each get() asks every provider again.
   */
  private final Provider<AndroidClock> clockProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<PicassoEncrypted> picassoEncryptedProvider;

  private final Provider<ProfilePictureLoader> profilePictureLoaderProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  private final Provider<MimeTypeHandler> mimeTypeHandlerProvider;

  public ChatListModule_ProvideChatListAdapterFactory(ChatListModule module,
      Provider<AndroidClock> clockProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<PicassoEncrypted> picassoEncryptedProvider,
      Provider<ProfilePictureLoader> profilePictureLoaderProvider,
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.picassoEncryptedProvider = picassoEncryptedProvider;
    this.profilePictureLoaderProvider = profilePictureLoaderProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.mimeTypeHandlerProvider = mimeTypeHandlerProvider;
  }

  @Override
  public ChatListAdapter get() {
    // DoubleCheck.lazy makes a new Lazy around the provider on every get(). That Lazy calls
    // picassoEncryptedProvider.get() at most once, on first use, and caches the value. An adapter
    // that never loads images therefore never creates PicassoEncrypted. A null adapter from the
    // module raises a NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideChatListAdapter(clockProvider.get(), messengerSettingsProvider.get(), DoubleCheck.lazy(picassoEncryptedProvider), profilePictureLoaderProvider.get(), timeFormatterProvider.get(), mimeTypeHandlerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatListAdapter> create(ChatListModule module,
      Provider<AndroidClock> clockProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<PicassoEncrypted> picassoEncryptedProvider,
      Provider<ProfilePictureLoader> profilePictureLoaderProvider,
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider) {
    return new ChatListModule_ProvideChatListAdapterFactory(module, clockProvider, messengerSettingsProvider, picassoEncryptedProvider, profilePictureLoaderProvider, timeFormatterProvider, mimeTypeHandlerProvider);
  }

  /** This method is used to expose provider methods from a module to the outside */
  public static ChatListAdapter proxyProvideChatListAdapter(ChatListModule instance,
      AndroidClock androidClock, MessengerSettings messengerSettings,
      Lazy<PicassoEncrypted> picassoEncrypted, ProfilePictureLoader profilePictureLoader,
      TimeFormatter timeFormatter, MimeTypeHandler mimeTypeHandler) {
    return instance.provideChatListAdapter(androidClock, messengerSettings, picassoEncrypted, profilePictureLoader, timeFormatter, mimeTypeHandler);
  }
}
