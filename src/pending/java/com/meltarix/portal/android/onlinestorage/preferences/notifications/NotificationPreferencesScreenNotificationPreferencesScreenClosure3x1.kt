/*
 * Emits the notification preferences top app bar as a composable lambda that takes the composer
 * and a change bitmask. It either skips its group or draws the bar between optional trace markers,
 * passing onBackPressed down to a nested closure.
 */
package com.meltarix.portal.android.onlinestorage.preferences.notifications

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.meltarix.portal.android.designsystem.component.appbar.NovaTopAppBar

internal class NotificationPreferencesScreenNotificationPreferencesScreenClosure3x1(private val onBackPressed: () -> Unit) :
    Function2<Composer, Int, Unit> {
	@Composable
	override fun invoke(composer: Composer, changed: Int) {
		// The bar is drawn unless the low two bits equal 0x2 and the composer is skipping; for
		// example, changed = 2 while skipping jumps to the else branch.
		if (changed and 0x3 != 0x2 || !composer.skipping) {
			if (isTraceInProgress()) {
				traceEventStart(
					771144804,
					changed,
					-1,
					"com.meltarix.portal.android.onlinestorage.preferences.notifications.NotificationPreferencesScreen.<anonymous>.<anonymous> (NotificationPreferencesScreen.kt:62)"
				)
			}
			NovaTopAppBar(
				`ComposableSingletons$NotificationPreferencesScreenKt`.`lambda-1`,
				null,
				null,
				rememberComposableLambda(
					-311125455,
					true,
					NotificationPreferencesScreenNotificationPreferencesScreenClosure3x1x1(onBackPressed),
					composer,
					54
				),
				null,
				null,
				null,
				composer,
				3078,
				118
			)
			if (isTraceInProgress()) {
				traceEventEnd()
			}
		} else {
			// This keeps the group's earlier output when drawing is skipped.
			composer.skipToGroupEnd()
		}
	}
}
