/*
 * Provides the self-side video renderer for the chat message adapter as a Dagger Factory. Unlike
 * the other renderer factories here, it holds a ChatMessageAdapterModule instance as well as four
 * providers, because provideSelfChatMessageVideoRenderer is called on that instance rather than
 * statically. get() resolves the callbacks, transparency helper, Picasso and Context providers in
 * that order and rejects a null result.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ChatMessageAdapter;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.data.ChatMessageAdapterData;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageTransparencyRendererHelper;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageVideoRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

public final class ChatMessageAdapterModule_ProvideSelfChatMessageVideoRendererFactory implements Factory<ChatMessageVideoRenderer<ChatMessageAdapterData>> {
  /**
   * This is the module object whose instance method builds the renderer. It must be non-null, or
   * get() throws NullPointerException when it calls on it.
   */
  private final ChatMessageAdapterModule module;

  private final Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider;

  private final Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<Context> contextProvider;

  public ChatMessageAdapterModule_ProvideSelfChatMessageVideoRendererFactory(
      ChatMessageAdapterModule module,
      Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider,
      Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider,
      Provider<Picasso> picassoProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.callbacksProvider = callbacksProvider;
    this.transparencyHelperProvider = transparencyHelperProvider;
    this.picassoProvider = picassoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatMessageVideoRenderer<ChatMessageAdapterData> get() {
    // All four providers are read on each call, and nothing is cached. A null from the module
    // method becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSelfChatMessageVideoRenderer(callbacksProvider.get(), transparencyHelperProvider.get(), picassoProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatMessageVideoRenderer<ChatMessageAdapterData>> create(
      ChatMessageAdapterModule module,
      Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider,
      Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider,
      Provider<Picasso> picassoProvider,
      Provider<Context> contextProvider) {
    // Wraps the constructor, keeping the module first and the providers in the given order.
    return new ChatMessageAdapterModule_ProvideSelfChatMessageVideoRendererFactory(module, callbacksProvider, transparencyHelperProvider, picassoProvider, contextProvider);
  }

  public static ChatMessageVideoRenderer<ChatMessageAdapterData> proxyProvideSelfChatMessageVideoRenderer(
      ChatMessageAdapterModule instance, WeakReference<ChatMessageAdapter.Callbacks> weakRefCallbacks,
      ChatMessageTransparencyRendererHelper transparencyRendererHelper, Picasso picasso,
      Context context) {
    // Calls the given module instance directly with ready values, with no provider lookup and no
    // null check.
    return instance.provideSelfChatMessageVideoRenderer(weakRefCallbacks, transparencyRendererHelper, picasso, context);
  }
}
