/*
 * Gives Dagger a way to make AccountSettingsActionEnricher, which takes no dependencies. Because
 * the factory holds no state, create hands back one shared factory instance, and each get() builds
 * a new enricher through newInstance.
 */
package com.meltarix.portal.android.mail.ucl.factory.actions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountSettingsActionEnricher_Factory implements Factory<AccountSettingsActionEnricher> {
  @Override
  public AccountSettingsActionEnricher get() {
    return newInstance();
  }

  public static AccountSettingsActionEnricher_Factory create() {
    // Returns the same factory object every time, since a stateless factory needs no separate
    // copies.
    return InstanceHolder.INSTANCE;
  }

  public static AccountSettingsActionEnricher newInstance() {
    return new AccountSettingsActionEnricher();
  }

  // The holder class is initialized on the first create() call, and the JVM runs class
  // initialization once, so INSTANCE is built once even when threads race.
  private static final class InstanceHolder {
    static final AccountSettingsActionEnricher_Factory INSTANCE = new AccountSettingsActionEnricher_Factory();
  }
}
