/*
 * Backs the mail list screen: it keeps the selected account and folder ids, the filters for each
 * folder, the mail selection and pending swipe-undo entries, and exposes MailListProcessor's
 * flowables and its own state to the UI as LiveData. Every list load goes through a relay that
 * throttles requests and then calls the processor on the main thread with the current folder,
 * filters and account. Callers set the account or folder first and then call reload() or
 * loadMails(); reload() re-registers the folder-state subscription and the folder update observer
 * for the new selection. Background work runs on the io scheduler and publishes results with
 * postValue. Subscriptions go into one CompositeDisposable that onCleared disposes.
 */
package com.meltarix.portal.ui.maillist.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.work.WorkInfo;

import com.jakewharton.rxrelay2.PublishRelay;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.ads.AdPlacementLocation;
import com.meltarix.portal.ads.inboxad.GoogleInboxAdLoader;
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.database.room.entities.FolderEntity;
import com.meltarix.portal.android.lib.architecture.SingleLiveData;
import com.meltarix.portal.android.lib.util.Optional;
import com.meltarix.portal.android.lib.util.TimeHelper;
import com.meltarix.portal.android.mail.draftsync.DraftRepo;
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncWorker;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.android.mail.tracking.TrackerSection;
import com.meltarix.portal.android.mail.tracking.TrackerType;
import com.meltarix.portal.android.mail.tracking.TrackingData;
import com.meltarix.portal.android.mail.types.FolderTypes;
import com.meltarix.portal.commands.ads.TrackInboxAdDisplayedCommand;
import com.meltarix.portal.commands.mail.LoadMoreMailsCommand;
import com.meltarix.portal.core.restmail.sync.MailSyncer;
import com.meltarix.portal.android.database.orm.MailFolder;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.event.stream.AppMessage;
import com.meltarix.portal.event.stream.AppMessageCategory;
import com.meltarix.portal.event.stream.AppMessageDispatcher;
import com.meltarix.portal.event.stream.AppMessageLocation;
import com.meltarix.portal.featuretoggle.FeatureEnum;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helper.FolderHelper;
import com.meltarix.portal.helper.FolderHelperWrapper;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.iap.EntryPoint;
import com.meltarix.portal.iap.IapWrapper;
import com.meltarix.portal.mail.maillist.data.MailListItem;
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate;
import com.meltarix.portal.notifications.NotificationCanceler;
import com.meltarix.portal.oneinbox.FolderLastVisitDateUpdater;
import com.meltarix.portal.service.UserActionServiceHelper;
import com.meltarix.portal.tracking.InboxAdTrackerHelper;
import com.meltarix.portal.tracking.MailTrackerHelper;
import com.meltarix.portal.tracking.MailTrackerSections;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.dialog.DeleteNotUndoableSwipesPreferences;
import com.meltarix.portal.ui.maillist.MailListActionProvider;
import com.meltarix.portal.ui.maillist.MailListObserver;
import com.meltarix.portal.ui.maillist.data.EmptyViewData;
import com.meltarix.portal.ui.maillist.data.MailListContentItem;
import com.meltarix.portal.ui.maillist.data.MailListGoogleInboxAdItem;
import com.meltarix.portal.ui.maillist.data.MailListInboxAdItem;
import com.meltarix.portal.ui.maillist.data.MailListMailItem;
import com.meltarix.portal.ui.maillist.oneinbox.MailListFolderItem;
import com.meltarix.portal.ui.maillist.view.EndlessScrollDecider;
import com.meltarix.portal.util.SwipeUndoHandler;
import com.meltarix.portal.util.TimeProvider;

import io.reactivex.BackpressureOverflowStrategy;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.MultiValuedMap;
import org.apache.commons.collections4.multimap.ArrayListValuedHashMap;

import timber.log.Timber;

/**
 * Passes itself to SwipeUndoHandler as its callback, so the handler calls isUndoUiCurrentlyShown
 * and showUndoUi here, and the undo list shown to the user lives in undoablesLiveData.
 */
public class MailListViewModel extends ViewModel implements SwipeUndoHandler.SwipeUndoHandlerCallback<MailUndoable> {

    /**
     * Campaign key used for upsell bottom sheet tracking when IAP upselling is not active for the
     * account.
     */
    public static final String CAMPAIGN_PREMIUM_IBA_SWIPE_2_UPSELL_BOTTOMSHEET =
            "premium_iba_swipe2upsell_bottomsheet";

    /**
     * Amount of milliseconds by which list reloads are throttled and the filter popup close signal is delayed.
     */
    private static final long DELAY_TIME = 30L;
    /**
     * Both the first delay and the period of the last-sync refresh timer, in milliseconds, so the
     * first refresh happens one minute after the timer starts.
     */
    private static final int LAST_SYNC_UPDATE_DELAY = 60000;
    /**
     * At most two load requests wait in the buffer; when a third arrives the oldest is dropped,
     * which is harmless because every request triggers the same reload of the current folder.
     */
    private static final int LIST_UPDATE_BACKPRESSURE_QUEUE_SIZE = 2;
    private static final int MAIL_LIST_UPDATE_THRESHOLD = 100;
    /**
     * True while the selected folder, or any unified inbox folder, is refreshing; fed from folder
     * flowables, setCurrentFolderIntoRefreshState callers and loadMoreMails.
     */
    private final MutableLiveData<Boolean> refreshStateLiveDate = new MutableLiveData<Boolean>();
    private final MutableLiveData<Long> lastSyncedLiveData = new MutableLiveData<Long>();
    private final MutableLiveData<Long> onFolderSelectedLiveData = new MutableLiveData<Long>();
    private final MutableLiveData<Long> onAccountChangedLiveData = new MutableLiveData<Long>();
    private final MutableLiveData<List<MailUndoable>> undoablesLiveData = new MutableLiveData<List<MailUndoable>>();
    private final SingleLiveData<MailListAdConfiguration> adConfigurationLiveData = new SingleLiveData<>();
    private final SingleLiveData<AppMessage> appMessageLiveData = new SingleLiveData<>();
    private final MutableLiveData<Set<MailFilter>> folderFilterLiveData = new MutableLiveData<>();
    private final SingleLiveData<Long> undoableSwipeConfirmDialogLiveData = new SingleLiveData<>();
    private final MediatorLiveData<List<WorkInfo>> outboxWorkerLiveData = new MediatorLiveData<>();
    private final MutableLiveData<Boolean> categoriesHeaderLayoutIsVisible = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> swipeToUpsellEntryPointReadyLiveData = new MutableLiveData<>();
    private final MutableLiveData<Long> updateNavDrawerSelectionLivedata = new MutableLiveData<>();
    /**
     * Each accepted item is only a load request; the payload is ignored and the current selection
     * is read when the request is handled.
     */
    private final PublishRelay<Optional<Void>> listRefreshProcessor = PublishRelay.create();
    private final LiveData<MailListAdapterUpdate> mailListLiveData;
    private final LiveData<EmptyViewData> emptyStateContentLiveData;
    private final LiveData<Boolean> hasSelectedEmailIdsLiveData;
    private final Preferences preferences;
    private final UserActionServiceHelper userActionServiceHelper;
    private final EndlessScrollDecider endlessScrollDecider;
    private final MailModuleTracker tracker;
    private final MailSyncer mailSyncer;
    private final AppMessageDispatcher messageDispatcher;
    private final SwipeUndoHandler<MailUndoable> swipeUndoHandler;
    private final CompositeDisposable compositeDisposable;
    private final CrashManager crashManager;
    private final FolderHelperWrapper folderHelperWrapper;
    private final FolderProviderClient folderProviderClient;
    private final FolderRepository folderRepository;
    private final MailProviderClient mailProviderClient;
    private final GoogleInboxAdLoader googleInboxAdLoader;
    private final InboxAdDao inboxAdDatabase;
    private final InboxAdTrackerHelper inboxAdTrackHelper;
    private final boolean areAdsAllowedInTrashOrSpam;
    private final MailListProcessor mailListProcessor;
    private final DeleteNotUndoableSwipesPreferences deleteNotUndoableSwipesPreferences;
    private final NotificationCanceler notificationCanceler;
    private final FeatureManager featureManager;
    private final IapWrapper inAppPurchaseApi;
    private final FolderLastVisitDateUpdater folderLastVisitDateUpdater;
    private final TimeHelper timeHelper;
    private final MailRefresherProvider refresherProvider;
    private final MutableLiveData<Boolean> popupState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> sortChange = new MutableLiveData<>();
    /**
     * The one live folder-state subscription; it is disposed and replaced whenever the folder or
     * account selection is re-registered.
     */
    private Disposable folderDisposable;
    private TimerTask lastSyncUpdater;
    private Timer timer;
    /**
     * One-shot subscription that waits for folders to exist for the account and disposes itself
     * after its first useful emission or an error.
     */
    private Disposable migrationFolderDisposable;
    /**
     * Observer for the current folder that calls loadMails on updates; it is unregistered and
     * recreated in reloadFolder and unregistered in onCleared.
     */
    private MailListObserver mailListObserver;
    /**
     * Both ids stay 0 until a setter runs, so the observers registered in the constructor first
     * watch folder 0 of account 0.
     */
    private long selectedFolderId;
    private long selectedAccountId;
    private boolean isManualPopupTriggered = false;
    @SuppressLint("UseSparseArrays")
    private final Map<Long, Set<MailFilter>> filtersPerFolder = new HashMap<>();
    /**
     * Stays -100 until setFolderType or reloadFolder assigns the service type of a real folder.
     */
    private int selectedFolderType = -100;
    private boolean loadMoreMailsButtonPressed = false;
    private int deviceRotation = 0;
    private int defaultFolderTypeForAccount = -100;
    private final MutableLiveData<Long> selectedAccountChangedLiveData = new MutableLiveData<>();
    private boolean oneTimeShowFilterState = false;
    /**
     * Last flag seen by onReceiveAccountChange; filters are cleared only when an incoming flag
     * differs from it.
     */
    private boolean oldAccountChangeFlag;
    /**
     * -1, -1 and 0 mean no saved scroll position; saveTopMailItem fills them and any scroll resets
     * them.
     */
    private long lastSavedTopVisibleMailId = -1L;
    private int lastSavedTopVisibleMailIndex = -1;
    private int lastSavedTopVisibleMailIndexOffset = 0;

