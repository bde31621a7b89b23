/*
 * Supplies UpsellPclProcessor instances to Dagger from a single UriActionProvider provider: get()
 * resolves it and passes the value to newInstance, which calls the constructor. With no scope set,
 * each get() makes a new processor.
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
public final class UpsellPclProcessor_Factory implements Factory<UpsellPclProcessor> {
  private final Provider<UriActionProvider> uriActionProvider;

  private UpsellPclProcessor_Factory(Provider<UriActionProvider> uriActionProvider) {
    this.uriActionProvider = uriActionProvider;
  }

  @Override
  public UpsellPclProcessor get() {
    // The UriActionProvider is resolved at each call rather than once in the constructor, so
    // successive processors may get different instances if the provider hands out new ones.
    return newInstance(uriActionProvider.get());
  }

  public static UpsellPclProcessor_Factory create(
      Provider<UriActionProvider> uriActionProvider) {
    return new UpsellPclProcessor_Factory(uriActionProvider);
  }

  public static UpsellPclProcessor newInstance(UriActionProvider uriActionProvider) {
    return new UpsellPclProcessor(uriActionProvider);
  }
}
