/*
 * Drives the external-shares list screen: it loads connected shares from the repository on a
 * background thread, folds each result into one ExternalSharesState snapshot, and pushes only the
 * changed parts of that snapshot to the LiveData fields the UI observes. initialize starts a first
 * load and subscribes to account events, share-altered events and delete-confirmation dialog
 * events. Each of these ends in either a fresh load or a call to publishState. publishState
 * compares the incoming state with the stored one field by field, then stores it as the new
 * baseline. Subscriptions are collected in one CompositeDisposable that is cleared when the view
 * model is cleared.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.external

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.account.events.AccountRemovedEvent
import com.meltarix.portal.android.onlinestorage.account.events.GenericAccountEvent
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogEventBus
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogFragment
import com.meltarix.portal.android.onlinestorage.search.EventBusToRxJavaConverter
import com.meltarix.portal.android.onlinestorage.shares.ConnectedSharesRepository
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareAlteredEventBus
import com.meltarix.portal.android.onlinestorage.shares.list.LoadingState
import com.meltarix.portal.android.onlinestorage.utils.Unique
import com.meltarix.portal.android.remoteconfig.models.RebrandingConfig
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Tag under which delete-confirmation dialog events are requested from the bus.
 */
private const val DELETE_EXTERNAL_SHARE_CONFIRMATION_TAG = "DELETE_EXTERNAL_SHARE_CONFIRMATION_TAG"

