/*
 * Drives the onboarding pager by building the page adapter, a row of indicator dots and the next
 * and login buttons. A single page-change listener keeps the dots and buttons in step with the
 * selected page. Next advances one page, while login appears only on the last page and hands the
 * activity to the view model to end onboarding.
 */
package com.meltarix.portal.android.onlinestorage.advertising.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.meltarix.portal.android.lib.util.DeviceUtils
import com.meltarix.portal.android.lib.view.create
import com.meltarix.portal.android.lib.view.setMarginInsetUpdateListener
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import javax.inject.Inject

class OnboardingFragment : Fragment() {
    /**
     * Injected in onAttach and used in onCreate to build the view model.
     */
    @Inject
    internal lateinit var onboardingViewModelFactory: OnboardingViewModelFactory
    private lateinit var btnLogin: Button
    private lateinit var btnNext: Button
    lateinit var adapter: OnboardingAdapter
    private lateinit var viewPager: ViewPager
    private lateinit var viewModel: OnboardingViewModel
    private lateinit var pageIndicatorViewGroup: ViewGroup

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the factory is set before onCreate reads it.
        ComponentProvider.getApplicationComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model survives configuration changes.
        viewModel = ViewModelProvider(this, onboardingViewModelFactory)[OnboardingViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.cloud_fragment_onboarding, container, false)
        viewPager = view.findViewById(R.id.cloud_viewpager)
        pageIndicatorViewGroup = view.findViewById(R.id.viewgroup_indicator)
        btnNext = view.findViewById(R.id.btn_next)
        btnLogin = view.findViewById(R.id.btn_login)
        initViews()
        return view
    }

    private fun initViews() {
        // The child fragment manager nests the page fragments in this fragment and restores them
        // with it.
        adapter = OnboardingAdapter(childFragmentManager)
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                updatePageIndicator(position)
                updateButtons(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Moves forward one page with animation; the button is hidden on the last page, so it is
        // not offered there.
        btnNext.setOnClickListener { view: View? -> viewPager.setCurrentItem(viewPager.currentItem + 1, true) }
        btnLogin.setOnClickListener { view: View? -> viewModel.endOnboarding(requireActivity()) }
        // Dots must exist before the first update because the update loops over existing children,
        // and the initial calls set up the page 0 state.
        initPageIndicator(adapter.count)
        updatePageIndicator(0)
        updateButtons(0)
    }

    private fun updateButtons(selectedIndex: Int) {
        // With three pages, index 2 is the last, so login becomes visible and next is hidden;
        // indices 0 and 1 do the reverse.
        val isLastPage = selectedIndex == adapter.count - 1
        btnLogin.visibility = if (isLastPage) View.VISIBLE else View.GONE
        btnNext.visibility = if (isLastPage) View.GONE else View.VISIBLE
    }

    private fun updatePageIndicator(selectedIndex: Int) {
        val childCount = pageIndicatorViewGroup.childCount
        for (i in 0 until childCount) {
            val pageIndicator = pageIndicatorViewGroup.getChildAt(i)
            // Child index i matches page i because one dot is added per page.
            pageIndicator.alpha = if (selectedIndex == i) 1f else 0.2f
        }
    }

    private fun initPageIndicator(pageCount: Int) {
        // Clears old dots first, because onCreateView can run again for a recreated view and would
        // otherwise add a second set.
        pageIndicatorViewGroup.removeAllViews()
        for (ignored in 0 until pageCount) {
            val context = pageIndicatorViewGroup.context
            val imageView = ImageView(context)
            imageView.setImageResource(R.drawable.cloud_onboarding_selection_indicator)
            pageIndicatorViewGroup.addView(imageView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val margin = DeviceUtils.dpToPx(requireContext(), 24f)
        val insetTypeMask = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        // Both buttons get the same 24dp-based rect as spacer, together with the system bar and
        // cutout inset types.
        val rect = create(margin)
        btnNext.setMarginInsetUpdateListener(insetTypeMask, spacer = rect)
        btnLogin.setMarginInsetUpdateListener(insetTypeMask, spacer = rect)
    }

    companion object {
        fun getInstance(): OnboardingFragment {
            return OnboardingFragment()
        }
    }
}
