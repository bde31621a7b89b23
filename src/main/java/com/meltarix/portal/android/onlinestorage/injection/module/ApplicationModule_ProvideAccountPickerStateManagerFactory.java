/*
 * Supplies the AccountPickerStateManager binding by handing an application context to
 * ApplicationModule.provideAccountPickerStateManager. create stores the module and the context
 * provider, and get resolves that provider and delegates to the static helper, which rejects a
 * null result.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.Context;

import com.meltarix.portal.android.looksui.components.accountspicker.AccountPickerStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope metadata means the binding is unscoped, and this factory keeps no manager, so every
 * get call goes back to the module method.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideAccountPickerStateManagerFactory implements Factory<AccountPickerStateManager> {
  private final ApplicationModule module;

  // Provider of the context passed on as appContext; it is resolved again on each get call.
  private final Provider<Context> appContextProvider;

  private ApplicationModule_ProvideAccountPickerStateManagerFactory(ApplicationModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AccountPickerStateManager get() {
    // The context is obtained just before the module call, so a failing provider stops the call
    // before any manager is made.
    return provideAccountPickerStateManager(module, appContextProvider.get());
  }

  public static ApplicationModule_ProvideAccountPickerStateManagerFactory create(
      ApplicationModule module, Provider<Context> appContextProvider) {
    return new ApplicationModule_ProvideAccountPickerStateManagerFactory(module, appContextProvider);
  }

  public static AccountPickerStateManager provideAccountPickerStateManager(
      ApplicationModule instance, Context appContext) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountPickerStateManager(appContext));
  }
}
