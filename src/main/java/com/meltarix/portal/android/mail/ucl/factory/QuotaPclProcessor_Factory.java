/*
 * Builds QuotaPclProcessor objects for Dagger from four dependencies: a quota provider, a quota
 * image provider, a resource URI provider and a URI action provider. The factory stores one
 * provider for each, and get() resolves all four and hands them to newInstance, which calls the
 * constructor. create is the only way to make the factory, because its constructor is private. The
 * binding is unscoped, so every get() builds a new processor.
 */
package com.meltarix.portal.android.mail.ucl.factory;

import com.meltarix.portal.android.mail.ucl.factory.actions.UriActionProvider;
import com.meltarix.portal.android.mail.ucl.providers.QuotaImageProvider;
import com.meltarix.portal.android.mail.ucl.providers.ResourceUriProvider;
import com.meltarix.portal.android.mail.ucl.quota.QuotaProvider;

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
public final class QuotaPclProcessor_Factory implements Factory<QuotaPclProcessor> {
  // This provider and the three after it are read only inside get(), so each call resolves all
  // four dependencies again.
  private final Provider<QuotaProvider> quotaProvider;

  private final Provider<QuotaImageProvider> quotaImageProvider;

  private final Provider<ResourceUriProvider> resourceUriProvider;

  private final Provider<UriActionProvider> uriActionProvider;

  // Parameter order here must match create and newInstance, since all three pass the four
  // dependencies by position.
  private QuotaPclProcessor_Factory(Provider<QuotaProvider> quotaProvider,
      Provider<QuotaImageProvider> quotaImageProvider,
      Provider<ResourceUriProvider> resourceUriProvider,
      Provider<UriActionProvider> uriActionProvider) {
    this.quotaProvider = quotaProvider;
    this.quotaImageProvider = quotaImageProvider;
    this.resourceUriProvider = resourceUriProvider;
    this.uriActionProvider = uriActionProvider;
  }

  @Override
  public QuotaPclProcessor get() {
    // Values are pulled in the order quota, image, resource URI, URI action; if one provider
    // throws, the ones after it are not called and no processor is built.
    return newInstance(quotaProvider.get(), quotaImageProvider.get(), resourceUriProvider.get(), uriActionProvider.get());
  }

  public static QuotaPclProcessor_Factory create(Provider<QuotaProvider> quotaProvider,
      Provider<QuotaImageProvider> quotaImageProvider,
      Provider<ResourceUriProvider> resourceUriProvider,
      Provider<UriActionProvider> uriActionProvider) {
    return new QuotaPclProcessor_Factory(quotaProvider, quotaImageProvider, resourceUriProvider, uriActionProvider);
  }

  // Call this directly when the four dependencies already exist; it does no provider lookups.
  public static QuotaPclProcessor newInstance(QuotaProvider quotaProvider,
      QuotaImageProvider quotaImageProvider, ResourceUriProvider resourceUriProvider,
      UriActionProvider uriActionProvider) {
    return new QuotaPclProcessor(quotaProvider, quotaImageProvider, resourceUriProvider, uriActionProvider);
  }
}
