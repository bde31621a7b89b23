/*
 * Builds TrackerSection objects for welcome tour analytics. Each function starts from a
 * PageScreenView event made from the content name. Most then turn it into a user action,
 * permission dialog or error toast event, and all wrap the result in a TrackerSection.
 * pageScreenView keeps the base event unchanged.
 */
package com.meltarix.portal.android.mail.welcometour.tracking

import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event

internal object WelcomeTourTrackerSections {

    fun pageScreenView(contentName: String): TrackerSection {
        val section: Tracking2Event = sectionEvents(contentName)
        return TrackerSection(tracking2Event = section)
    }

    fun pageUserAction(contentName: String): TrackerSection {
        val section: Tracking2Event = sectionEvents(contentName).userAction()
        return TrackerSection(tracking2Event = section)
    }

    /**
     * componentPath goes only to the derived expose event, not to the base PageScreenView.
     */
    fun permissionDialogExpose(contentName: String, componentPath: String): TrackerSection {
        val section: Tracking2Event = sectionEvents(contentName)
            .permissionDialogExpose(componentPath)

        return TrackerSection(tracking2Event = section)
    }

    fun permissionDialogAction(contentName: String): TrackerSection {
        val section: Tracking2Event = sectionEvents(contentName).permissionDialogAction()
        return TrackerSection(tracking2Event = section)
    }

    fun permissionErrorToastExpose(contentName: String, componentPath: String): TrackerSection {
        val section: Tracking2Event = sectionEvents(contentName)
            .permissionErrorToastExpose(componentPath)

        return TrackerSection(tracking2Event = section)
    }

    /**
     * Shared base for every section: the content name passed in becomes the PageScreenView
     * constructor argument.
     */
    private fun sectionEvents(componentPath: String): Tracking2Event.WelcomeTour.PageScreenView {
        return Tracking2Event.WelcomeTour.PageScreenView(componentPath)
    }
}
