/*
 * Fills the eight dependency fields of an already built NavigationDrawerFragmentViewModelFactory
 * from Dagger providers. The constructor or create stores one Provider per field, and
 * injectMembers then calls get on each one and passes the value to the matching static inject
 * method, which writes straight into the field. The static inject methods can also be called alone
 * to set a single field. Nothing is cached here, so each injectMembers call asks every provider
 * again, and whether the same object comes back depends on how that provider is bound.
 */
package com.meltarix.portal.navigationDrawer.viewmodel;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helper.FolderHelperWrapper;
import com.meltarix.portal.helper.update.InAppUpdateHelper;
import com.meltarix.portal.iap.IapWrapper;
import com.meltarix.portal.manager.PayMailManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@QualifierMetadata
@DaggerGenerated
public final class NavigationDrawerFragmentViewModelFactory_MembersInjector implements MembersInjector<NavigationDrawerFragmentViewModelFactory> {
  /**
   * One provider per target field, kept for the injector's whole life; the other seven below
   * follow the same pattern.
   */
  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<InAppUpdateHelper> inAppUpdateHelperProvider;

  private final Provider<MailModuleTracker> trackerHelperProvider;

  private final Provider<IapWrapper> iapWrapperProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<FolderHelperWrapper> folderHelperWrapperProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is built until
   * injectMembers runs.
   */
  public NavigationDrawerFragmentViewModelFactory_MembersInjector(
      Provider<PayMailManager> payMailManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<InAppUpdateHelper> inAppUpdateHelperProvider,
      Provider<MailModuleTracker> trackerHelperProvider, Provider<IapWrapper> iapWrapperProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FolderHelperWrapper> folderHelperWrapperProvider) {
    this.payMailManagerProvider = payMailManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.inAppUpdateHelperProvider = inAppUpdateHelperProvider;
    this.trackerHelperProvider = trackerHelperProvider;
    this.iapWrapperProvider = iapWrapperProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.folderHelperWrapperProvider = folderHelperWrapperProvider;
  }

  /**
   * Static entry point that does the same as the constructor, with the same parameter order:
   * payMailManager first, folderHelperWrapper last.
   */
  public static MembersInjector<NavigationDrawerFragmentViewModelFactory> create(
      Provider<PayMailManager> payMailManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<InAppUpdateHelper> inAppUpdateHelperProvider,
      Provider<MailModuleTracker> trackerHelperProvider, Provider<IapWrapper> iapWrapperProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FolderHelperWrapper> folderHelperWrapperProvider) {
    return new NavigationDrawerFragmentViewModelFactory_MembersInjector(payMailManagerProvider, preferencesProvider, inAppUpdateHelperProvider, trackerHelperProvider, iapWrapperProvider, backgroundDispatcherProvider, featureManagerProvider, folderHelperWrapperProvider);
  }

  /**
   * Overwrites all eight fields on each call, so injecting the same instance twice replaces the
   * earlier values.
   */
  @Override
  public void injectMembers(NavigationDrawerFragmentViewModelFactory instance) {
    // Each provider is asked right before its field is written, in declaration order; if a get
    // call throws, the fields after it keep whatever they held before.
    injectPayMailManager(instance, payMailManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectInAppUpdateHelper(instance, inAppUpdateHelperProvider.get());
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectIapWrapper(instance, iapWrapperProvider.get());
    injectBackgroundDispatcher(instance, backgroundDispatcherProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectFolderHelperWrapper(instance, folderHelperWrapperProvider.get());
  }

  /**
   * Assigns the field directly rather than through a setter, so the field must be visible from
   * this package; the annotation records which field is written.
   */
  @InjectedFieldSignature("com.meltarix.portal.navigationDrawer.viewmodel.NavigationDrawerFragmentViewModelFactory.payMailManager")
  public static void injectPayMailManager(NavigationDrawerFragmentViewModelFactory instance,
      PayMailManager payMailManager) {
    // No null check, so a provider that returns null leaves this field null.
    instance.payMailManager = payMailManager;
  }

  @InjectedFieldSignature("com.meltarix.portal.navigationDrawer.viewmodel.NavigationDrawerFragmentViewModelFactory.preferences")
  public static void injectPreferences(NavigationDrawerFragmentViewModelFactory instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("com.meltarix.portal.navigationDrawer.viewmodel.NavigationDrawerFragmentViewModelFactory.inAppUpdateHelper")
  public static void injectInAppUpdateHelper(NavigationDrawerFragmentViewModelFactory instance,
      InAppUpdateHelper inAppUpdateHelper) {
    instance.inAppUpdateHelper = inAppUpdateHelper;
  }

  @InjectedFieldSignature("com.meltarix.portal.navigationDrawer.viewmodel.NavigationDrawerFragmentViewModelFactory.trackerHelper")
  public static void injectTrackerHelper(NavigationDrawerFragmentViewModelFactory instance,
      MailModuleTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  @InjectedFieldSignature("com.meltarix.portal.navigationDrawer.viewmodel.NavigationDrawerFragmentViewModelFactory.iapWrapper")
  public static void injectIapWrapper(NavigationDrawerFragmentViewModelFactory instance,
      IapWrapper iapWrapper) {
    instance.iapWrapper = iapWrapper;
  }

  /**
   * Writes whatever dispatcher the binding supplies; this class does not choose the thread the
   * factory's coroutines run on.
   */
  @InjectedFieldSignature("com.meltarix.portal.navigationDrawer.viewmodel.NavigationDrawerFragmentViewModelFactory.backgroundDispatcher")
  public static void injectBackgroundDispatcher(NavigationDrawerFragmentViewModelFactory instance,
      CoroutineDispatcher backgroundDispatcher) {
    instance.backgroundDispatcher = backgroundDispatcher;
  }

  @InjectedFieldSignature("com.meltarix.portal.navigationDrawer.viewmodel.NavigationDrawerFragmentViewModelFactory.featureManager")
  public static void injectFeatureManager(NavigationDrawerFragmentViewModelFactory instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  @InjectedFieldSignature("com.meltarix.portal.navigationDrawer.viewmodel.NavigationDrawerFragmentViewModelFactory.folderHelperWrapper")
  public static void injectFolderHelperWrapper(NavigationDrawerFragmentViewModelFactory instance,
      FolderHelperWrapper folderHelperWrapper) {
    // Last of the eight writes; a new injected field needs its own provider, constructor and
    // create parameter, inject method and a call in injectMembers.
    instance.folderHelperWrapper = folderHelperWrapper;
  }
}
