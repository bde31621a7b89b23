/*
 * Fills the two injected fields of the dialog fragment from providers. create wraps a Tracker
 * provider and a Context provider. Each injectMembers call asks both providers for a value, the
 * tracker first and then the context, and hands each value to a static setter. The setters only
 * assign a field, so they can also be called on their own.
 */
package com.meltarix.portal.ui.pgp;

import android.content.Context;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivatePGPOnMobileDialogFragment_MembersInjector implements MembersInjector<ActivatePGPOnMobileDialogFragment> {
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<Context> contextProvider;

  private ActivatePGPOnMobileDialogFragment_MembersInjector(Provider<Tracker> trackerHelperProvider,
      Provider<Context> contextProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
    this.contextProvider = contextProvider;
  }

  // Calls get on each provider every time, so it is the providers that decide whether instances
  // are shared.
  @Override
  public void injectMembers(ActivatePGPOnMobileDialogFragment instance) {
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static MembersInjector<ActivatePGPOnMobileDialogFragment> create(
      Provider<Tracker> trackerHelperProvider, Provider<Context> contextProvider) {
    return new ActivatePGPOnMobileDialogFragment_MembersInjector(trackerHelperProvider, contextProvider);
  }

  // The annotation names the field it writes; the assignment works only because the field is
  // package-visible.
  @InjectedFieldSignature("com.meltarix.portal.ui.pgp.ActivatePGPOnMobileDialogFragment.context")
  public static void injectContext(ActivatePGPOnMobileDialogFragment instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.meltarix.portal.ui.pgp.ActivatePGPOnMobileDialogFragment.trackerHelper")
  public static void injectTrackerHelper(ActivatePGPOnMobileDialogFragment instance,
      Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
