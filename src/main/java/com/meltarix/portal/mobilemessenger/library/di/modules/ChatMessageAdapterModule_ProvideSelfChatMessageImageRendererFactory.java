/*
 * Supplies the self-side image renderer for the chat message adapter as a Dagger Factory. It keeps
 * four providers, one of which yields a WeakReference to the adapter callbacks. On each get() it
 * resolves all four and passes them to the static
 * ChatMessageAdapterModule.provideSelfChatMessageImageRenderer method, failing on a null result.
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

public final class ChatMessageAdapterModule_ProvideSelfChatMessageImageRendererFactory implements Factory<ChatMessageImageRenderer<ChatMessageAdapterData>> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the callbacks wrapped in a WeakReference, not the callbacks object itself; the
   * wrapper is passed on as is.
   */
  private final Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ChatMessageTransparencyRendererHelper> rendererHelperProvider;

  public ChatMessageAdapterModule_ProvideSelfChatMessageImageRendererFactory(
      Provider<Context> contextProvider,
      Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider,
      Provider<Picasso> picassoProvider,
      Provider<ChatMessageTransparencyRendererHelper> rendererHelperProvider) {
    this.contextProvider = contextProvider;
    this.callbacksProvider = callbacksProvider;
    this.picassoProvider = picassoProvider;
    this.rendererHelperProvider = rendererHelperProvider;
  }

  @Override
  public ChatMessageImageRenderer<ChatMessageAdapterData> get() {
    // The four providers are read in argument order on every call. A null from the module method
    // is turned into a NullPointerException with the message shown, so callers never receive null.
    return Preconditions.checkNotNull(
        ChatMessageAdapterModule.provideSelfChatMessageImageRenderer(contextProvider.get(), callbacksProvider.get(), picassoProvider.get(), rendererHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatMessageImageRenderer<ChatMessageAdapterData>> create(
      Provider<Context> contextProvider,
      Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider,
      Provider<Picasso> picassoProvider,
      Provider<ChatMessageTransparencyRendererHelper> rendererHelperProvider) {
    // Static entry point that only wraps the constructor.
    return new ChatMessageAdapterModule_ProvideSelfChatMessageImageRendererFactory(contextProvider, callbacksProvider, picassoProvider, rendererHelperProvider);
  }

  public static ChatMessageImageRenderer<ChatMessageAdapterData> proxyProvideSelfChatMessageImageRenderer(
      Context context, WeakReference<ChatMessageAdapter.Callbacks> weakRefCallbacks, Picasso picasso,
      ChatMessageTransparencyRendererHelper transparencyRendererHelper) {
    // Direct call with ready values; no provider lookup and no null check take place.
    return ChatMessageAdapterModule.provideSelfChatMessageImageRenderer(context, weakRefCallbacks, picasso, transparencyRendererHelper);
  }
}
