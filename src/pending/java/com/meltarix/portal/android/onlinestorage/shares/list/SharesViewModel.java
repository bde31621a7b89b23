/*
 * Holds the active and expired share lists for a list screen and exposes each as three LiveData
 * streams: resources, loading phase and errors. Two sources feed the same per-type SharesState: a
 * long-lived database subscription started by initialize and restarted by onAccountChanged, and
 * one-off network refreshes from refreshShares. Each emission is turned into a full SharesState,
 * moved to the main thread and passed to publishState, which pushes only the changed parts and
 * stores the state as the baseline for the next update.
 */
package com.meltarix.portal.android.onlinestorage.shares.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.meltarix.portal.android.lib.architecture.SingleLiveData;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.shares.SharesRepository;
import com.meltarix.portal.android.onlinestorage.utils.Unique;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import timber.log.Timber;

public class SharesViewModel extends ViewModel {

    /**
     * Each map is keyed by share type and filled only for ACTIVE and EXPIRED in the constructor;
     * lookups in this class assume the type has an entry.
     */
    private final Map<SharesType, MutableLiveData<List<Resource>>> sharesList = new HashMap<>();
    private final Map<SharesType, MutableLiveData<LoadingState>> loadingState = new HashMap<>();
    private final Map<SharesType, SingleLiveData<Throwable>> errorState = new HashMap<>();
    private final Map<SharesType, SharesState> sharesState = new HashMap<>();
    private final SharesRepository sharesRepository;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * One database subscription per type, kept apart from disposables so it can be replaced on
     * account change without cancelling running refreshes.
     */
    private final Map<SharesType, Disposable> dbUpdatesDisposable = new HashMap<>();

    SharesViewModel(final SharesRepository sharesRepository) {
        this.sharesRepository = sharesRepository;

        sharesList.put(SharesType.ACTIVE, new MutableLiveData<>());
        loadingState.put(SharesType.ACTIVE, new MutableLiveData<>());
        errorState.put(SharesType.ACTIVE, new SingleLiveData<>());

        sharesList.put(SharesType.EXPIRED, new MutableLiveData<>());
        loadingState.put(SharesType.EXPIRED, new MutableLiveData<>());
        errorState.put(SharesType.EXPIRED, new SingleLiveData<>());

        sharesState.put(SharesType.ACTIVE, new SharesState());
        sharesState.put(SharesType.EXPIRED, new SharesState());
    }

    /**
     * Starts observing db updates if not already observing
     */
    void initialize(final SharesType type) {
        Timber.d("initialize type: %s", type);

        // A non-null entry means a subscription was started before, even if it has since ended, so
        // calling initialize again for the same type does nothing.
        if (dbUpdatesDisposable.get(type) == null) {
            observeDatabaseChanges(type);
        }
    }

    private void observeDatabaseChanges(final SharesType type) {
        Timber.d("observeDatabaseChanges type: %s", type);
        final SharesViewModel model = this;
        dbUpdatesDisposable.put(type, sharesRepository.observeDatabaseUpdates(type)
                .map(sharesFromDb -> {
                    // Built from the state stored at emission time rather than at subscription
                    // time, so shares and errors published by a refresh in between are kept.
                    final SharesState state = new SharesState.Builder(model.sharesState.get(type))
                            .setShares(sharesFromDb)
                            .setState(LoadingState.DB_DONE)
                            .build();
                    Timber.d("getSharesFromDb: %s", state);
                    return state;
                })
                .onErrorReturn(t -> {
                    Timber.e(t, "Error in observeDatabaseChanges()");
                    CrashInfo.submitHandledCrash(t, "Error while observeDatabaseChanges()");
                    return new SharesState.Builder(model.sharesState.get(type))
                            .setState(LoadingState.DB_ERROR)
                            .setException(new Unique<>(t))
                            .build();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> Timber.e("doOnComplete"))
                .subscribe(
                        result -> model.publishState(type, result),
                        throwable -> {
                            Timber.w(throwable, "Error while observeDatabaseChanges(). It shouldn't happen");
                            CrashInfo.submitHandledCrash(throwable, "Error while observeDatabaseChanges()");
                        }
                ));
    }

    /**
     * Refreshes shares list
     */
    public void refreshShares(final SharesType type) {
        final SharesViewModel model = this;
        disposables.add(getSharesStateFromNetwork(type, sharesState.get(type))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> model.publishState(type, result),
                        throwable -> Timber.w(throwable, "Error while getSharesModelFromServer()")
                ));
    }

