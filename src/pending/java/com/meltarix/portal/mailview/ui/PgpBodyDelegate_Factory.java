/*
 * Builds PgpBodyDelegate instances through Dagger's Factory interface. create stores providers for
 * the module adapter and the Context. Each get() pulls current values from both providers and
 * passes them to newInstance, so every call yields a new delegate.
 */
package com.meltarix.portal.mailview.ui;

import android.content.Context;

import com.meltarix.portal.mailview.MailViewModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PgpBodyDelegate_Factory implements Factory<PgpBodyDelegate> {
  private final Provider<MailViewModuleAdapter> moduleAdapterProvider;

  private final Provider<Context> contextProvider;

  // Private, so instances are made only through create.
  private PgpBodyDelegate_Factory(Provider<MailViewModuleAdapter> moduleAdapterProvider,
      Provider<Context> contextProvider) {
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PgpBodyDelegate get() {
    return newInstance(moduleAdapterProvider.get(), contextProvider.get());
  }

  public static PgpBodyDelegate_Factory create(
      Provider<MailViewModuleAdapter> moduleAdapterProvider, Provider<Context> contextProvider) {
    return new PgpBodyDelegate_Factory(moduleAdapterProvider, contextProvider);
  }

  // Static construction path that needs no providers. get() delegates to it.
  public static PgpBodyDelegate newInstance(MailViewModuleAdapter moduleAdapter, Context context) {
    return new PgpBodyDelegate(moduleAdapter, context);
  }
}
