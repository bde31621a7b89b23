/*
 * Dagger factory for ChatMessageMediaRenderer: it keeps one provider per constructor argument and,
 * on each get(), pulls a fresh value from every provider and builds a new renderer, so nothing is
 * cached between calls. The element type T is fixed by whoever calls create.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatMessageMediaRenderer_Factory<T extends ChatMessageMediaRenderer.Data> implements Factory<ChatMessageMediaRenderer<T>> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<MimeTypeHandler> mimeTypeHandlerProvider;

  private final Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider;

  /**
   * Supplies the placeholder drawable resource; the boxed Integer goes straight into the
   * constructor call in get().
   */
  private final Provider<Integer> placeHolderResProvider;

  private final Provider<Transformation> transformationProvider;

  public ChatMessageMediaRenderer_Factory(Provider<Picasso> picassoProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider,
      Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider,
      Provider<Integer> placeHolderResProvider, Provider<Transformation> transformationProvider) {
    this.picassoProvider = picassoProvider;
    this.mimeTypeHandlerProvider = mimeTypeHandlerProvider;
    this.transparencyHelperProvider = transparencyHelperProvider;
    this.placeHolderResProvider = placeHolderResProvider;
    this.transformationProvider = transformationProvider;
  }

  @Override
  public ChatMessageMediaRenderer<T> get() {
    // Arguments follow the constructor's parameter order: Picasso, MimeTypeHandler, transparency
    // helper, placeholder resource, then transformation.
    return new ChatMessageMediaRenderer<T>(picassoProvider.get(), mimeTypeHandlerProvider.get(), transparencyHelperProvider.get(), placeHolderResProvider.get(), transformationProvider.get());
  }

  /**
   * Generic static creator, so the caller's T carries through to the returned factory.
   */
  public static <T extends ChatMessageMediaRenderer.Data> Factory<ChatMessageMediaRenderer<T>> create(Provider<Picasso> picassoProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider,
      Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider,
      Provider<Integer> placeHolderResProvider, Provider<Transformation> transformationProvider) {
    return new ChatMessageMediaRenderer_Factory<T>(picassoProvider, mimeTypeHandlerProvider, transparencyHelperProvider, placeHolderResProvider, transformationProvider);
  }
}
