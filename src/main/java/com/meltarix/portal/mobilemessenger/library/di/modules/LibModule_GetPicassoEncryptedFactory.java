/*
 * Supplies PicassoEncrypted from LibModule.getPicassoEncrypted(), which takes seven inputs: a
 * Context, a message data manager, a server communication service binder, Directories, a
 * CryptoHelper, a GifNetworkLoader and a MimeTypeHandler. Each input is held as a Provider and
 * resolved only inside get(), so building this factory constructs none of them. The module's
 * result is checked for null before it is returned.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.library.images.GifNetworkLoader;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_GetPicassoEncryptedFactory
    implements Factory<PicassoEncrypted> {
  private final LibModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MessageDataManager> messageDataManagerProvider;

  /**
   * Supplies the RxServerCommunicationServiceBinder, which is passed as the module's third
   * argument.
   */
  private final Provider<RxServerCommunicationServiceBinder> rxServiceBinderProvider;

  private final Provider<Directories> directoriesProvider;

  private final Provider<CryptoHelper> cryptoHelperProvider;

  /**
   * Supplies the GifNetworkLoader, which is passed as the module's sixth argument.
   */
  private final Provider<GifNetworkLoader> gifNetworkLoaderProvider;

  private final Provider<MimeTypeHandler> mimeTypeHandlerProvider;

  public LibModule_GetPicassoEncryptedFactory(
      LibModule module,
      Provider<Context> contextProvider,
      Provider<MessageDataManager> messageDataManagerProvider,
      Provider<RxServerCommunicationServiceBinder> rxServiceBinderProvider,
      Provider<Directories> directoriesProvider,
      Provider<CryptoHelper> cryptoHelperProvider,
      Provider<GifNetworkLoader> gifNetworkLoaderProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.messageDataManagerProvider = messageDataManagerProvider;
    this.rxServiceBinderProvider = rxServiceBinderProvider;
    this.directoriesProvider = directoriesProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
    this.gifNetworkLoaderProvider = gifNetworkLoaderProvider;
    this.mimeTypeHandlerProvider = mimeTypeHandlerProvider;
  }

  @Override
  public PicassoEncrypted get() {
    // All seven providers are invoked left to right, in the module's parameter order, before the
    // module is called. If any of them throws, later providers are not touched and no
    // PicassoEncrypted is built. A null result throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.getPicassoEncrypted(
            contextProvider.get(),
            messageDataManagerProvider.get(),
            rxServiceBinderProvider.get(),
            directoriesProvider.get(),
            cryptoHelperProvider.get(),
            gifNetworkLoaderProvider.get(),
            mimeTypeHandlerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PicassoEncrypted> create(
      LibModule module,
      Provider<Context> contextProvider,
      Provider<MessageDataManager> messageDataManagerProvider,
      Provider<RxServerCommunicationServiceBinder> rxServiceBinderProvider,
      Provider<Directories> directoriesProvider,
      Provider<CryptoHelper> cryptoHelperProvider,
      Provider<GifNetworkLoader> gifNetworkLoaderProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider) {
    // Forwards the module and all seven providers to the constructor in the same order. Reordering
    // providers of different types would fail to compile, but the order is fixed by the
    // constructor's parameter list.
    return new LibModule_GetPicassoEncryptedFactory(
        module,
        contextProvider,
        messageDataManagerProvider,
        rxServiceBinderProvider,
        directoriesProvider,
        cryptoHelperProvider,
        gifNetworkLoaderProvider,
        mimeTypeHandlerProvider);
  }
}
