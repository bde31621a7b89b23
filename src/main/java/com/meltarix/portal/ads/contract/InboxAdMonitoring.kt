/*
 * Defines a single callback for reporting an inbox ad hidden during copying.
 */
package com.meltarix.portal.ads.contract

interface InboxAdMonitoring {
    fun reportInboxAdHiddenWhileCopying()
}
