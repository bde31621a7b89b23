/*
 * Builds ComposeNetworkExecutor instances from a ComposeCommunicatorProvider and a Context. create
 * stores a Dagger provider for each, and every get call resolves both and constructs a new
 * executor through newInstance.
 */
package com.meltarix.portal.android.mail.compose.rest;

import android.content.Context;

import com.meltarix.portal.android.mail.compose.network.ComposeCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ComposeNetworkExecutor_Factory implements Factory<ComposeNetworkExecutor> {
  /**
   * A Dagger Provider of ComposeCommunicatorProvider, resolved once per get call.
   */
  private final Provider<ComposeCommunicatorProvider> composeCommunicatorProvider;

  private final Provider<Context> contextProvider;

  private ComposeNetworkExecutor_Factory(
      Provider<ComposeCommunicatorProvider> composeCommunicatorProvider,
      Provider<Context> contextProvider) {
    this.composeCommunicatorProvider = composeCommunicatorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ComposeNetworkExecutor get() {
    // The communicator provider is resolved before the Context, matching the parameter order of
    // newInstance and the constructor.
    return newInstance(composeCommunicatorProvider.get(), contextProvider.get());
  }

  public static ComposeNetworkExecutor_Factory create(
      Provider<ComposeCommunicatorProvider> composeCommunicatorProvider,
      Provider<Context> contextProvider) {
    return new ComposeNetworkExecutor_Factory(composeCommunicatorProvider, contextProvider);
  }

  public static ComposeNetworkExecutor newInstance(
      ComposeCommunicatorProvider composeCommunicatorProvider, Context context) {
    return new ComposeNetworkExecutor(composeCommunicatorProvider, context);
  }
}
