/*
 * Supplies a FileExchangeProvider from LibModule.getFileExchangeProvider(), which needs a local
 * cache manager, messenger settings, a CryptoHelper and a message data manager. Each dependency
 * arrives as a Provider stored at construction. get() resolves all four immediately before the
 * module call, so none of them is requested until a FileExchangeProvider is asked for. The static
 * proxy calls the same module method with ready instances and skips the null check.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.fileexchange.FileExchangeProvider;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_GetFileExchangeProviderFactory
    implements Factory<FileExchangeProvider> {
  private final LibModule module;

  private final Provider<LocalCacheManager> localCacheManagerProvider;

  private final Provider<MessengerSettings> settingsProvider;

  /**
   * Supplies the CryptoHelper passed as the module's third argument.
   */
  private final Provider<CryptoHelper> chProvider;

  private final Provider<MessageDataManager> messageDataManagerProvider;

  public LibModule_GetFileExchangeProviderFactory(
      LibModule module,
      Provider<LocalCacheManager> localCacheManagerProvider,
      Provider<MessengerSettings> settingsProvider,
      Provider<CryptoHelper> chProvider,
      Provider<MessageDataManager> messageDataManagerProvider) {
    this.module = module;
    this.localCacheManagerProvider = localCacheManagerProvider;
    this.settingsProvider = settingsProvider;
    this.chProvider = chProvider;
    this.messageDataManagerProvider = messageDataManagerProvider;
  }

  @Override
  public FileExchangeProvider get() {
    // The providers are invoked left to right in the module's parameter order, and if any of them
    // throws, the module method is never reached. A null result from the module throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.getFileExchangeProvider(
            localCacheManagerProvider.get(),
            settingsProvider.get(),
            chProvider.get(),
            messageDataManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileExchangeProvider> create(
      LibModule module,
      Provider<LocalCacheManager> localCacheManagerProvider,
      Provider<MessengerSettings> settingsProvider,
      Provider<CryptoHelper> chProvider,
      Provider<MessageDataManager> messageDataManagerProvider) {
    // Forwards to the constructor with the arguments in the same order, so callers can depend on
    // the Factory type alone.
    return new LibModule_GetFileExchangeProviderFactory(
        module,
        localCacheManagerProvider,
        settingsProvider,
        chProvider,
        messageDataManagerProvider);
  }

  /** Proxies {@link LibModule#getFileExchangeProvider(LocalCacheManager, MessengerSettings, CryptoHelper, MessageDataManager)}. */
  public static FileExchangeProvider proxyGetFileExchangeProvider(
      LibModule instance,
      LocalCacheManager localCacheManager,
      MessengerSettings settings,
      CryptoHelper ch,
      MessageDataManager messageDataManager) {
    // Returns the module's result as is, without the null check that get() applies.
    return instance.getFileExchangeProvider(
        localCacheManager, settings, ch, messageDataManager);
  }
}
