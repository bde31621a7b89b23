/*
 * Attaches an activity-supplied callback to event handling and later detaches it.
 */
package com.meltarix.portal.android.mail.commons

interface EventBusDelegate {

    fun registerCallback(callback: EventBusDelegateCallback)

    fun unregister()
}
