/*
 * Builds PremiumLookAndFeelDialogRepository for Dagger from one Context provider. create keeps the
 * provider, and get resolves it on every call and passes it to newInstance, so repeated get calls
 * return distinct repositories.
 */
package com.meltarix.portal.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PremiumLookAndFeelDialogRepository_Factory implements Factory<PremiumLookAndFeelDialogRepository> {
  private final Provider<Context> contextProvider;

  private PremiumLookAndFeelDialogRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PremiumLookAndFeelDialogRepository get() {
    // The Context is looked up again on each call and is not cached in this factory.
    return newInstance(contextProvider.get());
  }

  public static PremiumLookAndFeelDialogRepository_Factory create(
      Provider<Context> contextProvider) {
    return new PremiumLookAndFeelDialogRepository_Factory(contextProvider);
  }

  public static PremiumLookAndFeelDialogRepository newInstance(Context context) {
    return new PremiumLookAndFeelDialogRepository(context);
  }
}
