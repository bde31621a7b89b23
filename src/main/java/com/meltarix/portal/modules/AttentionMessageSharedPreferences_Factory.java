/*
 * Supplies AttentionMessageSharedPreferences objects. create stores a Context provider, and each
 * get() asks that provider for a Context and builds a new instance through newInstance, which can
 * also be called directly with a Context.
 */
package com.meltarix.portal.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AttentionMessageSharedPreferences_Factory implements Factory<AttentionMessageSharedPreferences> {
  private final Provider<Context> contextProvider;

  private AttentionMessageSharedPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AttentionMessageSharedPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static AttentionMessageSharedPreferences_Factory create(
      Provider<Context> contextProvider) {
    return new AttentionMessageSharedPreferences_Factory(contextProvider);
  }

  public static AttentionMessageSharedPreferences newInstance(Context context) {
    return new AttentionMessageSharedPreferences(context);
  }
}
