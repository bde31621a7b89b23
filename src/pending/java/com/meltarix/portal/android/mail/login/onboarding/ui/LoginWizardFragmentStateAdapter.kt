/*
 * Feeds ViewPager2 one fragment per wizard step, in list order, so the page count equals the step
 * count and the activity's isLastStep check depends on it. Each XmlStep becomes an XmlStepFragment
 * built from that step and its position, which the fragment later reports back so its custom view
 * reaches the right step.
 */
package com.meltarix.portal.android.mail.login.onboarding.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.android.lib.moduleintegrator.module.ComposeStep
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardStep
import com.meltarix.portal.android.lib.moduleintegrator.module.XmlStep

import kotlin.NotImplementedError

@ExcludeFromJacocoGeneratedReport
internal class LoginWizardFragmentStateAdapter(
    fragmentActivity: FragmentActivity,
    businessLogicScreens: List<LoginWizardStep>
) : FragmentStateAdapter(fragmentActivity) {

    private val businessLogicScreens: List<LoginWizardStep>

    init {
        this.businessLogicScreens = businessLogicScreens
    }

    override fun getItemCount(): Int {
        return businessLogicScreens.size
    }

    override fun createFragment(position: Int): Fragment {
        // The position passed to newInstance is the same index the activity uses to find the step
        // again.
        return when (val businessLogicStep = businessLogicScreens[position]) {
            is ComposeStep -> throw NotImplementedError()
            is XmlStep -> XmlStepFragment.newInstance(businessLogicStep, position)
        }
    }
}