    private final MailListActionProvider mailListActionProvider;

    /**
     * The injected throttleScheduler times both throttles, the 100 ms one on adapter updates and
     * the DELAY_TIME one on load requests, so their timing depends on the scheduler given here.
     */
    MailListViewModel(FolderProviderClient folderProviderClient,
            FolderRepository folderRepository,
            FolderLastVisitDateUpdater folderLastVisitDateUpdater,
            MailProviderClient mailProviderClient,
            MailListProcessor mailListProcessor,
            Preferences preferences,
            UserActionServiceHelper userActionServiceHelper,
            EndlessScrollDecider endlessScrollDecider,
            MailModuleTracker tracker,
            MailSyncer mailSyncer,
            AppMessageDispatcher messageDispatcher,
            FolderHelperWrapper folderHelperWrapper,
            Scheduler throttleScheduler,
            GoogleInboxAdLoader googleInboxAdLoader,
            InboxAdDao inboxAdDao,
            InboxAdTrackerHelper inboxAdTrackHelper,
            DraftRepo draftRepo,
            MailListActionProvider mailListActionProvider,
            DeleteNotUndoableSwipesPreferences deleteNotUndoableSwipesPreferences,
            CrashManager crashManager,
            NotificationCanceler notificationCanceler,
            FeatureManager featureManager,
            IapWrapper inAppPurchaseApi,
            TimeHelper timeHelper,
            boolean areAdsAllowedInTrashOrSpam,
            MailRefresherProvider refresherProvider) {

        this.timeHelper = timeHelper;
        this.preferences = preferences;
        this.userActionServiceHelper = userActionServiceHelper;
        this.endlessScrollDecider = endlessScrollDecider;
        this.tracker = tracker;
        this.mailSyncer = mailSyncer;
        this.messageDispatcher = messageDispatcher;
        this.folderHelperWrapper = folderHelperWrapper;
        this.folderProviderClient = folderProviderClient;
        this.folderRepository = folderRepository;
        this.folderLastVisitDateUpdater = folderLastVisitDateUpdater;
        this.mailProviderClient = mailProviderClient;
        this.mailListProcessor = mailListProcessor;
        this.googleInboxAdLoader = googleInboxAdLoader;
        this.inboxAdTrackHelper = inboxAdTrackHelper;
        this.mailListActionProvider = mailListActionProvider;
        this.deleteNotUndoableSwipesPreferences = deleteNotUndoableSwipesPreferences;
        this.crashManager = crashManager;
        this.inAppPurchaseApi = inAppPurchaseApi;
        this.inboxAdDatabase = inboxAdDao;
        this.areAdsAllowedInTrashOrSpam = areAdsAllowedInTrashOrSpam;
        this.notificationCanceler = notificationCanceler;

        // The handler is created before any swipe can arrive, since mailListItemSwiped hands undo
        // entries to it.
        swipeUndoHandler = new SwipeUndoHandler<MailUndoable>(this);
        compositeDisposable = new CompositeDisposable();

        // throttleLast emits only the newest update in each 100 ms window; for updates at 10, 40
        // and 90 ms only the 90 ms one reaches the adapter. Each emitted update first passes
        // through execute to set one-inbox folder item visibility.
        mailListLiveData = LiveDataReactiveStreams
                .fromPublisher(mailListProcessor.getMailListUpdateFlowable().throttleLast(100, TimeUnit.MILLISECONDS, throttleScheduler).map(this::execute));

        emptyStateContentLiveData = LiveDataReactiveStreams
                .fromPublisher(mailListProcessor.getEmptyViewDataFlowable());

        hasSelectedEmailIdsLiveData = LiveDataReactiveStreams
                .fromPublisher(mailListProcessor.getHasSelectedMailIdsFlowable());

        // Registered with the initial ids of 0 and folder type -100; reloadFolder replaces this
        // observer once a real selection exists.
        mailListObserver = mailListActionProvider.registerFolderUpdateObserver(getSelectedFolderType(), selectedFolderId, selectedAccountId, () -> loadMails());

        // The first folder-state subscription uses account id 0, so it takes the single-folder
        // branch rather than the unified one.
        registerForFolderUpdates();

        this.featureManager = featureManager;
        this.refresherProvider = refresherProvider;
        draftRepo.getDraftUpdatesDisposable(null);

        // The processors start only after all fields are assigned, because their callbacks read
        // the selection, the processor and the preferences.
        initializeListRefreshProcessor(throttleScheduler);
        initializeAppMessageProcessor();
        initializeGoogleAdLoadedProcessor();
    }

    public boolean isOneTimeShowFilterState() {
        return oneTimeShowFilterState;
    }

    public void setOneTimeShowFilterState(boolean oneTimeShowFilterState) {
        this.oneTimeShowFilterState = oneTimeShowFilterState;
    }

    @SuppressLint("CheckResult")
    private void initSwipeToUpsellEntryPoint() {
        // Runs on io because the entry point check blocks. With IAP upselling active and
        // SWIPE_2_UPSELL enabled, readiness is the entry point availability; otherwise it is true
        // only if the account exists and SWIPE_2_UPSELL is enabled. For example, account present,
        // IAP off and the feature on gives true without any IAP call.
        Completable
                .fromAction(() -> {

                    final Account account = preferences.getAccount(selectedAccountId);
                    final boolean active = (account != null) && featureManager.isFeatureActivatedForAccount(account, FeatureEnum.IAP_UPSELLING)
                            && featureManager.isFeatureEnabled(FeatureEnum.SWIPE_2_UPSELL);

                    if (active) {
                        // account cannot be null here because active already required a non-null
                        // account.
                        final boolean isEntryPointAvailable = inAppPurchaseApi.isEntryPointAvailableBlocking(EntryPoint.getEntryPointForAccount(account.isGMXCom(), EntryPoint.MAIL_SWIPE_TO_DELETE));
                        swipeToUpsellEntryPointReadyLiveData.postValue(isEntryPointAvailable);
                    } else {
                        swipeToUpsellEntryPointReadyLiveData.postValue(account != null && featureManager.isFeatureEnabled(FeatureEnum.SWIPE_2_UPSELL));
                    }

                }).subscribeOn(Schedulers.io()).subscribe(Functions.EMPTY_ACTION,
                e -> crashManager.submitHandledCrash(e, "Validating swipe2upsell entry point failed"));
    }

