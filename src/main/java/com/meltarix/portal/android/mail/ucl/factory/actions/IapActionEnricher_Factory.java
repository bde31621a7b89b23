/*
 * Makes IapActionEnricher objects, which need no dependencies; create always returns one shared
 * stateless factory, and get() builds a new enricher on every call.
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
public final class IapActionEnricher_Factory implements Factory<IapActionEnricher> {
  @Override
  public IapActionEnricher get() {
    return newInstance();
  }

  public static IapActionEnricher_Factory create() {
    // Shares one factory instance, since there is no per-factory state to keep apart.
    return InstanceHolder.INSTANCE;
  }

  public static IapActionEnricher newInstance() {
    return new IapActionEnricher();
  }

  // INSTANCE is built lazily, when this holder class is first loaded by a create() call.
  private static final class InstanceHolder {
    static final IapActionEnricher_Factory INSTANCE = new IapActionEnricher_Factory();
  }
}
