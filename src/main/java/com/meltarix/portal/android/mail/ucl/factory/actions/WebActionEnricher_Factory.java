/*
 * Makes WebActionEnricher objects, which take no dependencies; create always returns one shared,
 * stateless factory, and get() builds a new enricher on each call.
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
public final class WebActionEnricher_Factory implements Factory<WebActionEnricher> {
  @Override
  public WebActionEnricher get() {
    return newInstance();
  }

  public static WebActionEnricher_Factory create() {
    // The same factory object is returned on each call, since it holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static WebActionEnricher newInstance() {
    return new WebActionEnricher();
  }

  // INSTANCE is built once, when this holder class is first initialized by a create() call.
  private static final class InstanceHolder {
    static final WebActionEnricher_Factory INSTANCE = new WebActionEnricher_Factory();
  }
}
