/*
 * Fills the seven injectable fields of an existing NavigationDrawerClassicViewModelFactory from
 * providers. injectMembers asks each provider for one value and passes it to a static inject
 * method that assigns the factory's field directly, in the order context, permission store,
 * repository, feature manager, upselling block, preferences, command enqueuer. The static methods
 * also work one at a time. The factory's fields must stay non-private and keep their names, since
 * they are assigned from this package.
 */
package com.meltarix.portal.navigationDrawer.classic;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.manager.UpsellingConfigBlock;
import com.meltarix.portal.navigationDrawer.repo.DefaultNavigationDrawerRepo;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationDrawerClassicViewModelFactory_MembersInjector implements MembersInjector<NavigationDrawerClassicViewModelFactory> {
  /**
   * Providers are kept rather than values, so resolution is deferred until injectMembers and
   * repeated on each call to it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

  private final Provider<DefaultNavigationDrawerRepo> navigationDrawerRepoProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * The field is spelled upSellingConfigBlock with a capital S, matching the factory's field,
   * while the type is UpsellingConfigBlock.
   */
  private final Provider<UpsellingConfigBlock> upSellingConfigBlockProvider;

  /**
   * Supplies the Preferences type from com.meltarix.portal.account, not Android SharedPreferences.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<PersistentCommandEnqueuer> commandEnqueuerProvider;

  /**
   * The constructor only records the seven providers; it calls none of them, so building the
   * injector has no effect on any factory.
   */
  public NavigationDrawerClassicViewModelFactory_MembersInjector(
      Provider<Context> contextProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<DefaultNavigationDrawerRepo> navigationDrawerRepoProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<UpsellingConfigBlock> upSellingConfigBlockProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PersistentCommandEnqueuer> commandEnqueuerProvider) {
    this.contextProvider = contextProvider;
    this.smartInboxPermissionStoreProvider = smartInboxPermissionStoreProvider;
    this.navigationDrawerRepoProvider = navigationDrawerRepoProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.upSellingConfigBlockProvider = upSellingConfigBlockProvider;
    this.preferencesProvider = preferencesProvider;
    this.commandEnqueuerProvider = commandEnqueuerProvider;
  }

  /**
   * Forwards the providers in the same order to the constructor and returns the result under the
   * MembersInjector interface.
   */
  public static MembersInjector<NavigationDrawerClassicViewModelFactory> create(
      Provider<Context> contextProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<DefaultNavigationDrawerRepo> navigationDrawerRepoProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<UpsellingConfigBlock> upSellingConfigBlockProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PersistentCommandEnqueuer> commandEnqueuerProvider) {
    return new NavigationDrawerClassicViewModelFactory_MembersInjector(contextProvider, smartInboxPermissionStoreProvider, navigationDrawerRepoProvider, featureManagerProvider, upSellingConfigBlockProvider, preferencesProvider, commandEnqueuerProvider);
  }

  /**
   * If one provider's get() throws, the fields assigned earlier in this sequence stay set and the
   * rest keep their previous values.
   */
  @Override
  public void injectMembers(NavigationDrawerClassicViewModelFactory instance) {
    injectContext(instance, contextProvider.get());
    injectSmartInboxPermissionStore(instance, smartInboxPermissionStoreProvider.get());
    injectNavigationDrawerRepo(instance, navigationDrawerRepoProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectUpSellingConfigBlock(instance, upSellingConfigBlockProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCommandEnqueuer(instance, commandEnqueuerProvider.get());
  }

  /**
   * Each inject method is a bare assignment: it stores whatever it is given, including null, and
   * replaces any earlier value.
   */
  public static void injectContext(NavigationDrawerClassicViewModelFactory instance,
      Context context) {
    instance.context = context;
  }

  public static void injectSmartInboxPermissionStore(
      NavigationDrawerClassicViewModelFactory instance,
      SmartInboxPermissionStore smartInboxPermissionStore) {
    instance.smartInboxPermissionStore = smartInboxPermissionStore;
  }

  public static void injectNavigationDrawerRepo(NavigationDrawerClassicViewModelFactory instance,
      DefaultNavigationDrawerRepo navigationDrawerRepo) {
    instance.navigationDrawerRepo = navigationDrawerRepo;
  }

  public static void injectFeatureManager(NavigationDrawerClassicViewModelFactory instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectUpSellingConfigBlock(NavigationDrawerClassicViewModelFactory instance,
      UpsellingConfigBlock upSellingConfigBlock) {
    instance.upSellingConfigBlock = upSellingConfigBlock;
  }

  public static void injectPreferences(NavigationDrawerClassicViewModelFactory instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectCommandEnqueuer(NavigationDrawerClassicViewModelFactory instance,
      PersistentCommandEnqueuer commandEnqueuer) {
    instance.commandEnqueuer = commandEnqueuer;
  }
}
