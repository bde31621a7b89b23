/*
 * Builds PgpInviteDelegate instances through Dagger's Factory interface. create stores providers
 * for the Tracker and the module adapter. Each get() pulls current values from both providers and
 * builds a new delegate through newInstance, so nothing is cached here. The private constructor
 * makes create the only way to obtain the factory.
 */
package com.meltarix.portal.mailview.ui;

import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.mailview.MailViewModuleAdapter;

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
public final class PgpInviteDelegate_Factory implements Factory<PgpInviteDelegate> {
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<MailViewModuleAdapter> moduleAdapterProvider;

  private PgpInviteDelegate_Factory(Provider<Tracker> trackerHelperProvider,
      Provider<MailViewModuleAdapter> moduleAdapterProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
  }

  @Override
  public PgpInviteDelegate get() {
    return newInstance(trackerHelperProvider.get(), moduleAdapterProvider.get());
  }

  public static PgpInviteDelegate_Factory create(Provider<Tracker> trackerHelperProvider,
      Provider<MailViewModuleAdapter> moduleAdapterProvider) {
    return new PgpInviteDelegate_Factory(trackerHelperProvider, moduleAdapterProvider);
  }

  // Static construction path that needs no providers. get() passes provider values into it, in the
  // same order as the delegate's constructor.
  public static PgpInviteDelegate newInstance(Tracker trackerHelper,
      MailViewModuleAdapter moduleAdapter) {
    return new PgpInviteDelegate(trackerHelper, moduleAdapter);
  }
}
