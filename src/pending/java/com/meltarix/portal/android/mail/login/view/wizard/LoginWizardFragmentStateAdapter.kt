/*
 * Feeds a ViewPager2 with one page per login wizard step; the page for each position is created by
 * passing that position's step to LoginWizardFragment.newInstance.
 */
package com.meltarix.portal.android.mail.login.view.wizard

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardStep

class LoginWizardFragmentStateAdapter(
    fragmentActivity: FragmentActivity,
    private val businessLogicScreens: List<LoginWizardStep>
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = businessLogicScreens.size

    override fun createFragment(position: Int): LoginWizardFragment {
        return LoginWizardFragment.newInstance(businessLogicScreens[position])
    }
}
