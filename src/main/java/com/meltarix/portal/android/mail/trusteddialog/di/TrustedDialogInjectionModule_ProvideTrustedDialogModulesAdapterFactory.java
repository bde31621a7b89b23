/*
 * Supplies the TrustedDialogModuleAdapter by calling
 * TrustedDialogInjectionModule.provideTrustedDialogModulesAdapter on each get. The component
 * caches the result with SingleCheck and passes it to the request executor.
 */
package com.meltarix.portal.android.mail.trusteddialog.di;

import com.meltarix.portal.android.mail.trusteddialog.TrustedDialogModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrustedDialogInjectionModule_ProvideTrustedDialogModulesAdapterFactory implements Factory<TrustedDialogModuleAdapter> {
  private final TrustedDialogInjectionModule module;

  public TrustedDialogInjectionModule_ProvideTrustedDialogModulesAdapterFactory(
      TrustedDialogInjectionModule module) {
    this.module = module;
  }

  @Override
  public TrustedDialogModuleAdapter get() {
    return provideTrustedDialogModulesAdapter(module);
  }

  public static TrustedDialogInjectionModule_ProvideTrustedDialogModulesAdapterFactory create(
      TrustedDialogInjectionModule module) {
    return new TrustedDialogInjectionModule_ProvideTrustedDialogModulesAdapterFactory(module);
  }

  public static TrustedDialogModuleAdapter provideTrustedDialogModulesAdapter(
      TrustedDialogInjectionModule instance) {
    // Rejects a null adapter with NullPointerException, so the request executor is never built
    // with a missing adapter.
    return Preconditions.checkNotNull(instance.provideTrustedDialogModulesAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