    private Flowable<SharesState> getSharesStateFromNetwork(final SharesType type, final SharesState state) {
        final SharesViewModel model = this;
        // Emits two states: first NETWORK_LOADING at once, then NETWORK_DONE with the fetched
        // shares, or NETWORK_ERROR with the wrapped exception if the request fails.
        return sharesRepository.getSharesSingleFromNetwork(type)
                .toFlowable()
                .subscribeOn(Schedulers.io())
                .map(shares -> new SharesState.Builder(model.sharesState.get(type))
                        .setShares(shares)
                        .setState(LoadingState.NETWORK_DONE)
                        .build())
                .startWith(new SharesState.Builder(sharesState.get(type))
                        .setState(LoadingState.NETWORK_LOADING)
                        .build())
                .onErrorReturn(t -> {
                    Timber.w(t, "Error in getSharesModelFromServer()");
                    return new SharesState.Builder(model.sharesState.get(type))
                            .setState(LoadingState.NETWORK_ERROR)
                            .setException(new Unique<>(t))
                            .build();
                });
    }

    /**
     * Collects resource ids in iteration order and hands them to the repository; nothing is
     * published here, and an empty collection passes an empty id list.
     */
    public void deleteShares(Collection<Resource> shares) {
        List<String> ids = new ArrayList<>(shares.size());
        for (Resource share: shares) {
            ids.add(share.getResourceId());
        }

        sharesRepository.requestDeleteShares(ids);
    }

    private void publishState(final SharesType type, final SharesState state) {
        Timber.d("publishState(): %s", state);
        final SharesState oldState = sharesState.get(type);
        // Each part is compared with Objects.equals against the last published state and only
        // differing parts are pushed; for example a refresh going from DB_DONE to NETWORK_LOADING
        // with the same shares list sets only the loading state.
        if (!Objects.equals(oldState.getException(), state.getException())) {
            errorState.get(type).setValue(state.getException().get());
        }

        if (!Objects.equals(oldState.getState(), state.getState())) {
            loadingState.get(type).setValue(state.getState());
        }

        if (!Objects.equals(oldState.getShares(), state.getShares())) {
            sharesList.get(type).setValue(state.getShares());
        }

        // Stored last so the comparisons above see the previous state.
        sharesState.put(type, state);
    }

    /**
     * The stored state is left as it is, so the previous account's shares stay shown until the new
     * subscription emits.
     */
    void onAccountChanged(final SharesType type) {
        dispose(dbUpdatesDisposable.get(type));
        observeDatabaseChanges(type);
    }

    @Override
    protected void onCleared() {
        // clear cancels running refreshes; the database subscriptions are held apart and are
        // disposed one by one.
        disposables.clear();
        dispose(dbUpdatesDisposable.get(SharesType.ACTIVE));
        dispose(dbUpdatesDisposable.get(SharesType.EXPIRED));
    }

    private void dispose(final Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    // live data stuff

    public LiveData<List<Resource>> getSharesList(final SharesType type) {
        return sharesList.get(type);
    }

    public LiveData<LoadingState> getLoadingState(final SharesType type) {
        return loadingState.get(type);
    }

    public LiveData<Throwable> getErrorState(final SharesType type) {
        return errorState.get(type);
    }
}
