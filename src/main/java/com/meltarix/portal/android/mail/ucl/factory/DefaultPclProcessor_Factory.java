/*
 * Supplies DefaultPclProcessor instances to Dagger from one UriActionProvider provider: get()
 * resolves that provider and hands the result to newInstance, which calls the constructor. The
 * empty ScopeMetadata means the binding is unscoped, so each get() yields a new processor.
 */
package com.meltarix.portal.android.mail.ucl.factory;

import com.meltarix.portal.android.mail.ucl.factory.actions.UriActionProvider;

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
public final class DefaultPclProcessor_Factory implements Factory<DefaultPclProcessor> {
  private final Provider<UriActionProvider> uriActionProvider;

  private DefaultPclProcessor_Factory(Provider<UriActionProvider> uriActionProvider) {
    this.uriActionProvider = uriActionProvider;
  }

  @Override
  public DefaultPclProcessor get() {
    // The UriActionProvider is fetched at the moment of each call, so a new processor gets
    // whatever that provider returns at that time.
    return newInstance(uriActionProvider.get());
  }

  public static DefaultPclProcessor_Factory create(
      Provider<UriActionProvider> uriActionProvider) {
    return new DefaultPclProcessor_Factory(uriActionProvider);
  }

  public static DefaultPclProcessor newInstance(UriActionProvider uriActionProvider) {
    return new DefaultPclProcessor(uriActionProvider);
  }
}
