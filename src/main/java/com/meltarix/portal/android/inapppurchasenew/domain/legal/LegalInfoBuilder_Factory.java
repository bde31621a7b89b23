/*
 * Produces LegalInfoBuilder objects by resolving a LegalTextParser from its single provider each
 * time get() runs and passing it to the constructor. newInstance() does the same with a parser the
 * caller already holds.
 */
package com.meltarix.portal.android.inapppurchasenew.domain.legal;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LegalInfoBuilder_Factory implements Factory<LegalInfoBuilder> {
  private final Provider<LegalTextParser> parserProvider;

  private LegalInfoBuilder_Factory(Provider<LegalTextParser> parserProvider) {
    this.parserProvider = parserProvider;
  }

  @Override
  public LegalInfoBuilder get() {
    return newInstance(parserProvider.get());
  }

  public static LegalInfoBuilder_Factory create(Provider<LegalTextParser> parserProvider) {
    return new LegalInfoBuilder_Factory(parserProvider);
  }

  public static LegalInfoBuilder newInstance(LegalTextParser parser) {
    return new LegalInfoBuilder(parser);
  }
}
