/*
 * Dagger factory for ChatMessageGifRenderer. It stores one provider per constructor argument. On
 * each get it pulls a value from every provider, in constructor order, and builds a new renderer,
 * so each call yields a fresh renderer with its own GIF and scrolling state. create is a static
 * shortcut that wraps the same eight providers in a new factory.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import com.squareup.picasso.Transformation;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.manager.ConnectionManager;
import com.meltarix.portal.mobilemessenger.library.ui.misc.BubbleOverlayTransform;
import com.meltarix.portal.mobilemessenger.library.ui.misc.ScrollingContainerStateHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatMessageGifRenderer_Factory<T extends ChatMessageGifRenderer.Data> implements Factory<ChatMessageGifRenderer<T>> {
  /**
   * Supplies the encrypted Picasso wrapper. The renderer passes its Picasso instance to the media
   * superclass and keeps the wrapper itself for GIF loading.
   */
  private final Provider<PicassoEncrypted> picassoEncryptedProvider;

  private final Provider<MimeTypeHandler> mimeTypeHandlerProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<BubbleOverlayTransform> transformProvider;

  private final Provider<ScrollingContainerStateHolder> scrollingContainerStateHolderProvider;

  /**
   * Supplies the transparency helper, which is passed on to the media superclass.
   */
  private final Provider<ChatMessageTransparencyRendererHelper> rendererHelperProvider;

  /**
   * Boxed placeholder resource id. get unboxes it when calling the constructor, so this provider
   * must not return null.
   */
  private final Provider<Integer> placeHolderResProvider;

  /**
   * Picasso transformation handed to the media superclass along with the placeholder.
   */
  private final Provider<Transformation> picassoTransformationProvider;

  public ChatMessageGifRenderer_Factory(Provider<PicassoEncrypted> picassoEncryptedProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<BubbleOverlayTransform> transformProvider,
      Provider<ScrollingContainerStateHolder> scrollingContainerStateHolderProvider,
      Provider<ChatMessageTransparencyRendererHelper> rendererHelperProvider,
      Provider<Integer> placeHolderResProvider,
      Provider<Transformation> picassoTransformationProvider) {
    this.picassoEncryptedProvider = picassoEncryptedProvider;
    this.mimeTypeHandlerProvider = mimeTypeHandlerProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.transformProvider = transformProvider;
    this.scrollingContainerStateHolderProvider = scrollingContainerStateHolderProvider;
    this.rendererHelperProvider = rendererHelperProvider;
    this.placeHolderResProvider = placeHolderResProvider;
    this.picassoTransformationProvider = picassoTransformationProvider;
  }

  @Override
  public ChatMessageGifRenderer<T> get() {
    // Every provider is read on each call. Whether renderers share a dependency, such as the
    // scrolling state holder, therefore depends on how that provider is scoped.
    return new ChatMessageGifRenderer<T>(picassoEncryptedProvider.get(), mimeTypeHandlerProvider.get(), connectionManagerProvider.get(), transformProvider.get(), scrollingContainerStateHolderProvider.get(), rendererHelperProvider.get(), placeHolderResProvider.get(), picassoTransformationProvider.get());
  }

  /**
   * Static creator: no provider is read here. Values are only fetched when get runs.
   */
  public static <T extends ChatMessageGifRenderer.Data> Factory<ChatMessageGifRenderer<T>> create(
      Provider<PicassoEncrypted> picassoEncryptedProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<BubbleOverlayTransform> transformProvider,
      Provider<ScrollingContainerStateHolder> scrollingContainerStateHolderProvider,
      Provider<ChatMessageTransparencyRendererHelper> rendererHelperProvider,
      Provider<Integer> placeHolderResProvider,
      Provider<Transformation> picassoTransformationProvider) {
    return new ChatMessageGifRenderer_Factory<T>(picassoEncryptedProvider, mimeTypeHandlerProvider, connectionManagerProvider, transformProvider, scrollingContainerStateHolderProvider, rendererHelperProvider, placeHolderResProvider, picassoTransformationProvider);
  }
}
