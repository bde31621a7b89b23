package com.meltarix.portal.appmon

import com.meltarix.portal.ads.contract.InboxAdMonitoring
import com.meltarix.portal.android.lib.appmon.events.MonitoringEventName

/**
 * Reports inbox ad incidents to AppMon through the mail app's gated proxy.
 */
class MailAppMonInboxAdMonitoring(private val mailAppMonProxy: MailAppMonProxy) : InboxAdMonitoring {

    override fun reportInboxAdHiddenWhileCopying() {
        mailAppMonProxy.sendEvent(INBOX_AD_HIDDEN_WHILE_COPYING)
    }

    private companion object {
        val INBOX_AD_HIDDEN_WHILE_COPYING = MonitoringEventName("inbox_ad_hidden_while_copying")
    }
}
