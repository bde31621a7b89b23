/*
 * Supplies FastListsMerger instances for chat message items from the static
 * ChatModule.provideFastListsMerger, which needs no module instance or inputs, so one shared
 * factory object serves every caller.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.data.ChatMessageItem;
import com.meltarix.portal.mobilemessenger.library.ui.misc.FastListsMerger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModule_ProvideFastListsMergerFactory implements Factory<FastListsMerger<ChatMessageItem>> {
  /**
   * The factory has no other fields, so this single instance is what every create call returns.
   */
  private static final ChatModule_ProvideFastListsMergerFactory INSTANCE = new ChatModule_ProvideFastListsMergerFactory();

  @Override 
  public FastListsMerger<ChatMessageItem> get() {
    // Throws a NullPointerException with the message below if the static method returns null.
    return Preconditions.checkNotNull(
        ChatModule.provideFastListsMerger(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FastListsMerger<ChatMessageItem>> create() {
    return INSTANCE;
  }

  /** Proxies {@link ChatModule#provideFastListsMerger()} */
  public static FastListsMerger<ChatMessageItem> proxyProvideFastListsMerger() {
    return ChatModule.provideFastListsMerger();
  }
}
