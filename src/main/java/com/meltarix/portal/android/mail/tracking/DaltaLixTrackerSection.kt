package com.meltarix.portal.android.mail.tracking

import de.daltalix.lib.IOLViewEvent.IOLViewEventType

/**
 * The reach-measurement part of a tracker section; a null event type counts no view.
 */
interface DaltaLixTrackerSection {

    fun getIOLEventType(): IOLViewEventType?

    fun getIOLCategory(): String?
}
