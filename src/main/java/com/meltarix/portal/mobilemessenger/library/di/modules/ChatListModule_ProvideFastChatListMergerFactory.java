/*
 * Supplies the FastListsMerger for ChatListItem entries by calling
 * ChatListModule.provideFastChatListMerger. That method takes no dependencies, so the factory
 * needs only the module instance. Each get call asks the module again and rejects a null result
 * with a NullPointerException.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.data.ChatListItem;
import com.meltarix.portal.mobilemessenger.library.ui.misc.FastListsMerger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatListModule_ProvideFastChatListMergerFactory implements Factory<FastListsMerger<ChatListItem>> {
  private final ChatListModule module;

  public ChatListModule_ProvideFastChatListMergerFactory(ChatListModule module) {
    this.module = module;
  }

  @Override
  public FastListsMerger<ChatListItem> get() {
    return Preconditions.checkNotNull(
        module.provideFastChatListMerger(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FastListsMerger<ChatListItem>> create(ChatListModule module) {
    return new ChatListModule_ProvideFastChatListMergerFactory(module);
  }

  /**
   * Proxies {@link ChatListModule#provideFastChatListMerger()}.
   */
  public static FastListsMerger<ChatListItem> proxyProvideFastChatListMerger(ChatListModule instance) {
    // Returns the module's result directly, without the null check that get performs.
    return instance.provideFastChatListMerger();
  }
}
