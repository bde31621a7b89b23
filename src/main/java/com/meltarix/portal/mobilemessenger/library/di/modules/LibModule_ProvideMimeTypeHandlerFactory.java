/*
 * Supplies a MimeTypeHandler from the static LibModule.provideMimeTypeHandler, so no module
 * instance is needed and every create() call returns the one stateless factory held below.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibModule_ProvideMimeTypeHandlerFactory implements Factory<MimeTypeHandler> {
  private static final LibModule_ProvideMimeTypeHandlerFactory INSTANCE =
      new LibModule_ProvideMimeTypeHandlerFactory();

  @Override
  public MimeTypeHandler get() {
    return Preconditions.checkNotNull(
        LibModule.provideMimeTypeHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MimeTypeHandler> create() {
    return INSTANCE;
  }

  /**
   * Calls the static module method directly and skips the null check that get() applies.
   */
  public static MimeTypeHandler proxyProvideMimeTypeHandler() {
    return LibModule.provideMimeTypeHandler();
  }
}
