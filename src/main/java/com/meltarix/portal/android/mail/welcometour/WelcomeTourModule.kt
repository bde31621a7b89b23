/*
 * Holds the welcome tour feature's dependency graph. init builds a Dagger component from the
 * supplied Dependencies and stores it, and both getters hand out that same component under its
 * internal and public types. init must run before either getter is read. The object also builds
 * the intent that opens the tour screen.
 */
package com.meltarix.portal.android.mail.welcometour

import android.content.Context
import android.content.Intent
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory
import com.meltarix.portal.android.mail.welcometour.di.DaggerWelcomeTourInjectionComponent
import com.meltarix.portal.android.mail.welcometour.di.WelcomeTourInjectionComponent
import com.meltarix.portal.android.mail.welcometour.di.WelcomeTourInjectionComponentApi
import com.meltarix.portal.android.mail.welcometour.error.WelcomeTourErrorTracker
import com.meltarix.portal.android.mail.welcometour.ports.activation.ActivationPort
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.PageEligibilityManager
import com.meltarix.portal.android.mail.welcometour.ports.premium.PremiumPort
import com.meltarix.portal.android.mail.welcometour.rebranding.WelcomeTourRebrandingFeatureProvider
import com.meltarix.portal.android.mail.welcometour.tracking.WelcomeTourTracker
import com.meltarix.portal.android.mail.welcometour.ui.WelcomeTourActivity
import kotlinx.coroutines.CoroutineDispatcher

object WelcomeTourModule {

    /**
     * Define and init the dependencies required by the feature.
     */
    internal fun init(appContext: Context, dependencies: Dependencies) {
        // Each Dependencies field is passed to the builder method for its role. Calling init again
        // replaces the stored component, while callers that already hold the old component keep
        // using it.
        welcomeTourInjectionComponent = DaggerWelcomeTourInjectionComponent.builder()
            .appContext(appContext)
            .accountManager(dependencies.accountManager)
            .pageEligibilityManager(dependencies.pageEligibilityManager)
            .activationPort(dependencies.activationPort)
            .ioDispatcher(dependencies.ioDispatcher)
            .premiumPort(dependencies.premiumPort)
            .errorTracker(dependencies.errorTracker)
            .tracker(dependencies.tracker)
            .rebrandingFeatureProvider(dependencies.rebrandingFeatureProvider)
            .moduleAdapter(dependencies.moduleAdapter)
            .premiumProvisionNavigationFactory(dependencies.premiumProvisionNavigationFactory)
            .build()
    }

    /**
     * Reading this before init throws UninitializedPropertyAccessException, and both getters below
     * pass that exception on.
     */
    private lateinit var welcomeTourInjectionComponent: WelcomeTourInjectionComponent

    internal val injectionComponent: WelcomeTourInjectionComponent
        get() = welcomeTourInjectionComponent

    /**
     * Returns the same object as injectionComponent, typed as the narrower API interface so code
     * outside the module sees only that interface.
     */
    val publicComponent: WelcomeTourInjectionComponentApi
        get() = welcomeTourInjectionComponent

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this intent be started from a non-activity Context, such as the
     * application context.
     */
    fun getWelcomeTourIntent(context: Context) = Intent(context, WelcomeTourActivity::class.java).addFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK
    )

    /**
     * Collaborators the host supplies to init. init reads each field once while building the
     * component, so later changes to this object do not reach the graph.
     */
    internal data class Dependencies(
        val accountManager: AccountManager,
        val pageEligibilityManager: PageEligibilityManager,
        val activationPort: ActivationPort,
        val ioDispatcher: CoroutineDispatcher,
        val premiumPort: PremiumPort,
        val tracker: WelcomeTourTracker,
        val errorTracker: WelcomeTourErrorTracker,
        val rebrandingFeatureProvider: WelcomeTourRebrandingFeatureProvider,
        val moduleAdapter: WelcomeTourModuleAdapter,
        val premiumProvisionNavigationFactory: PremiumProvisionNavigationFactory,
    )
}
