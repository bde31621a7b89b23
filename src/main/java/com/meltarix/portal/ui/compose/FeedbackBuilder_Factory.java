/*
 * Supplies FeedbackBuilder instances to the dependency graph from twelve providers. create stores
 * the providers in a new factory. Each get() call asks every provider for one value, in
 * constructor order, and passes them to newInstance, which calls the FeedbackBuilder constructor.
 * The factory caches nothing: every get() builds a fresh FeedbackBuilder and queries each provider
 * again, so whether dependencies are shared depends on how those providers behave.
 */
package com.meltarix.portal.ui.compose;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.ads.inboxad.SmartCategoriesForInboxAdProvider;
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogPreferences;
import com.meltarix.portal.android.mail.outboxsync.OutboxRepo;
import com.meltarix.portal.cocosconfig.CocosBucketProvider;
import com.meltarix.portal.helper.VersionCodeProvider;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.manager.TrafficControlPreferencesWrapper;
import com.meltarix.portal.oneinbox.OneInboxSupportProvider;
import com.meltarix.portal.ui.dialog.ConfirmDeletePreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implementing Factory lets the injection framework obtain a FeedbackBuilder through get() without
 * knowing its constructor signature.
 */
public final class FeedbackBuilder_Factory implements Factory<FeedbackBuilder> {
  /**
   * Each provider field is final and assigned once in the constructor. The declaration order
   * matches the FeedbackBuilder constructor parameters, which get() passes positionally.
   */
  private final Provider<Context> contextProvider;

  private final Provider<VersionCodeProvider> versionCodeProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<CocosBucketProvider> cocosBucketProvider;

  private final Provider<DeleteDraftDialogPreferences> deleteDraftDialogPreferencesProvider;

  private final Provider<ConfirmDeletePreferences> confirmDeletePreferencesProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<SmartCategoriesForInboxAdProvider> smartCategoriesForInboxAdProvider;

  private final Provider<TrafficControlPreferencesWrapper> trafficControlPreferencesWrapperProvider;

  private final Provider<OutboxRepo> outboxRepoProvider;

  /**
   * This dispatcher goes to FeedbackBuilder unchanged. Which dispatcher it is depends only on the
   * binding behind this provider.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<OneInboxSupportProvider> oneInboxSupportProvider;

  /**
   * Private, so instances come only through create. It stores references and calls no provider, so
   * building the factory constructs none of the dependencies.
   */
  private FeedbackBuilder_Factory(Provider<Context> contextProvider,
      Provider<VersionCodeProvider> versionCodeProvider,
      Provider<Preferences> preferencesProvider, Provider<CocosBucketProvider> cocosBucketProvider,
      Provider<DeleteDraftDialogPreferences> deleteDraftDialogPreferencesProvider,
      Provider<ConfirmDeletePreferences> confirmDeletePreferencesProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<SmartCategoriesForInboxAdProvider> smartCategoriesForInboxAdProvider,
      Provider<TrafficControlPreferencesWrapper> trafficControlPreferencesWrapperProvider,
      Provider<OutboxRepo> outboxRepoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider) {
    this.contextProvider = contextProvider;
    this.versionCodeProvider = versionCodeProvider;
    this.preferencesProvider = preferencesProvider;
    this.cocosBucketProvider = cocosBucketProvider;
    this.deleteDraftDialogPreferencesProvider = deleteDraftDialogPreferencesProvider;
    this.confirmDeletePreferencesProvider = confirmDeletePreferencesProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.smartCategoriesForInboxAdProvider = smartCategoriesForInboxAdProvider;
    this.trafficControlPreferencesWrapperProvider = trafficControlPreferencesWrapperProvider;
    this.outboxRepoProvider = outboxRepoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.oneInboxSupportProvider = oneInboxSupportProvider;
  }

  /**
   * Providers are resolved lazily at each call, not when the factory is built. A provider that
   * throws stops construction before FeedbackBuilder is reached, and the later providers are not
   * queried.
   */
  @Override
  public FeedbackBuilder get() {
    // Arguments are evaluated left to right, so the providers are queried in this order on every
    // call. The order must match the newInstance parameter list exactly.
    return newInstance(contextProvider.get(), versionCodeProvider.get(), preferencesProvider.get(), cocosBucketProvider.get(), deleteDraftDialogPreferencesProvider.get(), confirmDeletePreferencesProvider.get(), payMailManagerProvider.get(), smartCategoriesForInboxAdProvider.get(), trafficControlPreferencesWrapperProvider.get(), outboxRepoProvider.get(), coroutineDispatcherProvider.get(), oneInboxSupportProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a factory. The arguments are stored as
   * given, with no null check.
   */
  public static FeedbackBuilder_Factory create(Provider<Context> contextProvider,
      Provider<VersionCodeProvider> versionCodeProvider,
      Provider<Preferences> preferencesProvider, Provider<CocosBucketProvider> cocosBucketProvider,
      Provider<DeleteDraftDialogPreferences> deleteDraftDialogPreferencesProvider,
      Provider<ConfirmDeletePreferences> confirmDeletePreferencesProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<SmartCategoriesForInboxAdProvider> smartCategoriesForInboxAdProvider,
      Provider<TrafficControlPreferencesWrapper> trafficControlPreferencesWrapperProvider,
      Provider<OutboxRepo> outboxRepoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider) {
    return new FeedbackBuilder_Factory(contextProvider, versionCodeProvider, preferencesProvider, cocosBucketProvider, deleteDraftDialogPreferencesProvider, confirmDeletePreferencesProvider, payMailManagerProvider, smartCategoriesForInboxAdProvider, trafficControlPreferencesWrapperProvider, outboxRepoProvider, coroutineDispatcherProvider, oneInboxSupportProvider);
  }

  /**
   * Builds a FeedbackBuilder from already-resolved values. Code that already holds the instances,
   * for example a test, can call it directly without any providers.
   */
  public static FeedbackBuilder newInstance(Context context,
      VersionCodeProvider versionCodeProvider, Preferences preferences,
      CocosBucketProvider cocosBucketProvider,
      DeleteDraftDialogPreferences deleteDraftDialogPreferences,
      ConfirmDeletePreferences confirmDeletePreferences, PayMailManager payMailManager,
      SmartCategoriesForInboxAdProvider smartCategoriesForInboxAdProvider,
      TrafficControlPreferencesWrapper trafficControlPreferencesWrapper, OutboxRepo outboxRepo,
      CoroutineDispatcher coroutineDispatcher, OneInboxSupportProvider oneInboxSupportProvider) {
    return new FeedbackBuilder(context, versionCodeProvider, preferences, cocosBucketProvider, deleteDraftDialogPreferences, confirmDeletePreferences, payMailManager, smartCategoriesForInboxAdProvider, trafficControlPreferencesWrapper, outboxRepo, coroutineDispatcher, oneInboxSupportProvider);
  }
}