    /**
     * A null entity means the selected folder's row is gone: the spinner is stopped and, unless
     * the unified account is selected, onFolderDeleted moves the selection to the default folder.
     * Otherwise refresh state and last-sync time come straight from the entity.
     */
    private void folderChanged(FolderEntity folderEntity) {
        Timber.d("folderChanged(%s)", folderEntity);
        if (folderEntity == null) {
            refreshStateLiveDate.postValue(false);
            if (selectedAccountId != -100L) {
                onFolderDeleted();
            }
        } else {
            refreshStateLiveDate.postValue(folderEntity.getCurrentlyRefreshing());
            lastSyncedLiveData.postValue(folderEntity.getLastSynced());
        }
    }

    /**
     * Applies only while the unified account is selected; the refresh state is true as soon as any
     * one of the given folders is refreshing, and false for an empty list.
     */
    private void unifiedInboxFoldersChanged(List<FolderEntity> folderEntity) {
        Timber.d("unifiedInboxFoldersChanged(%s)", folderEntity);
        if (-100L == selectedAccountId && folderEntity != null) {
            boolean refreshing = false;
            for (final FolderEntity entity : folderEntity) {
                if (entity.getCurrentlyRefreshing()) {
                    refreshing = true;
                    break;
                }
            }
            refreshStateLiveDate.postValue(refreshing);
        }
    }

    /**
     * PublishRelay receives any kind of event and accepts "load" events
     * Whenever it accepts an event, it emits another event downstream and by this way, it also loads emails.
     */
    private void initializeListRefreshProcessor(final Scheduler throttleScheduler) {
        // Requests hop to io before the throttle and back to the main thread before calling the
        // processor. For example, three loadMails calls within 30 ms produce one
        // mailListProcessor.loadMails call. Folder id, filters and account are read at that
        // moment, not when the request was made.
        compositeDisposable.add(listRefreshProcessor.observeOn(Schedulers.io())
                .throttleLast(DELAY_TIME, TimeUnit.MILLISECONDS, throttleScheduler)
                .toFlowable(BackpressureStrategy.BUFFER)
                .onBackpressureBuffer(LIST_UPDATE_BACKPRESSURE_QUEUE_SIZE, () ->
                        Timber.w("listRefreshProcessor got a back pressure! Omg!"), BackpressureOverflowStrategy.DROP_OLDEST)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(optional -> {
                    Timber.d("loadMails() is called to load some emails %s", selectedFolderId);
                    mailListProcessor.loadMails(selectedFolderId, getFiltersForFolder(selectedFolderId), selectedAccountId);
                }, (throwable) -> {
                    // A PublishRelay never signals an error itself, so an error here comes from
                    // the pipeline; a fresh subscription on the same relay keeps later loadMails
                    // calls working.
                    Timber.d(throwable, "error on listRefreshProcessor");
                    //Just in case the flow throws an exception, initialize it from scratch
                    initializeListRefreshProcessor(throttleScheduler);
                }));
    }

    private void initializeAppMessageProcessor() {
        // The account id is passed as a method reference, so every call by the dispatcher gets the
        // id selected at that time. Only INFO and ERROR messages for the mail list reach
        // appMessageLiveData.
        compositeDisposable.add(messageDispatcher.subscribe(
                this::getAccountId,
                AppMessageLocation.MAIL_LIST,
                AppMessageCategory.INFO, AppMessageCategory.ERROR)
                .subscribe(appMessageLiveData::postValue, Timber::e));
    }

    private void initializeGoogleAdLoadedProcessor() {
        // Every emission from the ad loader, whatever its value, queues a list reload through the
        // relay so new ads appear in the list.
        compositeDisposable.add(googleInboxAdLoader.subscribe().observeOn(AndroidSchedulers.mainThread()).subscribe(
                finished -> {
                    Timber.d("Reloading list due to Google Ad update");
                    loadMails();
                },
                Timber::e
        ));
    }

    @Override
    protected void onCleared() {
        Timber.i("Viewmodel cleared %s", this);
        mailListObserver.unregister();
        unregisterFolderObservers();
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        disposeFoldersObserver();
        googleInboxAdLoader.cleanUp(false);
        super.onCleared();
    }

    private void disposeFoldersObserver() {
        // Can be called repeatedly; it disposes only a subscription that exists and is still live.
        if (migrationFolderDisposable != null && !migrationFolderDisposable.isDisposed()) {
            migrationFolderDisposable.dispose();
        }
    }

    /**
     * @return the mail list updates which will be consumed by the adapter.
     */
    public LiveData<MailListAdapterUpdate> getMailListLiveData() {
        return mailListLiveData;
    }

    public LiveData<EmptyViewData> getEmptyStateContentLiveData() {
        return emptyStateContentLiveData;
    }

    public LiveData<Boolean> getRefreshStateLiveData() {
        return refreshStateLiveDate;
    }

    public MutableLiveData<Long> getLastSyncedLiveData() {
        return lastSyncedLiveData;
    }

    public MutableLiveData<Long> getOnFolderSelectedLiveData() {
        return onFolderSelectedLiveData;
    }

    public MutableLiveData<Long> getOnAccountChangedLiveData() {
        return onAccountChangedLiveData;
    }

    public LiveData<Boolean> getHasSelectionLiveData() {
        return hasSelectedEmailIdsLiveData;
    }

    public LiveData<AppMessage> getAppMessageLiveData() {
        return appMessageLiveData;
    }

    public LiveData<MailListAdConfiguration> getAdConfigurationLiveData() {
        return adConfigurationLiveData;
    }

    public LiveData<Set<MailFilter>> getMailFilterLiveData() {
        return folderFilterLiveData;
    }

    public LiveData<Boolean> getFilterPopUpState() {
        return popupState;
    }

    public LiveData<Boolean> getFilterSortState() {
        return sortChange;
    }

    public void setSortState(boolean state) {
        sortChange.setValue(state);
    }

    public LiveData<Long> getUndoableSwipeConfirmDialogLiveData() {
        return undoableSwipeConfirmDialogLiveData;
    }

    public LiveData<List<WorkInfo>> getOutboxWorkerLiveData() {
        return outboxWorkerLiveData;
    }

    public LiveData<Boolean> getSwipeToUpsellEntryPointReadyLiveData() {
        return swipeToUpsellEntryPointReadyLiveData;
    }

    /**
     * Resets virtual folder limitation.
     * This should be called explicitly when a folder changed.
     */
    public void resetVirtualFolderLimit() {
        // Passes through to the processor; the virtual limit otherwise only grows through
        // loadMoreMails.
        mailListProcessor.resetVirtualFolderLimit();
    }

