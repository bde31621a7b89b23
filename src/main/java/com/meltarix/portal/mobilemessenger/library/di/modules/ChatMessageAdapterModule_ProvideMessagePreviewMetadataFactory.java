/*
 * Binds the module's LongSparseArray of OGParseResult values by returning the array the module
 * created, so every consumer works on the same map. get delegates to the module on each call and
 * rejects null, while the static proxy returns whatever the module gives.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import androidx.collection.LongSparseArray;

import com.meltarix.portal.ogparser.data.OGParseResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatMessageAdapterModule_ProvideMessagePreviewMetadataFactory implements Factory<LongSparseArray<OGParseResult>> {
  private final ChatMessageAdapterModule module;

  public ChatMessageAdapterModule_ProvideMessagePreviewMetadataFactory(
      ChatMessageAdapterModule module) {
    this.module = module;
  }

  @Override
  public LongSparseArray<OGParseResult> get() {
    return Preconditions.checkNotNull(
        module.provideMessagePreviewMetadata(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LongSparseArray<OGParseResult>> create(ChatMessageAdapterModule module) {
    return new ChatMessageAdapterModule_ProvideMessagePreviewMetadataFactory(module);
  }

  /**
   * Proxies {@link ChatMessageAdapterModule#provideMessagePreviewMetadata()}.
   */
  public static LongSparseArray<OGParseResult> proxyProvideMessagePreviewMetadata(
      ChatMessageAdapterModule instance) {
    // Returns the shared array itself, so changes made through it are visible to every other
    // holder.
    return instance.provideMessagePreviewMetadata();
  }
}
