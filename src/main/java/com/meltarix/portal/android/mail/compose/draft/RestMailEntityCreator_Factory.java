/*
 * Supplies RestMailEntityCreator objects for Dagger from three providers, one per constructor
 * argument, which are kept unchanged from create onward. The get method resolves all three and
 * passes the values to newInstance, which calls the constructor directly.
 */
package com.meltarix.portal.android.mail.compose.draft;

import com.meltarix.portal.android.mail.compose.helper.WebUrlPattern;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestMailEntityCreator_Factory implements Factory<RestMailEntityCreator> {
  private final Provider<MailBodyPersister> bodyPersisterProvider;

  private final Provider<WebUrlPattern> webUrlPatternProvider;

  private final Provider<OutboxRepresentationConverter> outboxRepresentationConverterProvider;

  /**
   * This constructor is reachable only through create, and storing the providers here puts off
   * resolving any dependency until get is called.
   */
  private RestMailEntityCreator_Factory(Provider<MailBodyPersister> bodyPersisterProvider,
      Provider<WebUrlPattern> webUrlPatternProvider,
      Provider<OutboxRepresentationConverter> outboxRepresentationConverterProvider) {
    this.bodyPersisterProvider = bodyPersisterProvider;
    this.webUrlPatternProvider = webUrlPatternProvider;
    this.outboxRepresentationConverterProvider = outboxRepresentationConverterProvider;
  }

  @Override
  public RestMailEntityCreator get() {
    // A new RestMailEntityCreator is built on each call, with the providers consulted in
    // constructor argument order.
    return newInstance(bodyPersisterProvider.get(), webUrlPatternProvider.get(), outboxRepresentationConverterProvider.get());
  }

  public static RestMailEntityCreator_Factory create(
      Provider<MailBodyPersister> bodyPersisterProvider,
      Provider<WebUrlPattern> webUrlPatternProvider,
      Provider<OutboxRepresentationConverter> outboxRepresentationConverterProvider) {
    return new RestMailEntityCreator_Factory(bodyPersisterProvider, webUrlPatternProvider, outboxRepresentationConverterProvider);
  }

  /**
   * This is static so that code which already holds a persister, a URL pattern and a converter can
   * build the creator without going through any providers.
   */
  public static RestMailEntityCreator newInstance(MailBodyPersister bodyPersister,
      WebUrlPattern webUrlPattern,
      OutboxRepresentationConverter outboxRepresentationConverter) {
    return new RestMailEntityCreator(bodyPersister, webUrlPattern, outboxRepresentationConverter);
  }
}
