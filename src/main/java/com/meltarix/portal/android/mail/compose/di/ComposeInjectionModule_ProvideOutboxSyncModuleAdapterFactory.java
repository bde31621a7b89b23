/*
 * Exposes OutboxSyncModuleAdapter through Dagger's Factory interface. The factory keeps only the
 * module passed to create(), and every get() calls that module's provideOutboxSyncModuleAdapter
 * via the static helper, which throws on null.
 */
package com.meltarix.portal.android.mail.compose.di;

import com.meltarix.portal.android.mail.outboxsync.OutboxSyncModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ComposeInjectionModule_ProvideOutboxSyncModuleAdapterFactory implements Factory<OutboxSyncModuleAdapter> {
  private final ComposeInjectionModule module;

  private ComposeInjectionModule_ProvideOutboxSyncModuleAdapterFactory(
      ComposeInjectionModule module) {
    this.module = module;
  }

  @Override
  public OutboxSyncModuleAdapter get() {
    return provideOutboxSyncModuleAdapter(module);
  }

  public static ComposeInjectionModule_ProvideOutboxSyncModuleAdapterFactory create(
      ComposeInjectionModule module) {
    return new ComposeInjectionModule_ProvideOutboxSyncModuleAdapterFactory(module);
  }

  public static OutboxSyncModuleAdapter provideOutboxSyncModuleAdapter(
      ComposeInjectionModule instance) {
    // A null adapter from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOutboxSyncModuleAdapter());
  }
}
