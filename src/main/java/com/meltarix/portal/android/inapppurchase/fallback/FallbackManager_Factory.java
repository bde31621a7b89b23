/*
 * Builds FallbackManager objects for Dagger, each given a TemplateParser fetched from the stored
 * provider at the moment get runs.
 */
package com.meltarix.portal.android.inapppurchase.fallback;

import com.meltarix.portal.android.inapppurchase.facadeservice.parser.TemplateParser;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FallbackManager_Factory implements Factory<FallbackManager> {
  private final Provider<TemplateParser> templateParserProvider;

  private FallbackManager_Factory(Provider<TemplateParser> templateParserProvider) {
    this.templateParserProvider = templateParserProvider;
  }

  @Override
  public FallbackManager get() {
    // Whether FallbackManager instances share one TemplateParser depends on the supplied
    // provider's scoping. TemplateParser_Factory on its own would give each manager a new parser.
    return newInstance(templateParserProvider.get());
  }

  public static FallbackManager_Factory create(Provider<TemplateParser> templateParserProvider) {
    return new FallbackManager_Factory(templateParserProvider);
  }

  public static FallbackManager newInstance(TemplateParser templateParser) {
    return new FallbackManager(templateParser);
  }
}
