/*
 * Fills the five @Inject fields of MagazinePushHandler from Dagger providers. Each provider's
 * get() runs once per injectMembers call, and each static inject method assigns one field
 * directly, which works because the fields are package-private and this class shares their
 * package.
 */
package com.meltarix.portal.magazine.push;

import android.content.Context;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.magazine.preferences.MagazinePushAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MagazinePushHandler_MembersInjector implements MembersInjector<MagazinePushHandler> {
  /**
   * Providers are kept rather than values, so no dependency is fetched until injectMembers runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<MagazinePushAccountManager> magazinePushAccountManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Holds the five providers in the field order that injectMembers uses.
   */
  public MagazinePushHandler_MembersInjector(Provider<Context> contextProvider,
      Provider<Tracker> trackerHelperProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<MagazinePushAccountManager> magazinePushAccountManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.contextProvider = contextProvider;
    this.trackerHelperProvider = trackerHelperProvider;
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.magazinePushAccountManagerProvider = magazinePushAccountManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking providers in the same order.
   */
  public static MembersInjector<MagazinePushHandler> create(Provider<Context> contextProvider,
      Provider<Tracker> trackerHelperProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<MagazinePushAccountManager> magazinePushAccountManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new MagazinePushHandler_MembersInjector(contextProvider, trackerHelperProvider, rxCommandExecutorProvider, magazinePushAccountManagerProvider, featureManagerProvider);
  }

  /**
   * Assigns context, tracker, executor, account manager and feature manager in that order, each
   * from a fresh get() on its provider.
   */
  @Override
  public void injectMembers(MagazinePushHandler instance) {
    injectContext(instance, contextProvider.get());
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
    injectMagazinePushAccountManager(instance, magazinePushAccountManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  /**
   * Static per-field setters let a caller set one dependency without building an injector
   * instance.
   */
  public static void injectContext(MagazinePushHandler instance, Context context) {
    instance.context = context;
  }

  public static void injectTrackerHelper(MagazinePushHandler instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  public static void injectRxCommandExecutor(MagazinePushHandler instance,
      RxCommandExecutor rxCommandExecutor) {
    instance.rxCommandExecutor = rxCommandExecutor;
  }

  public static void injectMagazinePushAccountManager(MagazinePushHandler instance,
      MagazinePushAccountManager magazinePushAccountManager) {
    instance.magazinePushAccountManager = magazinePushAccountManager;
  }

  /**
   * featureManager is the field MagazinePushHandler's constructor reads right after injection, so
   * it must be set before that flag check runs.
   */
  public static void injectFeatureManager(MagazinePushHandler instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
