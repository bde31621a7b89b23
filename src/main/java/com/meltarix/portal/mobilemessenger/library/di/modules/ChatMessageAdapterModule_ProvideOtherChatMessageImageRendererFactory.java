/*
 * Builds a ChatMessageImageRenderer over ChatMessageAdapterData by calling a static
 * ChatMessageAdapterModule method with a Context, adapter callbacks, a Picasso instance and a
 * transparency helper. Providers are stored at construction and resolved only inside get(), which
 * also rejects a null result.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ChatMessageAdapter;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.data.ChatMessageAdapterData;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageImageRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageTransparencyRendererHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

public final class ChatMessageAdapterModule_ProvideOtherChatMessageImageRendererFactory
    implements Factory<ChatMessageImageRenderer<ChatMessageAdapterData>> {
  private final Provider<Context> contextProvider;

  /**
   * The callbacks arrive already wrapped in a WeakReference, so the module method receives the
   * reference itself rather than a strong reference to the callbacks object.
   */
  private final Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ChatMessageTransparencyRendererHelper> rendererHelperProvider;

  public ChatMessageAdapterModule_ProvideOtherChatMessageImageRendererFactory(
      Provider<Context> contextProvider,
      Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider,
      Provider<Picasso> picassoProvider,
      Provider<ChatMessageTransparencyRendererHelper> rendererHelperProvider) {
    this.contextProvider = contextProvider;
    this.callbacksProvider = callbacksProvider;
    this.picassoProvider = picassoProvider;
    this.rendererHelperProvider = rendererHelperProvider;
  }

  /**
   * Each call pulls all four providers again, left to right in parameter order, and invokes the
   * module method. A null return throws NullPointerException with the message below.
   */
  @Override
  public ChatMessageImageRenderer<ChatMessageAdapterData> get() {
    return Preconditions.checkNotNull(
        ChatMessageAdapterModule.provideOtherChatMessageImageRenderer(
            contextProvider.get(),
            callbacksProvider.get(),
            picassoProvider.get(),
            rendererHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; it returns the Factory interface type, and no provider
   * is resolved yet.
   */
  public static Factory<ChatMessageImageRenderer<ChatMessageAdapterData>> create(
      Provider<Context> contextProvider,
      Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider,
      Provider<Picasso> picassoProvider,
      Provider<ChatMessageTransparencyRendererHelper> rendererHelperProvider) {
    return new ChatMessageAdapterModule_ProvideOtherChatMessageImageRendererFactory(
        contextProvider, callbacksProvider, picassoProvider, rendererHelperProvider);
  }

  /** Proxies {@link ChatMessageAdapterModule#provideOtherChatMessageImageRenderer}. */
  public static ChatMessageImageRenderer<ChatMessageAdapterData>
      proxyProvideOtherChatMessageImageRenderer(
          Context context,
          WeakReference<ChatMessageAdapter.Callbacks> callbacks,
          Picasso picasso,
          ChatMessageTransparencyRendererHelper rendererHelper) {
    // Direct call for callers that already hold the four objects; unlike get(), it performs no
    // null check on the result.
    return ChatMessageAdapterModule.provideOtherChatMessageImageRenderer(
        context, callbacks, picasso, rendererHelper);
  }
}
