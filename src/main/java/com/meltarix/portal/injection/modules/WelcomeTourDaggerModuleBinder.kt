/*
 * Wires the welcome tour's eligibility checks into Dagger. The manager interface resolves to
 * PageEligibilityManagerImpl. Each ScreenEligible binding adds one entry to a map keyed by
 * ScreenId, so the eligibility for a screen can be looked up by its id. AutoBackupPageEligible is
 * registered under two ids, so both screens share its logic.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.PageEligibilityManager
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.ScreenEligible
import com.meltarix.portal.welcometour.eligibility.AutoBackupPageEligible
import com.meltarix.portal.welcometour.eligibility.BreakingNewsEligible
import com.meltarix.portal.welcometour.eligibility.PageEligibilityManagerImpl
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface WelcomeTourDaggerModuleBinder {
    @Binds
    fun bindPageEligibilityManager(impl: PageEligibilityManagerImpl): PageEligibilityManager

    /**
     * Dagger rejects duplicate map keys, so each ScreenId may appear on only one IntoMap binding
     * in the graph.
     */
    @Binds
    @IntoMap
    @ScreenIdKey(ScreenId.AUTO_UPLOAD_GMX_U30)
    fun bindAutoBackupPageEligibleGmxU30(impl: AutoBackupPageEligible): ScreenEligible

    @Binds
    @IntoMap
    @ScreenIdKey(ScreenId.AUTO_UPLOAD)
    fun bindAutoBackupPageEligibleDefault(impl: AutoBackupPageEligible): ScreenEligible

    @Binds
    @IntoMap
    @ScreenIdKey(ScreenId.NEWS_NOTIFICATIONS)
    fun bindBreakingNewsEligible(impl: BreakingNewsEligible): ScreenEligible
}
