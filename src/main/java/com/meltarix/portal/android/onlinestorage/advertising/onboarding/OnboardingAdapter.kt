/*
 * Supplies the onboarding pager with a fixed list of three pages, each pairing a drawable with a
 * text resource.
 */
package com.meltarix.portal.android.onlinestorage.advertising.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.meltarix.portal.android.onlinestorage.module.R

class OnboardingAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val pageModels: List<OnboardingPageModel>

    init {
        pageModels = listOf(
            OnboardingPageModel(
                R.drawable.cloud_onboarding_step01, R.string.cloud_onboarding_page1
            ),
            OnboardingPageModel(
                R.drawable.cloud_onboarding_step02, R.string.cloud_onboarding_page2
            ),
            OnboardingPageModel(
                R.drawable.cloud_onboarding_step03, R.string.cloud_onboarding_page3
            )
        )
    }

    override fun getItem(position: Int): Fragment {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, and
        // the page receives its model through its arguments.
        return OnboardingPage.getInstance(pageModels[position])
    }

    override fun getCount(): Int {
        return pageModels.size
    }
}
