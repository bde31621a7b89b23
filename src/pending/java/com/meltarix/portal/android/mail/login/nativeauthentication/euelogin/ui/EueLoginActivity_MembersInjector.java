/*
 * Fills the three injectable fields of an EueLoginActivity: the view-model factory, the tracker
 * and the force-app-update helper. create stores one provider per field, and injectMembers reads
 * each provider once and passes the value to a static setter that writes the field directly. The
 * setters are public and static so a single field can be set without the providers. They need the
 * target fields to be non-private and reachable from this package.
 */
package com.meltarix.portal.android.mail.login.nativeauthentication.euelogin.ui;

import com.meltarix.portal.android.mail.login.application.ForceAppUpdateHelper;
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
public final class EueLoginActivity_MembersInjector implements MembersInjector<EueLoginActivity> {
  // There is one provider per field, and values are fetched at injection time, not when the
  // injector is created.
  private final Provider<EueLoginActivityViewModelFactory> eueLoginActivityViewModelFactoryProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<ForceAppUpdateHelper> forceAppUpdateHelperProvider;

  private EueLoginActivity_MembersInjector(
      Provider<EueLoginActivityViewModelFactory> eueLoginActivityViewModelFactoryProvider,
      Provider<Tracker> trackerProvider,
      Provider<ForceAppUpdateHelper> forceAppUpdateHelperProvider) {
    this.eueLoginActivityViewModelFactoryProvider = eueLoginActivityViewModelFactoryProvider;
    this.trackerProvider = trackerProvider;
    this.forceAppUpdateHelperProvider = forceAppUpdateHelperProvider;
  }

  public static MembersInjector<EueLoginActivity> create(
      Provider<EueLoginActivityViewModelFactory> eueLoginActivityViewModelFactoryProvider,
      Provider<Tracker> trackerProvider,
      Provider<ForceAppUpdateHelper> forceAppUpdateHelperProvider) {
    return new EueLoginActivity_MembersInjector(eueLoginActivityViewModelFactoryProvider, trackerProvider, forceAppUpdateHelperProvider);
  }

  @Override
  public void injectMembers(EueLoginActivity instance) {
    // Fields are set in a fixed order: factory, tracker, then helper. Each call overwrites
    // whatever the field held, and a provider that throws leaves the fields after it unset while
    // the earlier ones stay set.
    injectEueLoginActivityViewModelFactory(instance, eueLoginActivityViewModelFactoryProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectForceAppUpdateHelper(instance, forceAppUpdateHelperProvider.get());
  }

  // The annotation string names the field this setter writes, so it has to stay in step with the
  // field's real name and class.
  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.nativeauthentication.euelogin.ui.EueLoginActivity.eueLoginActivityViewModelFactory")
  public static void injectEueLoginActivityViewModelFactory(EueLoginActivity instance,
      EueLoginActivityViewModelFactory eueLoginActivityViewModelFactory) {
    instance.eueLoginActivityViewModelFactory = eueLoginActivityViewModelFactory;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.nativeauthentication.euelogin.ui.EueLoginActivity.tracker")
  public static void injectTracker(EueLoginActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.nativeauthentication.euelogin.ui.EueLoginActivity.forceAppUpdateHelper")
  public static void injectForceAppUpdateHelper(EueLoginActivity instance,
      ForceAppUpdateHelper forceAppUpdateHelper) {
    instance.forceAppUpdateHelper = forceAppUpdateHelper;
  }
}
