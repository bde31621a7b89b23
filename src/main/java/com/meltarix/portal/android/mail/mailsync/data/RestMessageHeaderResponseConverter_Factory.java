/*
 * Creates RestMessageHeaderResponseConverter instances whose MailSyncModuleAdapter arrives as a
 * Lazy. The adapter is not looked up while the converter is constructed; it is resolved when the
 * converter first reads it.
 */
package com.meltarix.portal.android.mail.mailsync.data;

import com.meltarix.portal.android.mail.mailsync.MailSyncModuleAdapter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RestMessageHeaderResponseConverter_Factory
    implements
      Factory<RestMessageHeaderResponseConverter> {
  private final Provider<MailSyncModuleAdapter> moduleAdapterProvider;

  private RestMessageHeaderResponseConverter_Factory(
      Provider<MailSyncModuleAdapter> moduleAdapterProvider) {
    this.moduleAdapterProvider = moduleAdapterProvider;
  }

  @Override
  public RestMessageHeaderResponseConverter get() {
    // Each get() wraps the provider in a fresh DoubleCheck.lazy, so memoization holds per
    // converter. For example, two converters built from a non-caching provider could each end up
    // with a different adapter, while one converter reading its Lazy twice gets the same adapter.
    return newInstance(DoubleCheck.lazy(moduleAdapterProvider));
  }

  public static RestMessageHeaderResponseConverter_Factory create(
      Provider<MailSyncModuleAdapter> moduleAdapterProvider) {
    return new RestMessageHeaderResponseConverter_Factory(moduleAdapterProvider);
  }

  public static RestMessageHeaderResponseConverter newInstance(
      Lazy<MailSyncModuleAdapter> moduleAdapter) {
    return new RestMessageHeaderResponseConverter(moduleAdapter);
  }
}
