/*
 * Supplies the SecurityNotificationDatabase by passing a Context from its provider to the module's
 * provideSecurityNotificationDatabase method. A null result is rejected with an exception.
 */
package com.meltarix.portal.android.securityverification.di;

import android.content.Context;

import com.meltarix.portal.android.securityverification.notification.data.persistence.SecurityNotificationDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The metadata records SecurityVerificationScope for this binding, but the factory holds no
 * instance, so any reuse within that scope depends on whatever wraps it.
 */
@ScopeMetadata("com.meltarix.portal.android.securityverification.SecurityVerificationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SecurityVerificationInjectionModule_ProvideSecurityNotificationDatabaseFactory implements Factory<SecurityNotificationDatabase> {
  private final SecurityVerificationInjectionModule module;

  private final Provider<Context> contextProvider;

  private SecurityVerificationInjectionModule_ProvideSecurityNotificationDatabaseFactory(
      SecurityVerificationInjectionModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  // A fresh Context lookup and a module call happen on each invocation. Calling get() twice
  // therefore asks the module for a database twice.
  @Override
  public SecurityNotificationDatabase get() {
    return provideSecurityNotificationDatabase(module, contextProvider.get());
  }

  public static SecurityVerificationInjectionModule_ProvideSecurityNotificationDatabaseFactory create(
      SecurityVerificationInjectionModule module, Provider<Context> contextProvider) {
    return new SecurityVerificationInjectionModule_ProvideSecurityNotificationDatabaseFactory(module, contextProvider);
  }

  // The module must not return null here. checkNotNullFromProvides throws instead of passing null
  // on.
  public static SecurityNotificationDatabase provideSecurityNotificationDatabase(
      SecurityVerificationInjectionModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityNotificationDatabase(context));
  }
}
