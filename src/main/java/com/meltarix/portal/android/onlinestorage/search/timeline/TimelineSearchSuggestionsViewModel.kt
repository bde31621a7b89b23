/*
 * Turns typed search text into timeline search suggestions and exposes them to the UI as LiveData,
 * along with loading state, errors and a search-result event. Phrases from searchSuggestions go
 * into a processor that is throttled. Each phrase that gets through runs requestSuggestions on an
 * IO thread. An empty phrase yields the account's stored history; a longer one queries the
 * selected account's geo search and turns the country, state, city, street and suburb buckets into
 * merged, sorted suggestions. initialize must run first, because it binds the history and starts
 * the throttled subscription; selected or submitted queries are written back to that history off
 * the main thread.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.OsmLocationAndCount
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseGeoSearchSuggestionsAggregation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.GeoSearch
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.TimelineSearchParams
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.Result
import com.meltarix.portal.android.onlinestorage.search.timeline.search.Suggestion
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionType
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsComparator
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsHistory
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsHistoryProvider
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsListCleaner
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightManager

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers

import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

import timber.log.Timber

class TimelineSearchSuggestionsViewModel(
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val suggestionsExtension: SuggestionsExtension,
    private val suggestionsHistoryProvider: SuggestionsHistoryProvider,
    private val spotlightManager: SpotlightManager,
    private val suggestionsListCleaner: SuggestionsListCleaner
) : ViewModel() {

    /**
     * Makes initialize run its setup once per ViewModel, so repeated calls from the screen don't
     * bind the history or subscribe to the processor a second time.
     */
    private var initialized: Boolean = false

    private val suggestionsList = MutableLiveData<List<Suggestion>>()
    val suggestionsLiveData: LiveData<List<Suggestion>> = suggestionsList

    private val error = SingleLiveData<Throwable>()
    val errorLiveData: LiveData<Throwable> = error

    private val showLoading = MutableLiveData<Boolean>()
    val showLoadingLiveData: LiveData<Boolean> = showLoading

    private val showSearchResult = SingleLiveData<TimelineSearchParams>()
    val showSearchResultLiveData: LiveData<TimelineSearchParams> = showSearchResult

    /**
     * Bound in initialize; as a lateinit property, any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var suggestionsHistory: SuggestionsHistory

    private val searchPhraseProcessor = PublishProcessor.create<String>()
    /**
     * Holds the in-flight suggestions request, so a newer phrase can cancel it before starting its
     * own.
     */
    private var suggestionsRequest: Disposable? = null
    private lateinit var searchPhraseDisposable: Disposable

    /**
     * Last phrase passed to searchSuggestions or onQuerySubmitted; onRemoveFromHistory runs the
     * search again with it.
     */
    var searchPhrase = ""

    fun initialize() {
        if (initialized) {
            return
        }

        initialized = true
        // Throws NullPointerException if no account is selected at initialization.
        suggestionsHistory = suggestionsHistoryProvider.getSuggestionHistoryFor(
            onlineStorageAccountManager.selectedAccountId!!
        )
        listenSearchPhrase()
        spotlightManager.onSpotlightViewClicked(SpotlightManager.Spotlight.GEO_SEARCH)
    }

    private fun listenSearchPhrase() {
        // With throttleLatest the first phrase passes at once, then at most one per 700 ms window,
        // the latest. For example, "b", "be" and "ber" typed within 700 ms send "b" immediately
        // and "ber" when the window ends; "be" is dropped.
        val flowable = searchPhraseProcessor
            .throttleLatest(
                THROTTLE_TIME_MS,
                TimeUnit.MILLISECONDS
            ).observeOn(AndroidSchedulers.mainThread())
        searchPhraseDisposable = flowable.subscribe(
            { searchPhrase -> requestSuggestions(searchPhrase) },
            { throwable -> Timber.e(throwable) }
        )
    }

    /**
     * Lets a nullable Disposable be cancelled without a null check; one that is already disposed
     * is left alone.
     */
    private fun Disposable?.disposeIfActive() {
        this?.takeIf { !it.isDisposed }?.dispose()
    }

    @VisibleForTesting
    fun requestSuggestions(searchPhrase: String) {
        // Cancels the previous request so a slower, older response can't overwrite the list for
        // the newer phrase.
        suggestionsRequest.disposeIfActive()
        val observable = Single.just(searchPhrase)
            .map<Result<List<Suggestion>, Exception>> { phrase ->
                return@map try {
                    when {
                        // An empty field shows the history in the reverse of the order getAll
                        // returns.
                        phrase.isEmpty() -> Result.Success(suggestionsHistory.getAll().reversed())

                        // A non-empty phrase shorter than the limit yields an empty list without a
                        // network call.
                        phrase.length < MIN_GEOSUGGESTIONS_QUERY_LENGTH -> Result.Success(
                            emptyList()
                        )

                        else -> {
                            // postValue is used because this runs on the IO thread, where setting
                            // value directly would throw.
                            showLoading.postValue(true)
                            // A missing selected account throws here; the catch below turns that
                            // into Result.Error, like any network failure.
                            val geoSearch = onlineStorageAccountManager.selectedAccount!!
                                .restFsClient
                                .getGeoSearchSuggestions(phrase)
                            Result.Success(createAdapterSuggestions(geoSearch, phrase))
                        }
                    }
                } catch (throwable: Exception) {
                    // Failures become values, so the Single itself succeeds and the subscriber
                    // decides how to show them.
                    Result.Error(throwable)
                }
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        suggestionsRequest = observable
            .subscribe(
                { result ->
                    when (result) {
                        is Result.Success -> {
                            // Loading is cleared on every success, even for history or empty
                            // results, where it was never set.
                            showLoading.value = false
                            suggestionsList.value =
                                suggestionsExtension.appendDefaultSuggestions(result.data)
                        }

                        is Result.Error -> {
                            // An interrupted request is dropped silently: the spinner stops, but
                            // no error is shown or reported.
                            if (result.error is InterruptedIOException) {
                                showLoading.value = false
                                return@subscribe
                            }

                            // SmartDriveException is shown to the user but not sent to crash
                            // reporting; every other exception is both reported and shown.
                            if (result.error !is SmartDriveException) {
                                CrashInfo.submitHandledCrash(result.error)
                            }
                            error.value = result.error
                            showLoading.value = false
                        }
                    }
                },
                {
                    // Reached only for errors outside the map, because the map catches every
                    // Exception.
                    CrashInfo.submitHandledCrash(it)
                }
            )
    }

    /**
     * Called for each text change. The phrase is stored at once, but the lookup waits for the
     * throttle.
     */
    fun searchSuggestions(searchPhrase: String) {
        Timber.d("searchPhrase coming in: $searchPhrase")
        this.searchPhrase = searchPhrase
        searchPhraseProcessor.onNext(searchPhrase)
    }

    fun onQuerySelected(suggestion: Suggestion) {
        // Only suggestions whose keepInHistory is true are stored. The write runs on the IO thread
        // and is not tracked, so clearing the ViewModel does not cancel it.
        suggestion.takeIf { it.keepInHistory() }
            ?.let { entry ->
                val observable = Completable.fromAction { suggestionsHistory.add(entry) }
                    .subscribeOn(Schedulers.io())
                observable.subscribe({
                    Timber.d("added suggestions")
                }, { throwable: Throwable ->
                    CrashInfo.submitHandledCrash(
                        throwable,
                        "adding suggestions failed"
                    )
                })
            }
    }

    fun onQuerySubmitted(query: String) {
        searchPhrase = query
        // An empty query does nothing. A non-empty one opens the results as a free-text geo search
        // and is stored in history as a TEXT_SEARCH entry with count 0.
        if (searchPhrase.isNotEmpty()) {
            showSearchResult.value = TimelineSearchParams(
                geoSearchByText = searchPhrase
            )
            onQuerySelected(
                Suggestion(
                    name = query,
                    type = SuggestionType.TEXT_SEARCH,
                    count = 0
                )
            )
        }
    }

    private fun createAdapterSuggestions(
        response: ResponseGeoSearchSuggestionsAggregation,
        query: String
    ): List<Suggestion> {
        // Buckets are gathered in country, state, city, street, suburb order; the final order
        // comes from the comparator below.
        val suggestions = mutableListOf<Suggestion>().apply {
            addAll(convertAggregationToSuggestions(response.countryQuery, "countryIdName"))
            addAll(convertAggregationToSuggestions(response.stateQuery, "stateIdName"))
            addAll(convertAggregationToSuggestions(response.cityQuery, "cityIdName"))
            addAll(convertAggregationToSuggestions(response.streetQuery, "streetIdName"))
            addAll(convertAggregationToSuggestions(response.suburbQuery, "suburbIdName"))
        }

        val mergedAndRenamedSuggestions =
            suggestionsListCleaner.mergeAndRenameDuplicates(suggestions)
        // The comparator is built from the query, so the order depends on the text typed.
        return mergedAndRenamedSuggestions.sortedWith(SuggestionsComparator(query))
    }

    private fun convertAggregationToSuggestions(
        osmLocationAndCounts: List<OsmLocationAndCount>,
        geoIdName: String
    ): Collection<Suggestion> =
        osmLocationAndCounts.map { osmLocationAndCount ->
            Suggestion(
                name = osmLocationAndCount.osmLocation.name,
                type = SuggestionType.fromGeoIdName(geoIdName),
                count = osmLocationAndCount.count,
                osmAddress = osmLocationAndCount.osmLocation.address,
                geoSearchByIds = listOf(
                    GeoSearch(
                        TimelineSearchSuggestionsFragment.SUGGESTION_TYPE_TO_LOCATION_TYPE.getValue(
                            SuggestionType.fromGeoIdName(geoIdName)
                        ),
                        osmLocationAndCount.osmLocation.id
                    )
                )
            )
        }

    override fun onCleared() {
        // Stops the throttled subscription and any request still running when the ViewModel is
        // cleared.
        searchPhraseDisposable.dispose()
        suggestionsRequest.disposeIfActive()
    }

    fun onRemoveFromHistory(suggestion: Suggestion) {
        suggestionsHistory.remove(suggestion)
        // Runs the current phrase again, so the visible list drops the removed entry; the refresh
        // goes through the throttle.
        this.searchSuggestions(searchPhrase)
    }

    companion object {
        /**
         * Length of the window throttleLatest uses for incoming phrases.
         */
        private const val THROTTLE_TIME_MS: Long = 700L
        /**
         * Shortest phrase that is sent to the geo search request.
         */
        const val MIN_GEOSUGGESTIONS_QUERY_LENGTH = 1
    }
}
