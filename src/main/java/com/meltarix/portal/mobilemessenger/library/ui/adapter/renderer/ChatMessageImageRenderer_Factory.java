/*
 * Builds ChatMessageImageRenderer instances for dependency injection from five providers, one per
 * constructor argument. Each get() call asks every provider for a value in constructor order and
 * constructs a new renderer with them. create is a static shorthand for the constructor. The type
 * parameter T is only carried through to the produced renderer type.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ChatMessageAdapter;

import dagger.internal.Factory;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

public final class ChatMessageImageRenderer_Factory<T extends ChatMessageImageRenderer.Data> implements Factory<ChatMessageImageRenderer<T>> {
  /**
   * The providers are only stored here; no value is fetched until get() is called, so each
   * renderer receives whatever the providers return at that moment.
   */
  private final Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ChatMessageTransparencyRendererHelper> rendererHelperProvider;

  /**
   * Boxed here; get() unboxes it into the renderer's int parameter, so a provider returning null
   * makes get() throw NullPointerException.
   */
  private final Provider<Integer> placeHolderResProvider;

  private final Provider<Transformation> picassoTransformationProvider;

  public ChatMessageImageRenderer_Factory(
      Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider,
      Provider<Picasso> picassoProvider,
      Provider<ChatMessageTransparencyRendererHelper> rendererHelperProvider,
      Provider<Integer> placeHolderResProvider,
      Provider<Transformation> picassoTransformationProvider) {
    this.callbacksProvider = callbacksProvider;
    this.picassoProvider = picassoProvider;
    this.rendererHelperProvider = rendererHelperProvider;
    this.placeHolderResProvider = placeHolderResProvider;
    this.picassoTransformationProvider = picassoTransformationProvider;
  }

  @Override
  public ChatMessageImageRenderer<T> get() {
    // Each call constructs a distinct renderer, so two calls never hand out the same instance and
    // its per-item state.
    return new ChatMessageImageRenderer<T>(
        callbacksProvider.get(), picassoProvider.get(), rendererHelperProvider.get(), placeHolderResProvider.get(), picassoTransformationProvider.get());
  }

  public static <T extends ChatMessageImageRenderer.Data> Factory<ChatMessageImageRenderer<T>> create(
      Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider,
      Provider<Picasso> picassoProvider,
      Provider<ChatMessageTransparencyRendererHelper> rendererHelperProvider,
      Provider<Integer> placeHolderResProvider,
      Provider<Transformation> picassoTransformationProvider) {
    return new ChatMessageImageRenderer_Factory<T>(
        callbacksProvider, picassoProvider, rendererHelperProvider, placeHolderResProvider, picassoTransformationProvider);
  }
}
