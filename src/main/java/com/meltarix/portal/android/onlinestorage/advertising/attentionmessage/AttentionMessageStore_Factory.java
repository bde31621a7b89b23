/*
 * Dagger factory that builds an AttentionMessageStore from a Context. create wraps the Context
 * provider, and each get call resolves it and passes it to newInstance, so every call yields a new
 * store.
 */
package com.meltarix.portal.android.onlinestorage.advertising.attentionmessage;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AttentionMessageStore_Factory implements Factory<AttentionMessageStore> {
  private final Provider<Context> contextProvider;

  private AttentionMessageStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AttentionMessageStore get() {
    return newInstance(contextProvider.get());
  }

  public static AttentionMessageStore_Factory create(Provider<Context> contextProvider) {
    return new AttentionMessageStore_Factory(contextProvider);
  }

  /**
   * Builds the store directly from a Context the caller already holds.
   */
  public static AttentionMessageStore newInstance(Context context) {
    return new AttentionMessageStore(context);
  }
}
