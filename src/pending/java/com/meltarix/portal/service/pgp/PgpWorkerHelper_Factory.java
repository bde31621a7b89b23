/*
 * Dagger factory that builds PgpWorkerHelper from a Context, Preferences and
 * PgpCommunicatorProvider. create stores the three providers; get asks each for its value, in that
 * order, and passes them to newInstance, which calls the constructor directly. Nothing is cached,
 * so each get returns a new helper.
 */
package com.meltarix.portal.service.pgp;

import android.content.Context;

import com.meltarix.android.pgp.trinity.rest.PgpCommunicatorProvider;
import com.meltarix.portal.account.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PgpWorkerHelper_Factory implements Factory<PgpWorkerHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<PgpCommunicatorProvider> pgpCommunicatorProvider;

  private PgpWorkerHelper_Factory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PgpCommunicatorProvider> pgpCommunicatorProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.pgpCommunicatorProvider = pgpCommunicatorProvider;
  }

  @Override
  public PgpWorkerHelper get() {
    // The three providers are queried on every call, so their own scoping decides whether
    // dependencies are shared between helpers.
    return newInstance(contextProvider.get(), preferencesProvider.get(), pgpCommunicatorProvider.get());
  }

  public static PgpWorkerHelper_Factory create(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PgpCommunicatorProvider> pgpCommunicatorProvider) {
    return new PgpWorkerHelper_Factory(contextProvider, preferencesProvider, pgpCommunicatorProvider);
  }

  /**
   * Static so code that already holds the dependencies can build a helper without going through a
   * factory.
   */
  public static PgpWorkerHelper newInstance(Context context, Preferences preferences,
      PgpCommunicatorProvider pgpCommunicatorProvider) {
    return new PgpWorkerHelper(context, preferences, pgpCommunicatorProvider);
  }
}