class ExternalSharesViewModel(
    private val connectedSharesRepository: ConnectedSharesRepository,
    private val externalShareAlteredEventBus: ExternalShareAlteredEventBus,
    private val confirmationDialogEventBus: ConfirmationDialogEventBus,
    private val eventBus: EventBusToRxJavaConverter,
    developerPreferences: DeveloperPreferences,
    hostApi: HostApi,
) : ViewModel() {

    /**
     * Posted only when a finished load brings a different list, or when the list is empty, so
     * loading phases keep showing the previous list.
     */
    val sharesList = MutableLiveData<List<ExternalShareListItem>>()

    val loadingState = MutableLiveData<LoadingState>()

    /**
     * Receives the exception of a failed load or delete; publishState sets it only when the stored
     * exception changes.
     */
    val errorState = SingleLiveData<Throwable>()

    /**
     * Carries a dialog event for one dispatch, then is reset to null, so observers must ignore
     * null.
     */
    val deleteShareDialogConfirmationLiveData = MutableLiveData<ConfirmationDialogFragment.ConfirmationDialogEvent>()

    /**
     * Last published snapshot; publishState compares against it and replaces it after each
     * publish.
     */
    private var sharesState: ExternalSharesState = ExternalSharesState()

    private val disposables = CompositeDisposable()

    // Rebranding is on if either the remote config or the developer setting enables it
    val gmxRebrandingEnabledState: StateFlow<Boolean> =
        hostApi
            .remoteConfigsRepository
            .getAppConfigFlow(RebrandingConfig::class)
            .map { rebrandingConfig ->
                rebrandingConfig.isRebrandingEnabled || developerPreferences.getGmxRebrandingEnabled()
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5.toDuration(DurationUnit.SECONDS).inWholeMilliseconds),
                initialValue = false,
            )

    /**
     * Each call adds a new set of subscriptions, so it is meant to run once per view model; the
     * first load starts before the observers are attached.
     */
    fun initialize() {
        refreshShares()
        observeForAccountChanges()
        observeForExternalShareChanges()
        observeDeleteShareConfirmationDialog()
    }

    private fun observeForAccountChanges() {
        disposables.add(
            eventBus.observeEventBus(GenericAccountEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe {
                    // Removal events are skipped; any other account event clears the state and
                    // reloads.
                    if (it !is AccountRemovedEvent) {
                        onAccountChanged()
                    }
                },
        )
    }

    private fun observeForExternalShareChanges() {
        // Only additions and modifications trigger a reload, and that reload is started from an io
        // thread rather than the main thread.
        disposables.add(
            externalShareAlteredEventBus.events
                .filter { (type) ->
                    type == ExternalShareAlteredEventBus.EventType.CONNECTED_SHARE_ADDED ||
                            type == ExternalShareAlteredEventBus.EventType.CONNECTED_SHARE_MODIFIED
                }
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe {
                    Timber.d("External share altered, refreshing the list!")
                    refreshShares()
                },
        )
    }

    private fun observeDeleteShareConfirmationDialog() {
        // Each click event goes through publishState, so it reaches
        // deleteShareDialogConfirmationLiveData once.
        disposables.add(
            confirmationDialogEventBus.getEvents(DELETE_EXTERNAL_SHARE_CONFIRMATION_TAG)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ confirmationDialogClickEvent ->
                    publishState(sharesState.copy(deleteShareConfirmationDialogEvent = confirmationDialogClickEvent))
                }, { e ->
                    Timber.e(e)
                }),
        )
    }

    fun refreshShares() {
        // Passes the current snapshot, so the loading and result states keep its other fields,
        // such as a previous exception.
        disposables.add(
            getSharesStateFromNetwork(sharesState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ newSharesState -> publishState(newSharesState) }, { e ->
                    Timber.w(e, "Error while getSharesModelFromServer()")
                }),
        )
    }

    fun deleteShare(resources: List<ExternalShareListItem.Resource>) {
        // Deletes each share in order; the first failing delete stops the rest and goes to the
        // error handler, while full success triggers a reload.
        Single.fromCallable {
            resources.forEach {
                connectedSharesRepository.deleteShare(it.resource.shareHash)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                refreshShares()
            }, { e ->
                Timber.w(e, "Error while deleteShare()")
                errorState.value = e
            })
    }

    /**
     * Emits two states: first the given state marked NETWORK_LOADING, then either NETWORK_DONE
     * with the fetched list or NETWORK_ERROR with the wrapped exception. Because of onErrorReturn,
     * a failed fetch reaches the subscriber as a state, not as an error.
     */
    private fun getSharesStateFromNetwork(state: ExternalSharesState): Flowable<ExternalSharesState> {
        return Flowable
            .fromCallable { connectedSharesRepository.sharesWithSection }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { sharesList: List<ExternalShareListItem> ->
                state.copy(shares = sharesList, state = LoadingState.NETWORK_DONE)
            }
            .startWith(state.copy(state = LoadingState.NETWORK_LOADING))
            .onErrorReturn { e ->
                Timber.w(e, "Error in getSharesModelFromServer()")
                state.copy(state = LoadingState.NETWORK_ERROR, exception = Unique(e))
            }
    }

    private fun publishState(newSharesState: ExternalSharesState) {
        val currentSharesState = sharesState
        // A copied state keeps the previous exception, so an error is reported once, not again on
        // every later load.
        if (currentSharesState.exception != newSharesState.exception) {
            errorState.value = newSharesState.exception?.get()
        }
        // A null loading state leaves the UI value untouched.
        if (newSharesState.state != null && currentSharesState.state != newSharesState.state) {
            loadingState.value = newSharesState.state
        }
        // Example: with shares [A] stored, the NETWORK_LOADING state posts nothing, NETWORK_DONE
        // with [A, B] posts it, and a later NETWORK_DONE with [A, B] posts nothing. An empty list
        // is posted even when unchanged or while loading, and null shares become an empty list.
        if (!(
                newSharesState.state == LoadingState.DB_LOADING ||
                    newSharesState.state == LoadingState.NETWORK_LOADING ||
                    currentSharesState.shares == newSharesState.shares
                ) ||
            (
                newSharesState.shares != null &&
                    newSharesState.shares.isEmpty()
                )
        ) {
            sharesList.value = newSharesState.shares ?: listOf()
        }
        if (currentSharesState.deleteShareConfirmationDialogEvent !=
            newSharesState.deleteShareConfirmationDialogEvent
        ) {
            deleteShareDialogConfirmationLiveData.value =
                newSharesState.deleteShareConfirmationDialogEvent
            // Resetting right after the set means a later observer sees null instead of a replay
            // of the old click.
            deleteShareDialogConfirmationLiveData.value = null
        }

        // The event is dropped from the stored baseline, so the next identical click still counts
        // as a change.
        sharesState = newSharesState.copy(deleteShareConfirmationDialogEvent = null)
    }

    /**
     * Resetting to an empty state makes the next publish treat every field as changed. This runs
     * on the main thread, so the write is confined to the main thread like publishState.
     */
    private fun onAccountChanged() {
        sharesState = ExternalSharesState()
        refreshShares()
    }

    public override fun onCleared() {
        // Stops the listeners and loads held in disposables.
        disposables.clear()
    }
}
