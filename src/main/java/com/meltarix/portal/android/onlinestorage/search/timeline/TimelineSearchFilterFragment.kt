/*
 * Shows a search-filter panel over the photo timeline, with photo and video chips and from and to
 * year spinners. User input goes to TimelineSearchFilterViewModel, and its LiveData drives the
 * spinner adapters, the spinner selections and the chip states. The view is set up in a fixed
 * order: views are bound, initial visibility is set, listeners and observers are attached, and
 * only then is the view model initialized. Whether the panel is shown is kept in the saved-state
 * bundle and applied again when the view state is restored.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.chip.Chip
import com.meltarix.portal.android.lib.util.DeviceUtils
import com.meltarix.portal.android.lib.view.create
import com.meltarix.portal.android.lib.view.InsetsSides
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.SearchMediaType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.TimelineSearchParams

import javax.inject.Inject

internal class TimelineSearchFilterFragment : Fragment() {

    /**
     * Read in onCreate to build the view model, so injection must happen first.
     */
    @Inject
    internal lateinit var timelineSearchResultsViewModelFactory: TimelineSearchFilterViewModelFactory

    private lateinit var viewModel: TimelineSearchFilterViewModel

    /**
     * Its visibility is the single flag for whether the panel is shown; toggleVisibility and
     * onSaveInstanceState both read it.
     */
    internal lateinit var timelineSearchContainer: View
    private lateinit var timelineSearchBackground: View
    private lateinit var timelineSearchView: View
    private lateinit var chipPhotos: Chip
    private lateinit var chipVideos: Chip
    private lateinit var spinnerFrom: Spinner
    private lateinit var spinnerTo: Spinner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the factory is used on the next statement, or the lateinit property
        // throws.
        ComponentProvider.getApplicationComponent().inject(this)

        // Scoped to this fragment, so the same view model and its state survive configuration
        // changes.
        viewModel = ViewModelProvider(
            this,
            timelineSearchResultsViewModelFactory
        )[TimelineSearchFilterViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.cloud_timeline_search_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI(view)
        // A missing argument means the panel starts visible.
        prepareVisibility(arguments?.getBoolean(KEY_VISIBLE_BY_DEFAULT) ?: true)
        setupListeners()
        observeLiveData()
        applyInsets()

        // Runs after the observers are attached so they see the values it produces; the parcelable
        // is null when newInstance got no search params.
        viewModel.initialize(savedInstanceState, arguments?.getParcelable(KEY_EXTERNALY_SUPPLIED_SEARCH_PARAMS))
    }

    private fun observeLiveData() {
        // Each new year range gets fresh adapters, which drops the current selection, so both
        // years are reselected from the current params.
        viewModel.yearRangeLiveData.observe(viewLifecycleOwner) { yearRange ->
            setUpSpinnerData(spinnerFrom, yearRange)
            setUpSpinnerData(spinnerTo, yearRange)

            setFromYearSelection(viewModel.timelineSearchParamsLiveData.value?.fromYear)
            setToYearSelection(viewModel.timelineSearchParamsLiveData.value?.toYear)
        }
        // Keeps both spinners and both chips in step with the view model's search params.
        viewModel.timelineSearchParamsLiveData.observe(viewLifecycleOwner) { searchParams ->
            setFromYearSelection(searchParams.fromYear)
            setToYearSelection(searchParams.toYear)

            updateButtonsUIState(searchParams.mType)
        }
    }

    private fun applyInsets() {
        // 16dp is converted to pixels and used as horizontal padding added to the navigation-bar
        // and cutout insets.
        val padding = DeviceUtils.dpToPx(context, 16F)

        timelineSearchView.setPaddingInsetUpdateListener(
            WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout(),
            InsetsSides.Horizontal,
            create(padding)
        )
    }

    private fun setFromYearSelection(fromYear: Int?) {
        fromYear?.let {
            // Finds the year's position in the adapter built by setUpSpinnerData from the view
            // model's year range.
            val index = (spinnerFrom.adapter as ArrayAdapter<Int>).getPosition(it)
            spinnerFrom.setSelection(index)
        }
    }

    private fun setToYearSelection(toYear: Int?) {
        toYear?.let {
            val index = (spinnerTo.adapter as ArrayAdapter<Int>).getPosition(it)
            spinnerTo.setSelection(index)
        } ?: run {
            if (spinnerTo.count > 0) spinnerTo.setSelection(spinnerTo.count - 1)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view may never have been created, so the lateinit field is checked before it is
        // read.
        if (::timelineSearchContainer.isInitialized) outState.putBoolean(
            KEY_SEARCH_VISIBLE,
            timelineSearchContainer.visibility == View.VISIBLE
        )
        viewModel.onSaveInstanceState(outState)

        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // Runs after onViewCreated, so the saved flag overrides the default from the
            // arguments; a missing key reads as false and leaves the panel hidden.
            prepareVisibility(savedInstanceState.getBoolean(KEY_SEARCH_VISIBLE))
        }
        super.onViewStateRestored(savedInstanceState)
    }

    private fun prepareVisibility(visible: Boolean) {
        timelineSearchContainer.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        timelineSearchBackground.alpha = if (visible) 1.0F else 0.0F
        // Posted because the height is only known after layout; a hidden panel sits its own full
        // height above its resting place.
        timelineSearchView.post {
            timelineSearchView.translationY = if (visible) 0.0F else -timelineSearchView.height.toFloat()
        }
    }

    private fun initUI(view: View) {
        timelineSearchContainer = view.findViewById(R.id.timeline_search_container_layout)
        timelineSearchBackground = view.findViewById(R.id.timeline_search_background)
        timelineSearchView = view.findViewById(R.id.timeline_search_view)
        chipPhotos = view.findViewById(R.id.chip_photos)
        chipVideos = view.findViewById(R.id.chip_videos)
        spinnerFrom = view.findViewById(R.id.spinner_year_from)
        spinnerTo = view.findViewById(R.id.spinner_year_to)
    }

    private fun setUpSpinnerData(spinner: Spinner, arraySpinner: ArrayList<Int>) {
        // Each call puts a new adapter on the spinner, which resets its selection.
        spinner.adapter =
            ArrayAdapter(requireContext(), R.layout.cloud_date_picker_list_item, arraySpinner)
    }

    private fun setupListeners() {
        // A tap on the dimmed background closes or opens the panel.
        timelineSearchBackground.setOnClickListener {
            toggleVisibility()
        }
        // Consumes taps so that they do not fall through to the background and close the panel.
        timelineSearchView.setOnClickListener {
            // event handler to prevent click thru
        }
        chipPhotos.setOnClickListener {
            viewModel.togglePhotos()
        }
        chipVideos.setOnClickListener {
            viewModel.toggleVideos()
        }
        spinnerFrom.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // This also fires for programmatic setSelection calls, so years set from LiveData
                // are passed back to the view model.
                viewModel.fromYearSelected(spinnerFrom.selectedItem as Int)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // do nothing
            }
        }
        spinnerTo.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                viewModel.toYearSelected(spinnerTo.selectedItem as Int)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // do nothing
            }
        }
    }

    /**
     * Hiding fades the background and slides the panel up before it is removed from layout;
     * showing makes it visible first and then animates it back.
     */
    fun toggleVisibility() {
        if (timelineSearchContainer.visibility == View.VISIBLE) {
            timelineSearchBackground.animate().setDuration(ANIM_DURATION).alpha(0.0F)
            timelineSearchView.animate()
                .translationY(-timelineSearchView.height.toFloat())
                .setDuration(ANIM_DURATION)
                .setListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // GONE is set only when the slide ends, so the panel stays visible
                            // while it moves.
                            timelineSearchContainer.visibility = View.GONE
                        }
                    }
                )
        } else {
            timelineSearchContainer.visibility = View.VISIBLE
            timelineSearchBackground.animate().setDuration(ANIM_DURATION).alpha(1.0F)
            // Clearing the listener stops an earlier hide from setting GONE after this show
            // animation.
            timelineSearchView.animate()
                .translationYBy(-timelineSearchView.height.toFloat())
                .translationY(0.0F)
                .setDuration(ANIM_DURATION)
                .setListener(null)
        }
    }

    private fun updateButtonsUIState(type: SearchMediaType?) {
        // A null type leaves both chips unselected.
        chipPhotos.isSelected = type == SearchMediaType.PHOTOS
        chipVideos.isSelected = type == SearchMediaType.VIDEOS
    }

    companion object {
        private const val KEY_SEARCH_VISIBLE = "KEY_SEARCH_VISIBLE"
        private const val KEY_EXTERNALY_SUPPLIED_SEARCH_PARAMS = "KEY_EXTERNALY_SUPPLIED_SEARCH_PARAMS"
        private const val KEY_VISIBLE_BY_DEFAULT = "KEY_VISIBLE_BY_DEFAULT"
        const val TAG = "TimelineSearchDialogFragment"
        private const val ANIM_DURATION = 200L

        /**
         * The search params are stored only when present, while the visibility flag is always
         * written.
         */
        fun newInstance(searchParams: TimelineSearchParams? = null, visibleByDefault: Boolean): TimelineSearchFilterFragment {
            return TimelineSearchFilterFragment().apply {
                arguments = Bundle().apply {
                    searchParams?.let {
                        putParcelable(KEY_EXTERNALY_SUPPLIED_SEARCH_PARAMS, it)
                    }
                    putBoolean(KEY_VISIBLE_BY_DEFAULT, visibleByDefault)
                }
            }
        }
    }
}
