/*
 * Builds ScreenUiDefinitionMapper for Dagger from a Context provider, resolving the context in get
 * and passing it to the constructor through newInstance.
 */
package com.meltarix.portal.android.mail.welcometour.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScreenUiDefinitionMapper_Factory
    implements Factory<ScreenUiDefinitionMapper> {
  private final Provider<Context> contextProvider;

  private ScreenUiDefinitionMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenUiDefinitionMapper get() {
    // The context is fetched on each call. Which Context the mapper receives depends on the
    // binding, not on this factory.
    return newInstance(contextProvider.get());
  }

  public static ScreenUiDefinitionMapper_Factory create(
      Provider<Context> contextProvider) {
    return new ScreenUiDefinitionMapper_Factory(contextProvider);
  }

  public static ScreenUiDefinitionMapper newInstance(Context context) {
    return new ScreenUiDefinitionMapper(context);
  }
}
