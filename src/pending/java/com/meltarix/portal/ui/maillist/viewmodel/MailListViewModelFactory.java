/*
 * Supplies MailListViewModel to an androidx ViewModelProvider. The no-argument constructor has the
 * application component fill every @Inject field. create then hands those fields, plus a few
 * values obtained at call time, to the MailListViewModel constructor. The injected fields are set
 * once per factory and are reused by every view model that factory creates. Each create call reads
 * a boolean resource, fetches the inbox ad DAO and makes a new TimeHelper. All factories share one
 * scheduler backed by a fixed thread pool.
 */
package com.meltarix.portal.ui.maillist.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.ads.inboxad.GoogleInboxAdLoader;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.util.TimeHelper;
import com.meltarix.portal.android.mail.draftsync.DraftRepo;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.core.restmail.sync.MailSyncer;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.event.stream.AppMessageDispatcher;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helper.FolderHelperWrapper;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.iap.IapWrapper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.notifications.NotificationCanceler;
import com.meltarix.portal.oneinbox.FolderLastVisitDateUpdater;
import com.meltarix.portal.service.UserActionServiceHelper;
import com.meltarix.portal.tracking.InboxAdTrackerHelper;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.dialog.DeleteNotUndoableSwipesPreferences;
import com.meltarix.portal.ui.maillist.MailListActionProvider;
import com.meltarix.portal.ui.maillist.view.EndlessScrollDecider;

import de.alritor.mobile.android.mail.R;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;

import javax.inject.Inject;

import timber.log.Timber;

public class MailListViewModelFactory implements ViewModelProvider.Factory {
  /**
   * Used only in create, to read the boolean resource that is passed to the view model.
   */
  @Inject Context context;

  @Inject MailListProcessor mailListProcessor;

  @Inject Preferences preferences;
  @Inject UserActionServiceHelper userActionServiceHelper;

  @Inject EndlessScrollDecider endlessScrollDecider;

  @Inject FolderRepository folderRepository;

  @Inject FolderLastVisitDateUpdater folderLastVisitDateUpdater;

  @Inject FeatureManager featureManager;

  @Inject MailProviderClient mailProviderClient;
  @Inject FolderProviderClient folderProviderClient;

  @Inject MailModuleTracker tracker;

  @Inject MailSyncer mailSyncer;
  @Inject AppMessageDispatcher messageDispatcher;
  @Inject FolderHelperWrapper folderHelperWrapper;
  @Inject CrashManager crashManager;
  /**
   * Instance reference to the shared scheduler; it is the Scheduler argument each view model
   * receives.
   */
  private final Scheduler throttleScheduler;
  /**
   * Initialized when the class loads, before any constructor runs, so the constructor only assigns
   * a reference and never builds another pool.
   */
  private static final Scheduler SHARED_THROTTLE_SCHEDULER =
      Schedulers.from(Executors.newFixedThreadPool(2));
  @Inject GoogleInboxAdLoader googleInboxAdLoader;
  /**
   * Only its inboxAdDao() result reaches the view model, and it is fetched again on each create
   * call.
   */
  @Inject InboxAdRoomDatabase inboxAdRoomDatabase;
  @Inject InboxAdTrackerHelper inboxAdTrackerHelper;
  @Inject MailListActionProvider mailListActionProvider;
  @Inject DraftRepo draftRepo;
  @Inject DeleteNotUndoableSwipesPreferences deleteNotUndoableSwipesPreferences;
  @Inject NotificationCanceler notificationCanceler;
  @Inject RxCommandExecutor rxCommandExecutor;
  @Inject IapWrapper inAppPurchaseApi;
  @Inject MailRefresherProvider refresherProvider;

  public MailListViewModelFactory() {
    // Must run first, because every @Inject field is null until the component injects this
    // instance, and create would fail on the first field it reads.
    ComponentProvider.getApplicationComponent().inject(this);

    // Two threads back the scheduler. The pool is created once per process and shared by every
    // factory instance.
    throttleScheduler = SHARED_THROTTLE_SCHEDULER;
  }

  /**
   * Returns a new MailListViewModel on every call. The ViewModelProvider that owns this factory
   * decides when create is called.
   */
  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
    // isAssignableFrom accepts MailListViewModel and any of its supertypes. For example,
    // create(ViewModel.class) passes because a MailListViewModel is a ViewModel, while a subclass
    // of MailListViewModel or an unrelated view model class is rejected.
    if (!modelClass.isAssignableFrom(MailListViewModel.class)) {
      throw new IllegalArgumentException("Only MailListViewModel can be created by this factory");
    }

    // Read from the app resources on each call rather than cached, and passed to the view model as
    // its allowInboxAdsInSpamAndTrash argument.
    boolean allowInboxAdsInSpamAndTrash =
        context.getResources().getBoolean(R.bool.ads_in_spam_and_trash);

    // Dependencies taken from fields are the same references for every view model this factory
    // builds. Only the DAO, the TimeHelper and the flag are obtained per call.
    MailListViewModel viewmodel =
        new MailListViewModel(
            folderProviderClient,
            folderRepository,
            folderLastVisitDateUpdater,
            mailProviderClient,
            mailListProcessor,
            this.preferences,
            this.userActionServiceHelper,
            this.endlessScrollDecider,
            tracker,
            mailSyncer,
            messageDispatcher,
            folderHelperWrapper,
            throttleScheduler,
            googleInboxAdLoader,
            inboxAdRoomDatabase.inboxAdDao(),
            inboxAdTrackerHelper,
            draftRepo,
            mailListActionProvider,
            deleteNotUndoableSwipesPreferences,
            crashManager,
            notificationCanceler,
            featureManager,
            inAppPurchaseApi,
            new TimeHelper(),
            allowInboxAdsInSpamAndTrash,
            refresherProvider);

    // Logs each new instance at info level so view model creation can be traced.
    Timber.i("Created new ViewModel %s", viewmodel);

    // The unchecked cast holds because the guard above ensured that T is MailListViewModel or one
    // of its supertypes.
    return (T) viewmodel;
  }
}
