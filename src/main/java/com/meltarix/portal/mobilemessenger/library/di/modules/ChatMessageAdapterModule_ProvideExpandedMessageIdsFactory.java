/*
 * Hands out the module's expandedMessageIds set on every get call. The module always returns the
 * same set, so all injection points share it and see each other's changes.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class ChatMessageAdapterModule_ProvideExpandedMessageIdsFactory implements Factory<Set<Long>> {
  private final ChatMessageAdapterModule module;

  public ChatMessageAdapterModule_ProvideExpandedMessageIdsFactory(ChatMessageAdapterModule module) {
    this.module = module;
  }

  @Override
  public Set<Long> get() {
    // The returned set is the module's own instance, not a copy; a null result would throw a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideExpandedMessageIds(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Set<Long>> create(ChatMessageAdapterModule module) {
    return new ChatMessageAdapterModule_ProvideExpandedMessageIdsFactory(module);
  }

  /**
   * Proxies {@link ChatMessageAdapterModule#provideExpandedMessageIds()}.
   */
  public static Set<Long> proxyProvideExpandedMessageIds(ChatMessageAdapterModule instance) {
    return instance.provideExpandedMessageIds();
  }
}
