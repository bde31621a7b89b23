/*
 * Converts each emitted Preferences snapshot to its COCOS_UNIFIED_INBOX_ENABLED value and forwards
 * that value downstream.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class AdsFeatureFlagsManagerSpecialMap10Collector (
	private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
	public override suspend fun emit(value: Preferences) {
		// A missing key reads as false.
		collector.emit(value[COCOS_UNIFIED_INBOX_ENABLED] ?: false)
	}
}
