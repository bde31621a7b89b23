/*
 * Supplies ScrollingContainerStateHolder objects from the static
 * ChatModule.provideScrollingContainerStateHolder, which takes no inputs, so a single factory
 * instance with no state is shared.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.ui.misc.ScrollingContainerStateHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModule_ProvideScrollingContainerStateHolderFactory implements Factory<ScrollingContainerStateHolder> {
  /**
   * Returned by every create call, as the factory holds no fields that could differ between
   * callers.
   */
  private static final ChatModule_ProvideScrollingContainerStateHolderFactory INSTANCE = new ChatModule_ProvideScrollingContainerStateHolderFactory();

  @Override 
  public ScrollingContainerStateHolder get() {
    // A null result from the module method throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        ChatModule.provideScrollingContainerStateHolder(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScrollingContainerStateHolder> create() {
    return INSTANCE;
  }

  /** Proxies {@link ChatModule#provideScrollingContainerStateHolder()} */
  public static ScrollingContainerStateHolder proxyProvideScrollingContainerStateHolder() {
    return ChatModule.provideScrollingContainerStateHolder();
  }
}
