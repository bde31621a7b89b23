/*
 * Shows timeline search suggestions and opens the timeline search results screen for whichever one
 * the user picks. Dependencies are injected in onCreate. onCreateView then builds the view model,
 * restores the saved search phrase, wires the list adapter, observes the view model's live data
 * and passes itself to ActionbarSearchViewSetup with the location hint. Typed text goes to the
 * view model as a suggestion search. A tapped suggestion is converted to TimelineSearchParams here
 * and launched directly, while a submitted query reaches the results screen only when the view
 * model emits on showSearchResultLiveData. The search phrase lives in the view model and is
 * written to the saved-state bundle so it survives recreation.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.GeoLocationType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.SearchMediaType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.TimelineSearchParams
import com.meltarix.portal.android.onlinestorage.search.ActionbarSearchViewSetup
import com.meltarix.portal.android.onlinestorage.search.timeline.search.Suggestion
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionType
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsAdapter
import com.meltarix.portal.android.onlinestorage.search.timeline.tracking.TimelineAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper
import javax.inject.Inject
import timber.log.Timber

class TimelineSearchSuggestionsFragment : Fragment(), SearchView.OnQueryTextListener {

    private lateinit var viewModel: TimelineSearchSuggestionsViewModel

    @Inject
    internal lateinit var suggestionsViewModelFactory: TimelineSearchSuggestionsViewModelFactory

    @Inject
    internal lateinit var analyticsHelper: TimelineAnalyticsHelper

    @Inject
    internal lateinit var exceptionHelper: ExceptionHelper

    /**
     * Created once per fragment instance, so it outlives view recreation; initList reattaches its
     * listener and the RecyclerView on every onCreateView.
     */
    private var adapter = SuggestionsAdapter()

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, which reads suggestionsViewModelFactory; otherwise the
        // lateinit access throws.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(
            R.layout.cloud_fragment_timeline_search,
            container,
            false
        ).apply {

            recyclerView = findViewById(R.id.rv)
            swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
            // The pull gesture is turned off, so the refresh indicator acts purely as a loading
            // spinner driven by showLoadingLiveData and the error observer.
            swipeRefreshLayout.isEnabled = false
        }

        viewModel = ViewModelProvider(this, suggestionsViewModelFactory)[TimelineSearchSuggestionsViewModel::class.java]
        // initialize runs before restoreState, so a restored phrase overwrites whatever state
        // initialize sets, and onResume later searches with that phrase.
        viewModel.initialize()
        restoreState(savedInstanceState)
        initList()
        initializeLiveData()
        initSearchView()
        applyInsets()
        return view
    }

    private fun initializeLiveData() {
        // Observers are tied to viewLifecycleOwner so they detach when the view is destroyed,
        // while the view model and adapter live on.
        viewModel.suggestionsLiveData.observe(viewLifecycleOwner, adapter::setList)
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            // Clears the spinner first so it does not stay visible after a failed request while
            // the error is shown.
            swipeRefreshLayout.isRefreshing = false

            exceptionHelper.handleException(requireActivity(), requireView(), it, childFragmentManager, false)
        }
        viewModel.showLoadingLiveData.observe(viewLifecycleOwner) {
            swipeRefreshLayout.isRefreshing = it
        }
        // Submitted queries never show the search params (false), and a null text search is passed
        // as an empty display name.
        viewModel.showSearchResultLiveData.observe(viewLifecycleOwner) { params ->
            TimelineSearchResultsActivity.startActivity(requireContext(), params, false, params.geoSearchByText.orEmpty())
        }
    }

    private fun initSearchView() {
        ActionbarSearchViewSetup.setupSearchView(
            requireActivity(),
            this,
            resources.getString(R.string.cloud_timeline_location_search_hint)
        )
    }

    private fun applyInsets() {
        // Pads the list for keyboard, navigation bars and cutout together, so the last suggestions
        // stay reachable while typing.
        val navigationBarsAndCutout = WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout()
        recyclerView.setPaddingInsetUpdateListener(
            WindowInsetsCompat.Type.ime() or navigationBarsAndCutout
        )
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        viewModel.onQuerySubmitted(query)
        // Returning false leaves the SearchView's own default submit handling in place after the
        // view model has the query.
        return false
    }

    /**
     * Every keystroke, including clearing to an empty string, triggers a fresh suggestion search.
     */
    override fun onQueryTextChange(searchText: String): Boolean {
        viewModel.searchSuggestions(searchText)
        return false
    }

    private fun initList() {
        adapter.adapterListener = (object : SuggestionsAdapter.AdapterListener {

            override fun onSelected(suggestion: Suggestion) {

                // The view model is told about the choice before the results screen starts.
                viewModel.onQuerySelected(suggestion)
                TimelineSearchResultsActivity.startActivity(
                    requireContext(),
                    suggestion.toTimelineSearchParams(),
                    shouldShowSearchParams(suggestion),
                    suggestion.displayName
                )
            }

            override fun onDelete(suggestion: Suggestion) {
                Timber.d("Going to delete: " + suggestion.displayName)
                viewModel.onRemoveFromHistory(suggestion)
            }
        })
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
    }

    /**
     * Example: CITY_NAME is a key of SUGGESTION_TYPE_TO_LOCATION_TYPE, so it searches by the
     * suggestion's geoSearchByIds, while TEXT_SEARCH searches by its displayName as free text. Any
     * other unmapped type is reported as a handled crash and falls back to all media.
     */
    fun Suggestion.toTimelineSearchParams(): TimelineSearchParams =
        when {
            type == SuggestionType.ALL_PHOTOS -> {
                TimelineSearchParams(SearchMediaType.PHOTOS)
            }
            type == SuggestionType.ALL_VIDEOS -> {
                TimelineSearchParams(SearchMediaType.VIDEOS)
            }
            type == SuggestionType.ALL -> {
                TimelineSearchParams(SearchMediaType.ALL)
            }
            type == SuggestionType.TEXT_SEARCH -> {
                TimelineSearchParams(geoSearchByText = displayName)
            }
            // mixed and single location suggestions search by their geo ids
            type == SuggestionType.GEO_MIXED || SUGGESTION_TYPE_TO_LOCATION_TYPE.contains(type) -> {
                TimelineSearchParams(geoSearchByIds = geoSearchByIds)
            }
            else -> {
                CrashInfo.submitHandledCrash(
                    RuntimeException("Unknown type for conversion: $type")
                )
                TimelineSearchParams(mType = SearchMediaType.ALL)
            }
        }

    /**
     * Only the ALL suggestion asks the results screen to show its search params.
     */
    private fun shouldShowSearchParams(suggestion: Suggestion): Boolean = when (suggestion.type) {
        SuggestionType.ALL -> true
        else -> false
    }

    override fun onResume() {
        super.onResume()
        // Reruns the search with the stored phrase each time the screen resumes, so the list is
        // refreshed after returning from results.
        viewModel.searchSuggestions(viewModel.searchPhrase)
        analyticsHelper.logSearchScreenViewEvent()
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null && savedInstanceState.containsKey(SEARCH_PHRASE_KEY)) {
            // The empty-string default applies only when the key exists but holds null.
            viewModel.searchPhrase = savedInstanceState.getString(SEARCH_PHRASE_KEY, "")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The phrase comes from the view model rather than the SearchView, so it reflects the
        // latest text passed to searchSuggestions or restored state.
        outState.putString(SEARCH_PHRASE_KEY, viewModel.searchPhrase)
        super.onSaveInstanceState(outState)
    }

    companion object {

        const val TAG = "TimelineSearchSuggestionsFragment"

        private const val SEARCH_PHRASE_KEY = "SEARCH_PHRASE_KEY"

        fun newInstance(): TimelineSearchSuggestionsFragment {
            // Starts with an empty arguments bundle; nothing in this fragment reads arguments.
            return TimelineSearchSuggestionsFragment().apply { arguments = Bundle() }
        }

        /**
         * Single-level location suggestion types; membership here routes a suggestion to an
         * id-based geo search.
         */
        val SUGGESTION_TYPE_TO_LOCATION_TYPE = mapOf(
            SuggestionType.COUNTRY_NAME to GeoLocationType.COUNTRY,
            SuggestionType.CITY_NAME to GeoLocationType.CITY,
            SuggestionType.SUBURB_NAME to GeoLocationType.SUBURB,
            SuggestionType.STREET_NAME to GeoLocationType.STREET,
            SuggestionType.STATE_NAME to GeoLocationType.STATE
        )
    }
}
