/*
 * Supplies a Set<Long> by calling provideRequestingPreviewMetadata on the stored
 * ChatMessageAdapterModule instance each time get() runs, with a non-null check on the result.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class ChatMessageAdapterModule_ProvideRequestingPreviewMetadataFactory
    implements Factory<Set<Long>> {
  private final ChatMessageAdapterModule module;

  public ChatMessageAdapterModule_ProvideRequestingPreviewMetadataFactory(
      ChatMessageAdapterModule module) {
    this.module = module;
  }

  /**
   * Returns the module's set object itself rather than a copy, so if the module returns a shared
   * set, every holder sees changes made through it.
   */
  @Override
  public Set<Long> get() {
    return Preconditions.checkNotNull(
        module.provideRequestingPreviewMetadata(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Set<Long>> create(ChatMessageAdapterModule module) {
    return new ChatMessageAdapterModule_ProvideRequestingPreviewMetadataFactory(module);
  }

  /** Proxies {@link ChatMessageAdapterModule#provideRequestingPreviewMetadata}. */
  public static Set<Long> proxyProvideRequestingPreviewMetadata(ChatMessageAdapterModule instance) {
    return instance.provideRequestingPreviewMetadata();
  }
}
