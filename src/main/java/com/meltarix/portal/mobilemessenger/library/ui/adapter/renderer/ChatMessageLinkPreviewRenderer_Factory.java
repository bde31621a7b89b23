/*
 * Supplies ChatMessageLinkPreviewRenderer instances for dependency injection, holding one provider
 * per constructor argument. get() pulls one value from each provider in constructor order and
 * builds a new renderer. The static create method is equivalent to the constructor. The renderer
 * keeps its cache state in the metadata map and the pending-request set, so whether renderers
 * share that state depends entirely on what those two providers return.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import androidx.collection.LongSparseArray;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ChatMessageAdapter;
import com.meltarix.portal.ogparser.data.OGParseResult;

import dagger.internal.Factory;

import java.lang.ref.WeakReference;
import java.util.Set;

import javax.inject.Provider;

public final class ChatMessageLinkPreviewRenderer_Factory<T extends ChatMessageLinkPreviewRenderer.Data> implements Factory<ChatMessageLinkPreviewRenderer<T>> {
  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider;

  private final Provider<LongSparseArray<OGParseResult>> messagePreviewMetadataProvider;

  private final Provider<Set<Long>> requestingPreviewMetadataProvider;

  public ChatMessageLinkPreviewRenderer_Factory(Provider<MessengerSettings> messengerSettingsProvider,
      Provider<Picasso> picassoProvider,
      Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider,
      Provider<LongSparseArray<OGParseResult>> messagePreviewMetadataProvider,
      Provider<Set<Long>> requestingPreviewMetadataProvider) {
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.picassoProvider = picassoProvider;
    this.callbacksProvider = callbacksProvider;
    this.messagePreviewMetadataProvider = messagePreviewMetadataProvider;
    this.requestingPreviewMetadataProvider = requestingPreviewMetadataProvider;
  }

  @Override
  public ChatMessageLinkPreviewRenderer<T> get() {
    // Each call creates a fresh renderer, but the metadata cache and pending set inside it are
    // whatever objects the providers yield.
    return new ChatMessageLinkPreviewRenderer<T>(
        messengerSettingsProvider.get(), picassoProvider.get(), callbacksProvider.get(), messagePreviewMetadataProvider.get(), requestingPreviewMetadataProvider.get());
  }

  public static <T extends ChatMessageLinkPreviewRenderer.Data> Factory<ChatMessageLinkPreviewRenderer<T>> create(
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<Picasso> picassoProvider,
      Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider,
      Provider<LongSparseArray<OGParseResult>> messagePreviewMetadataProvider,
      Provider<Set<Long>> requestingPreviewMetadataProvider) {
    return new ChatMessageLinkPreviewRenderer_Factory<T>(
        messengerSettingsProvider, picassoProvider, callbacksProvider, messagePreviewMetadataProvider, requestingPreviewMetadataProvider);
  }
}
