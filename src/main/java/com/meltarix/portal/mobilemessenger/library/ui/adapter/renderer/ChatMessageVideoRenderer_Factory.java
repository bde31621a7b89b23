/*
 * Dagger factory for ChatMessageVideoRenderer. It keeps five providers: a weak reference to the
 * adapter callbacks, the transparency helper, Picasso, the placeholder resource id and a thumbnail
 * transformation. Each get builds a new renderer from their current values.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ChatMessageAdapter;

import dagger.internal.Factory;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

public final class ChatMessageVideoRenderer_Factory<T extends ChatMessageVideoRenderer.Data>
        implements Factory<ChatMessageVideoRenderer<T>> {
    /**
     * The callbacks arrive wrapped in a WeakReference, so holding it does not keep the callbacks
     * object reachable.
     */
    private final Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider;

    private final Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider;

    private final Provider<Picasso> picassoProvider;

    /**
     * Supplies the placeholder resource id as a boxed Integer.
     */
    private final Provider<Integer> placeHolderResProvider;

    private final Provider<Transformation> picassoTransformationProvider;

    public ChatMessageVideoRenderer_Factory(
            Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider,

            Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider,

            Provider<Picasso> picassoProvider,

            Provider<Integer> placeHolderResProvider,
            Provider<Transformation> picassoTransformationProvider) {

        this.callbacksProvider = callbacksProvider;
        this.transparencyHelperProvider = transparencyHelperProvider;
        this.picassoProvider = picassoProvider;
        this.placeHolderResProvider = placeHolderResProvider;
        this.picassoTransformationProvider = picassoTransformationProvider;
    }

    @Override
    public ChatMessageVideoRenderer<T> get() {
        // Every provider is queried on each get, so the scoping of the bindings decides whether
        // renderers share instances. The argument order must match the renderer constructor.
        return new ChatMessageVideoRenderer<>(
                callbacksProvider.get(),
                transparencyHelperProvider.get(),
                picassoProvider.get(),
                placeHolderResProvider.get(),
                picassoTransformationProvider.get());
    }

    public static <T extends ChatMessageVideoRenderer.Data> Factory<ChatMessageVideoRenderer<T>> create(
            Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider,

            Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider,

            Provider<Picasso> picassoProvider,

            Provider<Integer> placeHolderResProvider,
            Provider<Transformation> picassoTransformationProvider) {
        // A new factory is made per create call. It stores the providers, not values taken from
        // them.
        return new ChatMessageVideoRenderer_Factory<>(
                callbacksProvider,
                transparencyHelperProvider,
                picassoProvider,
                placeHolderResProvider,
                picassoTransformationProvider);
    }
}
