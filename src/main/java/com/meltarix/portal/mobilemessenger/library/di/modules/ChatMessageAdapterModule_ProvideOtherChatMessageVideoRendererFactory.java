/*
 * Creates a ChatMessageVideoRenderer over ChatMessageAdapterData by calling an instance method,
 * not a static one, on a ChatMessageAdapterModule object. For that reason the factory holds the
 * module alongside four providers. get() resolves the providers, calls the module and rejects
 * null, while the static proxy takes the module instance as its first argument for the same call.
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

public final class ChatMessageAdapterModule_ProvideOtherChatMessageVideoRendererFactory
    implements Factory<ChatMessageVideoRenderer<ChatMessageAdapterData>> {
  /**
   * Kept exactly as passed. Because the provide method is an instance method, get() dereferences
   * this object, so a null module would only surface as a NullPointerException when get() runs.
   */
  private final ChatMessageAdapterModule module;

  private final Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider;

  private final Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<Context> contextProvider;

  public ChatMessageAdapterModule_ProvideOtherChatMessageVideoRendererFactory(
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

  /**
   * Each call reads the four providers in the order callbacks, transparency helper, Picasso,
   * context, and passes them to the stored module. A null result throws with the message below.
   */
  @Override
  public ChatMessageVideoRenderer<ChatMessageAdapterData> get() {
    return Preconditions.checkNotNull(
        module.provideOtherChatMessageVideoRenderer(
            callbacksProvider.get(),
            transparencyHelperProvider.get(),
            picassoProvider.get(),
            contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Like the constructor, this takes the module instance first, since get() needs it for the
   * instance call.
   */
  public static Factory<ChatMessageVideoRenderer<ChatMessageAdapterData>> create(
      ChatMessageAdapterModule module,
      Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider,
      Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider,
      Provider<Picasso> picassoProvider,
      Provider<Context> contextProvider) {
    return new ChatMessageAdapterModule_ProvideOtherChatMessageVideoRendererFactory(
        module, callbacksProvider, transparencyHelperProvider, picassoProvider, contextProvider);
  }

  /** Proxies {@link ChatMessageAdapterModule#provideOtherChatMessageVideoRenderer}. */
  public static ChatMessageVideoRenderer<ChatMessageAdapterData>
      proxyProvideOtherChatMessageVideoRenderer(
          ChatMessageAdapterModule instance,
          WeakReference<ChatMessageAdapter.Callbacks> callbacks,
          ChatMessageTransparencyRendererHelper transparencyHelper,
          Picasso picasso,
          Context context) {
    // Same instance call on the given module, without providers or the non-null check.
    return instance.provideOtherChatMessageVideoRenderer(
        callbacks, transparencyHelper, picasso, context);
  }
}