    /**
     * Set the current folder into refresh state.
     * This can be necessary if an external class triggered a one time refresh.
     * <p>
     * Folder state will be updated by writing the corresponding folder entity which has flag that reports current refresh state
     */
    public void setCurrentFolderIntoRefreshState() {
        // Writes the refreshing flag to the database on io; the folder flowables then report it
        // back through folderChanged or unifiedInboxFoldersChanged. Folder id -200 uses the
        // unified inbox update instead of a single-folder update.
        compositeDisposable.add(Completable.fromAction(() -> {
            if (selectedFolderId == -200L) {
                folderRepository.updateUnifiedInboxRefreshing(true);
            } else {
                folderRepository.updateFolderIsRefreshing(selectedFolderId, true);
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(Functions.EMPTY_ACTION, Timber::e));
    }

    @SuppressLint("CheckResult")
    public void updateFolderLastVisitDate() {
        // The account and folder ids are read when the action runs on io, not when this method is
        // called.
        Completable.fromAction(() ->
                folderLastVisitDateUpdater.update(selectedAccountId, selectedFolderId))
                .subscribeOn(Schedulers.io())
                .subscribe(Functions.EMPTY_ACTION, Timber::e);
    }

    /**
     * @return the selected folder id.
     */
    public long getFolderId() {
        return selectedFolderId;
    }

    /**
     * Set the folder's id which will be loaded.
     * <p>
     * Do not forget to call {@link com.meltarix.portal.ui.maillist.viewmodel.MailListViewModel#loadMails()}
     * afterwards.
     *
     * @param folderId to set
     */
    public void setFolderId(long folderId) {
        // Only stores the id; observers, filters and ad configuration follow only after reload()
        // or loadMails().
        this.selectedFolderId = folderId;
    }


    public void setFolderType(int type) {
        this.selectedFolderType = type;
    }

    private void reloadFolder() {
        // The old observer and folder subscription are dropped before new ones are registered, so
        // only one of each stays active. Selection is cleared because selected ids belong to the
        // previous folder. The folder id is validated before it is posted and used for filters,
        // observers and the ad configuration.
        selectedFolderType = folderHelperWrapper.getFolderServiceType(selectedFolderId);
        mailListObserver.unregister();
        unregisterFolderObservers();
        mailListProcessor.clearSelectedMailIds();
        validateAndSetSelectedFolderId();
        onFolderSelectedLiveData.postValue(selectedFolderId);
        folderFilterLiveData.postValue(getFiltersForFolder(selectedFolderId));
        mailListObserver = mailListActionProvider.registerFolderUpdateObserver(getSelectedFolderType(), selectedFolderId, selectedAccountId, () -> loadMails());
        registerForFolderUpdates();
        // For the unified account the folder subscription is replaced once more, unified-inbox
        // style, after registerForFolderUpdates.
        if (-100L == selectedAccountId) {
            registerUnifiedInboxSyncObserver();
        }
        MailListAdConfiguration mailListAdConfiguration = createAdConfiguration(selectedFolderId);
        adConfigurationLiveData.postValue(mailListAdConfiguration);
    }

    /**
     * The unified account always gets MAILLIST_UNIFIED. A folder id above -1 maps through its
     * service type, and any other id gets MAILLIST_INBOX_FOLDER; for example, folder -200 with a
     * regular account gives the inbox placement.
     */
    private MailListAdConfiguration createAdConfiguration(long folderId) {
        AdPlacementLocation placement;
        if (-100L == selectedAccountId) {
            placement = AdPlacementLocation.MAILLIST_UNIFIED;
        } else {
            if (folderId > -1L) {
                int type = folderHelperWrapper.getFolderServiceType(folderId);
                placement = folderHelperWrapper.getAdPlacementForFolder(type);
            } else {
                placement = AdPlacementLocation.MAILLIST_INBOX_FOLDER;
            }

        }
        // Whether inbox ads exist is asked for the given folder id regardless of the chosen
        // placement.
        boolean containsIBA = mailProviderClient.hasInboxAdsInFolder(folderId);

        return new MailListAdConfiguration(placement, containsIBA);
    }

    /**
     * @return current account id of this view model.
     */
    public long getAccountId() {
        return selectedAccountId;
    }

    /**
     * Set the account id this view model is related to.
     * <p>
     * Do not forget to call {@link com.meltarix.portal.ui.maillist.viewmodel.MailListViewModel#loadMails()}
     */
    public void setAccountId(long accountId) {
        // The default folder lookup runs synchronously on the calling thread before delegating.
        long defaultFolderId = folderHelperWrapper.getDefaultFolderId(accountId);
        setAccountIdWithPreselectedFolderId(accountId, defaultFolderId);
    }

    /**
     * @param accountId           the id of the account that should be selected.
     * @param preSelectedFolderId the Id of the folder that should be selected.
     */
    public void setAccountIdWithPreselectedFolderId(long accountId, long preSelectedFolderId) {
        // selectedAccountChangedLiveData is written with setValue, so this method must be called
        // on the main thread; it emits only when the account actually changes.
        if (selectedAccountId != accountId) {
            selectedAccountId = accountId;
            selectedAccountChangedLiveData.setValue(selectedAccountId);
        }
        // The folder id is replaced here without reloading; reload() is still needed to apply it.
        if (selectedFolderId != preSelectedFolderId) {
            selectedFolderId = preSelectedFolderId;
        }
        // The default folder type is worked out on io, so getDefaultFolderTypeForAccount returns
        // the old value until that finishes; errors are only logged.
        compositeDisposable.add(Completable.fromAction(() -> setDefaultFolderTypeForAccount(selectedAccountId))
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> {
                            // Do nothing
                        },
                        Timber::d
                )
        );
        // Swipe-to-upsell readiness, the categories header state and the migration watch are all
        // derived from the newly stored account.
        initSwipeToUpsellEntryPoint();
        Account account = preferences.getAccount(selectedAccountId);
        if (account != null) {
            setCategoriesHeaderLayoutIsVisible(account.isCategoryNavigationExpanded());
        }
        observeForFoldersAfterMigration();
    }

    private void observeForFoldersAfterMigration() {
        // Any earlier wait is disposed first, so at most one migration subscription exists.
        disposeFoldersObserver();

        if (selectedFolderId == -300L) {
            // no valid folder yet: select the default folder once the account's folders exist
            if (featureManager.isFeatureActivatedForAccount(selectedAccountId, FeatureEnum.ONE_INBOX)) {
                // With ONE_INBOX active the wait is on the one-inbox folder count, otherwise on
                // the account's total folder count.
                migrationFolderDisposable = observeOneInboxFolderForSelectedAccount();

            } else {
                migrationFolderDisposable = observeFoldersForSelectedAccount();

            }
        } else if (selectedAccountId == -100L
                && selectedFolderId == -200L) {
            // unified inbox: refresh once every account has its inbox
            migrationFolderDisposable = observeForUnifiedInboxFolders();
        }

    }

    private Disposable observeFoldersForSelectedAccount() {
        // Counts of 0 are filtered out, so the first positive count selects the default folder and
        // reloads.
        return folderRepository.getAllFoldersCountByAccountIdFlowable(selectedAccountId)
                .filter(integer -> integer > 0)
                .subscribeOn(Schedulers.io())
                .subscribe(this::reloadFolderAfterMigration, onFoldersObserverError());
    }

    private Disposable observeOneInboxFolderForSelectedAccount() {
        return folderRepository.getCountForOneInboxFlowable(selectedAccountId)
                .filter(integer -> integer > 0)
                .subscribeOn(Schedulers.io())
                .subscribe(this::reloadFolderAfterMigration, onFoldersObserverError());
    }

    /**
     * Posts the default folder id for the navigation drawer, reloads and then drops the
     * subscription, so this runs at most once per wait.
     */
    private void reloadFolderAfterMigration(final int folderCount) {
        Timber.d("Got folders count after migration, size: %s", folderCount);
        long defaultFolderId = folderHelperWrapper.getDefaultFolderId(selectedAccountId);
        selectedFolderId = defaultFolderId;
        updateNavDrawerSelectionLivedata.postValue(defaultFolderId);
        reload();
        disposeFoldersObserver();
    }

    public LiveData<Long> getUpdateNavDrawerSelectionLivedata() {
        return updateNavDrawerSelectionLivedata;
    }

    private Disposable observeForUnifiedInboxFolders() {
        // Passes only when the inbox count equals the number of accounts; with three accounts,
        // counts 1 and 2 are skipped and 3 triggers one unified refresh, after which the
        // subscription is disposed.
        return folderRepository.getCountForInboxFlowable()
                .filter(integer -> preferences.getAccounts().length == integer)
                .subscribeOn(Schedulers.io())
                .subscribe(count -> {
                    Timber.d("Got inbox count after migration for unified inbox, inboxCount: %s", count);
                    refresherProvider.getRefresher(-100L, -200L, -1, false, false).refresh();
                    disposeFoldersObserver();
                }, onFoldersObserverError());
    }

    private Consumer<Throwable> onFoldersObserverError() {
        // On error the failure is logged and reported, and the wait stops; no folder is
        // reselected.
        return e -> {
            Timber.e(e);
            crashManager.submitHandledCrash(e, "Exception after listening folders migration");
            disposeFoldersObserver();
        };
    }

    /**
     * Notifies the user action service that the given account was entered.
     *
     * @param accountId accountId to set
     */
    private void enterAccount(long accountId) {
        // Account id -333 is never reported as entered.
        if (accountId != -333L) {
            userActionServiceHelper.accountEntered(accountId);
        }
    }

    /**
     * Call after account and folder id has been set.
     */
    @SuppressLint("CheckResult")
    public void reload() {
        // Runs on io, so every LiveData write inside uses postValue. onAccountChangedLiveData is
        // posted before reloadFolder does the heavier work, and tracking runs last with the
        // validated folder id.
        Timber.d("reload() is called");
        Completable.fromAction(() -> {
            enterAccount(getAccountId());
            preferences.setLastUsedAccountId(getAccountId());
            //firing the event 1st, and making heavier ops after...
            onAccountChangedLiveData.postValue(getAccountId());
            reloadFolder();
            tracker.onReload(getAccountId(), getFolderId());
        }).subscribeOn(Schedulers.io())
                .subscribe(Functions.EMPTY_ACTION, Timber::e);
    }

    private void registerForFolderUpdates() {
        // The unified account subscribes to all unified folders; any other account subscribes to
        // the single selected folder. The previous subscription must be disposed by the caller
        // first, since this overwrites the field.
        if (selectedAccountId == -100L) {
            folderDisposable = folderRepository.getUnifiedFolderUpdateFlowable()
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::unifiedInboxFoldersChanged, Timber::e);
        } else {
            folderDisposable = folderRepository.getFolderUpdateFlowable(selectedFolderId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::folderChanged, Timber::e);
        }
    }

    /**
     * Call to refresh and set new data to data contents
     */
    public void loadMails() {
        Timber.d("loadMails() is called");
        // Only queues a request; the actual load happens after the 30 ms throttle on the main
        // thread.
        listRefreshProcessor.accept(Optional.empty());
    }

    public void registerSyncObserver(Context context) {
        // Removing the old source first keeps at most one WorkManager status source in the
        // mediator. The folder subscription is disposed in both branches and recreated only for
        // non-outbox folders, so the outbox folder reports progress through WorkInfo instead.
        if (outboxSyncWorkerStatusLiveData != null) {
            outboxWorkerLiveData.removeSource(outboxSyncWorkerStatusLiveData);
        }
        unregisterFolderObservers();
        // 4: outbox folder
        if (4 == getSelectedFolderType()) {
            // The worker status is tied to the current account, not to the folder id.
            outboxSyncWorkerStatusLiveData = OutboxSyncWorker.getOutboxSyncWorkerStatusLiveData(context, getAccountId());
            outboxWorkerLiveData.addSource(outboxSyncWorkerStatusLiveData, outboxWorkerLiveData::setValue);
        } else {
            registerForFolderUpdates();
        }
    }

    private LiveData<List<WorkInfo>> outboxSyncWorkerStatusLiveData;

    private void registerUnifiedInboxSyncObserver() {
        // Disposes and recreates the folder subscription so it follows the current unified
        // selection.
        unregisterFolderObservers();
        registerForFolderUpdates();
    }

    /**
     * Unregister all folder observers
     */
    private void unregisterFolderObservers() {
        if (folderDisposable != null && !folderDisposable.isDisposed()) {
            folderDisposable.dispose();
        }
    }

    /**
     * Call to update the last sync time.
     */
    public void updateLastSync() {
        // Returns -1 for the unified account, the outbox type or a missing folder; the subscriber
        // turns any negative value into null so the UI can hide the time.
        compositeDisposable.add(Single.fromCallable(() -> {
            MailFolder mailFolder = folderProviderClient.getMailFolder(selectedFolderId);
            int folderType = folderHelperWrapper.getFolderServiceType(mailFolder);
            if (selectedAccountId != -100L && folderType != 4 && mailFolder != null) {
                return mailFolder.getLastSynced();
            }
            return -1L;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> lastSyncedLiveData.setValue(time < 0 ? null : time), Timber::e));

    }

    public void startUpdateSyncStateTimer() {
        // Timer callbacks run on the Timer's own thread; updateLastSync moves the query to io and
        // the LiveData write to the main thread.
        lastSyncUpdater = new TimerTask() {
            @Override
            public void run() {
                updateLastSync();
            }
        };
        timer = new Timer();
        // Fixed-rate scheduling: the first refresh after 60 000 ms and then every 60 000 ms until
        // stopped.
        timer.scheduleAtFixedRate(lastSyncUpdater, LAST_SYNC_UPDATE_DELAY, LAST_SYNC_UPDATE_DELAY);
    }

    public void stopUpdateSyncStateTimer() {
        // Must follow startUpdateSyncStateTimer, because it cancels the task and timer that call
        // created.
        lastSyncUpdater.cancel();
        timer.cancel();
        timer.purge();
    }

    /**
     * Called when selected folder is deleted.
     */
    @SuppressLint("CheckResult")
    private void onFolderDeleted() {
        // The default folder id for the current account is looked up on io, then reloadFolder
        // re-registers everything for it.
        compositeDisposable.add(Single.fromCallable(() -> folderHelperWrapper.getDefaultFolderId(selectedAccountId))
                .subscribeOn(Schedulers.io())
                .subscribe(defaultFolderId -> {
                    selectedFolderId = defaultFolderId;
                    reloadFolder();
                }, Timber::e));
    }

    /**
     * Mark the given mail as selected.
     */
    public void setMailSelected(MailListMailItem mailListItem, boolean selected) {
        // Selection state lives in the processor; this only adds or removes the item's id.
        Timber.d("setMailSelected() an email [%s] is selected %s ", mailListItem.getId(), selected);
        if (selected) {
            mailListProcessor.addSelectedMailId(mailListItem.getId());
        } else {
            mailListProcessor.removeSelectedMailId(mailListItem.getId());
        }
    }

    /**
     * @return <b>true</b> if the given mail was selected before.
     */
    public boolean isMailSelected(long mailId) {
        Timber.d("isMailSelected() is called");
        // Reads the processor's selected id set directly, so the answer reflects selection changes
        // made from any path.
        return mailListProcessor.getSelectedMailIds().contains(mailId);
    }

    /**
     * @return <b>true</b> when there is no one mail selected.
     */
    public boolean isNoneOfMailsSelected() {
        Timber.d("isNoneOfMailsSelected() is called");
        return mailListProcessor.getSelectedMailIds().isEmpty();
    }

    /**
     * @return <b>true</b> when all mails in the folder is selected. When there is at least one real mail in the list.
     */
    public boolean areAllMailsSelected() {
        Timber.d("areAllMailsSelected() is called");
        // Compares only counts; with no real mails and nothing selected, 0 equals 0 and the result
        // is true.
        return mailListProcessor.getSelectedMailIds().size() == mailListProcessor.getNumberOfRealMails();
    }

    /**
     * Selects or deselects all mails.
     */
    public void setAllSelected(boolean selected) {
        if (selected) {
            // Both branches delegate to the processor, which owns the selection.
            mailListProcessor.selectAllMailIds();
        } else {
            mailListProcessor.clearSelectedMailIds();
        }
    }

    /**
     * @return <b>Int</b> number of how many mails are currently selected.
     */
    public int getSelectedMailsCount() {
        return mailListProcessor.getSelectedMailIds().size();
    }

    /**
     * @return the ids of the currently selected mails.
     */
    public Set<Long> getSelectedMailIds() {
        return mailListProcessor.getSelectedMailIds();
    }

    public void setSelectedMailIds(long[] longArray) {
        // Adds to the existing selection without clearing it first; duplicate ids have no effect
        // because the selection is a set.
        for (long id : longArray) {
            mailListProcessor.addSelectedMailId(id);
        }
    }

    @SuppressLint("CheckResult")
    public void deleteMails() {
        // The delete handler is chosen by folder type. The set passed is whatever the processor
        // holds when the action runs on io, not a copy taken at call time.
        Completable.fromAction(() -> mailListActionProvider.provideMailDeleteActionHandler(getSelectedFolderType()).deleteMails(mailListProcessor.getSelectedMailIds(), getAccountId()))
                .subscribeOn(Schedulers.io())
                .subscribe(Functions.EMPTY_ACTION, e -> crashManager.submitHandledCrash(e, "Deletion of Mails failed"));
    }

    public boolean isAllSelectedMailsUnread() {
        // Only selected mail items in the last list update count, and the loop stops at the first
        // unread one. So the result is true if any selected mail is unread, and false when none
        // are or nothing is selected.
        boolean allMailsUnread = false;

        MailListAdapterUpdate mailListAdapterUpdate = mailListLiveData.getValue();
        List<MailListItem> listItems = mailListAdapterUpdate != null ?
                mailListAdapterUpdate.getNewListItems()
                : Collections.emptyList();

        for (MailListItem listItem : listItems) {
            if (mailListProcessor.getSelectedMailIds().contains(listItem.getId()) && listItem instanceof MailListMailItem) {
                allMailsUnread = ((MailListMailItem) listItem).isUnread();
                if (allMailsUnread) {
                    break;
                }
            }
        }
        return allMailsUnread;
    }

    public boolean isAllSelectedMailsSpam() {
        // Each selected mail is compared with the spam folder of its own account, and the loop
        // stops at the first mail outside it. The result is true only if every selected mail
        // examined is in spam and at least one was examined.
        boolean allMailsSpam = false;

        MailListAdapterUpdate mailListAdapterUpdate = mailListLiveData.getValue();
        List<MailListItem> listItems = mailListAdapterUpdate != null ?
                mailListAdapterUpdate.getNewListItems()
                : Collections.emptyList();

        for (MailListItem listItem : listItems) {
            if (mailListProcessor.getSelectedMailIds().contains(listItem.getId()) && listItem instanceof MailListMailItem) {
                // 5: spam folder
                MailFolder spamFolder = folderProviderClient.getMailFolderByType(((MailListMailItem) listItem).getAccountId(), 5);
                allMailsSpam = ((MailListMailItem) listItem).getFolderId() == (spamFolder != null ? spamFolder.getId() : -1);
                if (!allMailsSpam) break;
            }
        }
        return allMailsSpam;
    }

    public boolean isAllSelectedMailsStarred() {
        // Same scan as the unread check: true as soon as one selected mail is starred, false if
        // none is or nothing is selected.
        boolean mailStarred = false;

        MailListAdapterUpdate mailListAdapterUpdate = mailListLiveData.getValue();
        List<MailListItem> listItems = mailListAdapterUpdate != null ?
                mailListAdapterUpdate.getNewListItems()
                : Collections.emptyList();

        for (MailListItem listItem : listItems) {
            if (mailListProcessor.getSelectedMailIds().contains(listItem.getId()) && listItem instanceof MailListMailItem) {
                mailStarred = ((MailListMailItem) listItem).isStarred();
                if (mailStarred) {
                    break;
                }
            }
        }
        return mailStarred;
    }

    public LiveData<List<MailUndoable>> getUndoablesLiveData() {
        return undoablesLiveData;
    }

    public void mailListItemSwiped(MailListItem mailListItem) {

        // Only content items react to swipes; other item types are ignored.
        if (mailListItem instanceof MailListContentItem) {
            final MailListContentItem contentItem = (MailListContentItem) mailListItem;

            // In folders without undoable deletion, a confirm dialog is requested with the item id
            // unless the user chose direct deletion. In every other case the mail is deleted at
            // once.
            if (!isDeletionUndoable() && !deleteNotUndoableSwipesPreferences.getDirectlyDeleteNotUndoableSwipes()) {
                undoableSwipeConfirmDialogLiveData.setValue(mailListItem.getId());
            } else {
                deleteMail(contentItem.getId());
            }

            // In undoable folders the mail is deleted right away and an undo entry is also
            // recorded; undoing restores it through undoDeletion rather than cancelling the
            // delete.
            if (mailListItem instanceof MailListMailItem && isDeletionUndoable()) {
                // The entry keeps the swiped item, so starred state and source folder are read
                // from it when the undo runs.
                swipeUndoHandler.addUndoable(new MailUndoable() {

                    @Override
                    public boolean isStarred() {
                        return ((MailListMailItem) mailListItem).isStarred();
                    }

                    @Override
                    public long getId() {
                        return mailListItem.getId();
                    }

                    @Override
                    public long getSourceFolderId() {
                        return contentItem.getFolderId();
                    }
                });
            }
        }

    }

    private boolean isDeletionUndoable() {
        // Uses the folder type stored by setFolderType or reloadFolder, not the type of the swiped
        // mail's own folder.
        return FolderTypes.isDeletionUndoable(selectedFolderType);
    }

    public void setFilterMenuStatus(boolean status) {
        popupState.setValue(status);
    }

    /**
     * Provide information to caller if there is a "filter unread" method active.
     */
    public boolean isFilterUnread() {
        // getFiltersForFolder creates an empty set on first use, so these checks never see null.
        return getFiltersForFolder(selectedFolderId).contains(MailFilter.UNREAD);
    }

    /**
     * Provide information to caller if there is a "filter attachments" method active.
     */
    public boolean isFilterAttachment() {
        return getFiltersForFolder(selectedFolderId).contains(MailFilter.ATTACHMENTS);
    }

    /**
     * Provide information to caller if there is a "filter favorites" method active.
     */
    public boolean isFilterFavorites() {
        return getFiltersForFolder(selectedFolderId).contains(MailFilter.FAVORITE);
    }

    /**
     * for hiding or showing mails depending on filter settings.
     *
     * @param filter The filter type that will be applied
     * @param apply  filter state as boolean
     */
    public void changeFilter(MailFilter filter, boolean apply) {
        // The set is the one stored in filtersPerFolder, so adding or removing changes the
        // folder's filters directly. Selection is cleared and the list reloaded because filtering
        // changes which mails are listed.
        Set<MailFilter> filters = getFiltersForFolder(selectedFolderId);
        if (apply) {
            filters.add(filter);
        } else {
            filters.remove(filter);
        }
        tracker.onMailFiltersApplied();
        mailListProcessor.clearSelectedMailIds();
        listRefreshProcessor.accept(Optional.empty());
        // The same set instance that was just changed is published.
        folderFilterLiveData.setValue(filtersPerFolder.get(selectedFolderId));
        sendFilterPopupWindowCloseSignal();
    }

    public void sendFilterPopupWindowCloseSignal() {
        // interval with take(1) gives one tick after DELAY_TIME (30 ms), which closes the filter
        // popup on the main thread.
        compositeDisposable.add(
                Observable.interval(DELAY_TIME, TimeUnit.MILLISECONDS)
                        .take(1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                counter -> popupState.setValue(false),
                                Timber::e
                        )
        );
    }

    /**
     * Hide all mailFilters and executes updateMailsContent.
     */
    public void clearAllFilters() {
        tracker.onMailFiltersApplied();
        // Replaces the folder's set with a new empty one instead of clearing the old instance, so
        // the previously published set keeps its contents.
        filtersPerFolder.put(selectedFolderId, new HashSet<>());
        mailListProcessor.clearSelectedMailIds();
        listRefreshProcessor.accept(Optional.empty());
        folderFilterLiveData.setValue(filtersPerFolder.get(selectedFolderId));
    }

    private Set<MailFilter> getFiltersForFolder(long folderId) {
        // Creates an empty set the first time a folder id is asked for, so the result is never
        // null and callers can mutate it.
        if (!filtersPerFolder.containsKey(folderId)) {
            filtersPerFolder.put(folderId, new HashSet<>());
        }
        return filtersPerFolder.get(folderId);
    }

    @SuppressLint("CheckResult")
    private void setMailListItemNotHidden(Long folderId, List<Long> mailIds, List<Long> starred) {
        // Runs on io with the folder type's delete handler, restoring the given mails into
        // folderId and passing which of them were starred.
        Completable.fromAction(() -> mailListActionProvider.provideMailDeleteActionHandler(getSelectedFolderType()).undoDeletion(mailIds, folderId, starred))
                .subscribeOn(Schedulers.io())
                .subscribe(Functions.EMPTY_ACTION, e -> crashManager.submitHandledCrash(e, "Un-hiding of Mails failed"));
    }

    @SuppressLint("CheckResult")
    public void deleteMail(Long mailId) {
        Completable.fromAction(() -> {
            // Wraps the single id in a set so it uses the same handler call as bulk deletion.
            Set<Long> ids = new HashSet<>();
            ids.add(mailId);
            mailListActionProvider.provideMailDeleteActionHandler(getSelectedFolderType()).deleteMails(ids, getAccountId());

        })
                .subscribeOn(Schedulers.io())
                .subscribe(Functions.EMPTY_ACTION, e -> crashManager.submitHandledCrash(e, "Deletion of Mails failed"));
    }

    @Override
    public boolean isUndoUiCurrentlyShown() {
        // Callback for SwipeUndoHandler: the undo UI counts as shown while the list is non-null
        // and non-empty.
        return undoablesLiveData.getValue() != null && !undoablesLiveData.getValue().isEmpty();
    }

    @Override
    public void showUndoUi(List<MailUndoable> undoables) {
        // Uses setValue, so the handler must call this on the main thread.
        undoablesLiveData.setValue(undoables);
    }

    public void executeUndoableActions() {
        // Pending undos in the handler are discarded first; then every shown entry is grouped by
        // source folder and restored, one call per folder.
        swipeUndoHandler.discardUndos();
        if (undoablesLiveData.getValue() != null) {
            MultiValuedMap<Long, Long> ids = new ArrayListValuedHashMap<>();
            MultiValuedMap<Long, Long> starred = new ArrayListValuedHashMap<>();
            for (MailUndoable undoable : undoablesLiveData.getValue()) {
                ids.put(undoable.getSourceFolderId(), undoable.getId());
                if (undoable.isStarred()) {
                    starred.put(undoable.getSourceFolderId(), undoable.getId());
                }
            }

            // For entries A (folder 7, starred), B (folder 7) and C (folder 9), this calls
            // undoDeletion([A, B], 7, [A]) and undoDeletion([C], 9, []); MultiValuedMap.get
            // returns an empty collection for a folder with no starred mails.
            for (Long folderId : ids.keySet()) {
                setMailListItemNotHidden(folderId, new ArrayList<>(ids.get(folderId)), new ArrayList<>(starred.get(folderId)));
            }

        }
        // The undo list is emptied in every case, so the undo UI hides afterwards.
        undoablesLiveData.setValue(Collections.emptyList());
    }

    public void resetUndoableActions() {
        // Hides the undo UI without restoring anything.
        undoablesLiveData.setValue(Collections.emptyList());
    }

    public long getSavedTopVisibleMailId() {
        return lastSavedTopVisibleMailId;
    }

    public int getSavedTopVisibleMailIndex() {
        return lastSavedTopVisibleMailIndex;
    }

    public int getSavedTopVisibleMailIndexOffset() {
        return lastSavedTopVisibleMailIndexOffset;
    }

    public void saveTopMailItem(int index, long mailId, int indexOffset) {
        // Records the top visible mail and its pixel offset; listScrolled resets it on any scroll.
        lastSavedTopVisibleMailId = mailId;
        lastSavedTopVisibleMailIndex = index;
        lastSavedTopVisibleMailIndexOffset = indexOffset;
    }

    public void resetTopMailItem() {
        lastSavedTopVisibleMailId = -1L;
        lastSavedTopVisibleMailIndex = -1;
        lastSavedTopVisibleMailIndexOffset = 0;
    }

    /**
     * Call it when the maillist is scrolled vertically .
     * <p>
     * This will decide whether to fetch more mails from the server.
     *
     * @param dy                       Difference to or from the current position.
     * @param lastVisibleItemPosition  the last visible item position.
     * @param totalItemCount           how much items presented in adapter.
     * @param currentlyLoadingMoreMail if there is an active "load more mails" flow from the server.
     */
    public void listScrolled(int dy, int lastVisibleItemPosition, int totalItemCount, boolean currentlyLoadingMoreMail) {

        // The decider judges the scroll delta and positions; whether a load is already running is
        // checked separately below.
        if (endlessScrollDecider.shouldLoadMoreMails(dy, lastVisibleItemPosition, totalItemCount)) {

            Timber.i("Reached endless scroll load more point.");

            // A new load starts only if none is in progress, so repeated scroll events near the
            // end do not queue many loads.
            if (!currentlyLoadingMoreMail) {
                //a tick, just to confirm that "load more mails" is scrolled by mail client user.
                tracker.callTracker(getAccountId(), MailTrackerSections.LOAD_MORE_MAILS_SCROLL, "foldername=" + MailTrackerHelper.folderTypeToPixelLabel(getSelectedFolderType(), getAccountId()));

                //invoke the method "load more mails from the server.
                loadMoreMails(false);
            }
        }
        // the saved top item is reset on every scroll
        resetTopMailItem();
    }

    /**
     * Call this method when you want to load more mails.
     *
     * @param loadMoreMailsButtonPressed if the call is known and made by a user explicitly
     *                                   by pressing the "load more mails" button.
     */
    public void loadMoreMails(boolean loadMoreMailsButtonPressed) {
        // The button flag is kept until resetLoadMoreMailsButtonPressed clears it, so the UI can
        // tell a button press from a scroll-triggered load.
        this.loadMoreMailsButtonPressed = loadMoreMailsButtonPressed;

        // The command runs on io with the account and folder ids read when the action runs; errors
        // are only logged.
        compositeDisposable.add(Completable.fromAction(
                        () -> new LoadMoreMailsCommand(mailSyncer, getAccountId(), preferences, folderRepository, getFolderId()).doCommand()
                ).subscribeOn(Schedulers.io())
                .subscribe(Functions.EMPTY_ACTION, Timber::e));

        // The refresh state is set both in the database and at once in the LiveData, so the
        // spinner appears before the folder flowable reports the flag.
        setCurrentFolderIntoRefreshState();
        refreshStateLiveDate.postValue(true);
    
        // The virtual folder limit grows so mails already stored locally beyond the old limit are
        // also listed.
        mailListProcessor.increaseVirtualFolderLimit();

    }

    /**
     * Looks for the flag where a state is saved that indicates that loadingMoreMails is triggered by pressing the button.
     *
     * @return <b>true</b> if it is triggered by a button
     */
    public boolean isLoadMoreMailsButtonPressed() {
        return loadMoreMailsButtonPressed;
    }

    /**
     * Reset the state of loadMoreMailsButtonPressed.
     */
    public void resetLoadMoreMailsButtonPressed() {
        this.loadMoreMailsButtonPressed = false;
    }

    public int getSelectedFolderType() {
        return selectedFolderType;
    }

    /**
     * This method validate the selected folder and if the folder
     * is null,then will resolve it to the default folder id.
     */
    private void validateAndSetSelectedFolderId() {
        MailFolder selectedFolder = folderProviderClient.getMailFolder(selectedFolderId);
        // Folder -300, or an id with no stored folder, is replaced by the account's default folder
        // id; any other id is kept.
        selectedFolderId = selectedFolderId == -300L || selectedFolder == null ? FolderHelper.getDefaultFolderId(getAccountId()) : selectedFolderId;
    }

    /**
     * Notifies the processor that the Pcl was closed.
     */
    public void onPclClosed() {
        mailListProcessor.onPclClosed();
    }

    /**
     * Whether device is rotated or not.
     *
     * @param newRotation what the new device orientation is currently.
     * @return if it is rotated
     */
    public boolean isDeviceRotation(int newRotation) {
        // Returns true when the given rotation equals the stored one, that is when it has not
        // changed.
        return deviceRotation == newRotation;
    }

    /**
     * Must be called if the device changed its rotation state to support new layout all the time when device is rotated.
     *
     * @param newRotation what the new device orientation is currently.
     */
    public void setDeviceRotation(int newRotation) {
        deviceRotation = newRotation;
    }

    /**
     * When a mailList item is shown updated by MailListAdapters then Mail List's pcl display counter needs to be increased via calling this method.
     */
    public void increasePclDisplayCountNextTimeIfPresent() {
        mailListProcessor.increasePclDisplayCountNextUpdate();
    }

    public void trackInboxAdDisplayed(MailListItem mailListItem) {

        String uuid = null;

        // Only the two inbox ad item types have a uuid; for any other item the display command is
        // skipped, but the VIEW tracking below still runs.
        if (mailListItem instanceof MailListGoogleInboxAdItem) {
            uuid = ((MailListGoogleInboxAdItem) mailListItem).getUuid();
        } else if (mailListItem instanceof MailListInboxAdItem) {
            uuid = ((MailListInboxAdItem) mailListItem).getUuid();
        }

        if (uuid != null) {
            // The display command runs on io with a new TimeProvider; failures are logged as
            // warnings only.
            TrackInboxAdDisplayedCommand trackInboxAdDisplayedCommand = new TrackInboxAdDisplayedCommand(
                    inboxAdDatabase,
                    new TimeProvider(),
                    tracker,
                    uuid
            );
            compositeDisposable.add(
                    Completable.fromAction(trackInboxAdDisplayedCommand::doCommand)
                            .subscribeOn(Schedulers.io())
                            .subscribe(() -> {
                                        Timber.d("tracked DisplayPixel of IBAs");
                                    },
                                    e -> Timber.w(e, "An error happened while tracking IBA")
                            )
            );
        }

        // Runs for every item, whatever its type; the helper receives the item itself.
        trackInboxAd(mailListItem, TrackerType.VIEW);
    }

    public void trackInboxAd(MailListItem mailListItem, TrackerType trackerType) {
        inboxAdTrackHelper.track(mailListItem, trackerType);
    }

    @SuppressLint("CheckResult")
    public void trackPixelsForUpsellBottomSheet(TrackerSection trackerSection, final String mediaCode) {

        // Runs on io. Without an account nothing is tracked. With IAP upselling active, the labels
        // come from the IAP entry point and the media code is passed; otherwise the fixed
        // campaign's variant is used and the media code is dropped.
        Disposable upsellingTrackingDisposable = Completable.fromAction(() -> {

            final Account account = preferences.getAccount(getAccountId());

            if (account != null) {
                if (featureManager.isFeatureActivatedForAccount(account, FeatureEnum.IAP_UPSELLING)) {
                    final String trackingLabels = inAppPurchaseApi.getTrackingLabelsForEntryPoint(account.isGMXCom(), EntryPoint.MAIL_SWIPE_TO_DELETE);
                    inboxAdTrackHelper.track(getAccountId(), trackerSection, trackingLabels, mediaCode);
                } else {
                    inboxAdTrackHelper.track(getAccountId(), trackerSection, inboxAdTrackHelper.getUpsellCampaignAndVariant(CAMPAIGN_PREMIUM_IBA_SWIPE_2_UPSELL_BOTTOMSHEET), null);
                }
            }


        }).subscribeOn(Schedulers.io()).subscribe(Functions.EMPTY_ACTION, Timber::e);

        compositeDisposable.add(upsellingTrackingDisposable);
    }

    public boolean areAdsAllowedForSelectedFolder() {
        // A missing folder or a smart inbox virtual folder never shows ads. Otherwise ads are
        // allowed everywhere when the flag is set, else in every folder except spam and trash.
        MailFolder currentFolder = folderProviderClient.getMailFolder(selectedFolderId);
        if (currentFolder != null && !currentFolder.isSmartInboxVirtualFolder()) {
            // 5: spam folder, 3: trash folder
            return areAdsAllowedInTrashOrSpam || (!currentFolder.isType(5) && !currentFolder.isType(3));
        } else {
            return false;
        }
    }

    public void cancelActiveNotifications() {
        // Cancels all notifications except those whose tag contains the given "outbox_sync"
        // string.
        notificationCanceler.cancelAllNotificationExceptContainingTag("outbox_sync");
    }

    public boolean isSwipeEnabledFolder() {
        return FolderTypes.isSwipeEnabledFolder(selectedFolderType);
    }

    public int getDefaultFolderTypeForAccount() {
        return defaultFolderTypeForAccount;
    }

    public void setDefaultFolderTypeForAccount(Long id) {
        // Runs on io when called from setAccountIdWithPreselectedFolderId, so the stored type
        // appears later than the account change.
        boolean isOneInboxActive = featureManager.isFeatureActivatedForAccount(id, FeatureEnum.ONE_INBOX);
        this.defaultFolderTypeForAccount = FolderHelper.getDefaultFolderType(isOneInboxActive);
    }

    public void onOneInboxChange(boolean isOneInboxChosen) {
        // Nothing happens without an account. Otherwise the choice and toggle time are saved, the
        // popup is closed after the delay, the default folder type is set directly, and sortChange
        // is set to true with setValue, so this must run on the main thread.
        Account account = preferences.getAccount(getAccountId());
        if (account != null) {
            account.setOneInboxChosen(isOneInboxChosen);
            account.setLastTimeUserToggledOneInbox(timeHelper.getCurrentTimeMillis());
            account.save(preferences);
            sendFilterPopupWindowCloseSignal();
            // 12: one inbox, 0: inbox
            defaultFolderTypeForAccount = isOneInboxChosen ? 12 : 0;
            setSortState(true);
        }
    }

    public boolean isOneInboxPacsConfigured() {
        Account account = preferences.getAccount(getAccountId());
        return account != null && account.isOneInboxActive();
    }

    public void onReceiveAccountChange(Boolean oneInboxAccountChanged) {
        // Only a change of the flag clears filters; since the stored flag starts false, a first
        // call with false does nothing and a first call with true clears. The argument is unboxed
        // for the comparison, so it must not be null.
        if (oldAccountChangeFlag != oneInboxAccountChanged) {
            oldAccountChangeFlag = oneInboxAccountChanged;
            clearAllFilters();
        }
    }

    public boolean isFilterOneInbox() {
        Account account = preferences.getAccount(getAccountId());
        return account != null && account.isOneInboxChosen();
    }

    public LiveData<Boolean> isCategoriesHeaderLayoutVisible() {
        return categoriesHeaderLayoutIsVisible;
    }

    public void setCategoriesHeaderLayoutIsVisible(boolean categoriesHeaderLayoutIsVisible) {
        // Without an account the state is neither saved nor published, so the header LiveData
        // keeps its last value.
        final Account account = preferences.getAccount(selectedAccountId);
        if (account != null) {
            account.setCategoryNavigationExpanded(categoriesHeaderLayoutIsVisible);
            account.save(preferences);
            this.categoriesHeaderLayoutIsVisible.postValue(categoriesHeaderLayoutIsVisible);
        }
    }

    public String getAccountUuid() {
        //there always will be only one unified account...
        if (-100L == getAccountId()) {
            return "com.meltarix.portal.ui.database.MailProvider.unified_account";
        }
        Account account = preferences.getAccount(getAccountId());
        if (account != null) {
            return account.getUuid();
        }
        return null;
    }

    /**
     * @return LiveData emitting the id of the newly selected account.
     */
    public MutableLiveData<Long> getSelectedAccountChangedLiveData() {
        return selectedAccountChangedLiveData;
    }

    /**
     * This function set DirectlyDeleteNotUndoableSwipes preference.
     */
    public void setDirectlyDeleteNotUndoableSwipes(boolean directlyDeleteNotUndoableSwipes) {
        deleteNotUndoableSwipesPreferences.setDirectlyDeleteNotUndoableSwipes(directlyDeleteNotUndoableSwipes);
    }

    public void setIsManualPopupTriggered(boolean isManualPopupTriggered) {
        this.isManualPopupTriggered = isManualPopupTriggered;
    }

    /**
     * Check if the one time show of filter menu is needed for an account
     *
     * @param account the account to check
     * @return true - if account satisfied all conditions false - if not
     */
    private static boolean isOneTimeFilterMenuShowIsNeededForAccount(Account account) {
        // All four account conditions must hold: one inbox active, chosen, onboarding shown, and
        // the one-time menu not yet shown.
        return account.isOneInboxActive()
                && account.isOneInboxChosen()
                && account.isOneInboxOnBoardingDialogShown()
                && !account.isOneInboxOneTimeShown();

    }

    public void showFilterMenuOnlyOneTime() {
        Account account = preferences.getAccount(getAccountId());
        // The popup opens only if the account needs the one-time show and no manual popup was just
        // triggered; showing it marks the account so it never shows again.
        if (account != null
                && isOneTimeFilterMenuShowIsNeededForAccount(account)
                && !isManualPopupTriggered) {
            account.setOneInboxOneTimeShown(true);
            account.save(preferences);
            popupState.setValue(true);
            oneTimeShowFilterState = true;
            tracker.callTracker(getAccountId(), MailTrackerSections.ONE_TIME_SHOW_ONE_INBOX_MENU);
        }
        // The manual flag is reset in every case, so a manual trigger suppresses only the next
        // call.
        isManualPopupTriggered = false;
    }

    public void cancelFilterMenuOneTimeShow() {
        // Marks the one-time show as done without showing the menu, so showFilterMenuOnlyOneTime
        // will no longer open it.
        Account account = preferences.getAccount(getAccountId());
        if (account != null) {
            account.setOneInboxOneTimeShown(true);
            account.save(preferences);
        }
    }

    public void trackVisibleTrustedMail(TrackingData.TrustedMailData trustedMailData) {
        // The current folder type and account id are added to the trusted mail data for the
        // tracking call.
        tracker.trackingTrustedMail(
                trustedMailData.getTrustedLogoId(),
                trustedMailData.getTrustedCheckId(),
                MailTrackerSections.TRUSTED_MAILLIST,
                getSelectedFolderType(),
                getAccountId());
    }


    /**
     * Shows the one inbox folder items only if one inbox is active and chosen for the account
     * and the categories header is visible.
     *
     * @return the given update
     */
    private MailListAdapterUpdate execute(final MailListAdapterUpdate update) {
        // Runs on the throttle scheduler's thread before the update reaches LiveData. Folder items
        // are visible only if the account has one inbox active and chosen and the categories
        // header is visible. The header LiveData starts true and only ever receives primitive
        // booleans, so unboxing its value cannot meet null.
        Account account = preferences.getAccount(getAccountId());
        boolean isFilterOneInbox = account != null && account.isOneInboxActive() && account.isOneInboxChosen();
        for (MailListFolderItem folderItem : update.getOneInboxFolders()) {
            folderItem.setVisible(isFilterOneInbox && categoriesHeaderLayoutIsVisible.getValue());
        }

        return update;
    }


}
