/*
 * Base activity that supplies the abstract hooks of AccountAwareActivity with collaborators
 * injected from the application component. onCreate injects this instance before calling super.
 * Each overridden getter then forwards to its lateinit field. Subclasses may override the open
 * delegate and pin lock fields.
 */
package com.meltarix.portal.ui

import android.os.Bundle
import com.meltarix.portal.MailApplication
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.commons.AccountAwareActivity
import com.meltarix.portal.android.mail.commons.AccountAwareActivityDelegate
import com.meltarix.portal.android.mail.commons.EventBusDelegate
import com.meltarix.portal.android.mail.commons.ui.pinlock.PinLockManagerModuleAdapter
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.util.OrientationUtil
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import javax.inject.Inject

abstract class BaseActivity : AccountAwareActivity() {

    @Inject
    open lateinit var injectedActivityDelegate: AccountAwareActivityDelegate

    @Inject
    open lateinit var injectedEventBusDelegate: EventBusDelegate

    @Inject
    lateinit var injectedTrackerHelper: Tracker

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var injectedPreferences: Preferences

    @Inject
    open lateinit var injectedPinLockManagerModuleAdapter: PinLockManagerModuleAdapter

    @Inject
    lateinit var injectedOrientationUtil: OrientationUtil

    override val activityDelegate: AccountAwareActivityDelegate
        get() = injectedActivityDelegate

    override val eventBusDelegate: EventBusDelegate
        get() = injectedEventBusDelegate

    /**
     * Unlike the other overrides, this is a fixed value stored at construction rather than a
     * getter over an injected field.
     */
    override val toolbarId: Int = R.id.toolbar

    override val trackerHelper: Tracker
        get() = injectedTrackerHelper

    override val preferences: PreferencesInterface
        get() = injectedPreferences

    override val pinLockManager: PinLockManagerModuleAdapter
        get() = injectedPinLockManagerModuleAdapter

    override val orientationUtil: OrientationUtil
        get() = injectedOrientationUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come first. If the superclass read any getter during onCreate, an
        // uninjected lateinit field would throw UninitializedPropertyAccessException. The cast
        // requires the application to be a MailApplication.
        ComponentProvider.getApplicationComponent(application as MailApplication).inject(this)
        super.onCreate(savedInstanceState)
    }
}
