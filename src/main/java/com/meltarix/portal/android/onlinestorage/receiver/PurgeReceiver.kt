/*
 * Hands every broadcast it receives straight to PurgeService.start, passing along the same context
 * and intent and doing no work itself.
 */
package com.meltarix.portal.android.onlinestorage.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.meltarix.portal.android.onlinestorage.service.PurgeService

class PurgeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        PurgeService.start(context, intent)
    }
}
