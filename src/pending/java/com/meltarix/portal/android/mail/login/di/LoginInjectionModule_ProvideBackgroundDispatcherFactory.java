/*
 * Supplies the background CoroutineContext by calling
 * LoginInjectionModule.provideBackgroundDispatcher and failing on a null result. The factory needs
 * only the module, so get takes no other dependency. The scope annotation names dagger.Reusable,
 * but this class keeps no value of its own.
 */
package com.meltarix.portal.android.mail.login.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.coroutines.CoroutineContext;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginInjectionModule_ProvideBackgroundDispatcherFactory implements Factory<CoroutineContext> {
  private final LoginInjectionModule module;

  private LoginInjectionModule_ProvideBackgroundDispatcherFactory(LoginInjectionModule module) {
    this.module = module;
  }

  @Override
  public CoroutineContext get() {
    // Nothing is stored here, so every call reaches the module method again.
    return provideBackgroundDispatcher(module);
  }

  public static LoginInjectionModule_ProvideBackgroundDispatcherFactory create(
      LoginInjectionModule module) {
    return new LoginInjectionModule_ProvideBackgroundDispatcherFactory(module);
  }

  public static CoroutineContext provideBackgroundDispatcher(LoginInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBackgroundDispatcher());
  }
}
