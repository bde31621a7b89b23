/*
 * Shows one onboarding screen that asks for a permission: a headline, an optional feature list, a
 * looping testimonial pager with three page markers, and a header that plays a video or shows a
 * placeholder image. Arguments packed by newInstance are read lazily, and the host activity must
 * implement OnboardingActivityListener. The view model's screen config decides testimonial
 * visibility, headline text and whether the header uses video; a null config finishes the
 * activity. The videoHasPlayed flag is shared by onCreate, onPause, onSaveInstanceState and the
 * visual setup, so a paused or finished video is not started again.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding

import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import com.meltarix.portal.android.mail.mailutils.lazyUnsync
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.trackandtrace.ui.onboarding.featurelist.OnboardingFeatureRecyclerViewAdapter
import com.meltarix.portal.trackandtrace.ui.onboarding.viewmodel.OnboardingViewModel
import com.meltarix.portal.trackandtrace.ui.onboarding.viewmodel.OnboardingViewModelFactory
import com.meltarix.portal.ui.smartinbox.PermissionData
import com.meltarix.portal.ui.smartinbox.PermissionStatus

class OnboardingPermissionFragment : Fragment(), OnboardingPermissionFragmentInterface {

    /**
     * Read on first use, when the view model is created; throws if the argument is missing.
     */
    private val accountUuid by lazy {
        arguments?.getString(ACCOUNT_UUID) ?: throw IllegalArgumentException("Account UUID should not be null")
    }
    /**
     * The status is always INVALID here and only the type comes from the arguments; a missing or
     * non-PermissionType value throws on first access.
     */
    private val permissionData by lazy {
        (arguments?.getSerializable(PERMISSION_TYPE) as? PermissionType)
            ?.let { PermissionData(PermissionStatus.INVALID, it) }
            ?: throw IllegalArgumentException("PermissionTypeName should not be null")
    }
    override val permissionType: PermissionType
        get() = permissionData.type

    /**
     * Bundle.getBoolean returns false for an absent key, so this throws only when the arguments
     * Bundle itself is null.
     */
    private val playVideoImmediately by lazy {
        arguments?.getBoolean(PLAY_VIDEO_IMMEDIATELY)
            ?: throw IllegalArgumentException("PLAY_VIDEO_IMMEDIATELY should not be null")
    }

    private val appBrand by lazy {
        BrandHelper.detectBrand(requireContext().packageName)
    }

    private val onboardingVideoHelper by lazy {
        OnboardingVideoHelper(requireContext(), appBrand, permissionData)
    }

    /**
     * Becomes true when a playing video is paused or reaches its end, and is restored from saved
     * state in onCreate.
     */
    private var videoHasPlayed = false
    private lateinit var onboardingActivityListener: OnboardingActivityListener
    /**
     * Scoped to this fragment; the campaign argument may be null and is passed through as is.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            OnboardingViewModelFactory(accountUuid, arguments?.getString(CAMPAIGN))
        )[OnboardingViewModel::class.java]
    }

    /**
     * Each view lookup runs once on first access and caches the result; requireView throws if one
     * is touched while no view exists.
     */
    private val headline by lazy { requireView().findViewById<TextView>(R.id.onboarding_permission_headline) }
    private val featuresRecyclerView by lazy { requireView().findViewById<RecyclerView>(R.id.onboarding_features_recycler_view) }
    private val featuresRecyclerViewDividerAbove by lazy { requireView().findViewById<View>(R.id.onboarding_divider_above) }
    private val featuresRecyclerViewDividerBelow by lazy { requireView().findViewById<View>(R.id.onboarding_divider_below) }
    private val testimonialViewPager by lazy { requireView().findViewById<TestimonialViewPager>(R.id.onboarding_permission_testimonial_view_pager) }
    private val testimonialGroup by lazy { requireView().findViewById<Group>(R.id.testimonialGroup) }
    private val testimonialPageIndicatorLeft by lazy {
        requireView().findViewById<ImageView>(R.id.onboarding_testimonial_page_indicator_left)
    }
    private val testimonialPageIndicatorCenter by lazy {
        requireView().findViewById<ImageView>(R.id.onboarding_testimonial_page_indicator_center)
    }
    private val testimonialPageIndicatorRight by lazy {
        requireView().findViewById<ImageView>(R.id.onboarding_testimonial_page_indicator_right)
    }
    private val headerVideoContainer by lazy {
        requireView().findViewById<ViewGroup>(R.id.onboarding_permission_visual_area_container)
    }
    private val headerVideoView by lazy { requireView().findViewById<VideoView>(R.id.onboarding_permission_visual_area_video) }
    private val headerPlaceholderImage by lazy {
        requireView().findViewById<ImageView>(R.id.onboarding_permission_visual_area_placeholder)
    }
    /**
     * Evaluated once per fragment instance and may be null; both configureUI and the video checks
     * read this cached value.
     */
    private val screen by lazyUnsync {
        viewModel.getScreenJsonFor(permissionType)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // error throws IllegalStateException, so attaching to a host without the listener fails
        // immediately.
        if (context is OnboardingActivityListener) {
            onboardingActivityListener = context
        } else {
            error("Host activity has to implement OnboardingActivityListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentProvider.getApplicationComponent().inject(this)
        setHasOptionsMenu(true)
        // Defaults to false on a fresh start, so the video is eligible to play.
        videoHasPlayed = savedInstanceState?.getBoolean(VIDEO_HAS_PLAYED) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_tnt_onboarding_permission, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onboardingActivityListener.registerBottomScrollListener(permissionData, this)
        val testimonialDataProvider = TestimonyDataProvider(
            requireContext(),
            appBrand,
            permissionData
        )
        // This text can be replaced in configureUI by the screen description, which runs
        // afterwards.
        headline.text = testimonialDataProvider.headline
        testimonialViewPager.adapter = TestimonialPagerAdapter(testimonialDataProvider.testimonyList)
        // Set to an item in the middle, so that the user can scroll to the left or right immediately
        testimonialViewPager.setCurrentItem(Integer.MAX_VALUE / 2)
        testimonialViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Only the page index modulo 3 picks a marker, so the three markers repeat across
                // the very large page range.
                setUpTestimonialMarkers(position % 3)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Runs after the provider headline is set, so a non-empty screen description takes
        // precedence over it.
        configureUI()
        configureFeatureRecyclerView(testimonialDataProvider)
        // Integer.MAX_VALUE / 2 is 1073741823, which is 3 × 357913941, so the starting page maps
        // to marker 0 and matches this call.
        setUpTestimonialMarkers(0)
        preparePermissionVisuals()
    }

    private fun configureFeatureRecyclerView(testimonialDataProvider: TestimonyDataProvider) {
        // With no features, the list and both dividers are hidden together.
        if (testimonialDataProvider.feature.isNotEmpty()) {
            val recyclerViewAdapter = OnboardingFeatureRecyclerViewAdapter()
            recyclerViewAdapter.setData(testimonialDataProvider.feature)
            featuresRecyclerView.adapter = recyclerViewAdapter
        } else {
            featuresRecyclerViewDividerAbove.visibility = View.GONE
            featuresRecyclerViewDividerBelow.visibility = View.GONE
            featuresRecyclerView.visibility = View.GONE
        }
    }

    private fun configureUI() {
        val screen = screen
        if (screen != null) {
            testimonialGroup.isVisible = screen.showTestimonials
            // TextUtils.isEmpty treats null and "" alike; either hides the headline entirely,
            // including the provider text.
            headline.isVisible = if (!TextUtils.isEmpty(screen.description)) {
                headline.text = screen.description
                true
            } else {
                false
            }
        } else {
            // The rest of onViewCreated still runs after finish(); a null screen sends
            // preparePermissionVisuals down its placeholder branch.
            activity?.finish()
        }
    }

    private fun setUpTestimonialMarkers(testimonialIndex: Int) {
        // Exactly one marker is activated for indices 0 to 2; any other index activates none.
        testimonialPageIndicatorLeft.isActivated = testimonialIndex == 0
        testimonialPageIndicatorCenter.isActivated = testimonialIndex == 1
        testimonialPageIndicatorRight.isActivated = testimonialIndex == 2
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(VIDEO_HAS_PLAYED, videoHasPlayed)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Also runs on every resume, which re-attaches the completion listener that onPause
        // removes.
        preparePermissionVisuals()
    }

    override fun onPause() {
        super.onPause()
        // The flag is set only if playback was actually running, so a video that never started
        // stays eligible.
        if (headerVideoView.isPlaying) {
            headerVideoView.pause()
            videoHasPlayed = true
        }
        // Removing the listener here means nothing sets the flag while paused;
        // preparePermissionVisuals adds it back on resume.
        headerVideoView.setOnCompletionListener(null)
    }

    private fun playVideo() {
        headerVideoContainer.isVisible = true
        // The video starts only for a "video" screen not yet played; otherwise the placeholder is
        // shown instead.
        if (screen?.type == "video" && !videoHasPlayed) {
            toggleVideoVisibility(true)
            headerVideoView.start()
        } else {
            toggleVideoVisibility(false)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps both views in the layout, so swapping them does not change
     * the header size.
     */
    private fun toggleVideoVisibility(showVideo: Boolean) {
        if (showVideo) {
            headerPlaceholderImage.visibility = View.INVISIBLE
            headerVideoView.visibility = View.VISIBLE
        } else {
            headerPlaceholderImage.visibility = View.VISIBLE
            headerVideoView.visibility = View.INVISIBLE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Playback is triggered when the options menu is built, which setHasOptionsMenu in
        // onCreate requests.
        playVideo()
    }

    private fun preparePermissionVisuals() {
        // Makes the video surface transparent.
        headerVideoView.holder.setFormat(PixelFormat.TRANSPARENT)
        if (!videoHasPlayed && screen?.type == "video") {
            // Clears the placeholder while a video is pending, so no still image shows before
            // playback.
            headerPlaceholderImage.setImageResource(0)
            headerVideoView.setOnCompletionListener { videoHasPlayed = true }
            headerVideoView.setVideoURI(onboardingVideoHelper.onboardingVideoUri)
            // When not playing immediately, the URI is still loaded and the empty placeholder
            // stays visible until playVideo starts it from the menu callback.
            if (playVideoImmediately) {
                headerVideoContainer.isVisible = true
                toggleVideoVisibility(true)
                // Start playback only once the video is prepared
                headerVideoView.setOnPreparedListener { headerVideoView.start() }
            } else {
                toggleVideoVisibility(false)
            }
        } else {
            // Already played or non-video screens show the helper's placeholder drawable in a
            // visible container.
            headerVideoContainer.isVisible = true
            toggleVideoVisibility(false)
            headerPlaceholderImage.setImageResource(onboardingVideoHelper.onboardingVideoPlaceholderRes)
        }
    }

    companion object {
        private const val ACCOUNT_UUID = "account-uuid"
        private const val CAMPAIGN = "campaign"
        private const val PERMISSION_TYPE = "permission-type"
        private const val VIDEO_HAS_PLAYED = "extra-video-has-played"
        private const val PLAY_VIDEO_IMMEDIATELY = "play-video-immediately"

        /**
         * Packs all four values into the arguments Bundle that the lazy properties above read
         * back; campaign may be null.
         */
        fun newInstance(
            accountUuid: String,
            campaign: String?,
            permissionType: PermissionType,
            playVideoImmediately: Boolean
        ) = OnboardingPermissionFragment().apply {
            arguments = Bundle().apply {
                putString(ACCOUNT_UUID, accountUuid)
                putString(CAMPAIGN, campaign)
                putSerializable(PERMISSION_TYPE, permissionType)
                putBoolean(PLAY_VIDEO_IMMEDIATELY, playVideoImmediately)
            }
        }
    }
}
